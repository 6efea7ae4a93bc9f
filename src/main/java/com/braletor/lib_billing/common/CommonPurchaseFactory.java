/*
 * Maps a channel string or a numeric platform id to a purchase-manager class name and builds that
 * class by reflection, so billing code gets a CommonPurchase without linking each implementation
 * directly. Two static tables hold the class names: one keyed by channel string and one keyed by
 * platform id. The platform-id table has three more entries than the string table. Both create
 * methods return null instead of throwing when the key is unknown or the class cannot be loaded,
 * cast or built. The isJinke overloads answer a separate membership question over four of the
 * keys.
 */
package com.braletor.lib_billing.common;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonPurchaseFactory {
    /**
     * Channel keys for mClassMap and the String isJinke switch. Callers must pass these exact
     * strings, since HashMap lookup and a switch on String both match case-sensitively.
     */
    private static final String CHANNEL_GOOGLE = "google";
    private static final String CHANNEL_TANCHENG = "tancheng";
    private static final String CHANNEL_OPPO = "oppo";
    private static final String CHANNEL_VIVO = "vivo";
    private static final String CHANNEL_XIAOMI = "xiaomi";
    private static final String CHANNEL_360 = "360";
    private static final String CHANNEL_LENOVO = "lenovo";
    private static final String CHANNEL_TENCENT = "tencent";
    private static final String CHANNEL_JINKE = "jinke";
    private static final String CHANNEL_TAPTAP = "taptap";
    private static final String CHANNEL_HUAWEI = "huawei";
    private static final String CHANNEL_HAOYOUKUAIBAO = "haoyoukuaibao";
    private static final String CHANNEL_4399 = "4399";
    private static final String CHANNEL_MEIZU = "meizu";
    private static final String CHANNEL_SAMSUNG = "samsung";
    private static final String CHANNEL_UC9YOU = "uc";
    private static final String CHANNEL_TT = "tt";
    private static final String CHANNEL_YOUXIFAN = "youxifan";
    private static final String CHANNEL_LEHIHI = "lehihi";
    private static final String CHANNEL_DANGLE = "dangle";
    private static final String CHANNEL_JIUYAO = "jiuyao";
    private static final String CHANNEL_GUOPAN = "guopan";

    /**
     * Package prefix joined to each simple class name below. Every mapped class must sit in this
     * package, be a CommonPurchase and have a public no-argument constructor, because
     * createCommonPurchase loads it by name and calls newInstance.
     */
    private static final String COMMON = "com.braletor.bill.";
    /**
     * channel_name , class_name
     */
    private static Map mClassMap = new HashMap() {
        {
            put(CHANNEL_JINKE, COMMON + "BlackPurchaseManager");
            put(CHANNEL_TAPTAP, COMMON + "BlackPurchaseManager");
            put(CHANNEL_HAOYOUKUAIBAO, COMMON + "BlackPurchaseManager");
            put(CHANNEL_4399, COMMON + "M4399PurchaseManager");
            put(CHANNEL_TENCENT, COMMON + "TencentPurchaseManager");
            put(CHANNEL_HUAWEI, COMMON + "HuaweiPurchaseManager");
            put(CHANNEL_GOOGLE, COMMON + "GooglePurchaseManager");
            put(CHANNEL_TANCHENG, COMMON + "TanchengPurchaseManager");
            put(CHANNEL_OPPO, COMMON + "OppoPurchaseManager");
            put(CHANNEL_VIVO, COMMON + "VivoPurchaseManager");
            put(CHANNEL_XIAOMI, COMMON + "XiaomiPurchaseManager");
            put(CHANNEL_360, COMMON + "SDK360PurchaseManager");
            put(CHANNEL_LENOVO, COMMON + "LenovoPurchaseManager");
            put(CHANNEL_MEIZU, COMMON + "MeizuOnlinePurchaseManager");
            put(CHANNEL_UC9YOU, COMMON + "UcOnlinePurchaseManager");
            put(CHANNEL_SAMSUNG, COMMON + "SamsungOnlinePurchaseManager");
            put(CHANNEL_LEHIHI, COMMON + "LehihiPurchaseManager");
            put(CHANNEL_DANGLE, COMMON + "DangleOnlinePurchaseManager");
            put(CHANNEL_JIUYAO, COMMON + "JiuyaoPurchaseManager");
            put(CHANNEL_TT, COMMON + "TTOnlinePurchaseManager");
            put(CHANNEL_YOUXIFAN, COMMON + "YouxifanPurchaseManager");
            put(CHANNEL_GUOPAN, COMMON + "GuoPanPurchaseManager");
        }
    };

    /**
     * Platform ids used as sClassMap keys and as case labels in the int isJinke switch. They must
     * stay compile-time constants to be case labels, and no two may be equal, or a later put would
     * overwrite an earlier entry.
     */
    private static final int PLD_GOOGLE = 5;
    private static final int PLD_TANCHENG = 55;
    private static final int PLD_OPPO = 60;
    private static final int PLD_VIVO = 59;
    private static final int PLD_XIAOMI = 63;
    private static final int PLD_360 = 61;
    private static final int PLD_LENOVO = 70;
    private static final int PLD_TENCENT = 62;
    private static final int PLD_JINKE = 47;
    private static final int PLD_TAPTAP = 34;
    private static final int PLD_HUAWEI = 69;
    private static final int PLD_HAOYOUKUAIBAO = 48;
    private static final int PLD_4399 = 50;
    private static final int PLD_MEIZU = 72;
    private static final int PLD_UC9YOU = 73;
    private static final int PLD_SAMSUNG = 71;
    private static final int PLD_LEHIHI = 81;
    private static final int PLD_DANGLE = 82;
    private static final int PLD_JIUYAO = 96;
    private static final int PLD_TT = 76;
    private static final int PLD_YOUXIFAN = 78;
    private static final int PLD_GUOPAN = 109;
    private static final int PLD_WIFI = 77;
    private static final int PLD_BAIDU = 111;
    private static final int PLD_YESHEN = 108;
    /**
     * Keys are autoboxed Integer values, so a lookup with an int platformId boxes the same way and
     * matches by value.
     */
    private static Map sClassMap = new HashMap() {
        {
            put(PLD_JINKE, COMMON + "BlackPurchaseManager");
            put(PLD_TAPTAP, COMMON + "BlackPurchaseManager");
            put(PLD_HAOYOUKUAIBAO, COMMON + "BlackPurchaseManager");
            put(PLD_4399, COMMON + "M4399PurchaseManager");
            put(PLD_TENCENT, COMMON + "TencentPurchaseManager");
            put(PLD_HUAWEI, COMMON + "HuaweiPurchaseManager");
            put(PLD_GOOGLE, COMMON + "GooglePurchaseManager");
            put(PLD_TANCHENG, COMMON + "TanchengPurchaseManager");
            put(PLD_OPPO, COMMON + "OppoPurchaseManager");
            put(PLD_VIVO, COMMON + "VivoPurchaseManager");
            put(PLD_XIAOMI, COMMON + "XiaomiPurchaseManager");
            put(PLD_360, COMMON + "SDK360PurchaseManager");
            put(PLD_LENOVO, COMMON + "LenovoPurchaseManager");
            put(PLD_MEIZU, COMMON + "MeizuOnlinePurchaseManager");
            put(PLD_UC9YOU, COMMON + "UcOnlinePurchaseManager");
            put(PLD_LEHIHI, COMMON + "LehihiPurchaseManager");
            put(PLD_SAMSUNG, COMMON + "SamsungOnlinePurchaseManager");
            put(PLD_DANGLE, COMMON + "DangleOnlinePurchaseManager");
            put(PLD_JIUYAO, COMMON + "JiuyaoPurchaseManager");
            put(PLD_TT, COMMON + "TTOnlinePurchaseManager");
            put(PLD_YOUXIFAN, COMMON + "YouxifanPurchaseManager");
            put(PLD_GUOPAN, COMMON + "GuoPanPurchaseManager");
            put(PLD_WIFI, COMMON + "WifiPurchaseManager");
            put(PLD_BAIDU, COMMON + "BaiduOnlinePurchaseManager");
            put(PLD_YESHEN, COMMON + "YeshenPurchaseManager");
        }
    };

    /**
     * Resolves channel through mClassMap and builds a new instance on every call. Example: "4399"
     * yields COMMON plus M4399PurchaseManager, which is loaded, instantiated and cast. With an
     * unknown channel, get returns null and toString throws NullPointerException; the catch then
     * leaves the result null. ClassNotFoundException, instantiation errors and ClassCastException
     * end the same way.
     */
    public static CommonPurchase createCommonPurchase(String channel) {
        LogUtils.d("CommonPurchaseFactory--createCommonPurchase");
        CommonPurchase purchaseManager = null;
        try {
            String className = mClassMap.get(channel).toString();
            // The class is loaded only when EmptyUtils.checkText returns false for the name;
            // otherwise null comes back with no log line.
            if (!EmptyUtils.checkText(className)) {
                Class<?> clz = Class.forName(className);
                purchaseManager = (CommonPurchase) clz.newInstance();
            }
        } catch (Exception e) {
            // Only the cause goes to the log; printStackTrace keeps the full trace of whatever was
            // thrown.
            LogUtils.d("CommonPurchaseFactory--createCommonPurchase error : " + e.getCause());
            e.printStackTrace();
        }
        return purchaseManager;
    }

    /**
     * Same flow as the String overload, but keyed by platform id through sClassMap, which also
     * covers three ids with no channel-string entry. An id absent from the map ends in the caught
     * NullPointerException and a null result.
     */
    public static CommonPurchase createCommonPurchase(int platformId) {
        LogUtils.d("CommonPurchaseFactory--createCommonPurchase");
        CommonPurchase purchaseManager = null;
        try {
            String className = sClassMap.get(platformId).toString();
            if (!EmptyUtils.checkText(className)) {
                Class<?> clz = Class.forName(className);
                purchaseManager = (CommonPurchase) clz.newInstance();
            }
        } catch (Exception e) {
            LogUtils.d("CommonPurchaseFactory--createCommonPurchase error : " + e.getCause());
            e.printStackTrace();
        }
        return purchaseManager;
    }

    /**
     * True for four channel keys: the three that map to BlackPurchaseManager, plus CHANNEL_GOOGLE,
     * which maps to a different class. Any other string gives false. channel must not be null,
     * because a switch on a null String throws.
     */
    public static boolean isJinke(String channel) {
        LogUtils.d("CommonPurchaseFactory--isJinke");
        boolean jinke = false;
        switch (channel) {
            case CHANNEL_JINKE:
            case CHANNEL_TAPTAP:
            case CHANNEL_HAOYOUKUAIBAO:
            case CHANNEL_GOOGLE:
                jinke = true;
                break;
        }
        return jinke;
    }

    /**
     * Integer counterpart over the matching four ids. Keep it in step with the String overload
     * when keys are added.
     */
    public static boolean isJinke(int platformId) {
        LogUtils.d("CommonPurchaseFactory--isJinke");
        boolean jinke = false;
        switch (platformId) {
            case PLD_JINKE:
            case PLD_TAPTAP:
            case PLD_HAOYOUKUAIBAO:
            case PLD_GOOGLE:
                jinke = true;
                break;
        }
        return jinke;
    }
}
