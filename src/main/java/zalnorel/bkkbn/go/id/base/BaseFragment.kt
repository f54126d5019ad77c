/*
 * Template fragment that injects its presenter once in onCreate and ties presenter start and
 * dispose to the view lifecycle, so each recreated view starts the presenter again.
 */
package zalnorel.bkkbn.go.id.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

abstract class BaseFragment<T : BasePresenter> : Fragment() {
    @Inject
    lateinit var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createView()
        initData(savedInstanceState)
        presenter.start()
        return view
    }

    /**
     * Pairs with the start in onCreateView, because the fragment can outlive its view and build a
     * new one later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.dispose()
    }

    abstract fun injectDependencies()

    abstract fun createView(): View

    abstract fun initData(savedInstanceState: Bundle?)


}
