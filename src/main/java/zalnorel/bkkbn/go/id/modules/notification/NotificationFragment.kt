/*
 * Shows the notification screen as a fragment whose view and presenter come from Dagger.
 * injectDependencies builds a component from the application's AppComponent plus a
 * NotificationModule that holds this fragment. createView hands back the injected view, so
 * injection has to run before it.
 */
package zalnorel.bkkbn.go.id.modules.notification

import android.os.Bundle
import android.view.View
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseFragment
import zalnorel.bkkbn.go.id.modules.notification.di.DaggerNotificationComponent
import zalnorel.bkkbn.go.id.modules.notification.di.NotificationModule
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationPresenter
import zalnorel.bkkbn.go.id.modules.notification.mvp.NotificationView
import javax.inject.Inject

class NotificationFragment : BaseFragment<NotificationPresenter>() {

    @Inject
    lateinit var notificationView: NotificationView

    override fun injectDependencies() {
        DaggerNotificationComponent.builder()
                .appComponent(ZalnorelApplication.fromFragment(this).appComponent)
                .notificationModule(NotificationModule(this))
                .build()
                .inject(this)
    }

    /**
     * notificationView is lateinit, so reading it before injectDependencies has filled it throws.
     */
    override fun createView(): View = notificationView
    override fun onResume() {
        super.onResume()
        // Runs every time the fragment returns to the foreground, so the list is fetched again
        // each time and not only on first display.
        presenter.reload()
    }

    override fun initData(bundle: Bundle?) {

    }

    companion object {
        fun create(): NotificationFragment = NotificationFragment()
    }

}
