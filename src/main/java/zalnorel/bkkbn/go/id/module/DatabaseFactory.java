/*
 * Supplies ZalnorelAppDatabase by resolving the Context from contextProvider and passing it to
 * AppModule.provideDatabase. Each call asks the module again, so reuse of one database relies on a
 * caching wrapper around this factory; a null database from the module throws
 * NullPointerException.
 */
package zalnorel.bkkbn.go.id.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.db.ZalnorelAppDatabase;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideDatabase();
  }

  public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public ZalnorelAppDatabase provideDatabase() {
    return Preconditions.checkNotNull(
        module.provideDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
