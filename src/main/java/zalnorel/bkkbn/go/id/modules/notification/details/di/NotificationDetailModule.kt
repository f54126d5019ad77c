/*
 * Supplies the news detail screen's view, model, presenter and InfoApi to Dagger, with Retrofit
 * and UserPrefs taken from AppComponent. The presenter is wired from the view and the model. The
 * model is built from the activity, the API and UserPrefs.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.di

import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailModel
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailPresenter
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailView
import zalnorel.bkkbn.go.id.repositories.services.InfoApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit

@Module
class NotificationDetailModule(private val newsDetailActivity: NewsDetailActivity) {


    /**
     * Unscoped, so each injection point that asks for the view gets a new NotificationDetailView.
     */
    @Provides
    fun provideNotificationDetailView(): NotificationDetailView = NotificationDetailView(newsDetailActivity)

    @Provides
    fun provideNotificationDetailModel(infoService: InfoApi,
                                       userSession: UserPrefs): NotificationDetailModel = NotificationDetailModel(newsDetailActivity, infoService, userSession)

    @Provides
    fun provideNotificationDetailPresenter(notificationDetailView: NotificationDetailView,
                                           notificationDetailModel: NotificationDetailModel): NotificationDetailPresenter = NotificationDetailPresenter(notificationDetailView, notificationDetailModel)

    /**
     * Builds an implementation of the InfoApi interface from the Retrofit that AppComponent
     * exposes.
     */
    @Provides
    fun provideNotificationService(retrofit: Retrofit): InfoApi = retrofit.create(InfoApi::class.java)
}
