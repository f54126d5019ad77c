package zalnorel.bkkbn.go.id.modules.notification.details.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter

import io.reactivex.j

import b.a.a_2

class NotificationDetailPresenter(private val mLoginView: NotificationDetailView, private val mLoginModel: NotificationDetailModel) : BasePresenter() {
    override fun start() {
        getDisposables().a(loadNewsDetail())
    }

    private fun loadNewsDetail(): io.reactivex.b.b_2 {
        // Loading is shown before the request, and both the success and error callbacks hide it
        // again.
        mLoginView.showLoading(true)
        // Throws before any request is made if the selected entity has no id.
        val newsId = mLoginModel.getSelectedNews().newsId!!

        return mLoginModel.fetchNewsDetail(newsId)
                .b(io.reactivex.f.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .a { j.a(it) }
                .a({
                    mLoginView.showLoading(false)
                    mLoginView.showNewsDetail(it)
                }) { e ->
                    a_2.a(e, "Show News Detail failed: $e")
                    mLoginView.showToast("Gagal Menampilkan informasi.")
                    mLoginView.showLoading(false)
                }
    }
}
