/*
 * Supplies the okhttp3 Cache by resolving the directory from cacheDirProvider and handing it to
 * NetworkModule.provideCache, with get() delegating to provideCache. Each call resolves the
 * directory and asks the module anew; a null Cache from the module throws NullPointerException.
 */
package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheFactory implements Factory {
  private final NetworkModule module;

  private final Provider<File> cacheDirProvider;

  public CacheFactory(NetworkModule module, Provider<File> cacheDirProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public Object get() {
    return provideCache();
  }

  public static CacheFactory create(NetworkModule module, Provider<File> cacheDirProvider) {
    return new CacheFactory(module, cacheDirProvider);
  }

  public okhttp3.Cache provideCache() {
    return Preconditions.checkNotNull(
        module.provideCache(cacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
