/*
 * Process-wide static holder for app, device and role data. Public fields are assigned directly
 * from outside, and role fields only through setters. The getters and spliceUrl read the fields on
 * each call, so before they are filled ints read 0 and strings null.
 */
package com.braletor.lib_billing.common.util;

/**
 * 设备和角色信息，由 GetPhoneInfoUtil 从统计SDK的数据写入
 */
public class PhoneInfo {
    public static String sAppKey;
    /**
     * Read by getAppId and spliceUrl as app_id; BaseReq copies it when a request is built.
     */
    public static int sAppId;
    public static String sAndroidID;
    public static String sMacAddress;
    public static String[] sIMEI;
    public static String[] sImsis;
    public static int sVersionCode;
    public static String sVersionName;
    public static int sScreenWidth;
    public static int sScreenHeight;
    public static float sScreenDensity;
    public static float sScreenDensityDpi;
    public static String sChannel;
    public static String sAppName;
    public static String sAppPkg;
    public static String sNetworkType;
    public static String sBootTime;
    public static String smAh;
    public static String sSDSize;
    public static String sRomSize;
    public static String sRamSize;
    public static String sCPU;
    public static String sUa;
    public static String sSSID;
    public static String sBSSID;
    public static int sWalleChannel;
    public static int mServerId;
    /**
     * Read by getPlatformId and spliceUrl as platform_id.
     */
    public static int mPlamformID;
    public static int mOrientation;
    public static String mCurrentLanguage;

    /**
     * This class has setters for the role fields but no getters.
     */
    private static String roleId;
    private static String roleName;
    private static int roleCreateTime;
    private static int roleLevel;
    private static int vipRemain;
    private static int vipLevel;
    private static int svipRemain;
    private static int historyRecharge;
    private static int vipType;
    private static String currencyBalanceInfo;

    public static int getAppId() {
        return sAppId;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static int getPlatformId() {
        return mPlamformID;
    }

    /**
     * 拼接到接口地址后的参数，如 ?app_id=1&platform_id=109
     */
    public static String spliceUrl() {
        // Before PhoneInfo is filled this gives ?app_id=0&platform_id=0. Both values are ints, so
        // no URL encoding is needed.
        return "?app_id=" + sAppId + "&platform_id=" + mPlamformID;
    }

    public static void setRoleId(String roleId) {
        PhoneInfo.roleId = roleId;
    }

    public static void setRoleName(String roleName) {
        PhoneInfo.roleName = roleName;
    }

    public static void setRoleCreateTime(int roleCreateTime) {
        PhoneInfo.roleCreateTime = roleCreateTime;
    }

    public static void setRoleLevel(int roleLevel) {
        PhoneInfo.roleLevel = roleLevel;
    }

    public static void setVipRemain(int vipRemain) {
        PhoneInfo.vipRemain = vipRemain;
    }

    public static void setVipLevel(int vipLevel) {
        PhoneInfo.vipLevel = vipLevel;
    }

    public static void setSvipRemain(int svipRemain) {
        PhoneInfo.svipRemain = svipRemain;
    }

    public static void setHistoryRecharge(int historyRecharge) {
        PhoneInfo.historyRecharge = historyRecharge;
    }

    public static void setVipType(int vipType) {
        PhoneInfo.vipType = vipType;
    }

    public static void setCurrencyBalanceInfo(String currencyBalanceInfo) {
        PhoneInfo.currencyBalanceInfo = currencyBalanceInfo;
    }
}
