/*
 * Creates the home model by asking the module for it with a user API and user preferences, both
 * taken from providers at the moment of the call. The factory caches nothing itself; in the home
 * component it sits inside DoubleCheck, which makes it run once.
 */
package zalnorel.bkkbn.go.id.modules.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.home.mvp.HomeModel;
import zalnorel.bkkbn.go.id.repositories.services.UserApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

public final class HomeInteractorFactory implements Factory<HomeModel> {
  private final HomeModule module;

  private final Provider<UserApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  public HomeInteractorFactory(
      HomeModule module,
      Provider<UserApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public HomeModel get() {
    return provideInteractor();
  }

  /**
   * Each call resolves both providers again and calls the module again, so outside a caching
   * wrapper every get yields a new model. A null from the module becomes a NullPointerException
   * with the message below.
   */
  public HomeModel provideInteractor() {
    return Preconditions.checkNotNull(
        module.provideHomeModel(repositoryProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation matches the other home factories, which the component calls when chaining
   * providers.
   */
  public static HomeInteractorFactory create(
      HomeModule module, Provider<UserApi> repositoryProvider,
      Provider<UserPrefs> appPreferencesProvider) {
    return new HomeInteractorFactory(module, repositoryProvider, appPreferencesProvider);
  }
}
