/*
 * Reads and writes strings in one private preferences file.
 */
package com.braletor.lib_billing.common.util;

import android.content.Context;

/**
 * 读写 Constant.Share_Name 中的字符串
 */
public class SharedPreferencesUtils {

    /**
     * 没有该键时返回 ""
     */
    public static String getSpString(Context context, String key) {
        return context.getSharedPreferences(Constant.Share_Name, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putSpString(Context context, String key, String value) {
        // apply writes to disk in the background and returns at once. A getSpString right
        // afterwards already sees the new value from the in-memory copy.
        context.getSharedPreferences(Constant.Share_Name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
