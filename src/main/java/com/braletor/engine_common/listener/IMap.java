/*
 * Location contract. init binds an Activity, a licence string and an IMapEventListener,
 * startLocation begins updates, and stopLocation and destroy end them.
 */
package com.braletor.engine_common.listener;

import android.app.Activity;

/**
 * 地图定位接口
 */
public interface IMap {
    void init(Activity activity, String licence, IMapEventListener listener);

    /**
     * Options arrive as twelve plain values, not an object, so each caller passes all of them in
     * this order.
     */
    void startLocation(int locationEventPeriod, boolean autoMock, int distanceFilter, int accuracy, boolean continuity, boolean enableLocationCache, boolean isOnceLocation, int onceLocationLatestPeriod, boolean ios_provideSystemData_enable, boolean ios_autoStopLocationService, boolean ios_showBackgroundLocationIndicator, int ios_locationTimeoutPeriod);

    void stopLocation();

    void destroy();
}
