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
class NotificationDetailModule(private val mLoginActivty: NewsDetailActivity) {


    @Provides
    fun provideNotificationDetailView(): NotificationDetailView = NotificationDetailView(mLoginActivty)

    @Provides
    fun provideNotificationDetailModel(userServices: InfoApi,
                                       userSession: UserPrefs): NotificationDetailModel = NotificationDetailModel(mLoginActivty, userServices, userSession)

    @Provides
    fun provideNotificationDetailPresenter(loginView: NotificationDetailView,
                                           loginModel: NotificationDetailModel): NotificationDetailPresenter = NotificationDetailPresenter(loginView, loginModel)

    @Provides
    fun provideNotificationService(retrofit: Retrofit): InfoApi = retrofit.create(InfoApi::class.java)
}
