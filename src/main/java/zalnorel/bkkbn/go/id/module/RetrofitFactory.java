package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.x;

import retrofit2.m;

/**
 * Needs okHttpClientProvider and callAdapterFactoryProvider; the component assigns both before
 * creating this factory.
 */
public final class RetrofitFactory implements Factory {
  private final NetworkModule module;

  private final Provider<x> okHttpClientProvider;

  private final Provider<retrofit2.e.a_2> callAdapterFactoryProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<x> okHttpClientProvider,
      Provider<retrofit2.e.a_2> callAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Object get() {
    return provideRetrofit();
  }

  public static RetrofitFactory create(
      NetworkModule module,
      Provider<x> okHttpClientProvider,
      Provider<retrofit2.e.a_2> callAdapterFactoryProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, callAdapterFactoryProvider);
  }

  public m provideRetrofit() {
    // okHttpClientProvider is resolved before callAdapterFactoryProvider, and a null result from
    // the module is rejected.
    return Preconditions.a(
        module.provideRetrofit(okHttpClientProvider.get(), callAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
