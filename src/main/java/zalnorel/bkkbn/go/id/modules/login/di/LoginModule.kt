/*
 * Dagger module that builds the login screen's view, model and presenter from the activity Context
 * it is given. UserPrefs and Retrofit are not provided here, so they must come from AppComponent,
 * the login component's dependency. The Retrofit instance creates the UserApi implementation. No
 * method is scoped, so each request builds a new object.
 */
package zalnorel.bkkbn.go.id.modules.login.di

import android.content.Context
import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginModel
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginPresenter
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginView
import zalnorel.bkkbn.go.id.repositories.services.UserApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit

@Module
class LoginModule(private val loginActivity: Context) {

    @Provides
    fun provideLoginView(): LoginView = LoginView(loginActivity)

    @Provides
    fun provideLoginModel(
        userServices: UserApi,
        userSession: UserPrefs
    ): LoginModel =
        LoginModel(userServices, userSession)

    @Provides
    fun providePresenter(
        loginView: LoginView,
        loginModel: LoginModel
    ): LoginPresenter =
        LoginPresenter(loginView, loginModel)

    @Provides
    fun provideUserServices(retrofit: Retrofit): UserApi = retrofit.create<UserApi>(UserApi::class.java)
}
