/*
 * Tests the profile screens on a signed-in session with the camera permission granted. @Before
 * also saves the server's user record to UserPrefs. The first test checks the profile tab and the
 * logout flow, including clearing the token, the user and local activities. The second edits email
 * and phone, uploads a captured photo, and checks how failures are handled once the server stops.
 */
package zalnorel.bkkbn.go.id.profile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.view.View
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import zalnorel.bkkbn.go.id.AppRunner
import zalnorel.bkkbn.go.id.AppTest
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileView
import zalnorel.bkkbn.go.id.modules.profile.info.ProfileInfoFragment
import zalnorel.bkkbn.go.id.modules.splash.SplashActivity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.widgets.StateView
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * DAO calls go through this thread and are awaited with get.
     */
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun signIn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        server = AppRunner.startServer()
        AppRunner.signIn(server!!)
        // The user is fetched from the server and parsed to UserEntity, so the profile fields are
        // in UserPrefs before any screen opens.
        UserPrefs.saveUser(Gson().fromJson(AppRunner.getJson(server!!, "User/5f1c0d2a-0001").toString(), UserEntity::class.java))
    }

    @Test
    fun profileShowsTheUserAndLogoutClearsTheSession() {
        // This is the app's own DAO, so the record lands in the database that logout clears.
        val dao = (app as ZalnorelApplication).appComponent.getDao()
        // A record with only a name counts as unsynced, which the getAllUnsynced check after
        // logout relies on.
        worker.submit { dao.insert(ActivityRecord().apply { name = "Tersimpan" }) }.get()
        val dashboard = AppRunner.open(Intent(app, DashboardActivity::class.java)) as DashboardActivity
        dashboard.findViewById<BottomNavigationView>(R.id.activity_dashboard_bnvp).selectedItemId = R.id.menu_profile
        val profile = dashboard.supportFragmentManager.fragments.first { it is ProfileInfoFragment }.view!!
        val texts = AppRunner.texts(profile)
        assertTrue(texts.toString(), texts.containsAll(listOf("Sari Dewi", "Penyuluh KB", "198501012010011001",
            "sari.dewi@example.org", "081234567890", "Versi aplikasi 1.0.0")))

        // a dialog closed with the back key comes back on the next press
        profile.findViewById<View>(R.id.btnLogout).performClick()
        // idleMainLooper runs the cancel's pending callbacks before the second click, which must
        // show a dialog again.
        ShadowDialog.getLatestDialog().cancel()
        ShadowLooper.idleMainLooper()
        profile.findViewById<View>(R.id.btnLogout).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming starts LoginActivity and clears the token and the user. Local records are
        // cleared later, so their count is polled.
        assertTrue(AppRunner.waitUntil { shadowOf(dashboard).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertEquals("", UserPrefs.accessToken)
        assertEquals("", UserPrefs.user.displayName)
        assertTrue(AppRunner.waitUntil { worker.submit<Int> { dao.getAllUnsynced().size }.get() == 0 })
        // A fresh start now goes from splash to login, as no token remains.
        assertEquals(listOf(SplashActivity::class.java, LoginActivity::class.java), AppRunner.run(2).map { it.javaClass })
    }

    @Test
    fun editProfileSavesPhoneAndEmailAndUploadsAPhoto() {
        val edit = AppRunner.open(Intent(app, EditProfileActivity::class.java)) as EditProfileActivity
        val email = edit.findViewById<TextInputLayout>(R.id.tilEmail)
        val phone = edit.findViewById<TextInputLayout>(R.id.tilPhone)
        assertEquals("sari.dewi@example.org", email.editText!!.text.toString())

        // An address without @ sets wrong_format_error on the email field.
        email.editText!!.setText("sari-baru.example.org")
        edit.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(edit.getString(R.string.wrong_format_error), email.error.toString())

        email.editText!!.setText("sari.baru@example.org")
        phone.editText!!.setText("081300001111")
        edit.findViewById<View>(R.id.btnSave).performClick()
        // Saving updates UserPrefs asynchronously, so the server copy and the stored phone are
        // checked once the email has changed.
        assertTrue(AppRunner.waitUntil { UserPrefs.user.email == "sari.baru@example.org" })
        assertEquals("081300001111", AppRunner.getJson(server!!, "User/5f1c0d2a-0001").getString("phoneNumber"))
        assertEquals("081300001111", UserPrefs.user.phoneNumber)

        edit.findViewById<View>(R.id.btnCamera).performClick()
        val capture = shadowOf(edit).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val view = edit.editProfileView as EditProfileView
        // Writing to the view's output file plays the camera's part. The result carries null data,
        // so the photo can only come from that file.
        view.outputImgFile!!.writeBytes(byteArrayOf(1, 2, 3, 4, 5))
        shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, null)
        // The upload has finished when the image URL points under /photos/. Its bytes and the
        // server's path must then match what was written.
        assertTrue(AppRunner.waitUntil { UserPrefs.image.contains("/photos/") })
        val stored = java.net.URL(UserPrefs.image).readBytes()
        assertEquals(listOf<Byte>(1, 2, 3, 4, 5), stored.toList())
        assertEquals(UserPrefs.image, AppRunner.getJson(server!!, "User/5f1c0d2a-0001").getString("path"))

        // with the server gone, a failed save and a failed upload each say so and hide the loading overlay
        server!!.stop()
        server = null
        // The single StateView in the window is the loading overlay watched below.
        val overlay = AppRunner.views(edit.window.decorView).single { it is StateView }
        edit.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(AppRunner.waitUntil { ShadowToast.getTextOfLatestToast() == "Profil gagal diperbaharui." })
        assertEquals(View.GONE, overlay.visibility)
        // Clearing toasts makes the second wait see a new toast, not the one from the failed save.
        ShadowToast.reset()
        edit.findViewById<View>(R.id.btnCamera).performClick()
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(AppRunner.waitUntil { ShadowToast.getTextOfLatestToast() == "Profil gagal diperbaharui." })
        assertEquals(View.GONE, overlay.visibility)
    }
}
