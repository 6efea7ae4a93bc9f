package com.braletor.engine_common.utils;

import android.content.Context;

/**
 * 按 SdkConfig.properties 的 log 项开关 LogUtils，没有这一项时保持打开。
 */
public class LogConfig {
    /**
     * Loads SdkConfig first so getKey can answer. Any value other than "true" in any case turns
     * logging off.
     */
    public static void init(Context context) {
        SdkConfig.init(context);
        String log = SdkConfig.getInstance().getKey("log");
        if (log != null) {
            LogUtils.isLog = Boolean.parseBoolean(log);
        }
    }
}
