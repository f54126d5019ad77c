// Stand-in for the OneSignal push service (not served on Maven Central): no push is received;
// idsAvailable answers with a player id made once per install and kept in the app's preferences.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static Context appContext;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        if (appContext == null) return;
        SharedPreferences prefs = appContext.getSharedPreferences("onesignal_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("player_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("player_id", id).apply();
        }
        // The push token is always null here, while OneSignal passes it once the device registers
        // for push.
        handler.idsAvailable(id, null);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * The option is ignored, and so is the flag below.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
        }
    }
}
