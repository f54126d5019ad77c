package zalnorel.bkkbn.go.id.modules.notification.details.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter

import io.reactivex.Observable

import timber.log.Timber

class NotificationDetailPresenter(private val mLoginView: NotificationDetailView, private val mLoginModel: NotificationDetailModel) : BasePresenter() {
    override fun start() {
        disposables.add(loadNewsDetail())
    }

    private fun loadNewsDetail(): io.reactivex.disposables.Disposable {
        // Loading is shown before the request, and both the success and error callbacks hide it
        // again.
        mLoginView.showLoading(true)
        // Throws before any request is made if the selected entity has no id.
        val newsId = mLoginModel.getSelectedNews().newsId!!

        return mLoginModel.fetchNewsDetail(newsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap { Observable.just(it) }
                .subscribe({
                    mLoginView.showLoading(false)
                    mLoginView.showNewsDetail(it)
                }) { e ->
                    Timber.e(e, "Show News Detail failed: $e")
                    mLoginView.showToast("Gagal Menampilkan informasi.")
                    mLoginView.showLoading(false)
                }
    }
}
