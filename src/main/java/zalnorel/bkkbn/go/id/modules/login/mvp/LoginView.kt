/*
 * Custom view for the login screen: it inflates the login layout into itself, binds its widgets,
 * sets full-screen immersive flags and loads the background image. For the presenter it offers a
 * click stream for the login button, a loading/content switch through StateView and error toasts.
 * It also runs a version check that compares the installed version name with the server's and
 * shows an update dialog, which either blocks the app or can be declined. initView must run before
 * the click stream or loading methods, because they dereference bound widgets with !!.
 */
package zalnorel.bkkbn.go.id.modules.login.mvp

import android.content.Context
import android.content.DialogInterface
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jakewharton.rxbinding2.view.RxView
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.repositories.entities.VersionEntity
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.widgets.StateView
import io.reactivex.Observable

@Suppress("NAME_SHADOWING")
class LoginView(private val mContext: Context) : BaseView(mContext) {

    @BindView(R.id.loginView) @JvmField var mBackgroundLoginView: SimpleDraweeView? = null
    @BindView(R.id.activityLoginBtnLogin) @JvmField var mButtonLogin: Button? = null
    @BindView(R.id.contentView) @JvmField var mContentView: View? = null

    @BindView(R.id.tilEmail) @JvmField var tilEmail: TextInputLayout? = null
    @BindView(R.id.tilPassword) @JvmField var tilPassword: TextInputLayout? = null

    private var stateView: StateView? = null
    /**
     * Requires the Context to be an AppCompatActivity, and the cast throws otherwise. It is used
     * for the support action bar and to finish the screen from the update dialogs.
     */
    val activity = mContext as AppCompatActivity

    override fun onBackClicked() {}

    override fun initView() {
        View.inflate(context, R.layout.activity_login, this)
        ButterKnife.bind(this)

        // The flags are distinct bits, so adding them gives the same value as or-ing them.
        mContentView?.systemUiVisibility = View.STATUS_BAR_HIDDEN +
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION +
            View.SYSTEM_UI_FLAG_FULLSCREEN +
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE +
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION +
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        stateView = StateView.inject(this)

        val imageRequest = ImageRequestBuilder.
            newBuilderWithResourceId(R.drawable.bg_login)
            .build()
        // The builder only turns the drawable resource id into a URI, which Fresco then loads into
        // the background view.
        mBackgroundLoginView?.setImageURI(imageRequest.sourceUri)
    }

    fun hideActionBar() {
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.hide()
        }
    }

    fun observeSignInClicks(): Observable<Any> {
        return RxView.clicks(mButtonLogin!!)
    }

    fun showError(message: String) {
        setLoading(false)
        // An empty message falls back to the login_failed string resource.
        if (message.isEmpty()) {
            Toast.makeText(context, R.string.login_failed, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            stateView!!.showLoading()
        } else {
            stateView!!.showContent()
        }
    }

    fun checkVersion(versionEntity: VersionEntity?) {
        // Whatever the force flag, this is the server version split on dots, or null when there is
        // no entity or no version string.
        val arrVersionAPI = if (versionEntity != null && versionEntity.isForceUpdate == true) {
            if (versionEntity.version != null) {
                versionEntity.version!!.split(".")
            } else {
                null
            }
        } else {
            if (versionEntity != null && versionEntity.version != null) {
                versionEntity.version!!.split(".")
            } else {
                null
            }
        }

        // Parts are compared left to right. Equal major and minor compare the patch, equal major
        // compares the minor, and otherwise the major is compared. A lower installed part shows a
        // dialog and a higher one shows nothing. For example, installed 1.2.3 against server 1.2.5
        // shows the force dialog here, and 1.3.0 against 1.2.5 shows none.
        if (versionEntity != null && versionEntity.isForceUpdate == true) {
            if (arrVersionAPI != null) {
                val currentVersion = AppUtils.getVersionName(context)
                if (currentVersion.isNotEmpty()) {
                    val arrVersion = currentVersion.split(".")
                        // An installed version name with fewer than three parts skips the check
                        // entirely, and so does an empty name.
                        if (arrVersion.size >= 3) {
                            if (arrVersion[0] == arrVersionAPI[0]) {
                                if (arrVersion[1] == arrVersionAPI[1]) {
                                    if (arrVersion[2].toInt() < arrVersionAPI[2].toInt()) {
                                        // usr update
                                        showForceUpdateDialog()
                                    }
                                } else {
                                    if (arrVersion[1].toInt() < arrVersionAPI[1].toInt()) {
                                        // usr update
                                        showForceUpdateDialog()
                                    }
                                }
                            } else if (arrVersion[0].toInt() < arrVersionAPI[0].toInt()) {
                                showForceUpdateDialog()
                            }
                        }
                    }
                } else {
                    // With the force flag set but no server version string, the force dialog is
                    // shown without comparing anything.
                    showForceUpdateDialog()
                }
            } else {
                // Without the force flag, a lower minor or patch offers the optional dialog. A
                // lower major still shows the force dialog, for example installed 1.9.9 against
                // server 2.0.0.
                if (arrVersionAPI != null) {
                val currentVersion = AppUtils.getVersionName(context)
                if (currentVersion.isNotEmpty()) {
                    val arrVersion = currentVersion.split(".")
                    if (arrVersion.size >= 3) {
                        if (arrVersion[0] == arrVersionAPI[0]) {
                            if (arrVersion[1] == arrVersionAPI[1]) {
                                if (arrVersion[2].toInt() < arrVersionAPI[2].toInt()) {
                                    // usr update
                                    showUpdateDialog()
                                }
                            } else {
                                if (arrVersion[1].toInt() < arrVersionAPI[1].toInt()) {
                                    // usr update
                                    showUpdateDialog()
                                }
                            }
                        } else if (arrVersion[0].toInt() < arrVersionAPI[0].toInt()) {
                            showForceUpdateDialog()
                        }
                    }
                }
            }
        }
    }

    private fun showForceUpdateDialog() {
        val builder = AlertDialog.Builder(context)
        // The dialog cannot be cancelled and both buttons finish the activity, so the user can
        // only go to the store or close the screen.
        builder.setMessage("Anda wajib melakukan update, untuk tetap dapat melakukan e-visum")
                .setCancelable(false)
                .setPositiveButton("Update"
                ) { _, _ ->
                    AppUtils.openPlayStore(context)
                    activity.finish()
                }
                .setNegativeButton("Tidak"
                ) { dialog, _ ->
                    dialog.cancel()
                    activity.finish()
                }
        val alert = builder.create()
        alert.show()
    }

    private fun showUpdateDialog() {
        val builder = AlertDialog.Builder(context)
        // Declining only closes the dialog, and accepting opens the store without finishing the
        // activity, so login stays usable.
        builder.setMessage("Ada versi terbaru dari aplikasi E-Visum , Mau update sekarang?")
                .setCancelable(false)
                .setPositiveButton("Ya"
                ) { _, _ -> AppUtils.openPlayStore(context) }
                .setNegativeButton("Tidak", DismissOnClickListener)
        val alert = builder.create()
        alert.show()
    }

    /**
     * Shared stateless listener for the optional update dialog's negative button. It calls cancel
     * and then dismiss to close the dialog.
     */
    private object DismissOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.cancel()
            dialog?.dismiss()
        }
    }
}
