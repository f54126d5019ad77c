/*
 * Hosts the help screen. injectDependencies builds a HelpComponent from the application's
 * AppComponent plus a HelpModule tied to this fragment, then injects the HelpView. createView
 * hands that injected view back as the screen's content.
 */
package zalnorel.bkkbn.go.id.modules.help

import android.os.Bundle

import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseFragment
import zalnorel.bkkbn.go.id.modules.help.di.DaggerHelpComponent
import zalnorel.bkkbn.go.id.modules.help.di.HelpModule
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpPresenter
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpView

import javax.inject.Inject

class HelpFragment : BaseFragment<HelpPresenter>() {

    @Inject lateinit var helpView: HelpView

    override fun injectDependencies() =
            DaggerHelpComponent
                    .builder()
                    .appComponent(ZalnorelApplication.fromFragment(this).appComponent)
                    .helpModule(HelpModule(this))
                    .build()
                    .inject(this)

    /**
     * helpView is lateinit and set only by injection, so this works only after injectDependencies
     * has run.
     */
    override fun createView() = helpView

    /**
     * Nothing is read from savedInstanceState here.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    companion object {

        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }
}
