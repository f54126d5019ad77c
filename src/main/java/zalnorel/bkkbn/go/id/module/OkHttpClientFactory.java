/*
 * Supplies the OkHttpClient by resolving three providers, context, logging interceptor and cache,
 * and passing the results to NetworkModule.provideOkHttpClient. The providers are stored
 * unresolved at construction, so nothing behind them, including the cache and its directory, is
 * built until get() or provideOkHttpClient runs.
 */
package zalnorel.bkkbn.go.id.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<okhttp3.Cache> cacheProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<okhttp3.Cache> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {
    // Calls the module again on every invocation; the component's DoubleCheck wrapper is what
    // makes one client shared.
    return provideOkHttpClient();
  }

  public static OkHttpClientFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<okhttp3.Cache> cacheProvider) {
    return new OkHttpClientFactory(module, contextProvider, loggingInterceptorProvider, cacheProvider);
  }

  public OkHttpClient provideOkHttpClient() {
    // Java evaluates these arguments left to right, so the context is resolved before the
    // interceptor and the cache; if any provider throws, the module is never called.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            contextProvider.get(), loggingInterceptorProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
