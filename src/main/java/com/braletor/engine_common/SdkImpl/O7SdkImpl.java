/*
 * Drives the O7 SDK from the host app's lifecycle, switched on only when the "open_o7" config key
 * parses to OPEN_O7_SDK. initApplication installs a TopExceptionHandler whose close callback ends
 * the event-tracker session, passes it to NonFatalReporting and sets the AppConfig build flags.
 * The two-argument onCreate, onResume, onActivityResult, onPause, onDestroy and onBackPressed pass
 * straight to the matching O7SDK calls. The other lifecycle methods are empty.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.braletor.engine_common.listener.ILifeCycle;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.outfit7.funnetworks.AppConfig;
import com.outfit7.funnetworks.exceptions.NonFatalReporting;
import com.outfit7.funnetworks.exceptions.OnTopExceptionCallback;
import com.outfit7.funnetworks.exceptions.TopExceptionHandler;
import com.outfit7.funnetworks.tracker.EventTracker;
import com.outfit7.o7sdk.O7CrossPromoController;
import com.outfit7.o7sdk.O7SDK;

public class O7SdkImpl implements ILifeCycle {
    /**
     * Captured once, when the class is first initialized, not when getInstance is first called.
     */
    public static final long startupTime = System.currentTimeMillis();
    private static volatile O7SdkImpl sO7SdkImpl;
    /**
     * Static and null until initApplication runs with O7 enabled. Until then, or whenever the key
     * disables O7, getTopExceptionHandler returns null.
     */
    private static TopExceptionHandler mTopExceptionHandler;
    static final private int OPEN_O7_SDK = 0;
    /**
     * Parsed without a try block, unlike in MapImpl. A missing or non-numeric "open_o7" value
     * throws NumberFormatException out of the constructor and so out of getInstance.
     */
    private int mOpenO7 = Integer.parseInt(SdkConfig.getInstance().getKey("open_o7"));
    private O7SdkImpl() {
        LogUtils.d("O7SdkImpl--mOpenO7 : " + mOpenO7);
    }

    public static O7SdkImpl getInstance() {
        if (sO7SdkImpl == null) {
            synchronized (O7SdkImpl.class) {
                if (sO7SdkImpl == null) {
                    sO7SdkImpl = new O7SdkImpl();
                }
            }
        }
        return sO7SdkImpl;
    }

    public void initApplication(final Application application) {
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        // Built before the two NonFatalReporting calls below so that setTopExceptionHandler
        // receives this instance rather than null.
        mTopExceptionHandler = new TopExceptionHandler(
                new OnTopExceptionCallback() {
                    @Override
                    public void safelyCloseAndFinish() {
                        EventTracker.endSessionDevel(application.getApplicationContext());
                    }
                },
                application);
        NonFatalReporting.setContext(application.getApplicationContext());
        NonFatalReporting.setTopExceptionHandler(mTopExceptionHandler);


        // Set after the handler is installed, to a non-RC, non-devel release configuration, on
        // every enabled start.
        AppConfig.RC = false;
        AppConfig.DEVEL = false;
        AppConfig.BUILD_TYPE = "release";
        AppConfig.BUILD_VENDOR = "google";
    }

    public static TopExceptionHandler getTopExceptionHandler(){
        return mTopExceptionHandler;
    }
    public void onCreate(Activity activity, Bundle savedInstanceState){
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        // The cross-promo controller must implement all four callbacks; news-ready and news-closed
        // events arrive here and are ignored.
        O7SDK.onCreate(activity, new O7CrossPromoController() {
            @Override
            public void onAutoNewsReady(boolean b) {
                // intentionally empty
            }

            @Override
            public void onAutoNewsClosed() {
                // intentionally empty
            }

            @Override
            public void onManualNewsReady(boolean b) {
                // intentionally empty
            }

            @Override
            public void onManualNewsClosed() {
                // intentionally empty
            }
        });
    }
    public void onStart(){

    }
    public void onResume(Activity activity){
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onResume(activity);
    }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onPause(Activity activity){
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onPause(activity);
    }

    public void onStop(){

    }

    public void onDestroy(){
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onDestroy();
    }

    public void onRestart(){

    }

    public void onNewIntent(){

    }

    public boolean onBackPressed(){
        // With O7 disabled the back press is reported as false.
        if (mOpenO7 != OPEN_O7_SDK)
            return false;
        return O7SDK.onBackPressed();
    }

    public void onSaveInstanceState(){

    }
    /**
     * This one-argument overload does nothing; only the overload that also takes a Bundle reaches
     * O7SDK.onCreate.
     */
    public void onCreate(Activity activity){

    }

    @Override
    public void onActivityResult() {

    }

}
