/*
 * Supplies Retrofit by combining the OkHttpClient and Converter.Factory from its two providers
 * through NetworkModule.provideRetrofit. get() and provideRetrofit do the same work and ask the
 * module again on every call, so sharing one Retrofit relies on a caching wrapper around this
 * factory.
 */
package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Needs okHttpClientProvider and converterFactoryProvider; the component assigns both before
 * creating this factory.
 */
public final class RetrofitFactory implements Factory {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<retrofit2.Converter.Factory> converterFactoryProvider;

  /**
   * Stores the providers without calling them, so neither the client nor the converter factory is
   * built until provideRetrofit runs.
   */
  public RetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<retrofit2.Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Object get() {
    return provideRetrofit();
  }

  public static RetrofitFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<retrofit2.Converter.Factory> converterFactoryProvider) {
    // Static entry used by the component; it behaves the same as the public constructor.
    return new RetrofitFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  public Retrofit provideRetrofit() {
    // okHttpClientProvider is resolved before converterFactoryProvider, and a null result from
    // the module is rejected.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
