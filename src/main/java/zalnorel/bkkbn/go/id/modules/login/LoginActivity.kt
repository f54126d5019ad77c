/*
 * Hosts the login screen: it builds its Dagger graph, uses the injected LoginView as its content,
 * hides the action bar and asks for location access, and closes itself when that access is
 * refused. A companion start method launches the screen. When asked to preload, start also clears
 * the task stack and wipes all local database tables on a background thread.
 */
package zalnorel.bkkbn.go.id.modules.login

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseActivity
import zalnorel.bkkbn.go.id.modules.login.di.DaggerLoginComponent
import zalnorel.bkkbn.go.id.modules.login.di.LoginModule
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginPresenter
import zalnorel.bkkbn.go.id.modules.login.mvp.LoginView
import java.util.concurrent.Executors
import javax.inject.Inject

class LoginActivity : BaseActivity<LoginPresenter>() {

    @Inject lateinit var mLoginView: LoginView

    /**
     * Builds the login component from the application's shared component and a LoginModule that
     * holds this activity as its Context. inject fills the lateinit mLoginView, so createView
     * fails if this has not run first.
     */
    override fun injectDependencies() {
        DaggerLoginComponent
            .builder()
            .appComponent(ZalnorelApplication.fromActivity(this).appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun createView(): View = mLoginView

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationRequestCode) {
            // The screen stays open if any requested permission came back granted, for example
            // coarse only. An empty result array, as after an interrupted request, counts as
            // refused.
            if (!grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                // Permission Denied
                Toast.makeText(this, R.string.gps_not_access, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mLoginView.hideActionBar()
        requestLocationPermission()
    }

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to recognise the reply to
         * requestLocationPermission.
         */
        private var locationRequestCode = 100

        fun start(context: Context, preload: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)
            if (preload) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The wipe runs on its own single thread, and startActivity below does not wait
                // for it. shutdown lets the queued task finish and then ends the thread. A context
                // that is neither an AppCompatActivity nor an Application gets the flags but no
                // wipe.
                val executor = Executors.newSingleThreadExecutor()
                if (context is AppCompatActivity) {
                    executor.execute(PreloadFromActivityTask(context))
                } else if (context is Application) {
                    executor.execute(PreloadFromAppTask(context))
                }
                executor.shutdown()
            }
            context.startActivity(intent)
        }

        private class PreloadFromActivityTask(private val context: Context) : Runnable {
            override fun run() {
                val app = (context as AppCompatActivity).application
                (app as ZalnorelApplication).zalnorelDatabase.clearAllTables()
            }
        }

        private class PreloadFromAppTask(private val context: Context) : Runnable {
            override fun run() {
                (context as ZalnorelApplication).zalnorelDatabase.clearAllTables()
            }
        }
    }

    private fun requestLocationPermission() {
        // Below API 23 nothing is asked. From 23 on, the dialog appears only when neither fine nor
        // coarse location is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION), locationRequestCode)
            }
        }
    }
}
