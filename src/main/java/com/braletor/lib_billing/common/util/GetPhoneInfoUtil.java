/*
 * Collects device and app information from a helper class found by name in the application's class
 * loader and copies it into PhoneInfo's static fields. On the first call it invokes the helper's
 * getObject with the Application. It then reads three static fields (a class loader, a class and
 * an instance), caches them, and calls getAllData on the instance for a string map. Later calls
 * skip the lookup and call getAllData on the cached instance. setOuterPhoneInfo always runs last,
 * even when reflection failed and the map is still empty.
 */
package com.braletor.lib_billing.common.util;

import android.app.Application;
import android.content.Context;

import com.braletor.engine_common.utils.LogUtils;

import dalvik.system.DexClassLoader;

import java.util.HashMap;
import java.util.Map;

public class GetPhoneInfoUtil {

    /**
     * These values are cached across calls. A non-null dexClassLoader is what marks the first
     * reflection as done.
     */
    private static DexClassLoader dexClassLoader;
    private static Class mTrackClass;
    private static Object mTrackObject;

    public static void getPhoneInfoByReflect(final Application application) {

        Map phoneInfo = new HashMap();
        // A ClassNotFoundException leaves dexClassLoader null, so each later call tries the lookup
        // again. If a step fails after dexClassLoader was set, later calls take the else branch
        // and call getAllData only when both mTrackClass and mTrackObject are non-null.
        if (dexClassLoader == null) {

            try {

                Class clazz = application.getClassLoader().loadClass("com.jkjoy.LoadClass");

                LogUtils.d("反射拿到了，类名: " + clazz.getName());

                // Passes null as the target object and the Application as the single Context
                // argument. This call comes before the static fields are read below.
                ReflectUtil.invoke(clazz, null, "getObject",
                        new Class[]{Context.class}, new Object[]{application}
                );

                LogUtils.d("反射调用 TrackSDK.init(),获取 TrackSDK 对象");

                dexClassLoader = (DexClassLoader) ReflectUtil.getField(clazz, null, "dexClassLoader");

                LogUtils.d("拿到了ClassLoader: " + dexClassLoader);

                mTrackClass = (Class) ReflectUtil.getField(clazz, null, "mTrackClass");

                LogUtils.d("拿到了TrackSDK类: " + mTrackClass.getName());

                mTrackObject = ReflectUtil.getField(clazz, null, "mTrackObject");

                LogUtils.d("拿到了TrackSDK对象: " + mTrackObject);

                // Invokes getAllData with no arguments; its result replaces the empty map.
                phoneInfo = (Map) ReflectUtil.invoke(mTrackClass, mTrackObject, "getAllData");

            } catch (ClassNotFoundException e) {

                e.printStackTrace();
                LogUtils.d("找不到LoadClass类，这个应该是国外版：" + e.getCause());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("首次反射出现异常：" + e.getCause());
            }
        } else {
            LogUtils.d("dexClassLoader不是空，已经反射过了");
            try {
                if (mTrackClass != null && mTrackObject != null) {
                    phoneInfo = (Map) ReflectUtil.invoke(mTrackClass, mTrackObject, "getAllData");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("反射出现异常：" + e.getCause());
            }
        }
        // With the empty map, every lookup returns null. Each string field then becomes null,
        // sIMEI and sImsis become arrays of two nulls, and the numeric fields keep their earlier
        // values.
        setOuterPhoneInfo(phoneInfo);
    }

    /**
     * Copies string values as they are and parses numeric ones only when their key is present.
     */
    private static void setOuterPhoneInfo(Map<String,String> map) {
        PhoneInfo.sAppKey = map.get("sAppKey");
        if(map.get("sAppId")!=null) {
            // Integer.valueOf throws NumberFormatException for text such as "12a". Nothing catches
            // it here or in getPhoneInfoByReflect, so the fields after it are not set.
            PhoneInfo.sAppId = Integer.valueOf(map.get("sAppId"));
        }
        PhoneInfo.sAndroidID = map.get("sAndroidID");
        PhoneInfo.sMacAddress = map.get("sMacAddress");

        // "a;b" fills both slots. "a;" fills only the first, because split drops trailing empty
        // strings. ";b" gives "" and "b". A value with no semicolon, such as "a", leaves both
        // slots null.
        String[] sIMEI = new String[2];
        String v = map.get("sIMEI");
        if (v != null && v.contains(";")) {
            String[] vs = v.split(";");
            if (vs != null && vs.length > 0) {
                sIMEI[0] = vs[0];
                LogUtils.d("imei: " + vs[0]);
            }
            if (vs != null && vs.length > 1) {
                sIMEI[1] = vs[1];
                LogUtils.d("imei: " + vs[1]);
            }
        }
        // Uses the same splitting rule as the IMEI value.
        String[] sImsis = new String[2];
        v = map.get("sImsis");
        if (v != null && v.contains(";")) {
            String[] vs = v.split(";");
            if (vs != null && vs.length > 0) {
                sImsis[0] = vs[0];
                LogUtils.d("imsi: " + vs[0]);
            }
            if (vs != null && vs.length > 1) {
                sImsis[1] = vs[1];
                LogUtils.d("imsi: " + vs[1]);
            }
        }
        // Both arrays are replaced by new ones on every call.
        PhoneInfo.sIMEI = sIMEI;
        PhoneInfo.sImsis = sImsis;
        if(map.get("sVersionCode") != null) {
            PhoneInfo.sVersionCode = Integer.valueOf(map.get("sVersionCode"));
        }
        PhoneInfo.sVersionName = map.get("sVersionName");
        if(map.get("sScreenWidth") != null) {
            PhoneInfo.sScreenWidth = Integer.valueOf(map.get("sScreenWidth"));
        }
        if(map.get("sScreenHeight") != null) {
            PhoneInfo.sScreenHeight = Integer.valueOf(map.get("sScreenHeight"));
        }
        if(map.get("sScreenDensity") != null) {
            // Parsed as floats, so a value such as "2.75" keeps its fraction.
            PhoneInfo.sScreenDensity = Float.valueOf(map.get("sScreenDensity"));
        }
        if(map.get("sScreenDensityDpi") != null) {
            PhoneInfo.sScreenDensityDpi = Float.valueOf(map.get("sScreenDensityDpi"));
        }
        PhoneInfo.sChannel = map.get("sChannel");
        PhoneInfo.sAppName = map.get("sAppName");
        PhoneInfo.sAppPkg = map.get("sAppPkg");
        PhoneInfo.sNetworkType = map.get("sNetworkType");
        PhoneInfo.sBootTime = map.get("sBootTime");
        PhoneInfo.smAh = map.get("smAh");
        PhoneInfo.sSDSize = map.get("sSDSize");
        PhoneInfo.sRomSize = map.get("sRomSize");
        PhoneInfo.sRamSize = map.get("sRamSize");
        PhoneInfo.sCPU = map.get("sCPU");
        PhoneInfo.sUa = map.get("sUa");
        PhoneInfo.sSSID = map.get("sSSID");
        PhoneInfo.sBSSID = map.get("sBSSID");
        if(map.get("sWalleChannel") != null) {
            PhoneInfo.sWalleChannel = Integer.valueOf(map.get("sWalleChannel"));
        }
        if(map.get("serverId") != null) {
            PhoneInfo.mServerId = Integer.valueOf(map.get("serverId"));
        }
        if(map.get("mPlamformID") != null) {
            PhoneInfo.mPlamformID = Integer.valueOf(map.get("mPlamformID"));
        }
        if(map.get("mOrientation") != null) {
            PhoneInfo.mOrientation = Integer.valueOf(map.get("mOrientation"));
        }
        PhoneInfo.mCurrentLanguage = map.get("mCurrentLanguage");
        // The role id and name setters receive null when their key is absent, while the integer
        // setters below are skipped in that case.
        PhoneInfo.setRoleId(map.get("roleId"));
        PhoneInfo.setRoleName(map.get("roleName"));
        if(map.get("roleCreateTime") != null) {
            PhoneInfo.setRoleCreateTime(Integer.valueOf(map.get("roleCreateTime")));
        }
        if(map.get("roleLevel") != null) {
            PhoneInfo.setRoleLevel(Integer.valueOf(map.get("roleLevel")));
        }
        if(map.get("vipRemain") != null) {
            PhoneInfo.setVipRemain(Integer.valueOf(map.get("vipRemain")));
        }
        if(map.get("vipLevel") != null) {
            PhoneInfo.setVipLevel(Integer.valueOf(map.get("vipLevel")));
        }
        if(map.get("svipRemain") != null) {
            PhoneInfo.setSvipRemain(Integer.valueOf(map.get("svipRemain")));
        }
        if(map.get("historyRecharge") != null) {
            PhoneInfo.setHistoryRecharge(Integer.valueOf(map.get("historyRecharge")));
        }
        if(map.get("vipType") != null) {
            PhoneInfo.setVipType(Integer.valueOf(map.get("vipType")));
        }
        PhoneInfo.setCurrencyBalanceInfo(map.get("currencyBalanceInfo"));
    }

}
