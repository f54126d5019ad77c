/*
 * Assigns the supplied LoginView straight into the activity's mLoginView field, with no checks.
 */
package zalnorel.bkkbn.go.id.modules.login;

import zalnorel.bkkbn.go.id.modules.login.mvp.LoginView;

public final class LoginActivityMembersInjector {
  public static void injectView(LoginActivity instance, LoginView loginView) {
    instance.mLoginView = loginView;
  }
}
