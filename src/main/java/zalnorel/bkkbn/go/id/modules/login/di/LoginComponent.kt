/*
 * Dagger component that injects LoginActivity using LoginModule plus the bindings exposed by
 * AppComponent.
 */
package zalnorel.bkkbn.go.id.modules.login.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.login.LoginActivity

@Component(modules = [LoginModule::class], dependencies = [(AppComponent::class)])
interface LoginComponent {
    fun inject(activity: LoginActivity)
}
