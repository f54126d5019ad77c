/*
 * Shows one help entry in full. start packs the entity into an intent extra under selected_news,
 * and onCreate reads it back to fill the title, author, formatted date and HTML content.
 * ButterKnife binds the views only after setContentView, so every view field stays null before
 * then.
 */
package zalnorel.bkkbn.go.id.modules.help.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.utils.DateUtils

class HelpDetailActivity: AppCompatActivity() {
    private var news: NewsDetailsEntity? = null

    @JvmField
    @BindView(R.id.tv_news_title)
    var tvNewsTitle: TextView? = null

    @JvmField
    @BindView(R.id.tv_news_author)
    var tvNewsAuthor: TextView? = null

    @JvmField
    @BindView(R.id.tv_news_date)
    var tvNewsDate: TextView? = null

    @JvmField
    @BindView(R.id.tv_news_content)
    var tvNewsContent: TextView? = null

    @JvmField
    @BindView(R.id.back_button)
    var backButton: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_detail)
        ButterKnife.bind(this)

        // If there are no extras or no parcel under the key, the views keep their layout defaults.
        // A null date sets the date text to null, which shows as empty.
        if (intent.extras != null) {
            news = intent.getParcelableExtra("selected_news")
            news?.let {
                tvNewsTitle?.text = it.title
                tvNewsAuthor?.text = it.authorName
                tvNewsDate?.text = it.date?.let { time -> DateUtils.formatServerDateToDayName(time) }
                // The content is parsed as HTML, so its markup shows as styled text rather than
                // raw tags.
                tvNewsContent?.text = Html.fromHtml(it.content)
            }
        }

        backButton?.setOnClickListener { finish() }
    }

    companion object {
        /**
         * The extra key must match the one read back in onCreate.
         */
        fun start(context: Context, help: NewsDetailsEntity) {
            val intent = Intent(context, HelpDetailActivity::class.java)
            intent.putExtra("selected_news", help)
            context.startActivity(intent)
        }
    }
}
