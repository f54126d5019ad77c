/*
 * Runs one NTP synchronisation of TrueTime per service instance in the background; the DateUtils
 * helpers check it through TrueTime.isInitialized(). onStartCommand guards on syncStarted and then
 * builds a Flowable. The Flowable first calls runSync, then flatMaps the result through
 * TrueTimeFetcher into TrueTimeRx's initialization stream, all subscribed on the RxJava io
 * scheduler. Success and failure are only logged. START_STICKY lets the system recreate the
 * service; a recreated instance starts with syncStarted false and syncs again.
 */
package zalnorel.bkkbn.go.id.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.instacart.library.truetime.TrueTimeRx
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Date
import java.util.concurrent.Callable

/**
 * Initializes TrueTime from an NTP pool in the background.
 */
class TrueTimeSyncService : Service() {

    /**
     * onStartCommand runs on the main thread, so this flag is read and set without locking. It is
     * never reset, so later start commands to the same instance do not retry a failed sync.
     */
    private var syncStarted: Boolean = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Both paths return START_STICKY, so repeated start requests only change the return value,
        // never the running sync.
        if (syncStarted) return Service.START_STICKY
        syncStarted = true

        // fromCallable defers runSync until subscription, and subscribeOn moves that work to an io
        // thread. runSync's Int is the single item that flatMap hands to TrueTimeFetcher.
        Flowable.fromCallable(Callable { runSync() })
                .flatMap(TrueTimeFetcher)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<Any> {
                    Log.d(this@TrueTimeSyncService.javaClass.simpleName,
                            "TrueTime from Background Service Initialized .")
                    Timber.d("TrueTime from Background Service Initialized .")
                }, Consumer<Throwable> {
                    Timber.e(this@TrueTimeSyncService.javaClass.simpleName,
                            "Failed to run TrueTime Background Service : $it")
                })

        return Service.START_STICKY
    }

    /**
     * Returns Log.d's int result so the Flowable has a non-null item to emit, since RxJava 2's
     * fromCallable fails on null.
     */
    private fun runSync(): Int {
        return Log.d(this.javaClass.simpleName, "Running sync().")
    }

    private object TrueTimeFetcher : Function<Any, Flowable<Date>> {

        override fun apply(item: Any): Flowable<Date> {
            // The cast holds because runSync's Int is the only item fed in. Any other type would
            // throw ClassCastException inside flatMap and reach the error consumer.
            return fetchTrueTime(item as Int)
        }

        private fun fetchTrueTime(logResult: Int): Flowable<Date> {

            // Any Throwable thrown while building the request is caught and handed to
            // Flowable.error(ex) instead of escaping apply(). The host is the public NTP pool zone.
            return try {
                TrueTimeRx.build()
                        .withRetryCount(3)
                        .withRootDispersionMax(200F)
                        .withLoggingEnabled(false)
                        .initializeRx("id.pool.ntp.org")
            } catch (ex: Throwable) {
                Flowable.error(ex)

            }


        }
    }
}
