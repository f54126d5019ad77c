/*
 * Hosts five tab fragments in one pager, switched by a bottom navigation bar. In onCreate,
 * ButterKnife binds the views, the fragments are built and listed in tab order, the adapter is
 * filled and attached, and each selected menu item moves the pager to the index from
 * getTabPosition. GPS is checked last. If it is off, a dialog the user cannot dismiss either opens
 * location settings or finishes the activity.
 */
package zalnorel.bkkbn.go.id.modules.dashboard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import butterknife.BindView
import butterknife.ButterKnife
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.dashboard.pager.DashboardPagerAdapter
import zalnorel.bkkbn.go.id.modules.help.HelpFragment
import zalnorel.bkkbn.go.id.modules.home.HomeFragment
import zalnorel.bkkbn.go.id.modules.notification.NotificationFragment
import zalnorel.bkkbn.go.id.modules.profile.info.ProfileInfoFragment
import zalnorel.bkkbn.go.id.modules.tasks.TasksFragment
import zalnorel.bkkbn.go.id.widgets.BottomNavigationViewPlus
import zalnorel.bkkbn.go.id.widgets.PopViewPager

class DashboardActivity : AppCompatActivity() {

    companion object {
        /**
         * With clearTop, CLEAR_TASK plus NEW_TASK make the dashboard the only activity in a fresh
         * task, so Back cannot return to earlier screens; otherwise it opens on top of the caller.
         */
        fun start(context: Context, clearTop: Boolean) {
            val starter = Intent(context, DashboardActivity::class.java)
            if (clearTop) {
                starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }
    }

    private lateinit var homeFragment: HomeFragment
    private lateinit var tasksFragment: TasksFragment
    private lateinit var notificationFragment: NotificationFragment
    private lateinit var profileInfoFragment: ProfileInfoFragment
    private lateinit var helpFragment: HelpFragment

    private lateinit var mDashboardFragmentAdapter: DashboardPagerAdapter

    @BindView(R.id.activity_dashboard_bnvp)
    @JvmField
    var mBottomNavigationView: BottomNavigationViewPlus? = null

    @BindView(R.id.activity_dashboard_pager)
    @JvmField
    var mViewPager: PopViewPager? = null

    /**
     * List order is the tab order and must match the indices that getTabPosition returns.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        // Must run before the views are used; before binding they are null and every ?. call below
        // would silently do nothing.
        ButterKnife.bind(this)

        homeFragment = HomeFragment.newInstance()
        tasksFragment = TasksFragment.newInstance()
        notificationFragment = NotificationFragment.create()
        profileInfoFragment = ProfileInfoFragment.newInstance()
        helpFragment = HelpFragment.newInstance()

        mDashboardFragmentAdapter = DashboardPagerAdapter(this, supportFragmentManager)

        mBottomNavigationView?.enableAnimation(true)
        mBottomNavigationView?.enableShiftingMode(false)
        mBottomNavigationView?.enableItemShiftingMode(false)

        // Home is index 0, tasks 1, notifications 2, profile 3 and help 4, matching
        // getTabPosition.
        fragments.add(homeFragment)
        fragments.add(tasksFragment)
        fragments.add(notificationFragment)
        fragments.add(profileInfoFragment)
        fragments.add(helpFragment)

        mViewPager?.setPagingEnabled(false)
        // A limit equal to the page count (5) keeps every tab's page alive, so switching tabs does
        // not recreate them.
        mViewPager?.offscreenPageLimit = fragments.size
        // The fragments are handed over before the adapter is attached to the pager.
        mDashboardFragmentAdapter.setFragments(fragments)
        mViewPager?.adapter = mDashboardFragmentAdapter

        mBottomNavigationView?.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Returning true marks the tapped item as selected in the bar.
                mViewPager?.currentItem = getTabPosition(item)
                return true
            }
        })


        // Runs on every onCreate, so the GPS prompt can appear again whenever the activity is
        // recreated.
        checkLocationEnabled()

    }

    private fun checkLocationEnabled() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Only the GPS provider counts, so network location alone still triggers the prompt.
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gpsEnabled) {
            showGpsDialog()
        }
    }

    private fun showGpsDialog() {
        val builder = AlertDialog.Builder(this)
        // Not cancelable, so Back or an outside tap cannot dismiss it; the user must choose Yes or
        // No.
        builder.setMessage("Please turn on your GPS ?")
                .setCancelable(false)
                .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Opens the system location settings with request code 1000 while the
                        // dashboard stays open underneath.
                        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000)
                    }
                })
                .setNegativeButton("No", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.cancel()
                        // Declining closes the dashboard itself, not just the dialog.
                        finish()
                    }
                })
        val alert = builder.create()

        alert.show()
    }

    /**
     * Maps menu ids to pager indices. Any unlisted id, the home item included, gives 0; for
     * example, menu_notification gives 2, which is notificationFragment.
     */
    private fun getTabPosition(item: MenuItem): Int {
        when (item.itemId) {
            R.id.menu_tasks -> return 1
            R.id.menu_notification -> return 2
            R.id.menu_profile -> return 3
            R.id.menu_help -> return 4
            else -> return 0
        }
    }
}
