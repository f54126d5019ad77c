// Stand-in for Play services' fused location client (the host has no Play services app): the last
// location is the newest last known fix of the platform LocationManager's providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return new Task<>(best, null);
        } catch (SecurityException e) {
            return new Task<>(null, e);
        }
    }
}
