package zalnorel.bkkbn.go.id.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.instacart.library.truetime.f
import io.reactivex.c.d
import io.reactivex.c.e
import io.reactivex.n
import java.util.Date
import java.util.concurrent.Callable

/**
 * Initializes TrueTime from an NTP pool in the background.
 */
class TrueTimeSyncService : Service() {

    /**
     * Guards onStartCommand so a repeated start does not build a second chain while this flag is
     * true.
     */
    private var syncStarted: Boolean = false;

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null;
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // START_STICKY asks the system to recreate the service after it is killed, for both the
        // early and the normal return.
        if (syncStarted) return Service.START_STICKY;

        n.b(Callable { runSync() })
                .a(TrueTimeFetcher)
                .a(io.reactivex.f.a_2.a())
                .a(d<Any> {
                    Log.d(this@TrueTimeSyncService.javaClass.simpleName,
                            "TrueTime from Background Service Initialized .")
                    b.a.a_2.a("TrueTime from Background Service Initialized .");
                }, d<Throwable> {
                    b.a.a_2.b(this@TrueTimeSyncService.javaClass.simpleName,
                            "Failed to run TrueTime Background Service : $it")
                });

        return Service.START_STICKY;
    }

    /**
     * Log.d returns an Int, and TrueTimeFetcher casts the emitted item to Int.
     */
    private fun runSync(): Int {
        return Log.d(this.javaClass.simpleName, "Running sync().");
    }

    private object TrueTimeFetcher : e<Any, n<*>> {

        /**
         * The cast to Int relies on runSync producing the upstream item.
         */
        override fun a(it: Any): n<*> {
            return fetchTrueTime(it as Int)
        }

        private fun fetchTrueTime(it: Int): n<Date> {

            // Any Throwable thrown while building the request is caught and handed to n.a(ex)
            // instead of escaping a(). The host is the public NTP pool zone.
            return try {
                f.e()
                        .a(3)
                        .b(200F)
                        .b(false)
                        .b("id.pool.ntp.org");
            } catch (ex: Throwable) {
                n.a(ex)
            }


        }
    }
}
