package zalnorel.bkkbn.go.id.modules.notification.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity

import io.reactivex.Observable

import timber.log.Timber

class NotificationPresenter(private val mLoginView: NotificationView, private val mLoginModel: NotificationModel) : BasePresenter() {
    /**
     * The cast runs at construction, so a view whose context is not a DashboardActivity throws
     * ClassCastException.
     */
    private val dashboardActivity: DashboardActivity = mLoginView.context as DashboardActivity

    override fun start() {
        disposables.add(fetchNotifications())
        // Each pull-to-refresh starts a new fetch through the same path as start() and reload().
        mLoginView.swiperefresh.setOnRefreshListener {
            disposables.add(fetchNotifications())
        }
    }

    fun reload() {
        disposables.add(fetchNotifications())
    }

    private fun fetchNotifications(): io.reactivex.disposables.Disposable {
        return mLoginModel.getNotificationList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap { Observable.just(it) }
                .subscribe({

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
                    Timber.e(e, "Get Notification failed: $e")
                    mLoginView.showLoading(false)
                }
    }
}
