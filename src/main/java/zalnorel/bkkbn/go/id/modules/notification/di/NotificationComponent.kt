package zalnorel.bkkbn.go.id.modules.notification.di

import dagger.Component
import zalnorel.bkkbn.go.id.modules.notification.NotificationFragment

@Component
interface NotificationComponent {
    fun inject(loginFragment: NotificationFragment)
}
