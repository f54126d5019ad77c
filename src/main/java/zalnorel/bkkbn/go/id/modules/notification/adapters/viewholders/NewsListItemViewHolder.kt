/*
 * Fills one news row. ButterKnife binds the annotated views once in init, and bindNews then copies
 * the title, the author and two date texts from a NewsDetailsEntity. It also picks the row
 * background from the entry's read state.
 */
package zalnorel.bkkbn.go.id.modules.notification.adapters.viewholders

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.utils.DateUtils

class NewsListItemViewHolder(containerLayout: View) : RecyclerView.ViewHolder(containerLayout){

    /**
     * Kept so the adapter can attach the row click listener to the whole item view.
     */
    var containerView: View = containerLayout
        private set

    @BindView(R.id.tv_news_title)
    lateinit var tvNewsTitle: TextView

    @BindView(R.id.tv_news_poster)
    lateinit var tvNewsPoster: TextView

    @BindView(R.id.tv_news_relative_time)
    lateinit var tvNewsRelativeTime: TextView

    @BindView(R.id.tv_news_date)
    lateinit var tvNewsDate: TextView

    @BindView(R.id.info_container_layout)
    lateinit var infoContainerLayout: View

    init {
        // Must run before bindNews, since the lateinit views stay unset until ButterKnife assigns
        // them.
        ButterKnife.bind(this, containerView)
    }

    fun bindNews(context: Context, news: NewsDetailsEntity) {
        tvNewsTitle.text = news.title
        tvNewsPoster.text = news.authorName
        // A null date shows the a_moment_ago string here and "-" in the date field below.
        tvNewsRelativeTime.text = news.date?.let { DateUtils.formatRelativeTime(it) } ?: context.getString(R.string.a_moment_ago)
        tvNewsDate.text = news.date?.let { DateUtils.formatServerDateToDayName(it) } ?: "-"

        // Both branches set the background, so a recycled row never keeps the previous entry's
        // read style.
        if (!news.isAlreadyRead){
            infoContainerLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_news_unread)
        } else {
            infoContainerLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_news_read)
        }
    }

}
