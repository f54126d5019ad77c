/*
 * Supplies the HTTP cache directory by passing the Context from contextProvider to
 * NetworkModule.provideCacheDirectory. Nothing is cached here: each call resolves the context and
 * asks the module again, so one shared directory comes only from a wrapper such as DoubleCheck.
 */
package zalnorel.bkkbn.go.id.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public CacheDirFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideCacheDir();
  }

  public static CacheDirFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new CacheDirFactory(module, contextProvider);
  }

  public File provideCacheDir() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCacheDirectory(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
