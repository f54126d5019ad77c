/*
 * Builds the task detail screen as a custom view. It inflates the layout into itself, binds the
 * widgets with ButterKnife, and adds a StateView overlay for loading. The presenter reads delete
 * clicks through clicksOnDelete and fills the screen through showTask. It calls onUpdateSuccess to
 * show a toast and close the activity. The view holds its Context cast to AppCompatActivity, so it
 * can only be built with such an activity.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.mvp

import android.content.Context
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.DateUtils
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.widgets.StateView
import io.reactivex.Observable
import ng.max.slideview.SlideView

class TaskDetailView(mContext: Context) : BaseView(mContext) {

    @BindView(R.id.tvTaskTitle)
    internal lateinit var tvTaskTitle: TextView
    @BindView(R.id.tvTaskDate)
    internal lateinit var tvTaskDate: TextView
    @BindView(R.id.tvTaskTime)
    internal lateinit var tvTaskTime: TextView
    @BindView(R.id.tvTaskLocation)
    internal lateinit var tvTaskLocation: TextView
    @BindView(R.id.etSasaran)
    internal lateinit var etSasaran: EditText
    @BindView(R.id.etEstimation)
    internal lateinit var etEstimation: EditText
    @BindView(R.id.etTempatKegiatan)
    internal lateinit var etTempatKegiatan: EditText
    @BindView(R.id.etHasil)
    internal lateinit var etHasil: EditText
    @BindView(R.id.etTindakLanjut)
    internal lateinit var etTindakLanjut: EditText
    @BindView(R.id.btnDelete)
    internal lateinit var btnDelete: Button
    @BindView(R.id.btnFinish)
    internal lateinit var btnFinish: SlideView
    @BindView(R.id.tvTaskStatus)
    internal lateinit var tvTaskStatus: TextView

    /**
     * The cast runs at construction and throws ClassCastException for any other Context.
     */
    val activity: AppCompatActivity = mContext as AppCompatActivity
    private var stateView: StateView? = null

    override fun initView() {
        // Passing this as the root attaches the layout's views as children. ButterKnife.bind must
        // come after this, or the required views are not found.
        View.inflate(context, R.layout.activity_task_detail, this)

        ButterKnife.bind(this)

        // stateView stays null until this runs, so setLoading does nothing before initView.
        stateView = StateView.inject(this)
    }

    fun clicksOnDelete(): Observable<Any> {
        // RxBinding sets the button's click listener on subscribe, so a second subscriber replaces
        // the first.
        return RxView.clicks(btnDelete)
    }

    override fun onBackClicked() {
        activity.finish()
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            stateView?.showLoading()
        } else {
            stateView?.hideLoading()
        }
    }

    fun showTask(activityEntity: ActivityEntity, isDone: Boolean) {
        tvTaskTitle.text = activityEntity.name
        // A null start leaves the date text empty. The time line below still formats with null
        // values.
        tvTaskDate.text = activityEntity.start?.let { DateUtils.formatServerDateToDisplay(it) }
        val startTime = activityEntity.start?.let { DateUtils.formatServerTime(it) }
        val endTime = activityEntity.end?.let { DateUtils.formatServerTime(it) }
        tvTaskTime.text = resources.getString(R.string.task_time_value_placeholder, startTime, endTime)
        tvTaskLocation.text = activityEntity.address
        etSasaran.setText(activityEntity.target)
        etSasaran.isEnabled = false
        etEstimation.setText(activityEntity.estimateCredit.toString())
        etTempatKegiatan.setText(activityEntity.address)
        etTempatKegiatan.isEnabled = false

        // Only the done case changes state. It locks every input, hides both buttons, shows the
        // status label and fills in the stored result and next action. When isDone is false,
        // result, next action and estimation stay editable.
        if (isDone) {
            btnFinish.isEnabled = false
            btnDelete.isEnabled = false
            etTindakLanjut.isEnabled = false
            etHasil.isEnabled = false
            etEstimation.isEnabled = false

            etTindakLanjut.setText(activityEntity.nextAction)
            etHasil.setText(activityEntity.result)

            btnFinish.visibility = View.GONE
            btnDelete.visibility = View.GONE
            tvTaskStatus.visibility = View.VISIBLE
        }
    }

    fun onUpdateSuccess() {
        AppUtils.showToast(activity, "Kegiatan berhasil diubah.")

        // Handler() uses the calling thread's Looper, so call this on the main thread. The
        // activity finishes 1000 ms after the toast is shown.
        Handler().postDelayed({ activity.finish() }, 1000)
    }
}
