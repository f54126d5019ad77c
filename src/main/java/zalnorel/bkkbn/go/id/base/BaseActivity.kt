/*
 * Template activity that injects its presenter, builds its view and starts the presenter in a
 * fixed onCreate order, then releases the presenter's subscriptions in onDestroy.
 */
package zalnorel.bkkbn.go.id.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

abstract class BaseActivity<T : BasePresenter> : AppCompatActivity() {
    @Inject
    lateinit var presenter: T

    private var analytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since the lateinit presenter is read at the end of onCreate
        // and would throw if unset.
        injectDependencies()
        setContentView(createView())
        initData(savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(this)
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }

    abstract fun injectDependencies()

    abstract fun createView(): View

    abstract fun initData(savedInstanceState: Bundle?)


}
