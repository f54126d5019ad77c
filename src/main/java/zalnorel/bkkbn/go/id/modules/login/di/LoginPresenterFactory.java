/*
 * Produces the LoginModel by handing a UserApi and a UserPrefs, each taken from its provider on
 * every call, to the module's provideLoginModel. The repository is requested before the
 * preferences, and a null model throws NullPointerException with the message below rather than
 * reaching the caller.
 */
package zalnorel.bkkbn.go.id.modules.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.login.mvp.LoginModel;
import zalnorel.bkkbn.go.id.repositories.services.UserApi;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginModel> {
  private final LoginModule module;

  private final Provider<UserApi> repositoryProvider;

  private final Provider<UserPrefs> appPreferencesProvider;

  @Override
  public LoginModel get() {
    return createModel();
  }

  /**
   * Stores the providers without null checks, so a missing one surfaces only when createModel
   * runs.
   */
  public LoginPresenterFactory(LoginModule module, Provider<UserApi> repositoryProvider, Provider<UserPrefs> appPreferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public LoginModel createModel() {
    return  Preconditions.checkNotNull(module.provideLoginModel(repositoryProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginPresenterFactory create(LoginModule module, Provider<UserApi> repositoryProvider, Provider<UserPrefs> appPreferencesProvider) {
    return new LoginPresenterFactory(module, repositoryProvider, appPreferencesProvider);
  }
}
