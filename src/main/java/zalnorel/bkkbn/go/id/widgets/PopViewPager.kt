/*
 * A ViewPager whose swipe paging is off until setPagingEnabled(true) is called.
 */
package zalnorel.bkkbn.go.id.widgets

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class PopViewPager : ViewPager {

    private var pagingEnabled: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here and when intercepting leaves touches unconsumed, so child views
        // still receive them. This blocks only gestures, not programmatic page changes.
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else false

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

}
