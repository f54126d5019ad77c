package zalnorel.bkkbn.go.id.modules.notification.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity

import io.reactivex.j

import b.a.a_2

class NotificationPresenter(private val mLoginView: NotificationView, private val mLoginModel: NotificationModel) : BasePresenter() {
    /**
     * The cast runs at construction, so a view whose context is not a DashboardActivity throws
     * ClassCastException.
     */
    private val dashboardActivity: DashboardActivity = mLoginView.context as DashboardActivity

    override fun start() {
        getDisposables().a(fetchNotifications())
        // Each pull-to-refresh starts a new fetch through the same path as start() and reload().
        mLoginView.swiperefresh.setOnRefreshListener {
            getDisposables().a(fetchNotifications())
        }
    }

    fun reload() {
        getDisposables().a(fetchNotifications())
    }

    private fun fetchNotifications(): io.reactivex.b.b_2 {
        return mLoginModel.getNotificationList()
                .b(io.reactivex.f.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .a { j.a(it) }
                .a({

                    // The refresh indicator is cleared on both success and error, so a pull
                    // gesture ends either way.
                    if (mLoginView.swiperefresh.isRefreshing) {
                        mLoginView.swiperefresh.isRefreshing = false
                    }
                    mLoginView.showLoading(false)
                    // Throws inside the success callback when the response has no list; loading
                    // has already been hidden by then.
                    mLoginView.showNewsList(it.list!!)
                }) { e ->
                    if (mLoginView.swiperefresh.isRefreshing) {
                        mLoginView.swiperefresh.isRefreshing = false
                    }
                    a_2.a(e, "Get Notification failed: $e")
                    mLoginView.showLoading(false)
                }
    }
}
