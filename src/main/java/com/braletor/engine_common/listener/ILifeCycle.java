/*
 * Activity lifecycle hooks for SDK parts. Only onCreate, onResume and onPause receive the
 * Activity, and onBackPressed returns a boolean.
 */
package com.braletor.engine_common.listener;

import android.app.Activity;

/**
 * SDK 跟随 Activity 生命周期的回调
 */
public interface ILifeCycle {
    void onCreate(Activity activity);

    void onStart();

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop();

    void onDestroy();

    void onRestart();

    boolean onBackPressed();

    void onNewIntent();

    void onSaveInstanceState();

    void onActivityResult();
}
