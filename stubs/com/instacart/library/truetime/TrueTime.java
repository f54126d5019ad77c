// Stand-in for the TrueTime network-time library (not served on Maven Central): it initialises from
// the device clock and sends no NTP traffic; now() then answers the device time.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        return new Date();
    }

    static void markInitialized() {
        initialized = true;
    }
}
