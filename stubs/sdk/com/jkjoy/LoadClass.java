/* Stand-in for the user-center SDK's loader (com.jkjoy.LoadClass), read by reflection: no dex is
 * loaded (dexClassLoader stays null); the track object answers the app's ids from
 * TrackSdkConfig.properties and device fields from the Context. */
package com.jkjoy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import dalvik.system.DexClassLoader;

public class LoadClass {
    private static final String TAG = "LoadClass";
    public static DexClassLoader dexClassLoader;
    public static Class mTrackClass;
    public static Object mTrackObject;

    public static void getObject(Context ctx) {
        Log.d(TAG, "getObject " + ctx);
        mTrackClass = Track.class;
        mTrackObject = new Track(ctx);
    }

    public static class Track {
        private final Context mContext;

        public Track(Context ctx) {
            mContext = ctx;
        }

        public Map<String, String> getAllData() {
            Map<String, String> map = new HashMap<>();
            Properties props = new Properties();
            try (InputStream in = mContext.getAssets().open("TrackSdkConfig.properties")) {
                props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.e(TAG, "TrackSdkConfig.properties: " + e);
            }
            putIfSet(map, "sAppId", props.getProperty("app_id"));
            putIfSet(map, "sAppKey", props.getProperty("app_key"));
            putIfSet(map, "mPlamformID", props.getProperty("platform_id"));

            map.put("sAppPkg", mContext.getPackageName());
            map.put("sAppName", String.valueOf(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager())));
            try {
                PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                map.put("sVersionName", pi.versionName);
                map.put("sVersionCode", String.valueOf(pi.versionCode));
            } catch (Exception e) {
                Log.e(TAG, "PackageInfo: " + e);
            }
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            map.put("sScreenWidth", String.valueOf(dm.widthPixels));
            map.put("sScreenHeight", String.valueOf(dm.heightPixels));
            map.put("sScreenDensity", String.valueOf(dm.density));
            map.put("sScreenDensityDpi", String.valueOf(dm.densityDpi));
            map.put("sAndroidID", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            map.put("mCurrentLanguage", Locale.getDefault().getLanguage());
            Log.d(TAG, "getAllData keys=" + map.keySet());
            return map;
        }

        private static void putIfSet(Map<String, String> map, String key, String value) {
            if (value != null && !value.trim().isEmpty()) {
                map.put(key, value.trim());
            }
        }
    }
}
