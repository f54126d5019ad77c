/*
 * Serves pager pages by position from an internal fragment list that setFragments replaces
 * wholesale.
 */
package zalnorel.bkkbn.go.id.modules.dashboard.pager

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class DashboardPagerAdapter(private val mContext: Context,
                            fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>(0)

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    /**
     * A null list leaves the pager with no pages; notifyDataSetChanged makes the pager query the
     * new count.
     */
    fun setFragments(list: List<Fragment>?) {
        fragments.clear()
        list?.let(fragments::addAll)
        notifyDataSetChanged()
    }
}
