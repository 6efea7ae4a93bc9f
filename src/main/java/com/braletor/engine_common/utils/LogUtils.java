package com.braletor.engine_common.utils;

import android.util.Log;

/**
 * 统一日志，tag 为 LogUtils，由 LogConfig 按配置开关。
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    /**
     * Public static flag read on every call. Until LogConfig.init changes it, all three levels
     * log, and when it is false even errors are dropped.
     */
    public static boolean isLog = true;

    public static void d(String msg) {
        if (isLog) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isLog) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isLog) {
            Log.e(TAG, msg);
        }
    }
}
