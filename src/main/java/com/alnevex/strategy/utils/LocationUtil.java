/*
 * Delivers one location to a LocationListener as a LatLng. It tries GPS and then the network for a
 * last known fix, posts the first non-null one to the main thread and returns. Otherwise it
 * registers one shared listener with each listed provider the device has, and the first update is
 * delivered and unregisters it. A SecurityException is caught and only logged.
 */
package com.alnevex.strategy.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alnevex.strategy.base.App;
import com.alnevex.strategy.interfaces.LocationListener;
import com.amap.api.maps.model.LatLng;

public class LocationUtil {
    private static final String TAG = "LocationUtil";
    /**
     * The array order sets the preference: a cached GPS fix wins over a cached network fix.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public static void getLocation(final LocationListener l) {
        final LocationManager lm = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : PROVIDERS) {
                final Location last = lm.getLastKnownLocation(provider);
                if (last != null) {
                    // Posting makes the callback run on the main thread after getLocation returns.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            l.onLocation(new LatLng(last.getLatitude(), last.getLongitude()));
                        }
                    });
                    return;
                }
            }
            android.location.LocationListener listener = new android.location.LocationListener() {
                private boolean done;

                @Override
                public void onLocationChanged(Location location) {
                    // Unregistering stops updates from every provider this listener was registered
                    // with.
                    lm.removeUpdates(this);
                    if (!done) { // both providers may have a fix queued
                        done = true;
                        l.onLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Only providers the device lists are requested. If neither is listed, nothing is
            // registered and no callback follows.
            for (String provider : PROVIDERS) {
                if (lm.getAllProviders().contains(provider)) {
                    // Zero minimum time and distance accepts the first update. The main looper
                    // runs onLocationChanged on the main thread.
                    lm.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            LogUtils.i(TAG, "no location permission: " + e.getMessage());
        }
    }
}
