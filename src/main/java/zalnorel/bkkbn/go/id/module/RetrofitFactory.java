package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Needs okHttpClientProvider and callAdapterFactoryProvider; the component assigns both before
 * creating this factory.
 */
public final class RetrofitFactory implements Factory {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<retrofit2.Converter.Factory> callAdapterFactoryProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<retrofit2.Converter.Factory> callAdapterFactoryProvider) {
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
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<retrofit2.Converter.Factory> callAdapterFactoryProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, callAdapterFactoryProvider);
  }

  public Retrofit provideRetrofit() {
    // okHttpClientProvider is resolved before callAdapterFactoryProvider, and a null result from
    // the module is rejected.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), callAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
