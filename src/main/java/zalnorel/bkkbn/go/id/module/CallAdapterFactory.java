/*
 * Supplies the Retrofit Converter.Factory from NetworkModule.provideConverterFactory; get()
 * delegates to provideConverterFactory, which calls the module on every invocation and throws
 * NullPointerException if it returns null.
 */
package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallAdapterFactory implements Factory {
  private final NetworkModule module;

  public CallAdapterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideConverterFactory();
  }

  public static CallAdapterFactory create(NetworkModule module) {
    return new CallAdapterFactory(module);
  }

  public retrofit2.Converter.Factory provideConverterFactory() {
    return Preconditions.checkNotNull(
        module.provideConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
