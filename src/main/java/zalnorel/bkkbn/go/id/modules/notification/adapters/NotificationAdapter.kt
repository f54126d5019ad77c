/*
 * Backs a RecyclerView of news entries. setItems replaces the whole list and redraws it. Each row
 * is inflated from item_news_list and filled by NewsListItemViewHolder. A tap on a row hands that
 * row's entity to the one listener set through setOnItemClickListener.
 */
package zalnorel.bkkbn.go.id.modules.notification.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.notification.adapters.viewholders.NewsListItemViewHolder
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity

class NotificationAdapter(private val context: Context) : RecyclerView.Adapter<NewsListItemViewHolder>() {

    private var items: List<NewsDetailsEntity> = ArrayList()
    /**
     * Null until set, so taps before then do nothing because of the safe call in onBindViewHolder.
     */
    private var onItemClickListener: ((NewsDetailsEntity) -> Unit)? = null

    fun setOnItemClickListener(listener: (NewsDetailsEntity) -> Unit) {
        onItemClickListener = listener
    }

    fun setItems(newsList: List<NewsDetailsEntity>) {
        this.items = newsList
        notifyDataSetChanged()
    }

    /**
     * The second argument is the view type that RecyclerView passes; it is ignored, so every row
     * uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): NewsListItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_news_list, parent, false)
        return NewsListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsListItemViewHolder, position: Int) {
        holder.bindNews(context, items[position])
        holder.containerView.setOnClickListener {
            onItemClickListener?.invoke(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
