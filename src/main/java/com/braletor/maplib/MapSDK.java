/*
 * Static location service over Android's LocationManager, with state held in static fields.
 * initMap must run before startLocation, which uses the manager it stores. startLocation picks a
 * provider, may send a cached fix, then registers one shared listener whose callbacks run on the
 * main looper. Each fix is built into JSON by sendLocation and sent to the listener. In one-shot
 * mode updates are removed after the first fix. stopLocation only unregisters, while destroy also
 * drops the listener so later fixes are ignored.
 */
package com.braletor.maplib;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.maplib.eventbus.MapEventListener;

import org.json.JSONObject;

/**
 * 基于系统 LocationManager 的定位。每次定位结果以事件 1 发给监听，内容为
 * {"latitude":..,"longitude":..,"accuracy":..,"time":..}。ios_* 参数在 Android 上不用。
 */
public class MapSDK {
    public static final int EVENT_LOCATION = 1;

    /**
     * Null before initMap and after destroy; sendLocation then does nothing.
     */
    private static MapEventListener sListener;
    private static LocationManager sLocationManager;
    /**
     * Set on each startLocation call and read by the listener, so the latest call decides whether
     * updates stop after one fix.
     */
    private static boolean sOnce;

    /**
     * One shared instance, so removeUpdates can unregister what requestLocationUpdates registered.
     * Registering the same listener again replaces the earlier request.
     */
    private static final LocationListener sLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            sendLocation(location);
            // The fix is sent before stopping, so the one-shot result is still delivered.
            if (sOnce) {
                stopLocation();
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

    /**
     * Stores the listener and takes LocationManager from the Activity; a second call replaces
     * both.
     */
    public static void initMap(Activity activity, String licence, MapEventListener listener) {
        LogUtils.d("MapSDK--initMap");
        sListener = listener;
        sLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * accuracy 为 Criteria.ACCURACY_FINE 时用 GPS，否则用网络定位。
     */
    public static void startLocation(int locationEventPeriod, boolean autoMock, int distanceFilter, int accuracy, boolean continuity, boolean enableLocationCache, boolean isOnceLocation, int onceLocationLatestPeriod, boolean ios_provideSystemData_enable, boolean ios_autoStopLocationService, boolean ios_showBackgroundLocationIndicator, int ios_locationTimeoutPeriod) {
        LogUtils.d("MapSDK--startLocation");
        // For example, accuracy 1 (Criteria.ACCURACY_FINE) selects gps, while 2 (ACCURACY_COARSE)
        // or any other value selects network.
        String provider = accuracy == Criteria.ACCURACY_FINE ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        sOnce = isOnceLocation;
        // With the cache enabled, a last known fix is sent at once. In one-shot mode that fix ends
        // the call without registering for updates.
        if (enableLocationCache) {
            Location last = sLocationManager.getLastKnownLocation(provider);
            // When no cached fix exists, the call falls through to a live request, even in
            // one-shot mode.
            if (last != null) {
                sendLocation(last);
                if (sOnce) {
                    return;
                }
            }
        }
        // locationEventPeriod is the minimum time in milliseconds and distanceFilter the minimum
        // distance in metres between updates. Without location permission this throws
        // SecurityException.
        sLocationManager.requestLocationUpdates(provider, locationEventPeriod, distanceFilter, sLocationListener, Looper.getMainLooper());
    }

    /**
     * Does nothing before initMap; otherwise it unregisters the shared listener, even if nothing
     * was registered.
     */
    public static void stopLocation() {
        LogUtils.d("MapSDK--stopLocation");
        if (sLocationManager != null) {
            sLocationManager.removeUpdates(sLocationListener);
        }
    }

    public static void destroy() {
        LogUtils.d("MapSDK--destroy");
        stopLocation();
        // The listener is cleared after stopping, so any fix already queued is dropped by
        // sendLocation's null check.
        sListener = null;
    }

    private static void sendLocation(Location location) {
        if (sListener == null) {
            return;
        }
        // JSONObject.put rejects NaN or infinite doubles. That error, and any exception from the
        // listener, is printed and the fix is skipped.
        try {
            JSONObject json = new JSONObject();
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
            json.put("accuracy", location.getAccuracy());
            json.put("time", location.getTime());
            // time is milliseconds since the epoch, from Location.getTime, and accuracy is in
            // metres.
            sListener.onEvent(EVENT_LOCATION, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
