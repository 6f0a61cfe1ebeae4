package com.alnevex.strategy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import trip.TripServer;

/** One trip server stand-in for the whole test JVM; Request.DOMAIN reads its address once. */
public final class StandIn {
    /**
     * Runs when the class loads, so trip.domain is set before any test launches an activity.
     */
    public static TripServer server = start(0);

    private static TripServer start(int port) {
        try {
            TripServer server = TripServer.start(port);
            System.setProperty("trip.domain", server.getDomain());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the job with the server down, then starts it again (fresh data) on the same port. */
    public static void whileServerDown(Runnable job) {
        // The same port is reused so that the domain Request has already read stays valid after
        // the restart.
        int port = server.getPort();
        server.stop();
        try {
            job.run();
        } finally {
            server = start(port);
        }
    }

    /** Starts an activity against the stand-in (whose address Request reads when it first loads). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void lastKnownLocation(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper until the condition holds (replies arrive on okhttp's threads). */
    public static void await(BooleanSupplier condition) {
        // There is a ten-second limit. After it, the final assert fails with a message instead of
        // the test hanging.
        long deadline = System.currentTimeMillis() + 10000;
        // Idles once first, so a condition that already holds needs no sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Drains callbacks posted to the main looper, such as parsed replies, after each
            // pause.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
