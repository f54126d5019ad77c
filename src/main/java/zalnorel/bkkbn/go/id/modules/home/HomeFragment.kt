/*
 * Hosts the home screen: Dagger fills in the view and the presenter, the injected view becomes the
 * fragment's layout, and lifecycle callbacks drive the presenter. Setup sends the push
 * registration id and the timezone once. Each resume registers receivers and refreshes, and each
 * pause unregisters them.
 */
package zalnorel.bkkbn.go.id.modules.home

import android.os.Bundle
import android.view.View
import com.onesignal.OneSignal
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseFragment
import zalnorel.bkkbn.go.id.modules.home.di.DaggerHomeComponent
import zalnorel.bkkbn.go.id.modules.home.di.HomeModule
import zalnorel.bkkbn.go.id.modules.home.mvp.HomePresenter
import zalnorel.bkkbn.go.id.modules.home.mvp.HomeView
import javax.inject.Inject

class HomeFragment : BaseFragment<HomePresenter>() {

    /**
     * Lateinit, so reading it before inject(this) has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var homeView: HomeView

    override fun injectDependencies() {
        DaggerHomeComponent.builder()
                .appComponent(ZalnorelApplication.fromFragment(this).appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun createView(): View = homeView

    override fun initData(bundle: Bundle?) {
        // The handler runs whenever OneSignal reports its ids, which may be after initData
        // returns; only the registration id is passed on.
        OneSignal.idsAvailable(object : OneSignal.IdsAvailableHandler {
            override fun idsAvailable(registrationId: String, pushToken: String?) {
                presenter.updatePushToken(registrationId)
            }
        })
        presenter.updateTimezone()
    }

    override fun onResume() {
        super.onResume()
        presenter.registerReceivers()
        presenter.refresh()
    }

    override fun onPause() {
        super.onPause()
        presenter.unregisterReceivers()
    }

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }
}
