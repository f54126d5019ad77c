/*
 * Shows the notification list as a vertical RecyclerView inside a SwipeRefreshLayout, with a
 * StateView overlay for loading. initView inflates and binds the layout, then wires a
 * NotificationAdapter whose item clicks open NewsDetailActivity for the clicked entry. The
 * presenter later pushes data through showNewsList and toggles loading through showLoading.
 */
package zalnorel.bkkbn.go.id.modules.notification.mvp

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.base.WrapLinearLayoutManager
import zalnorel.bkkbn.go.id.modules.notification.adapters.NotificationAdapter
import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.widgets.StateView

class NotificationView(private val mContext: Context) : BaseView(mContext) {

    /**
     * Stays null until initView runs, so the ?. calls before that point do nothing.
     */
    private var adapter: NotificationAdapter? = null
    private var stateView: StateView? = null
    val activity: AppCompatActivity = mContext as AppCompatActivity

    @BindView(R.id.rvListNews)
    internal lateinit var rvListNews: RecyclerView
    @BindView(R.id.swiperefresh)
    internal lateinit var swiperefresh: SwipeRefreshLayout

    override fun initView() {
        View.inflate(context, R.layout.fragment_notification, this)
        ButterKnife.bind(this)

        stateView = StateView.inject(this)

        adapter = NotificationAdapter(context)
        adapter?.setOnItemClickListener {
            NewsDetailActivity.start(activity, it)
        }

        // Vertical orientation with reverseLayout false lays the items out top to bottom in list
        // order.
        rvListNews.layoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvListNews.adapter = adapter
    }

    fun showLoading(show: Boolean) {
        if (show)
            stateView?.showLoading()
        else {
            stateView?.hide()
        }
    }

    fun showNewsList(newsEntityList: List<NewsDetailsEntity>) {
        adapter?.setItems(newsEntityList)
    }

    override fun onBackClicked() {

    }

}
