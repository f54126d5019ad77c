/*
 * Supplies ActivityDao by resolving a ZalnorelAppDatabase from databaseProvider and passing it to
 * AppModule.provideDao. The database is resolved on every call, so whether the DAO sees the same
 * database as other users depends on the provider given here; a null DAO from the module throws
 * NullPointerException.
 */
package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.db.ZalnorelAppDatabase;
import zalnorel.bkkbn.go.id.db.task.ActivityDao;

import javax.inject.Provider;

public final class DaoFactory implements Factory {
  private final AppModule module;

  private final Provider<ZalnorelAppDatabase> databaseProvider;

  public DaoFactory(AppModule module, Provider<ZalnorelAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    return provideDao();
  }

  public static DaoFactory create(AppModule module, Provider<ZalnorelAppDatabase> databaseProvider) {
    return new DaoFactory(module, databaseProvider);
  }

  public ActivityDao provideDao() {
    return Preconditions.checkNotNull(
        module.provideDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
