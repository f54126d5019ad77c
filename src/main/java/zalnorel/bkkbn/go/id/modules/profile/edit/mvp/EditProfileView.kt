/*
 * Custom view for the edit-profile screen. It inflates its layout, binds widgets with ButterKnife,
 * fills them from a UserEntity and exposes save-button clicks as an Observable. The camera button
 * either asks the host activity for permission or launches a camera app that writes a JPEG into a
 * new file in external cache. outputImgUri and outputImgFile keep that target, so
 * handleActivityResult can show it once the activity forwards the result. The camera path needs
 * the host context to be an EditProfileActivity.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.mvp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.design.widget.TextInputLayout
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.widgets.StateView
import io.reactivex.Observable
import java.io.File
import java.io.IOException

class EditProfileView(mContext: Context) : BaseView(mContext) {


    @JvmField
    @BindView(R.id.tilNIP)
    internal var tilNip: TextInputLayout? = null


    @JvmField
    @BindView(R.id.tilEmail)
    internal var tilEmail: TextInputLayout? = null


    @JvmField
    @BindView(R.id.tilPhone)
    internal var tilPhone: TextInputLayout? = null

    @JvmField
    @BindView(R.id.tvTitle)
    internal var tvTitle: TextView? = null
    @JvmField
    @BindView(R.id.tvName)
    internal var tvName: TextView? = null


    @JvmField
    @BindView(R.id.imgBackground)
    internal var imgBackground: SimpleDraweeView? = null


    /**
     * Unlike the other bindings this one is non-null, so reading saveClicks before initView has
     * bound it throws.
     */
    @BindView(R.id.btnSave)
    lateinit var btnSave: Button


    @JvmField
    @BindView(R.id.btnCamera)
    internal var btnCamera: ImageButton? = null

    /**
     * These hold the target of the latest capture and are replaced on each startCameraIntent; only
     * this class can set them, but others can read them.
     */
    var outputImgUri: Uri? = null
        private set
    var outputImgFile: File? = null
        private set

    private var externalCacheDir: File? = null

    private var stateView: StateView? = null

    private var hostActivity: EditProfileActivity? = null

    val activity: AppCompatActivity = mContext as AppCompatActivity

    override fun onBackClicked() {

        activity.finish()

    }

    override fun initView() {
        inflate(context, R.layout.activity_edit_profile, this)
        ButterKnife.bind(this)
        stateView = StateView.inject(this)
        externalCacheDir = context.externalCacheDir

        // The button always asks for the front camera, so its result returns under request code
        // 1002.
        btnCamera?.setOnClickListener { requestCameraCapture(true) }

    }


    val saveClicks: Observable<Any>
        get() = RxView.clicks(btnSave)


    /**
     * When permission is missing only the request is made; nothing retries the capture after a
     * grant, so the user must tap again.
     */
    fun requestCameraCapture(frontCamera: Boolean) {
        hostActivity = activity as EditProfileActivity
        if (hostActivity != null && hostActivity!!.hasCameraPermission()) {
            startCameraIntent(frontCamera)

        } else {
            hostActivity?.requestCameraPermission()
        }
    }

    private fun getUriFromFile(file: File): Uri {
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.applicationContext, "zalnorel.bbkbn.go.id.fileprovider", file)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }


    fun startCameraIntent(frontCamera: Boolean) {
        // The millisecond timestamp gives each capture a new file name, so earlier captures remain
        // in the cache. A file that already has the name is deleted and recreated empty.
        val fileName = "outputImage_" + System.currentTimeMillis() + ".jpg"
        outputImgFile = File(externalCacheDir, fileName)
        if (outputImgFile != null && outputImgFile!!.exists())
            outputImgFile?.delete()
        try {
            // A failed create is only logged, and the capture still proceeds with the URI for that
            // file.
            outputImgFile?.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (outputImgFile != null) {
            outputImgUri = getUriFromFile(outputImgFile!!)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImgUri)

            if (frontCamera) {
                // ask the camera app to open with the front lens
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                } else {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                }

                // 1002 marks a front-camera capture and 1001 a default one; handleActivityResult
                // treats them the same.
                activity.startActivityForResult(intent, 1002)
            } else {
                activity.startActivityForResult(intent, 1001)
            }
        }
    }



    fun showLoading(show: Boolean) {
        if (show)
            stateView?.show()
        else
            stateView?.hide()
    }


    /**
     * Either code loads outputImgUri into imgBackground, but only on RESULT_OK. A cancelled
     * capture leaves the previous image in place.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            imgBackground?.setImageURI(outputImgUri)
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            imgBackground?.setImageURI(outputImgUri)
        }
    }

    fun showUserData(userEntity: UserEntity) {
        tvName?.text = userEntity.displayName
        tvTitle?.text = userEntity.jobTitle

        tilNip?.editText?.setText(userEntity.employeeId)
        // The NIP value is shown but made read-only.
        tilNip?.editText?.isEnabled = false

        tilEmail?.editText?.setText(userEntity.email)

        tilPhone?.editText?.setText(userEntity.phoneNumber)


    }


    fun setProfileImage(imageProfile: String) {
        // SimpleDraweeView loads from a URI string, so a remote URL works here as well as a local
        // one.
        imgBackground?.setImageURI(imageProfile)
    }



}
