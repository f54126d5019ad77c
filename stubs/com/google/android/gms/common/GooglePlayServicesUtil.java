// Stand-in for Google Play services (the host has no Play services app): no error can be recovered.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GooglePlayServicesUtil {
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    /**
     * Ignores requestCode and offers no resolution action, unlike Play services, whose dialog
     * starts the fix for that request code.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services: " + errorCode).create();
    }
}
