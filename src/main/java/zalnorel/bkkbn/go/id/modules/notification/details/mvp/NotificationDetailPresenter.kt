/*
 * Drives the news detail screen. start shows the loading state and takes the newsId from the
 * entity in the intent. It then subscribes to the detail request on the io scheduler, handles the
 * result on the main thread, and adds the Disposable to the inherited disposables.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class NotificationDetailPresenter(private val mNotificationDetailView: NotificationDetailView, private val mNotificationDetailModel: NotificationDetailModel) : BasePresenter() {
    override fun start() {
        disposables.add(loadNewsDetail())
    }

    private fun loadNewsDetail(): Disposable {
        mNotificationDetailView.showLoading(true)
        // newsId is required: the !! throws before any request is made if the entity from the
        // intent has none.
        val newsId = mNotificationDetailModel.getSelectedNews().newsId!!

        return mNotificationDetailModel.fetchNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { Observable.just(it) }
                .subscribe({
                    mNotificationDetailView.showLoading(false)
                    mNotificationDetailView.showNewsDetail(it)
                }) { e ->
                    Timber.e(e, "Show News Detail failed: $e")
                    mNotificationDetailView.showToast("Gagal Menampilkan informasi.")
                    // Loading is cleared on failure as well, so the screen does not stay in the
                    // loading state after the toast.
                    mNotificationDetailView.showLoading(false)
                }
    }
}
