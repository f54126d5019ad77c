/*
 * Supplies the Context returned by AppModule.provideContext, asking the module again on each get()
 * and throwing NullPointerException if the module returns null.
 */
package zalnorel.bkkbn.go.id.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideContext();
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
