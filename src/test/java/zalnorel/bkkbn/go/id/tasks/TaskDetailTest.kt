package zalnorel.bkkbn.go.id.tasks

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import com.google.gson.JsonArray
import ng.max.slideview.SlideView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import java.net.URL
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TaskDetailTest : AppTest() {
    private val worker = Executors.newSingleThreadExecutor()

    private fun startServer(port: Int = 0) = AppRunner.startServer(port) { data ->
        val list = JsonArray()
        list.add(AppRunner.activityJson("d1", "Penyuluhan KB", "1"))
        data.add("activities", list)
    }

    private fun open(): TaskDetailActivity {
        val intent = Intent(app, TaskDetailActivity::class.java)
            .putExtra("selected_task", ActivityEntity(taskId = "d1", name = "Penyuluhan KB", isSync = true))
        val detail = AppRunner.open(intent) as TaskDetailActivity
        assertTrue(AppRunner.waitUntil { localRow()?.name == "Penyuluhan KB" })
        return detail
    }

    private fun localRow(): ActivityRecord? {
        val dao = (app as ZalnorelApplication).appComponent.getDao()
        return worker.submit<ActivityRecord?> { dao.findByUuid("d1") }.get()
    }

    private fun finish(detail: TaskDetailActivity, result: String, next: String) {
        detail.findViewById<EditText>(R.id.etHasil).setText(result)
        detail.findViewById<EditText>(R.id.etTindakLanjut).setText(next)
        val bar = detail.findViewById<SlideView>(R.id.btnFinish).slider
        bar.progress = bar.max
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    private fun serverStatus() = server!!.activitiesOf("5f1c0d2a-0001").single().get("statusId").asString

    @Test
    fun finishingSendsResultAndClosesTheActivity() {
        server = startServer()
        AppRunner.signIn(server!!)
        val detail = open()
        finish(detail, "", "Kunjungan ulang")
        assertEquals(detail.getString(R.string.required_field_error), detail.findViewById<EditText>(R.id.etHasil).error.toString())
        finish(detail, "20 peserta hadir", "Kunjungan ulang")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRunner.waitUntil { ShadowToast.getTextOfLatestToast() == "Kegiatan berhasil diubah." })
        val sent = server!!.activitiesOf("5f1c0d2a-0001").single()
        assertEquals("2", sent.get("statusId").asString)
        assertEquals("20 peserta hadir", sent.get("result").asString)
        assertEquals("Kunjungan ulang", sent.get("nextAction").asString)
        assertTrue(sent.has("end"))
        assertTrue(AppRunner.waitUntil { localRow()?.status == "2" && detail.isFinishing })
    }

    @Test
    fun deletingWithAReasonMarksItDeleted() {
        server = startServer()
        AppRunner.signIn(server!!)
        val detail = open()
        detail.findViewById<Button>(R.id.btnDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etAlasan).setText("Kegiatan batal")
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        assertTrue(AppRunner.waitUntil { serverStatus() == "3" })
        assertTrue(AppRunner.waitUntil { localRow() == null && detail.isFinishing })
    }

    @Test
    fun finishingOfflineIsKeptAndSentByTheListSync() {
        server = startServer()
        val port = URL(server!!.baseUrl()).port
        AppRunner.signIn(server!!)
        val detail = open()
        server!!.stop()
        finish(detail, "Selesai luring", "Laporan")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRunner.waitUntil { detail.isFinishing })
        val kept = localRow()!!
        assertEquals("2", kept.status)
        assertEquals("Selesai luring", kept.result)
        assertFalse(kept.active)

        server = startServer(port)
        AppRunner.open(Intent(app, DashboardActivity::class.java))
        assertTrue(AppRunner.waitUntil { serverStatus() == "2" })
        assertEquals("Selesai luring", server!!.activitiesOf("5f1c0d2a-0001").single().get("result").asString)
    }
}
