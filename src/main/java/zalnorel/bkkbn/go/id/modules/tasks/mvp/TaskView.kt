/*
 * Custom view for the task list. It inflates its layout into itself, binds the child views and
 * sets up a RecyclerView with a TaskAdapter whose item taps open the task detail screen. Button
 * clicks are exposed as Rx Observables so another object can react to them, and list data and
 * loading state are pushed in through setters. The adapter, stateView and bound fields are all set
 * in initView, so the other methods depend on it having run first.
 */
package zalnorel.bkkbn.go.id.modules.tasks.mvp

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.base.WrapLinearLayoutManager
import zalnorel.bkkbn.go.id.modules.tasks.adapters.TaskAdapter
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.widgets.StateView
import io.reactivex.Observable

class TaskView(private val mContext: Context) : BaseView(mContext) {

    override fun onBackClicked() {

    }

    /**
     * The cast runs during construction, so a Context that is not an AppCompatActivity throws at
     * once.
     */
    val activity = mContext as AppCompatActivity
    private var adapter: TaskAdapter? = null
    private var stateView: StateView? = null
    @BindView(R.id.mButtonAdd)
    internal lateinit var mButtonAdd: ImageButton
    @BindView(R.id.mButtonRefresh)
    internal lateinit var mButtonRefresh: ImageButton
    @BindView(R.id.rvListTask)
    internal lateinit var rvListTask: RecyclerView
    @BindView(R.id.mButtonFilterTask)
    internal lateinit var mButtonFilterTask: ImageButton
    @BindView(R.id.btnSearch)
    internal lateinit var btnSearch: ImageButton
    @BindView(R.id.searchBarText)
    internal lateinit var searchBarText: EditText
    @BindView(R.id.swiperefresh)
    internal lateinit var swiperefresh: SwipeRefreshLayout
    /**
     * Null until initView runs. Callers can read it, but only this class can assign it.
     */
    var linearLayoutManager: LinearLayoutManager? = null
        private set

    override fun initView() {
        // Passing this as the root attaches the layout to the view, and ButterKnife.bind must come
        // after so the @BindView fields can find their views.
        View.inflate(context, R.layout.fragment_tasks, this)
        ButterKnife.bind(this)

        // setLoading needs this, and its !! throws if initView has not run yet.
        stateView = StateView.inject(this)
        adapter = TaskAdapter(context)

        adapter?.setOnItemClickListener { taskEntity: ActivityEntity ->
            TaskDetailActivity.start(activity, taskEntity)
        }

        linearLayoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvListTask.layoutManager = linearLayoutManager
        rvListTask.adapter = adapter
    }

    /**
     * RxBinding sets the button's click listener on subscribe, so a second subscription to the
     * same button replaces the first one's listener.
     */
    fun clicksOnSearch(): Observable<Any> {
        return RxView.clicks(btnSearch)
    }

    fun clicksOnFilter(): Observable<Any> {
        return RxView.clicks(mButtonFilterTask)
    }

    fun clicksOnAdd(): Observable<Any> {
        return RxView.clicks(mButtonAdd)
    }

    fun clicksOnRefresh(): Observable<Any> {
        return RxView.clicks(mButtonRefresh)
    }

    /**
     * This runs on the caller's thread, unlike setTaskList and refreshList, so call it from the
     * main thread.
     */
    fun setLoading(state: Boolean) {
        if (state) {
            stateView!!.showLoading()
        } else {
            stateView!!.hideLoading()
        }
    }

    fun setTaskList(taskList: List<ActivityEntity>) {
        // Posting to the UI thread lets this be called from a background callback. The adapter
        // update happens later, not during this call.
        activity.runOnUiThread {
            adapter?.setTaskEntities(taskList)
        }
    }

    fun showConnectionError() {
        AppUtils.showToast(context, "Kami mendeteksi internet anda bermasalah, silahkan coba cek kembali koneksi internet anda.")
    }

    /**
     * Redraws every row without supplying new data. Use it after entities already held by the
     * adapter have been changed in place.
     */
    fun refreshList() {
        activity.runOnUiThread {
            adapter!!.notifyDataSetChanged()
        }
    }
}
