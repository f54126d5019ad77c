/*
 * Supplies UserPrefs from AppModule.provideAppPreferences, needing no other dependency; get()
 * delegates to provideAppPreferences, which calls the module each time and rejects a null result
 * with NullPointerException.
 */
package zalnorel.bkkbn.go.id.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.session.UserPrefs;

public final class DataManagerFactory implements Factory {
  private final AppModule module;

  public DataManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideAppPreferences();
  }

  public static DataManagerFactory create(AppModule module) {
    return new DataManagerFactory(module);
  }

  public UserPrefs provideAppPreferences() {
    return Preconditions.checkNotNull(
        module.provideAppPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
