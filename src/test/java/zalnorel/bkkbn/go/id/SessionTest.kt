/*
 * Tests token renewal, time-sync startup and memory trimming. Each token test signs in, then
 * restarts the local API server on the same port, so the stored token is unknown and the app must
 * renew it with the saved credentials.
 */
package zalnorel.bkkbn.go.id

import android.content.ComponentCallbacks2
import android.content.Intent
import android.widget.TextView
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.instacart.library.truetime.TrueTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.DateUtils
import zalnorel.bkkbn.go.id.utils.TrueTimeSyncService
import zalnorel.bkkbn.go.id.utils.memory.TrimRegistry
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SessionTest : AppTest() {

    /** Signs in, then restarts the stand-in on the same port: it no longer knows the token. */
    private fun restartAfterSignIn(password: String = "rahasia123") {
        server = AppRunner.startServer()
        AppRunner.signIn(server!!)
        val port = URL(server!!.baseUrl()).port
        server!!.stop()
        // The edit sets the first user's password. The default matches what signIn stored, so
        // renewal succeeds; any other value makes it fail.
        server = AppRunner.startServer(port) { data -> data.getAsJsonArray("users")[0].asJsonObject.addProperty("password", password) }
    }

    @Test
    fun aRejectedTokenIsRenewedOnceAndTheCallRetried() {
        restartAfterSignIn()
        val oldToken = UserPrefs.accessToken
        val dashboard = AppRunner.open(Intent(app, DashboardActivity::class.java))
        // Waits up to ten seconds for the dashboard greeting to show the first user's name.
        assertTrue(AppRunner.waitUntil { dashboard.findViewById<TextView>(R.id.tvName).text.toString() == "Halo, Sari Dewi" })
        // A changed token shows renewal happened; the server accepting it in the call below shows
        // the new token is valid.
        assertNotEquals(oldToken, UserPrefs.accessToken)
        assertTrue(AppRunner.getJson(server!!, "User/5f1c0d2a-0001").has("userId"))
    }

    @Test
    fun aFailedRenewalClearsTheSessionAndOpensLogin() {
        restartAfterSignIn(password = "diganti789")
        AppRunner.open(Intent(app, DashboardActivity::class.java))
        assertTrue(AppRunner.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
        // Empty strings, not null, are what UserPrefs reports once the session is cleared.
        assertEquals("", UserPrefs.accessToken)
        assertEquals("", UserPrefs.userNip)
    }

    @Test
    fun startingTheAppStartsTheTimeSyncService() {
        // Application startup already ran under Robolectric, so the service it started is waiting
        // in the started-service queue.
        val started = shadowOf(app).nextStartedService
        assertEquals(TrueTimeSyncService::class.java.name, started.component!!.className)
        // Robolectric does not run started services by itself, so the test creates the service and
        // delivers the start command by hand.
        Robolectric.buildService(TrueTimeSyncService::class.java, started).create().startCommand(0, 1)
        assertTrue(AppRunner.waitUntil { TrueTime.isInitialized() })
        assertTrue(Math.abs(DateUtils.getTrueTimeDate().time - System.currentTimeMillis()) < 60_000)
    }

    @Test
    fun trimMemoryReachesWhatRegisteredWithTheImagePipelineRegistry() {
        // Reflection reads the application's private memoryMonitor field, which must hold a
        // TrimRegistry.
        val field = ZalnorelApplication::class.java.getDeclaredField("memoryMonitor").apply { isAccessible = true }
        val registry = field.get(app) as TrimRegistry
        val trims = ArrayList<MemoryTrimType>()
        registry.registerMemoryTrimmable(MemoryTrimmable { trims.add(it) })
        val application = app as ZalnorelApplication
        // Each platform level maps to one trim type, in the order asserted below: running low, UI
        // hidden, then complete.
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        assertEquals(listOf(MemoryTrimType.OnCloseToDalvikHeapLimit, MemoryTrimType.OnAppBackgrounded,
            MemoryTrimType.OnSystemLowMemoryWhileAppInBackground), trims)
    }
}
