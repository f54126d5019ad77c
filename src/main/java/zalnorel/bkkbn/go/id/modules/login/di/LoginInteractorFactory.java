/*
 * Produces the LoginPresenter by passing the current LoginView and LoginModel from its two
 * providers to the module's providePresenter. No result is kept here, so a repeated get calls
 * providePresenter again unless the caller wraps this factory in a cache.
 */
package zalnorel.bkkbn.go.id.modules.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.login.mvp.LoginModel;
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginPresenter;
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginView;

import javax.inject.Provider;

public final class LoginInteractorFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginView> viewProvider;

  private final Provider<LoginModel> modelProvider;

  @Override
  public LoginPresenter get() {
    return createPresenter();
  }

  /**
   * Arguments are stored as given, without null checks, so a null provider fails only when get
   * runs.
   */
  public LoginInteractorFactory(LoginModule module, Provider<LoginView> viewProvider, Provider<LoginModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public LoginPresenter createPresenter() {
    // The view is requested before the model. A null from providePresenter throws
    // NullPointerException with the message below.
    return  Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginInteractorFactory create(LoginModule module, Provider<LoginView> viewProvider, Provider<LoginModel> modelProvider) {
    return new LoginInteractorFactory(module, viewProvider, modelProvider);
  }
}
