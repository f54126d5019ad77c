package zalnorel.bkkbn.go.id.tasks

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v7.widget.AppCompatSpinner
import android.view.View
import android.widget.EditText
import ng.max.slideview.SlideView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalnorel.bkkbn.go.id.AppRunner
import zalnorel.bkkbn.go.id.AppTest
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.modules.splash.SplashActivity
import zalnorel.bkkbn.go.id.modules.tasks.create.TaskCreateActivity
import zalnorel.bkkbn.go.id.repositories.entities.RegencyEntity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.DateUtils
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TaskCreateTest : AppTest() {

    private fun openForm(holidayToday: Boolean = false): TaskCreateActivity {
        server = AppRunner.startServer { data ->
            if (holidayToday) data.getAsJsonObject("holidays").getAsJsonArray("32").add(DateUtils.getCurrentDate())
        }
        AppRunner.signIn(server!!)
        UserPrefs.saveUser(UserEntity(userId = "5f1c0d2a-0001", regency = RegencyEntity(provinceId = "32")))
        val form = AppRunner.open(Intent(app, TaskCreateActivity::class.java)) as TaskCreateActivity
        AppRunner.waitUntil(2) { false }
        return form
    }

    private fun fill(form: TaskCreateActivity, name: String, type: Int = 0) {
        form.findViewById<EditText>(R.id.et_name).setText(name)
        form.findViewById<EditText>(R.id.et_uraian_kegiatan).setText("Penyuluhan alat kontrasepsi")
        form.findViewById<EditText>(R.id.et_sasaran_kegiatan).setText("Pasangan usia subur")
        form.findViewById<EditText>(R.id.et_tempat_kegiatan).setText("Balai desa")
        form.findViewById<EditText>(R.id.et_estimation).setText("2")
        form.findViewById<AppCompatSpinner>(R.id.sp_type_activity).setSelection(type)
    }

    /** Robolectric's setSelection reports no row view, which the form's listener needs: hand it one. */
    private fun select(spinner: AppCompatSpinner, position: Int) {
        val listener = spinner.onItemSelectedListener
        spinner.onItemSelectedListener = null
        spinner.setSelection(position)
        listener?.onItemSelected(spinner, spinner.selectedView ?: View(spinner.context), position, position.toLong())
        spinner.onItemSelectedListener = listener
    }

    private fun slide(form: TaskCreateActivity) {
        val bar = form.findViewById<SlideView>(R.id.ss_btn_ok).slider
        bar.progress = bar.max
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    @Test
    fun slidingCreatesTheActivityAndItsReminderNotifies() {
        val form = openForm()
        fill(form, "Penyuluhan di Posyandu Melati")
        slide(form)
        assertTrue(AppRunner.waitUntil { ShadowToast.getTextOfLatestToast() == "Kegiatan berhasil ditambahkan." })
        val sent = server!!.activitiesOf("5f1c0d2a-0001").single()
        assertEquals("Penyuluhan di Posyandu Melati", sent.get("name").asString)
        assertEquals("Penyuluhan", sent.get("type").asString)
        assertEquals(-6.253042, sent.get("latitude").asDouble, 0.0001)
        assertTrue(AppRunner.waitUntil(3) { form.isFinishing })

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull(alarm)
        // the reminder comes one minute after the activity's start, which is now
        assertTrue(Math.abs(alarm!!.triggerAtMs - System.currentTimeMillis() - 60_000) < 30_000)
        alarm.operation!!.send()
        AppRunner.waitUntil(1) { false }
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Jangan lupa untuk selesaikan kegiatan anda ...", shadowOf(notification).contentText.toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun formChecksStopTheRequest() {
        val form = openForm(holidayToday = true)
        fill(form, "")
        form.findViewById<EditText>(R.id.et_estimation).setText("dua jam")
        slide(form)
        assertEquals(form.getString(R.string.required_field_error), form.findViewById<EditText>(R.id.et_name).error.toString())
        assertEquals(form.getString(R.string.wrong_format_error), form.findViewById<EditText>(R.id.et_estimation).error.toString())
        // a non-counselling activity on a day off is refused
        fill(form, "Rapat kader", type = 1)
        slide(form)
        assertEquals(form.getString(R.string.not_allowed_outside_working_day), ShadowToast.getTextOfLatestToast())
        AppRunner.waitUntil(1) { false }
        assertTrue(server!!.activitiesOf("5f1c0d2a-0001").isEmpty())
    }

    @Test
    fun leaveReachesFurlough() {
        val form = openForm()
        select(form.findViewById(R.id.sp_status_activity), 1)
        form.findViewById<AppCompatSpinner>(R.id.sp_type_leave).setSelection(0)
        AppRunner.waitUntil(1) { false }
        assertTrue(!form.findViewById<EditText>(R.id.et_name).isEnabled)
        slide(form)
        assertTrue(AppRunner.waitUntil { server!!.furloughs().size() == 1 })
        assertEquals("b61f97a1921549bcb85c32fcd048a99r", server!!.furloughs()[0].asJsonObject.get("furloughStatusId").asString)
        assertEquals("Cuti Tahunan", server!!.activitiesOf("5f1c0d2a-0001").single().get("name").asString)
    }

    @Test
    fun approximateLocationAloneKeepsTheFormOpen() {
        val form = openForm()
        form.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertTrue(!form.isFinishing)
    }

    @Test
    fun withTheServerDownTheActivityIsCachedUnsynced() {
        val form = openForm()
        server!!.stop()
        server = null
        fill(form, "Kunjungan rumah")
        slide(form)
        assertTrue(AppRunner.waitUntil { form.isFinishing })
        val dao = (app as ZalnorelApplication).appComponent.getDao()
        val worker = Executors.newSingleThreadExecutor()
        assertTrue(AppRunner.waitUntil { worker.submit<List<String?>> { dao.getAllUnsynced().map { it.name } }.get() == listOf("Kunjungan rumah") })
    }
}
