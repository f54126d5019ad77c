/*
 * Produces a HelpModel by passing the HelpApi service and the user preferences, each taken from
 * its provider, to the module's provideHelpModel.
 */
package zalnorel.bkkbn.go.id.modules.help.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.help.mvp.HelpModel;
import zalnorel.bkkbn.go.id.session.UserPrefs;
import zalnorel.bkkbn.go.id.repositories.services.HelpApi;

import javax.inject.Provider;

public final class HelpPresenter_Factory implements Factory<HelpModel> {
  private final HelpModule module;

  private final Provider<HelpApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  public HelpPresenter_Factory(
      HelpModule module,
      Provider<HelpApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public HelpModel get() {
    // The service is fetched before the preferences; every get asks the module again, and a null
    // result throws.
    return Preconditions.checkNotNull(
        module.provideHelpModel(repositoryProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the three arguments; no provider is read until get.
   */
  public static HelpPresenter_Factory create(
      HelpModule module,
      Provider<HelpApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    return new HelpPresenter_Factory(module, repositoryProvider, appPreferencesProvider);
  }
}
