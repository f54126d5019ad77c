/*
 * Drives the help screen. On start it loads the full help list and begins listening to
 * search-button clicks, and every subscription goes into the base class's disposables. Network
 * calls run on the io scheduler, and results come back on the main thread, where they are pushed
 * into HelpView. A click triggers a search, a full reload or a toast, depending on the search
 * text.
 */
package zalnorel.bkkbn.go.id.modules.help.mvp

import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class HelpPresenter(private val mHelpView: HelpView,
                    private val mHelpModel: HelpModel) : BasePresenter() {

    /**
     * Casting the view's context assumes the help view lives inside DashboardActivity. Any other
     * host throws ClassCastException when the presenter is constructed.
     */
    private val dashboardActivity = mHelpView.context as DashboardActivity

    override fun start() {
        disposables.add(loadHelpList())
        disposables.add(observeSearch())
    }

    private fun loadHelpList() =
            mHelpModel
                    .getHelpList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { helpList: ListEntity<NewsDetailsEntity> -> Observable.just(helpList) }
                    .subscribe({
                        mHelpView.setLoading(false)
                        // A response whose list is null leaves the shown entries unchanged.
                        it.list?.let { news ->
                            mHelpView.showNews(news)
                        }
                    }, {
                        Timber.d(it, "Login failed: $it")
                        mHelpView.setLoading(false)
                    })

    private fun observeSearch() =
            mHelpView
                    .observeButtonSearch()
                    .subscribe {
                        // Empty text reloads the whole list. One or two characters, e.g. "ab",
                        // only show the toast. Three or more, e.g. "kbn", run a search.
                        if (mHelpView.searchBarText.text.toString().isNotEmpty()) {
                            val keyword = mHelpView.searchBarText.text.toString()
                            if (keyword.length >= 3) {
                                disposables.add(searchHelpList(keyword))
                            } else {
                                mHelpView.showToast("Maaf minimal kata kunci adalah 3 huruf.")
                            }
                        } else {
                            disposables.add(loadHelpList())
                        }
                    }

    private fun searchHelpList(keyword: String) = mHelpModel
                .searchHelp(keyword = keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { helpList: ListEntity<NewsDetailsEntity> -> Observable.just(helpList) }
                .subscribe({
                    mHelpView.setLoading(false)
                    it.list?.let { news ->
                        mHelpView.showNews(news)
                    }
                }, { throwable ->
                    Timber.d(throwable, "Login failed: $throwable")
                })
}
