/*
 * Shows help entries as a RecyclerView list of titles and reports a tapped entry to a listener.
 * setItems swaps the backing list and redraws every row. Each row is a HelpListItemViewHolder
 * inflated from item_help.
 */
package zalnorel.bkkbn.go.id.modules.help.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.help.adapters.viewholders.HelpListItemViewHolder
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity

class HelpAdapter(private val mContext: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ((NewsDetailsEntity) -> Unit)? = null

    /**
     * Starts empty, so getItemCount is zero until setItems is called.
     */
    private var items: List<NewsDetailsEntity> = ArrayList()

    fun setListener(listener: ((NewsDetailsEntity) -> Unit)) {
        this.listener = listener
    }

    fun setItems(helpList: List<NewsDetailsEntity>) {
        items = helpList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = onCreateItemViewHolder(parent, viewType)

    fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): HelpListItemViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.item_help, parent, false)
        return HelpListItemViewHolder(view)
    }

    /**
     * The cast holds only because onCreateViewHolder creates nothing but HelpListItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            onBindItemViewHolder(holder as HelpListItemViewHolder, position)

    /**
     * A new click listener is set on every bind, replacing the one left from the holder's previous
     * position. Taps do nothing until setListener has been called.
     */
    fun onBindItemViewHolder(holder: HelpListItemViewHolder, position: Int) {
        holder.bind(items[position])
        holder.containerLayout.setOnClickListener {
            listener?.invoke(items[position])
        }
    }
}
