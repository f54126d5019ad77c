/*
 * Renders one news item. initView inflates the detail layout, binds the four TextViews with
 * ButterKnife and attaches a StateView overlay. The presenter then toggles loading and fills the
 * fields from a NewsDetailsEntity, and a back press closes the hosting activity.
 */
package zalnorel.bkkbn.go.id.modules.notification.details.mvp

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BaseView
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.utils.DateUtils
import zalnorel.bkkbn.go.id.widgets.StateView

class NotificationDetailView(private val mContext: Context) : BaseView(mContext) {
    private var stateView: StateView? = null
    @BindView(R.id.tvNewsTitle)
    internal lateinit var tvNewsTitle: TextView
    @BindView(R.id.tvNewsAuthor)
    internal lateinit var tvNewsAuthor: TextView
    @BindView(R.id.tvNewsDate)
    internal lateinit var tvNewsDate: TextView
    @BindView(R.id.tvNewsContent)
    internal lateinit var tvNewsContent: TextView
    /**
     * The context must be an AppCompatActivity, because the cast throws for any other context.
     */
    val activity: AppCompatActivity = mContext as AppCompatActivity

    override fun onBackClicked() {
        activity.finish()
    }

    override fun initView() {
        View.inflate(context, R.layout.activity_news_detail, this)
        // Binding has to follow the inflate, since the bound ids exist only once the layout is
        // added to this view.
        ButterKnife.bind(this)

        stateView = StateView.inject(this)
    }

    fun showLoading(show: Boolean) {
        if (show)
            stateView?.showLoading()
        else
            stateView?.hide()

    }

    fun showNewsDetail(newsDetailsEntity: NewsDetailsEntity) {
        tvNewsTitle.text = newsDetailsEntity.title
        tvNewsAuthor.text = newsDetailsEntity.authorName
        // date is required here (!!) and is shown through DateUtils' server-date formatter rather
        // than as received.
        tvNewsDate.text = DateUtils.formatServerDateToDayName(newsDetailsEntity.date!!)
        // content is HTML; Html.fromHtml turns its tags into styled text instead of showing the
        // raw markup.
        tvNewsContent.text = Html.fromHtml(newsDetailsEntity.content)
    }
}
