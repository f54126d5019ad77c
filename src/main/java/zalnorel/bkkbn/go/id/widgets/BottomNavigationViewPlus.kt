/*
 * Exposes three BottomNavigationView settings as boolean switches for callers.
 */
package zalnorel.bkkbn.go.id.widgets

import android.animation.LayoutTransition
import android.content.Context
import android.support.design.bottomnavigation.LabelVisibilityMode
import android.support.design.widget.BottomNavigationView
import android.util.AttributeSet

/**
 * BottomNavigationView with switches for its animation and its shifting modes.
 */
class BottomNavigationViewPlus @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs) {

    fun enableAnimation(enable: Boolean) {
        // A LayoutTransition animates items being added, removed or resized; null turns that off.
        layoutTransition = if (enable) LayoutTransition() else null
    }

    /** Without shifting mode every item shows its label. */
    fun enableShiftingMode(enable: Boolean) {
        // On maps to LABEL_VISIBILITY_SELECTED and off to LABEL_VISIBILITY_LABELED, replacing
        // whatever mode was set before.
        labelVisibilityMode = if (enable) LabelVisibilityMode.LABEL_VISIBILITY_SELECTED else LabelVisibilityMode.LABEL_VISIBILITY_LABELED
    }

    /** Without item shifting the selected item does not move sideways. */
    fun enableItemShiftingMode(enable: Boolean) {
        isItemHorizontalTranslationEnabled = enable
    }
}
