/*
 * Builds the help screen's widgets. initView inflates fragment_help into this view, binds the
 * list, search field and button, and wraps the view in a StateView for loading and content states.
 * It then attaches a HelpAdapter whose taps open HelpDetailActivity. The presenter reads
 * searchBarText directly, subscribes to button clicks and pushes results in through showNews and
 * setLoading.
 */
package zalnorel.bkkbn.go.id.modules.help.mvp

import android.content.Context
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
import zalnorel.bkkbn.go.id.modules.help.adapters.HelpAdapter
import zalnorel.bkkbn.go.id.modules.help.details.HelpDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.widgets.StateView

import io.reactivex.Observable

class HelpView(private val mContext: Context) : BaseView(mContext) {
    private var stateView: StateView? = null // Shows the loading view or the content
    private var adapter: HelpAdapter? = null

    /**
     * The context must be an AppCompatActivity, or the cast throws; it is used to start the detail
     * screen.
     */
    val activity = mContext as AppCompatActivity

    @BindView(R.id.rv_list_news)
    lateinit var rvListNews: RecyclerView

    @BindView(R.id.et_searchbar)
    lateinit var searchBarText: EditText

    @BindView(R.id.btn_search)
    lateinit var btnSearch: ImageButton

    override fun initView() {
        View.inflate(context, R.layout.fragment_help, this)
        ButterKnife.bind(this)

        // Attach a StateView for showing the loading view
        stateView = StateView.inject(this)
        // Initialize adapter and list for recycler view
        adapter = HelpAdapter(context)
        adapter?.setListener { HelpDetailActivity.start(activity, it)}
        rvListNews.layoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvListNews.adapter = adapter
    }

    /**
     * Emits one item per tap on the search button; the item's value carries no information.
     */
    fun observeButtonSearch(): Observable<Any> {
        return RxView.clicks(btnSearch)
    }

    override fun onBackClicked() {}

    fun setLoading(loading: Boolean) {
        if (loading) {
            stateView?.showLoading()
        } else {
            stateView?.showContent()
        }
    }

    /**
     * Replaces the whole list. Before initView the adapter is null, and the call does nothing.
     */
    fun showNews(newsEntityList: List<NewsDetailsEntity>) {
        adapter?.setItems(newsEntityList)
    }
}
