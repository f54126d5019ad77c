// Stand-in for TrueTime's RxJava entry point (see TrueTime.java): initializeRx initialises from the
// device clock instead of asking the NTP host.
package com.instacart.library.truetime;

import io.reactivex.Flowable;
import java.util.Date;
import java.util.concurrent.Callable;

public class TrueTimeRx extends TrueTime {
    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /**
     * These builder settings are ignored here, while in TrueTime they tune the NTP requests and
     * logging.
     */
    public TrueTimeRx withRetryCount(int retryCount) {
        return this;
    }

    public TrueTimeRx withRootDispersionMax(float rootDispersionMax) {
        return this;
    }

    public TrueTimeRx withLoggingEnabled(boolean loggingEnabled) {
        return this;
    }

    public Flowable<Date> initializeRx(String ntpPool) {
        return Flowable.fromCallable(new Callable<Date>() {
            @Override
            public Date call() {
                markInitialized();
                return now();
            }
        });
    }
}
