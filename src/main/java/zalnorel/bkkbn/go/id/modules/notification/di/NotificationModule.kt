/*
 * Supplies the notification list's view, model, presenter and InfoApi to Dagger. The presenter is
 * built from the view and the model, and the model from InfoApi and UserPrefs. Retrofit and
 * UserPrefs come from AppComponent.
 */
package zalnorel.bkkbn.go.id.modules.notification.di

import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.modules.notification.NotificationFragment
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationModel
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationPresenter
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationView
import zalnorel.bkkbn.go.id.repositories.services.InfoApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit

@Module
class NotificationModule(private val notificationFragment: NotificationFragment) {


    /**
     * context!! throws if the fragment is not attached, so injection must happen while the
     * fragment has a context.
     */
    @Provides
    fun provideNotificationView(): NotificationView = NotificationView(notificationFragment.context!!)

    @Provides
    fun provideNotificationModel(infoService: InfoApi,
                              userSession: UserPrefs): NotificationModel = NotificationModel(infoService, userSession)

    @Provides
    fun provideNotificationPresenter(notificationView: NotificationView,
                                     notificationModel: NotificationModel): NotificationPresenter = NotificationPresenter(notificationView, notificationModel)

    /**
     * Turns the InfoApi interface into a callable client using the Retrofit from AppComponent.
     */
    @Provides
    fun provideNotificationService(retrofit: Retrofit): InfoApi = retrofit.create(InfoApi::class.java)
}
