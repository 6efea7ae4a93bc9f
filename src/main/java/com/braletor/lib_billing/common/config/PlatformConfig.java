package com.braletor.lib_billing.common.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Process-wide holder for the key/value pairs read once from TrackSdkConfig.properties in the
 * app's assets.
 */
public class PlatformConfig {
    private static PlatformConfig instance;
    private static Map save;

    private PlatformConfig() {
    }

    public static PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }


    /**
     * Only the first call loads the file, and later calls keep that result. If opening or reading
     * fails, the map stays empty or partial and is never reloaded.
     */
    public static void init(Context mContext) {
        if (save == null) {
            save = new HashMap();
            try {
                InputStream inputStream = mContext.getAssets().open("TrackSdkConfig.properties");
                Properties properties = new Properties();
                properties.load(inputStream);
                for (Map.Entry<Object, Object> m:properties.entrySet()) {
                    save.put(m.getKey(), m.getValue());
                }
            } catch ( IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取得APP编号
     *
     * @return app_id
     */
    public int getAppId() {
        // After init, a missing app_id key makes Integer.valueOf throw NumberFormatException.
        // -10086 comes back only when init has not run.
        if (save != null) {
            return Integer.valueOf((String) save.get("app_id"));
        }
        // Same value as Constant.NONE_EXISTED_ID.
        return -10086;
    }

    /**
     * 取得平台编号
     *
     * @return 平台编号
     */
    public int getPlatformId() {
        if (save != null) {
            return Integer.valueOf((String) save.get("platform_id"));
        }
        return -10086;
    }

    /**
     * @return 获取当前SDK版本
     */
    public String getVersion() {
        if (save != null) {
            return (String) save.get("version");
        }
        return "debug";
    }

    public String get(String key){
        if (save != null) {
            return (String) save.get(key);
        }
        return null;
    }
}
