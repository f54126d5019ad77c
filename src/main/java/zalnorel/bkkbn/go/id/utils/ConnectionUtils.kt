/*
 * Checks API reachability afresh on every read, waiting at most one second.
 */
package zalnorel.bkkbn.go.id.utils

import zalnorel.bkkbn.go.id.utils.common.AppUtils

object ConnectionUtils {
    /** Whether the API host can be reached now. */
    val isConnected: Boolean
        get() = AppUtils.isOnline(1000)
}
