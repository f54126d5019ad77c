/*
 * Checks where the splash screen leads on a cold start. AppRunner.run(2) records the first two
 * screens, which lead to login when no token is stored and to the dashboard once a token is saved
 * in UserPrefs.
 */
package zalnorel.bkkbn.go.id

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.modules.splash.SplashActivity
import zalnorel.bkkbn.go.id.session.UserPrefs

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withoutTokenSplashLeadsToLogin() {
        val screens = AppRunner.run(2)
        assertEquals(listOf(SplashActivity::class.java, LoginActivity::class.java), screens.map { it.javaClass })
        val login = AppRunner.texts(screens[1].window.decorView)
        // The whole text list is the failure message, so a mismatch shows what the screen held.
        assertTrue(login.toString(), login.containsAll(listOf("[NIP]", "[Kata sandi]", "Masuk")))
    }

    @Test
    fun withStoredTokenSplashLeadsToDashboard() {
        // UserPrefs is initialised first so that the token exists before the splash screen runs.
        UserPrefs.init(RuntimeEnvironment.getApplication())
        UserPrefs.saveAccessToken("stored-token")
        val screens = AppRunner.run(2)
        assertEquals(DashboardActivity::class.java, screens[1].javaClass)
    }
}
