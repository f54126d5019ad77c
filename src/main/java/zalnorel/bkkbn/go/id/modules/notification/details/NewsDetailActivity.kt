/*
 * Opens the detail screen for one news entry. start packs the chosen NewsDetailsEntity into an
 * Intent under extraKey and launches this activity. The activity then builds its Dagger graph from
 * the app's AppComponent and a NotificationDetailModule that holds itself. It returns the injected
 * NotificationDetailView as its content.
 */
package zalnorel.bkkbn.go.id.modules.notification.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseActivity
import zalnorel.bkkbn.go.id.modules.notification.details.di.NewsDetailComponentImpl
import zalnorel.bkkbn.go.id.modules.notification.details.di.NotificationDetailModule
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailPresenter
import zalnorel.bkkbn.go.id.modules.notification.details.mvp.NotificationDetailView
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import javax.inject.Inject

class NewsDetailActivity : BaseActivity<NotificationDetailPresenter>() {

    @Inject
    lateinit var notificationDetailView: NotificationDetailView

    override fun injectDependencies() {
        NewsDetailComponentImpl.builder()
                .appComponent(ZalnorelApplication.fromActivity(this).appComponent)
                .notificationDetailModule(NotificationDetailModule(this))
                .build()
                .inject(this)
    }

    /**
     * notificationDetailView is lateinit, so this works only after injectDependencies has run.
     */
    override fun createView(): View = notificationDetailView

    override fun initData(extras: Bundle?) {
    }

    companion object {
        private var selectedNewsKey = "selected_news"

        // Intent extra key under which the selected news entity is passed
        val extraKey: String
            get() = selectedNewsKey

        /**
         * The entity travels as an Intent extra, so a putExtra overload accepts it only as a
         * Serializable or Parcelable. The receiving side reads it back with extraKey.
         */
        fun start(context: Context, news: NewsDetailsEntity) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra(extraKey, news)
            context.startActivity(intent)
        }
    }
}
