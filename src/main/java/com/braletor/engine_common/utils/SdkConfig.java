/*
 * Loads key/value pairs from the SdkConfig.properties asset into a static map once and answers
 * lookups through a lazily created shared instance. init must run before getKey can return
 * anything, because getKey reads the same static map and returns null while it is still unset.
 */
package com.braletor.engine_common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SdkConfig {
    public static final String  USER_CENTER_SDK = "UserCenterSdk";

    public static final String OPEN_MAP = "open_map";
    public static final String OPEN_O7 = "open_o7";

    private static Map configMap;
    private static SdkConfig instance;
    public static SdkConfig getInstance(){
        if(instance==null){
            instance = new SdkConfig();
        }
        return instance;
    }

    public static void init(Context ctx){
        // A second init call is ignored once the map exists, even if the earlier load failed with
        // an IOException, because the empty map is assigned before the asset is read.
        if(configMap != null) {
            return;
        }
        configMap = new HashMap();
        try {
            AssetManager assetManager = ctx.getAssets();
            InputStream is = assetManager.open("SdkConfig.properties");
            Properties p = new Properties();
            try {
                p.load(is);
            } finally {
                is.close();
            }
            for (Map.Entry<Object,Object> entry:p.entrySet()) {
                configMap.put(entry.getKey(),entry.getValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getKey(String key){
        if(configMap != null){
            // A key that is absent from the file yields null, the same result as calling before
            // init.
            return (String) configMap.get(key);
        }
        return null;
    }
}
