// Stand-in for the Crashlytics crash-reporting kit (not served on Maven Central): accepts the calls
// and writes them to the platform log; nothing is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? "Crashlytics" : tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
