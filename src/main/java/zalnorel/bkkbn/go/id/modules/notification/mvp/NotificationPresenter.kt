/*
 * Loads the notification list for NotificationView, and loads it again on pull-to-refresh or when
 * reload is called. Each load subscribes on the io scheduler, delivers on the main thread and adds
 * its Disposable to the inherited disposables. Success and failure both stop the refresh spinner
 * and clear the loading state, but only success passes a list to the view.
 */
package zalnorel.bkkbn.go.id.modules.notification.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class NotificationPresenter(private val mNotificationView: NotificationView, private val mNotificationModel: NotificationModel) : BasePresenter() {
    /**
     * The cast runs at construction, so the view's context must be a DashboardActivity or creating
     * the presenter throws.
     */
    private val dashboardActivity: DashboardActivity = mNotificationView.context as DashboardActivity

    override fun start() {
        disposables.add(fetchNotifications())
        // Each swipe starts a new request and adds another Disposable, and earlier requests are
        // not cancelled first.
        mNotificationView.swiperefresh.setOnRefreshListener {
            disposables.add(fetchNotifications())
        }
    }

    fun reload() {
        disposables.add(fetchNotifications())
    }

    private fun fetchNotifications(): Disposable {
        return mNotificationModel.getNotificationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { Observable.just(it) }
                .subscribe({

                    if (mNotificationView.swiperefresh.isRefreshing) {
                        mNotificationView.swiperefresh.isRefreshing = false
                    }
                    mNotificationView.showLoading(false)
                    // list must be non-null because of the !!.
                    mNotificationView.showNewsList(it.list!!)
                }) { e ->
                    if (mNotificationView.swiperefresh.isRefreshing) {
                        mNotificationView.swiperefresh.isRefreshing = false
                    }
                    Timber.e(e, "Get Notification failed: $e")
                    mNotificationView.showLoading(false)
                }
    }
}
