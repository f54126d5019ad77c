package zalnorel.bkkbn.go.id.modules.help.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HelpPresenter(private val mLoginView: HelpView,
                    private val mLoginModel: HelpModel) : BasePresenter() {

    /**
     * The view's context must be a DashboardActivity, so this presenter only works on that screen.
     */
    private val dashboardActivity = mLoginView.context as DashboardActivity

    /**
     * Both subscriptions go into disposables, so they can be released together with the presenter.
     */
    override fun start() {
        disposables.add(loadHelpList())
        disposables.add(observeSearch())
    }

    /**
     * Fetches on the io scheduler and updates the view on the main thread. A null list keeps the
     * currently shown items.
     */
    private fun loadHelpList() =
            mLoginModel
                    .getHelpList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { userContent: ListEntity<NewsDetailsEntity> -> Observable.just(userContent) }
                    .subscribe({
                        mLoginView.setLoading(false)
                        it.list?.let { news ->
                            mLoginView.showNews(news)
                        }
                    }, {
                        timber.log.Timber.d(it, "Login failed: $it")
                        mLoginView.setLoading(false)
                    })

    private fun observeSearch() =
            mLoginView
                    .observeButtonSearch()
                    .subscribe {
                        // An empty search box reloads the full list. One or two characters are
                        // rejected with a toast. Three or more run a search.
                        if (mLoginView.searchBarText.text.toString().isNotEmpty()) {
                            val keyword = mLoginView.searchBarText.text.toString()
                            if (keyword.length >= 3) {
                                disposables.add(searchHelpList(keyword))
                            } else {
                                mLoginView.showToast("Maaf minimal kata kunci adalah 3 huruf.")
                            }
                        } else {
                            disposables.add(loadHelpList())
                        }
                    }

    /**
     * Every accepted search adds another disposable, and its results replace the shown list.
     */
    private fun searchHelpList(keyword: String) = mLoginModel
                .searchHelp(keyword = keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { userContent: ListEntity<NewsDetailsEntity> -> Observable.just(userContent) }
                .subscribe({
                    mLoginView.setLoading(false)
                    it.list?.let { news ->
                        mLoginView.showNews(news)
                    }
                }, { throwable ->
                    timber.log.Timber.d(throwable, "Login failed: $throwable")
                })
}
