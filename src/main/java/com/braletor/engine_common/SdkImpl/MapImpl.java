/*
 * Gates a static map and location SDK behind the "open_map" config key and exposes it through IMap
 * as a lazily created singleton. The constructor reads the key once. After that, init,
 * startLocation, stopLocation and destroy each log and then return early unless the parsed value
 * equals OPEN_MAP, so they do nothing more. When enabled, init registers a callback that passes
 * location events on to the caller's IMapEventListener.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;

import com.braletor.engine_common.listener.IMap;
import com.braletor.engine_common.listener.IMapEventListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.maplib.MapSDK;
import com.braletor.maplib.eventbus.MapEventListener;

public class MapImpl implements IMap {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MapImpl sMap;

    static final private int OPEN_MAP = 0;

    /**
     * Starts at -1, which differs from OPEN_MAP. If the key is missing or not numeric, parseInt
     * throws, the catch below swallows it, and the map features stay off.
     */
    private int openMap = -1;
    private MapImpl() {
        try {
            openMap = Integer.parseInt(SdkConfig.getInstance().getKey("open_map"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("MapImpl--openMap : " + openMap);
    }

    public static MapImpl getInstance() {
        if (sMap == null) {
            synchronized (MapImpl.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (sMap == null) {
                    sMap = new MapImpl();
                }
            }
        }
        return sMap;
    }
    @Override
    public void init(Activity activity, String licence, IMapEventListener listener) {
        LogUtils.d("MapImpl--init");
        if(openMap != OPEN_MAP){
            return;
        }
        MapSDK.initMap(activity, licence, new MapEventListener() {
            // Events other than EVENT_LOCATION reach this callback and are dropped.
            @Override
            public void onEvent(int event, Object object) {
                // the location event carries its result as a string
                if(event == MapSDK.EVENT_LOCATION){
                    String result = (String)object;
                    listener.onLocation(result);
                }
            }
        });
    }

    @Override
    public void startLocation(int locationEventPeriod, boolean autoMock, int distanceFilter, int accuracy, boolean continuity, boolean enableLocationCache, boolean isOnceLocation, int onceLocationLatestPeriod, boolean ios_provideSystemData_enable, boolean ios_autoStopLocationService, boolean ios_showBackgroundLocationIndicator, int ios_locationTimeoutPeriod) {
        LogUtils.d("MapImpl--startLocation");
        if(openMap != OPEN_MAP){
            return;
        }
        MapSDK.startLocation(locationEventPeriod, autoMock, distanceFilter, accuracy, continuity, enableLocationCache, isOnceLocation, onceLocationLatestPeriod, ios_provideSystemData_enable, ios_autoStopLocationService, ios_showBackgroundLocationIndicator, ios_locationTimeoutPeriod);
    }

    @Override
    public void stopLocation() {
        LogUtils.d("MapImpl--stopLocation");
        if(openMap != OPEN_MAP){
            return;
        }
        MapSDK.stopLocation();
    }

    @Override
    public void destroy() {
        LogUtils.d("MapImpl--destroy");
        if(openMap != OPEN_MAP){
            return;
        }
        MapSDK.destroy();
    }
}
