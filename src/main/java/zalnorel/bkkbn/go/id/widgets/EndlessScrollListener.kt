/*
 * Tracks the adapter's item count between scroll events to decide when to request another page.
 */
package zalnorel.bkkbn.go.id.widgets

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Calls onLoadMore once each time the list is scrolled to within a few rows of its end and has grown
 * since the last call; reset starts counting pages again.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {
    private val visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // With no layout manager, both counts are 0 and loading stays true, so onLoadMore never
        // fires.
        val totalItemCount = layoutManager?.itemCount ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        // A smaller count means the data was replaced, so paging restarts; an empty list waits for
        // items before loading.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With threshold 5 and 20 items, last visible position 15 gives 20, which is not more than
        // 20, so nothing loads. Position 16 gives 21 and requests page 1.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    fun reset() {
        currentPage = 0
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
