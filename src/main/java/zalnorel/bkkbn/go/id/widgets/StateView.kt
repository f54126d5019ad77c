/*
 * Adds itself over a parent's children and blocks touches underneath while visible.
 */
package zalnorel.bkkbn.go.id.widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A loading overlay laid over a screen's content: hidden until showLoading, gone again on showContent.
 */
class StateView(context: Context) : FrameLayout(context) {

    companion object {
        /** Adds a hidden StateView on top of the parent's children. */
        @JvmStatic
        fun inject(parent: ViewGroup): StateView {
            val stateView = StateView(parent.context)
            // Added last at full size, so it draws over the parent's earlier children.
            parent.addView(stateView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            return stateView
        }
    }

    init {
        visibility = View.GONE
        // Being clickable, it consumes touches, so views beneath cannot be pressed while it shows.
        isClickable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showLoading() = show()

    fun hideLoading() = hide()

    /**
     * showContent and hideLoading do the same thing.
     */
    fun showContent() = hide()

    fun show() {
        visibility = View.VISIBLE
        // bringToFront keeps it above children added after inject.
        bringToFront()
    }

    fun hide() {
        visibility = View.GONE
    }
}
