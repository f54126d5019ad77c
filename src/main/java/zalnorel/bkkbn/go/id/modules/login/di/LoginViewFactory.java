/*
 * Supplies the LoginView made by the module's provideLoginView and throws NullPointerException if
 * that returns null. No instance is kept, so caching is left to whoever wraps this factory.
 */
package zalnorel.bkkbn.go.id.modules.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.login.mvp.LoginView;

public final class LoginViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  @Override
  public LoginView get() {
    return createView();
  }

  public LoginViewFactory(LoginModule module) {
    this.module = module;
  }

  public LoginView createView() {
    return  Preconditions.checkNotNull(module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginViewFactory create(LoginModule module) {
    return new LoginViewFactory(module);
  }
}
