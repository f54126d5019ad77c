package zalnorel.bkkbn.go.id.modules.login.di

import dagger.Component
import zalnorel.bkkbn.go.id.modules.login.LoginActivity

@Component
interface LoginComponent {
    fun inject(activity: LoginActivity)
}
