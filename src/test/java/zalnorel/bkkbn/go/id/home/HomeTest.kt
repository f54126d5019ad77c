/*
 * Tests the dashboard's home tab against a local test server. startWithActivities serves three
 * activities and signs in. The tests then open DashboardActivity through AppRunner and poll its
 * count views, since the counts fill in after loading. They also check the profile fields the app
 * sent, the counts once the server is stopped, the sync broadcast, bottom-navigation paging, the
 * forced-update dialog and the GPS dialog.
 */
package zalnorel.bkkbn.go.id.home

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.support.design.widget.BottomNavigationView
import android.support.v4.content.LocalBroadcastManager
import android.widget.TextView
import com.google.gson.JsonArray
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zalnorel.bkkbn.go.id.AppRunner
import zalnorel.bkkbn.go.id.AppTest
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.widgets.PopViewPager

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    private fun startWithActivities() {
        // The lambda adds an activities array to the served data: h1 has status "2" and h2 and h3
        // have status "1". The home tab counts these as 3 in total, 1 done and 2 undone.
        server = AppRunner.startServer { data ->
            val list = JsonArray()
            list.add(AppRunner.activityJson("h1", "Penyuluhan KB", "2"))
            list.add(AppRunner.activityJson("h2", "Rapat kader", "1", typeId = "2"))
            list.add(AppRunner.activityJson("h3", "Kunjungan rumah", "1"))
            data.add("activities", list)
        }
        AppRunner.signIn(server!!)
    }

    /**
     * Reads a TextView's current text by id; inside waitUntil, each poll sees fresh values.
     */
    private fun text(activity: DashboardActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsUserAndServerCountsThenLocalCountsOffline() {
        startWithActivities()
        val dashboard = AppRunner.open(Intent(app, DashboardActivity::class.java)) as DashboardActivity
        assertTrue(AppRunner.waitUntil { text(dashboard, R.id.tvTotalTask) == "3" })
        assertEquals("Halo, Sari Dewi", text(dashboard, R.id.tvName))
        assertEquals("Penyuluh KB", text(dashboard, R.id.tvTitle))
        assertEquals("1", text(dashboard, R.id.tvTotalTaskDone))
        assertEquals("2", text(dashboard, R.id.tvTotalTaskUndone))
        assertEquals("Sari Dewi", UserPrefs.user.displayName)
        // the push id and the time zone reached the server
        val user = OkHttpClient().newCall(Request.Builder().url(server!!.baseUrl() + "User/5f1c0d2a-0001")
            .header("Authorization", "Bearer " + UserPrefs.accessToken).build()).execute().body()!!.string()
        assertTrue(user, JSONObject(user).getString("pushToken").isNotEmpty())
        assertTrue(user, JSONObject(user).has("timeZone"))
        // the tasks tab cached the activities; with the server gone the counts come from the cache
        server!!.stop()
        server = null
        val offline = AppRunner.open(Intent(app, DashboardActivity::class.java)) as DashboardActivity
        assertTrue(AppRunner.waitUntil { text(offline, R.id.tvTotalTask) == "3" })
        assertEquals("1", text(offline, R.id.tvTotalTaskDone))
        assertEquals("Halo, Sari Dewi", text(offline, R.id.tvName))
    }

    @Test
    fun syncBroadcastReloadsCountsAndTabsSwitchPages() {
        startWithActivities()
        val dashboard = AppRunner.open(Intent(app, DashboardActivity::class.java)) as DashboardActivity
        assertTrue(AppRunner.waitUntil { text(dashboard, R.id.tvTotalTask) == "3" })
        // A fourth activity with TaskStatusId "2" is posted outside the app, reusing a served
        // start value so that it counts like the others.
        val form = okhttp3.FormBody.Builder().add("UserId", "5f1c0d2a-0001").add("Name", "Posyandu")
            .add("Start", AppRunner.activityJson("x", "x", "1").get("start").asString).add("TypeId", "1")
            .add("TaskStatusId", "2").build()
        OkHttpClient().newCall(Request.Builder().url(server!!.baseUrl() + "Activity").post(form)
            .header("Authorization", "Bearer " + UserPrefs.accessToken).build()).execute().close()
        // Only the broadcast makes the dashboard reload. The total then goes from 3 to 4 and done
        // from 1 to 2.
        LocalBroadcastManager.getInstance(dashboard).sendBroadcast(Intent("sync_dashboard"))
        assertTrue(AppRunner.waitUntil { text(dashboard, R.id.tvTotalTask) == "4" })
        assertEquals("2", text(dashboard, R.id.tvTotalTaskDone))

        val pager = dashboard.findViewById<PopViewPager>(R.id.activity_dashboard_pager)
        val navigation = dashboard.findViewById<BottomNavigationView>(R.id.activity_dashboard_bnvp)
        // The list starts away from home, so every selection changes the page and is checked
        // against the pager at once.
        for ((id, page) in listOf(R.id.menu_help to 4, R.id.menu_profile to 3, R.id.menu_notification to 2,
                R.id.menu_tasks to 1, R.id.menu_home to 0)) {
            navigation.selectedItemId = id
            assertEquals(page, pager.currentItem)
        }
    }

    @Test
    fun forcedUpdateComparesVersionPartsAsNumbers() {
        val (started, serve) = AppRunner.startServerServingVersions("1.0.10")
        server = started
        AppRunner.signIn(started)
        // waitUntil returns false when it runs out of time, so one assertion covers both cases.
        // The wait is shorter where only the dialog's absence is checked, and the version string
        // names the failing case.
        for ((version, blocks) in listOf("1.0.9" to false, "2.0.0" to true)) {
            serve(version)
            AppRunner.open(Intent(app, DashboardActivity::class.java))
            assertEquals(version, blocks, AppRunner.waitUntil(if (blocks) 10 else 3) { ShadowDialog.getLatestDialog()?.isShowing == true })
        }
    }

    @Test
    fun gpsOffShowsDialog() {
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is switched off before the dashboard opens, so its location check shows the dialog
        // at once.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        AppRunner.open(Intent(app, DashboardActivity::class.java))
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Please turn on your GPS ?", message.text.toString())
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The reset drops the first dialog, so the null check only sees dialogs from the second
        // opening.
        ShadowDialog.reset()
        AppRunner.open(Intent(app, DashboardActivity::class.java))
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
