/*
 * Counts activities that are started but not yet stopped and tells ZalnorelApplication it is in
 * the foreground only when that count moves from zero to one, and in the background when it
 * returns to zero. The other callbacks do nothing.
 */
package zalnorel.bkkbn.go.id.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    override fun onActivityCreated(
            activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Checking before the increment means only the first start (0 to 1) sets the flag. The
        // cast throws if the application is not ZalnorelApplication.
        if (startedActivities == 0) {
            (activity.application as ZalnorelApplication).setInForeground(true)
        }
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Decrementing first clears the flag only when the last started activity stops (1 to 0).
        startedActivities--
        if (startedActivities == 0) {
            (activity.application as ZalnorelApplication).setInForeground(false)
        }
    }

    override fun onActivitySaveInstanceState(
            activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
