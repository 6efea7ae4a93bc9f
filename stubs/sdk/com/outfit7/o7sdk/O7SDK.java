/* Stand-in for the O7 SDK (com.outfit7.o7sdk.O7SDK): logs each lifecycle call; it shows nothing of
 * its own, so onBackPressed answers false. */
package com.outfit7.o7sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class O7SDK {
    private static final String TAG = "O7SDK";
    public static void onCreate(Activity activity, O7CrossPromoController controller) {
        Log.d(TAG, "onCreate " + activity + " " + controller);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + activity + " " + requestCode + " " + resultCode + " " + data);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public static boolean onBackPressed() {
        Log.d(TAG, "onBackPressed");
        return false;
    }
}
