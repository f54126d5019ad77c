/*
 * Supplies the okhttp3 HttpLoggingInterceptor from NetworkModule.provideLoggingInterceptor; get()
 * delegates to provideLoggingInterceptor, which calls the module on every invocation and throws
 * NullPointerException on a null result.
 */
package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorFactory implements Factory {
  private final NetworkModule module;

  public InterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideLoggingInterceptor();
  }

  public static InterceptorFactory create(NetworkModule module) {
    return new InterceptorFactory(module);
  }

  public okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
