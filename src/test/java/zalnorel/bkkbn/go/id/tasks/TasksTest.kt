package zalnorel.bkkbn.go.id.tasks

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import zalnorel.bkkbn.go.id.AppRunner
import zalnorel.bkkbn.go.id.AppTest
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TasksTest : AppTest() {

    private fun openTasksTab(activities: List<JsonObject> = listOf(
        AppRunner.activityJson("k1", "Posyandu Melati", "2"),
        AppRunner.activityJson("k2", "Rapat kader", "1", typeId = "2"),
        AppRunner.activityJson("k3", "Kunjungan rumah", "1"))
    ): DashboardActivity {
        server = AppRunner.startServer { data ->
            val list = JsonArray()
            activities.forEach { list.add(it) }
            data.add("activities", list)
        }
        AppRunner.signIn(server!!)
        val dashboard = AppRunner.open(Intent(app, DashboardActivity::class.java)) as DashboardActivity
        dashboard.findViewById<BottomNavigationView>(R.id.activity_dashboard_bnvp).selectedItemId = R.id.menu_tasks
        return dashboard
    }

    private fun rows(list: RecyclerView) = AppRunner.rows(list).map { AppRunner.texts(it) }

    private fun titles(list: RecyclerView) = rows(list).map { it[0] }

    @Test
    fun listsSearchesAndFiltersTheCachedActivities() {
        val dashboard = openTasksTab()
        val list = dashboard.findViewById<RecyclerView>(R.id.rvListTask)
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 3 })
        assertEquals(setOf("Posyandu Melati", "Rapat kader", "Kunjungan rumah"), titles(list).toSet())
        val done = rows(list).first { it[0] == "Posyandu Melati" }
        assertTrue(done.toString(), done.containsAll(listOf("Balai desa", "Selesai")))
        assertTrue(rows(list).none { it.contains("Belum sinkron") })

        dashboard.findViewById<EditText>(R.id.searchBarText).setText("kader")
        dashboard.findViewById<View>(R.id.btnSearch).performClick()
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 1 })
        assertEquals(listOf("Rapat kader"), titles(list))

        dashboard.findViewById<EditText>(R.id.searchBarText).setText("")
        dashboard.findViewById<View>(R.id.mButtonFilterTask).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AppCompatCheckBox>(R.id.checkTaskDone).isChecked = true
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 1 && titles(list) == listOf("Posyandu Melati") })

        AppRunner.rows(list)[0].performClick()
        assertEquals(TaskDetailActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineActivityShowsUnsyncedUntilTheSyncButtonSendsIt() {
        val dashboard = openTasksTab()
        val list = dashboard.findViewById<RecyclerView>(R.id.rvListTask)
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 3 })
        val offline = ActivityRecord().apply {
            name = "Senam sehat"
            address = "Lapangan"
            category = "bekerja"
            status = "1"
            type = "1"
        }
        val dao = (app as ZalnorelApplication).appComponent.getDao()
        Executors.newSingleThreadExecutor().submit { dao.insert(offline) }.get()
        // pulled down: the list reloads from the server and the cache
        val refresh = dashboard.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(AppRunner.waitUntil { rows(list).any { it[0] == "Senam sehat" && it.contains("Belum sinkron") } })

        dashboard.findViewById<View>(R.id.mButtonRefresh).performClick()
        assertTrue(AppRunner.waitUntil { server!!.activitiesOf("5f1c0d2a-0001").any { it.get("name").asString == "Senam sehat" } })
        assertEquals(offline.uuid, server!!.activitiesOf("5f1c0d2a-0001").first { it.get("name").asString == "Senam sehat" }.get("taskId").asString)
        assertTrue(AppRunner.waitUntil { rows(list).any { it[0] == "Senam sehat" && !it.contains("Belum sinkron") } })
    }

    @Test
    fun scrollingToTheEndShowsTheNextPage() {
        // 18 activities of today, a minute apart: the server and the cache page them by 15
        val today = LocalDate.now().atTime(8, 0, 1)
        val dashboard = openTasksTab((1..18).map {
            AppRunner.activityJson("p$it", "Kegiatan $it", "1", start = today.plusMinutes(it.toLong()).toString())
        })
        val list = dashboard.findViewById<RecyclerView>(R.id.rvListTask)
        val layout = {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
        }
        assertTrue(AppRunner.waitUntil { layout(); list.adapter!!.itemCount == 15 })
        // a search, then an empty search, brings back the plain list, which pages again
        dashboard.findViewById<EditText>(R.id.searchBarText).setText("Kegiatan 1")
        dashboard.findViewById<View>(R.id.btnSearch).performClick()
        assertTrue(AppRunner.waitUntil { layout(); list.adapter!!.itemCount == 9 })
        dashboard.findViewById<EditText>(R.id.searchBarText).setText("")
        dashboard.findViewById<View>(R.id.btnSearch).performClick()
        assertTrue(AppRunner.waitUntil { layout(); list.adapter!!.itemCount == 15 })
        list.scrollToPosition(14)
        assertTrue(AppRunner.waitUntil { layout(); list.adapter!!.itemCount == 18 })
        assertEquals((18 downTo 1).map { "Kegiatan $it" }, titles(list))
    }
}
