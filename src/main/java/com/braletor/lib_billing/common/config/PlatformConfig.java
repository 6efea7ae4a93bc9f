package com.braletor.lib_billing.common.config;

import android.content.Context;

import com.braletor.lib_billing.common.util.Constant;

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
     * Only the first call that reads the file loads it, and later calls keep that result. If opening
     * or reading fails, nothing is kept, so the getters give their fallbacks until a later call.
     */
    public static void init(Context context) {
        if (save == null) {
            save = new HashMap();
            try {
                InputStream inputStream = context.getAssets().open("TrackSdkConfig.properties");
                Properties properties = new Properties();
                try {
                    properties.load(inputStream);
                } finally {
                    inputStream.close();
                }
                for (Map.Entry<Object, Object> m:properties.entrySet()) {
                    save.put(m.getKey(), m.getValue());
                }
            } catch ( IOException e) {
                e.printStackTrace();
                save = null;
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
        // -10086 comes back only when init has not run or could not read the file.
        if (save != null) {
            return Integer.valueOf((String) save.get("app_id"));
        }
        return Constant.NONE_EXISTED_ID;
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
        return Constant.NONE_EXISTED_ID;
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
