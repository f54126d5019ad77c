/*
 * Dagger component that combines NotificationModule with AppComponent bindings to fill a
 * NotificationFragment's @Inject fields.
 */
package zalnorel.bkkbn.go.id.modules.notification.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.notification.NotificationFragment

@Component(modules = [NotificationModule::class], dependencies = [(AppComponent::class)])
interface NotificationComponent {
    fun inject(loginFragment: NotificationFragment)
}
