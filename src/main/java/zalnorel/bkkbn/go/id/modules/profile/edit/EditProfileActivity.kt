/*
 * Hosts the edit-profile screen and its camera permission. injectDependencies builds the Dagger
 * graph that fills editProfileView, and createView returns that view, so injection has to run
 * first. Camera permission is requested when the screen's data is initialised and again when the
 * view asks for it, both under request code 1003. onRequestPermissionsResult matches that code,
 * and a denial sends the user to system settings. Camera results arrive in onActivityResult, which
 * passes them on to the view and the presenter.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import zalnorel.bkkbn.go.id.application.ZalnorelApplication
import zalnorel.bkkbn.go.id.base.BaseActivity
import zalnorel.bkkbn.go.id.modules.profile.edit.di.EditProfileComponentImpl
import zalnorel.bkkbn.go.id.modules.profile.edit.di.EditProfileModule
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfilePresenter
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileView
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import javax.inject.Inject

class EditProfileActivity : BaseActivity<EditProfilePresenter>() {


    @Inject
    lateinit var editProfileView: EditProfileView

    /**
     * EditProfileView calls this before launching the camera; it is true only while CAMERA is
     * currently granted.
     */
    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * EditProfileModule receives this activity as its Context, which lets the view it provides
     * cast that context back to EditProfileActivity.
     */
    override fun injectDependencies() {
        EditProfileComponentImpl.builder()
                .appComponent(ZalnorelApplication.fromActivity(this).appComponent)
                .editProfileModule(EditProfileModule(this))
                .build()
                .inject(this)
    }

    /**
     * Reading the lateinit field before injectDependencies has run would throw.
     */
    override fun createView(): View {
        return editProfileView
    }

    override fun initData(bundle: Bundle?) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1003)
        }
    }

    fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1003)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1003) // camera permission
        {
            // An empty result array, as after an interrupted request, is ignored; only an explicit
            // denial shows the toast and opens settings.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppUtils.showToast(this, "Kami membutuhkan akses ke kamera anda, untuk mengambil foto profil.")
                openAppSettings()
            }
        }
    }

    /**
     * Targets this app's details page in system settings through a package: URI, where the
     * permission can be granted by hand.
     */
    private fun openAppSettings() {

        val settingsIntent = Intent()
        settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        settingsIntent.data = Uri.fromParts("package", packageName, null)
        startActivity(settingsIntent)
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, EditProfileActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view gets both codes so it can decide whether to show the captured photo, while the
        // presenter receives only the result code. The data intent goes unused because the camera
        // writes to the EXTRA_OUTPUT URI.
        editProfileView.handleActivityResult(requestCode, resultCode)
        presenter.onActivityResult(resultCode)


    }
}
