/*
 * Tests the login screen against a local test server. signIn opens LoginActivity, fills in NIP and
 * password and clicks the button, then returns the activity so each test can check what it
 * started, toasted or stored in UserPrefs. Other tests check the update dialog for newer served
 * versions.
 */
package zalnorel.bkkbn.go.id.login

import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalnorel.bkkbn.go.id.AppRunner
import zalnorel.bkkbn.go.id.AppTest
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.session.UserPrefs

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    private fun signIn(nip: String, password: String): LoginActivity {
        val activity = AppRunner.open(Intent(app, LoginActivity::class.java)) as LoginActivity
        activity.findViewById<TextInputLayout>(R.id.tilEmail).editText!!.setText(nip)
        activity.findViewById<TextInputLayout>(R.id.tilPassword).editText!!.setText(password)
        activity.findViewById<TextView>(R.id.activityLoginBtnLogin).performClick()
        return activity
    }

    @Test
    fun signInWithStoredUserOpensDashboard() {
        server = AppRunner.startServer()
        // The default served data accepts these credentials. Success starts DashboardActivity and
        // stores the user number, NIP and password.
        val activity = signIn("198501012010011001", "rahasia123")
        assertTrue(AppRunner.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("5f1c0d2a-0001", UserPrefs.userNo)
        assertEquals("198501012010011001", UserPrefs.userNip)
        assertEquals("rahasia123", UserPrefs.userPassword)
    }

    @Test
    fun wrongPasswordShowsServerErrorAndStays() {
        server = AppRunner.startServer()
        val activity = signIn("198501012010011001", "salah")
        // The reply comes asynchronously, so the test first waits for any toast and then checks
        // the server's own message.
        assertTrue(AppRunner.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("NIP atau kata sandi salah.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // A failed login leaves the access token empty.
        assertEquals("", UserPrefs.accessToken)
    }

    @Test
    fun emptyNipSendsNothing() {
        server = AppRunner.startServer()
        val activity = signIn("", "rahasia123")
        // The never-true condition is a plain pause that gives any request time to answer. With an
        // empty NIP, neither a toast nor a new screen may follow.
        AppRunner.waitUntil(2) { false }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun newerServerVersionShowsUpdateDialog() {
        // The first served version entry is set to 1.0.7 before the login screen opens.
        server = AppRunner.startServer { data -> data.getAsJsonArray("versions")[0].asJsonObject.addProperty("version", "1.0.7") }
        AppRunner.open(Intent(app, LoginActivity::class.java))
        assertTrue(AppRunner.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Ada versi terbaru dari aplikasi E-Visum , Mau update sekarang?", message.text.toString())
    }

    @Test
    fun forcedUpdateComparesVersionPartsAsNumbers() {
        val (started, serve) = AppRunner.startServerServingVersions("1.0.10")
        server = started
        // Each version is served in turn from one server. A blocking version must show the dialog
        // within the longer wait, and a non-blocking one must show none within the short one.
        for ((version, blocks) in listOf("1.0.9" to false, "2.0.0" to true)) {
            serve(version)
            AppRunner.open(Intent(app, LoginActivity::class.java))
            assertEquals(version, blocks, AppRunner.waitUntil(if (blocks) 10 else 2) { ShadowDialog.getLatestDialog()?.isShowing == true })
        }
    }
}
