/*
 * Renders the home screen. initView inflates the layout, binds the widgets and sets the background
 * and the month label, and the presenter then pushes data in through setLoading, bindUser,
 * bindDashboard and checkVersion. checkVersion compares the installed version with the server's
 * and may open an update dialog; the blocking dialog finishes the hosting activity.
 */
package zalnorel.bkkbn.go.id.modules.home.mvp

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.drawee.view.SimpleDraweeView
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.repositories.entities.DashboardEntity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.repositories.entities.VersionEntity
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.widgets.StateView

class HomeView(mContext: Context) : BaseView(mContext) {
    /**
     * Stays null until initView injects it, so setLoading does nothing before then.
     */
    private var stateView: StateView? = null
    /**
     * The cast throws ClassCastException unless the context is an AppCompatActivity; the blocking
     * dialog uses it to finish the screen.
     */
    val activity = mContext as AppCompatActivity

    /**
     * ButterKnife fills these nullable fields in initView; each one is null before binding or if
     * the layout lacks its id.
     */
    @BindView(R.id.tvCurrentMonth)
    @JvmField
    var tvCurrentMonth: TextView? = null

    @BindView(R.id.ivBackground)
    @JvmField
    var ivBackground: SimpleDraweeView? = null

    @BindView(R.id.ivPeople)
    @JvmField
    var ivPeople: SimpleDraweeView? = null

    @BindView(R.id.tvTitle)
    @JvmField
    var tvTitle: TextView? = null

    @BindView(R.id.tvName)
    @JvmField
    var tvName: TextView? = null

    @BindView(R.id.progressView)
    @JvmField
    var progressView: ProgressBar? = null

    @BindView(R.id.progressValue)
    @JvmField
    var progressValue: TextView? = null

    @BindView(R.id.tvTotalTask)
    @JvmField
    var tvTotalTask: TextView? = null

    @BindView(R.id.tvTotalTaskDone)
    @JvmField
    var tvTotalTaskDone: TextView? = null

    @BindView(R.id.tvTotalTaskUndone)
    @JvmField
    var tvTotalTaskUndone: TextView? = null


    override fun initView() {
        // Inflates into this view itself, so bind(this) below finds the ids among its children;
        // binding before inflating would leave every field null.
        View.inflate(context, R.layout.fragment_home, this)
        ButterKnife.bind(this)
        stateView = StateView.inject(this)
        // Builds a res: URI whose path is the drawable's resource id, which SimpleDraweeView loads
        // as a local resource.
        ivBackground?.setImageURI(Uri.Builder().scheme("res")
                .path(R.drawable.bg_home.toString()).build())

        tvCurrentMonth?.text = AppUtils.getCurrentMonthYear()
    }

    override fun onBackClicked() {

    }

    fun setLoading(isLoading: Boolean) {
        when (isLoading) {
            true -> {
                stateView?.showLoading()
            }
            else -> {
                stateView?.showContent()
            }
        }
    }

    fun bindUser(userEntity: UserEntity, imageProfile: String) {
        // hello_people is a format string that takes the display name.
        tvName?.text = context.getString(R.string.hello_people, userEntity.displayName)
        tvTitle?.text = userEntity.jobTitle
        ivPeople?.setImageURI(imageProfile)
    }

    fun bindDashboard(dashboard: DashboardEntity) {
        // The bar gets the value converted by toInt(), and the label gets its toString() form.
        val progress = dashboard.persentaseUser
        tvTotalTask?.text = "${dashboard.totalAcitivity}"
        tvTotalTaskDone?.text = "${dashboard.finishActivity}"
        tvTotalTaskUndone?.text = "${dashboard.startAcitivity}"
        progressView?.progress = progress.toInt()
        progressValue?.text = progress.toString()
    }

