/*
 * A custom view that inflates the create-task layout, binds its widgets and switches the form
 * between a normal activity and leave ("Cuti") according to the status spinner. The activity and
 * presenter drive it through a few calls: toggling the loading state, scheduling a reminder,
 * closing after success and disabling the submit slider.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.mvp

import android.content.Context
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatSpinner
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.crashlytics.android.Crashlytics
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.modules.tasks.adapters.TaskAdapter
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.AlarmScheduler
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.widgets.StateView
import ng.max.slideview.SlideView
import timber.log.Timber

class TaskCreateView(private val mContext: Context) : BaseView(mContext) {
    /**
     * The cast runs at construction, so any context that is not an AppCompatActivity throws
     * ClassCastException there.
     */
    val activity: AppCompatActivity = mContext as AppCompatActivity
    @BindView(R.id.ss_btn_ok)
    internal lateinit var btnOk: SlideView

    @BindView(R.id.et_name)
    internal lateinit var etName: EditText

    @BindView(R.id.et_uraian_kegiatan)
    internal lateinit var etUraian: EditText

    @BindView(R.id.et_sasaran_kegiatan)
    internal lateinit var etSasaran: EditText

    @BindView(R.id.et_tempat_kegiatan)
    internal lateinit var etTempatKegiatan: EditText

    @BindView(R.id.et_estimation)
    internal lateinit var etEstimation: EditText

    @BindView(R.id.sp_type_activity)
    internal lateinit var spTypeActivity: AppCompatSpinner

    @BindView(R.id.sp_status_activity)
    internal lateinit var spStatusActivity: AppCompatSpinner

    @BindView(R.id.tv_title_type_leave)
    internal lateinit var tvTypeLeaveTitle: TextView

    @BindView(R.id.sp_type_leave)
    internal lateinit var spTypeLeave: AppCompatSpinner

    private var adapter: TaskAdapter? = null
    private var stateView: StateView? = null

    /**
     * The layout must be inflated before ButterKnife.bind, because binding looks the IDs up in
     * this view's children. Until then, the lateinit widget fields throw if touched.
     */
    override fun initView() {
        View.inflate(context, R.layout.activity_task_create, this)
        ButterKnife.bind(this)
        stateView = StateView.inject(this)
        adapter = TaskAdapter(context)
        adapter?.setOnItemClickListener { taskEntity ->
            TaskDetailActivity.start(activity, taskEntity)
        }

        // Any exception while attaching the listener is logged, and the rest of the view still
        // works.
        try {
            spStatusActivity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                // index is looked up in R.array.status_activity, so the spinner's entries must
                // follow that array's order. For example, choosing "Cuti" forces the type spinner
                // to position 2 and disables it and every text field. Any other status re-enables
                // them and resets the type to position 0, so an earlier type choice is lost.
                override fun onItemSelected(parent: AdapterView<*>, view: View, index: Int, id: Long) {
                    val statusItems = resources.getStringArray(R.array.status_activity)
                    val selected = statusItems[index]
                    // Leave ("Cuti") locks the activity fields and shows the leave type picker
                    if (selected.equals("Cuti", true)) {
                        spTypeLeave.visibility = View.VISIBLE
                        tvTypeLeaveTitle.visibility = View.VISIBLE
                        spTypeActivity.setSelection(2, true)
                        spTypeActivity.isEnabled = false
                        etName.isEnabled = false
                        etUraian.isEnabled = false
                        etSasaran.isEnabled = false
                        etTempatKegiatan.isEnabled = false
                        etEstimation.isEnabled = false
                    } else {
                        spTypeLeave.visibility = View.GONE
                        tvTypeLeaveTitle.visibility = View.GONE
                        spTypeActivity.isEnabled = true
                        spTypeActivity.setSelection(0, true)
                        etName.isEnabled = true
                        etUraian.isEnabled = true
                        etSasaran.isEnabled = true
                        etTempatKegiatan.isEnabled = true
                        etEstimation.isEnabled = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onBackClicked() {
        activity.finish()
    }

    /**
     * stateView stays null until initView runs, and before then both branches do nothing.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            stateView?.showLoading()
        } else {
            stateView?.showContent()
        }
    }

    /**
     * Scheduling failures are sent to Crashlytics and swallowed, so a created task still finishes
     * the flow without a reminder.
     */
    fun scheduleReminder(activityEntity: ActivityEntity) {
        try {
            AlarmScheduler.scheduleAlarm(activity, 1, activityEntity)
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * The toast appears first, and the screen closes 1000 ms later. Handler() binds to the calling
     * thread's Looper, so this must be called from the main thread.
     */
    fun closeAfterSuccess() {
        AppUtils.showToast(activity, "Kegiatan berhasil ditambahkan.")

        Handler().postDelayed({
            activity.finish()
        }, 1000)
    }

    /**
     * Only the slide button is disabled, and the fields stay editable. The activity calls this
     * when Play services has a recoverable error.
     */
    fun disableSubmit() {
        btnOk.isEnabled = false
    }
}
