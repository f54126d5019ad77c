/*
 * Runs the whole app by hand. It starts a local test server, grants location permissions through
 * the Robolectric shadow, then lets AppRunner walk up to five screens and prints each screen's
 * texts. On the login screen it signs in when a NIP property is set, and it stops the server at
 * the end.
 */
package zalnorel.bkkbn.go.id

import android.Manifest
import android.support.design.widget.TextInputLayout
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalnorel.bkkbn.go.id.modules.login.LoginActivity

/**
 * The README's start command (not part of the test run): starts the API stand-in on 127.0.0.1,
 * then the app in Robolectric, and prints each screen it shows with the texts on it. With -Dnip
 * and -Dpassword it signs in on the login screen as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AppRunner.startServer()
        println("API stand-in at " + server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // For each screen, a waitUntil whose condition is never true serves as a plain pause, so
        // the screen can finish loading before its texts are printed.
        AppRunner.run(5) { activity ->
            AppRunner.waitUntil(2) { false }
            println("== " + activity.javaClass.simpleName)
            AppRunner.texts(activity.window.decorView).forEach { println("   " + it) }
            val nip = System.getProperty("nip")
            if (activity is LoginActivity && nip != null) {
                activity.findViewById<TextInputLayout>(R.id.tilEmail).editText!!.setText(nip)
                // The password property falls back to empty when it is absent.
                activity.findViewById<TextInputLayout>(R.id.tilPassword).editText!!.setText(System.getProperty("password", ""))
                activity.findViewById<TextView>(R.id.activityLoginBtnLogin).performClick()
                // Waits until the login has started another activity before this screen's callback
                // returns.
                AppRunner.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            }
        }
        server.stop()
    }
}