    /**
     * Both versions are split on "." and compared part by part as numbers. A null entity goes
     * through the non-forced branch and shows nothing.
     */
    fun checkVersion(versionEntity: VersionEntity?) {
        // Forced: a newer major, minor or patch shows the blocking dialog, and so does a missing
        // version string.
        if (versionEntity?.isForceUpdate == true) {
            val serverVersion: String? = versionEntity.version
            var newVersion: List<String>? = null
            if (serverVersion != null) {
                newVersion = serverVersion.split(".")
            }
            if (newVersion != null) {
                val oldVersion = AppUtils.getVersionName(context)
                // An empty installed version name skips the comparison and shows nothing.
                if (oldVersion.isNotEmpty()) {
                    val oldVersionSplitted = oldVersion.split(".")
                    // An installed version with fewer than three parts ends the check without a
                    // dialog.
                    if (oldVersionSplitted.size < 3) {
                        return
                    }
                    // Parts are first compared as strings and only parsed when they differ. For
                    // example, installed 1.2.3 against server 1.2.10 matches on major and minor,
                    // and 3 < 10 opens the dialog. Installed 1.10.0 against server 1.9.0 differs
                    // on minor, 10 < 9 fails, and nothing is shown.
                    if (oldVersionSplitted[0] == newVersion[0]) {
                        if (oldVersionSplitted[1] == newVersion[1]) {
                            if (oldVersionSplitted[2].toInt() < newVersion[2].toInt()) {
                                showForceUpdateDialog()
                            }
                        } else if (oldVersionSplitted[1].toInt() < newVersion[1].toInt()) {
                            showForceUpdateDialog()
                        }
                    } else if (oldVersionSplitted[0].toInt() < newVersion[0].toInt()) {
                        showForceUpdateDialog()
                    }
                }

            } else {
                showForceUpdateDialog()
            }
        } else {
            // Non-forced: a newer minor or patch offers the optional dialog, a newer major still
            // opens the blocking one, and a null entity or a missing version shows nothing.
            val serverVersion: String? = versionEntity?.version
            var newVersion: List<String>? = null
            if (serverVersion != null) {
                newVersion = serverVersion.split(".")
            }
            if (newVersion != null) {
                val oldVersion = AppUtils.getVersionName(context)
                if (oldVersion.isNotEmpty()) {
                    val oldVersionSplitted = oldVersion.split(".")
                    if (oldVersionSplitted.size < 3) {
                        return
                    }
                    if (oldVersionSplitted[0] == newVersion[0]) {
                        if (oldVersionSplitted[1] == newVersion[1]) {
                            if (oldVersionSplitted[2].toInt() < newVersion[2].toInt()) {
                                showUpdateDialog()
                            }
                        } else if (oldVersionSplitted[1].toInt() < newVersion[1].toInt()) {
                            showUpdateDialog()
                        }
                    } else if (oldVersionSplitted[0].toInt() < newVersion[0].toInt()) {
                        showForceUpdateDialog()
                    }
                }

            }
        }
    }

    /**
     * Back presses and outside touches cannot dismiss it. Either button closes the activity, and
     * Update opens the Play Store first.
     */
    private fun showForceUpdateDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Anda wajib melakukan update, untuk tetap dapat melakukan e-visum")
                .setCancelable(false)
                .setPositiveButton("Update") { _, _ ->
                    AppUtils.openPlayStore(context)
                    activity.finish()
                }
                .setNegativeButton("Tidak") { dialogInterface, _ ->
                    dialogInterface.cancel()
                    activity.finish()
                }
        builder.create().show()
    }

    /**
     * Back presses and outside touches cannot dismiss this one either. Ya opens the Play Store and
     * leaves the activity running, and Tidak only closes the dialog.
     */
    private fun showUpdateDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Ada versi terbaru dari aplikasi E-Visum , Mau update sekarang?")
                .setCancelable(false)
                .setPositiveButton("Ya") { _, _ ->
                    AppUtils.openPlayStore(context)
                }
                .setNegativeButton("Tidak", DismissClickListener)
        builder.create().show()
    }

    /**
     * One stateless instance is shared by every optional update dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
            dialog.dismiss()
        }
    }
}
