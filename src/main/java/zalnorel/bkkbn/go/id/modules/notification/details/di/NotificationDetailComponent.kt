/*
 * Dagger component that takes bindings from NotificationDetailModule and AppComponent and fills
 * the @Inject fields of a NewsDetailActivity.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity

@Component(modules = [NotificationDetailModule::class], dependencies = [(AppComponent::class)])
interface NotificationDetailComponent {
    fun inject(target: NewsDetailActivity)
}
