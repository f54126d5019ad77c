/*
 * A Timber tree that forwards messages to crash reporting and records throwables as exceptions.
 */
package zalnorel.bkkbn.go.id.utils.logging

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

/**
 * Sends warnings and errors to crash reporting; lower levels are dropped.
 */
class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Priorities below WARN, such as DEBUG and INFO, are dropped.
        if (priority < Log.WARN) return
        Crashlytics.log(priority, tag, message)
        if (t != null) Crashlytics.logException(t)
    }
}
