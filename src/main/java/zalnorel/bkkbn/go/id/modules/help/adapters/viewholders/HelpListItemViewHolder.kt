/*
 * Holds one help row: ButterKnife binds the title TextView on construction, and each bind writes
 * the entity's title into it.
 */
package zalnorel.bkkbn.go.id.modules.help.adapters.viewholders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity

class HelpListItemViewHolder(containerLayout: View)
    : RecyclerView.ViewHolder(containerLayout) {

    @BindView(R.id.tv_news_title)
    lateinit var tvNewsTitle: TextView

    /**
     * Exposed so the adapter can attach the row's click listener to the whole row.
     */
    var containerLayout: View = containerLayout
        private set

    init {
        ButterKnife.bind(this, this.containerLayout)
    }

    fun bind(help: NewsDetailsEntity) {
        tvNewsTitle.text = help.title
    }

}
