/*
 * Routes a game's billing calls to one shared CommonPurchase that is chosen by platform ID.
 * initPurchase loads PlatformConfig and the log settings, asks CommonPurchaseFactory for the
 * channel's CommonPurchase, and starts its SDK. Every other method forwards to that shared
 * instance. Each forwarding method returns quietly when no instance exists, and it logs any
 * exception thrown by the channel code instead of rethrowing it. So initPurchase must run first,
 * or every later call does nothing.
 */
package com.braletor.lib_billing.common;

import android.app.Activity;
import android.content.Intent;

import com.braletor.engine_common.utils.LogConfig;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.lib_billing.common.util.BLog;
import com.braletor.lib_billing.common.util.Constant;
import com.braletor.lib_billing.common.util.EmptyUtils;

public class BillStartUp {
    /**
     * The channel implementation shared by every static method. It stays null until initPurchase
     * finds a configured platform ID and the factory returns an instance.
     */
    private static CommonPurchase mCommonPurchase;

    /**
     * Set by initPurchase from CommonPurchaseFactory.isJinke. It keeps its default false when no
     * platform ID is configured.
     */
    public static boolean isJinke; //是否金科渠道

    /**
     * 标识是否为退出窗口
     */
    public static boolean isExitWindow = false;

    private static final String STORE_NAME = "store_name"; //cp配置的StoreName
    private static String mStoreName = "";


    /**
     * description :CP初始化
     * param : activity：CP的主activity
     */
    public static void initPurchase(Activity activity) {
        LogUtils.d("BillStartUp--initPurchase");

        // Config and log setup come first because getPlatformId and the "log" key are read from
        // PlatformConfig right after.
        PlatformConfig.init(activity);
        LogConfig.init(activity);

        // A missing "log" key leaves BLog.canLog at whatever value it already holds.
        String isLog = PlatformConfig.getInstance().get("log");
        if (isLog != null) {
            BLog.canLog = isLog;
        }


        /*获取渠道ID*/
        int platformId = PlatformConfig.getInstance().getPlatformId();
        LogUtils.i("BillStartUp--initPurchase--platformId：" + platformId);


        // -10086 表示未配置渠道ID
        if (platformId != Constant.NONE_EXISTED_ID) {

            /*由CommonPurchaseFactory判断是否金科渠道*/
            isJinke = CommonPurchaseFactory.isJinke(platformId);

            /*通过工厂创建CommonPurchase类实例*/
            mCommonPurchase = CommonPurchaseFactory.createCommonPurchase(platformId);

        } else {
            // mCommonPurchase is not reset on this path, so a second call without a platform ID
            // still reaches initSdk on any instance created earlier.
            LogUtils.i("BillStartUp--initPurchase--platformId is null");
        }

        /*前置条件的判断*/
        if (EmptyUtils.checkObject(activity)) {
            LogUtils.i("BillStartUp--initPurchase--activity is null");
            return;
        }
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--initPurchase--mCommonPurchase is null");
            return;
        }

        // Only the exception's cause is logged, which can be null when nothing is wrapped; the
        // printed stack trace carries the rest.
        try {
            mCommonPurchase.initSdk(activity);
        } catch (Exception e) {
            LogUtils.i("BillStartUp--initPurchase error : " + e.getCause());
            e.printStackTrace();
        }
    }


    /**
     * The listener is stored on the current instance only, so calling this before initPurchase
     * drops it.
     */
    public static void setLoginListener(final LoginListener listener) {
        LogUtils.d("BillStartUp--setLoginListener");
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--setLoginListener--mCommonPurchase is null");
            return;
        }

        try {
            mCommonPurchase.setLoginListener(listener);
        } catch (Exception e) {
            LogUtils.i("BillStartUp--setLoginListener error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void showLogin() {
        LogUtils.d("BillStartUp--showLogin");
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--showLogin--mCommonPurchase is null");
            return;
        }

        try {
            mCommonPurchase.login();
        } catch (Exception e) {
            LogUtils.i("BillStartUp--showLogin error : " + e.getCause());
            e.printStackTrace();
        }
    }


    public static void setPayListener(final PayListener payListener) {
        LogUtils.d("BillStartUp--setPayListener");
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--setPayListener--mCommonPurchase is null");
            return;
        }

        try {
            mCommonPurchase.setPayListener(payListener);
        } catch (Exception e) {
            LogUtils.i("BillStartUp--setPayListener error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * description : 商品购买
     */
    public static void buy(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleLevel, int vipLevel, String paymentType) {
        LogUtils.d("BillStartUp--buy");
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--buy--mCommonPurchase is null");
            return;
        }
        try {
            mCommonPurchase.buy(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleLevel, vipLevel, paymentType);
        } catch (Exception e) {
            LogUtils.i("BillStartUp--buy error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Takes the JSON layout parsed by CommonPurchase.buy(String). Unlike the other overload, it
     * writes no debug log on entry.
     */
    public static void buy(String jsonString) {
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--buy--mCommonPurchase is null");
            return;
        }
        try {
            mCommonPurchase.buy(jsonString);
        } catch (Exception e) {
            LogUtils.i("BillStartUp--buy error : " + e.getCause());
            e.printStackTrace();
        }
    }


    /**
     * All Google parameters are passed through unchanged; the base CommonPurchase only logs them.
     */
    public static void initGooglePay(int googleEnvironment, String googleMerchantId, int purchaseType, String kamaAppId, String kamaChannel) {
        LogUtils.d("BillStartUp--initGooglePay");
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--initGooglePay--mCommonPurchase is null");
            return;
        }
        try {
            mCommonPurchase.initGooglePay(googleEnvironment, googleMerchantId, purchaseType, kamaAppId, kamaChannel);
        } catch (Exception e) {
            LogUtils.i("BillStartUp--initGooglePay error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Returns true both when no instance exists and when the channel code throws. Otherwise it
     * passes the channel's own result through, so a true result does not show that an instance
     * handled the intent.
     */
    public static boolean handleGooglePayResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("BillStartUp--handleGooglePayResult");
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            return true;
        } else {
            try {
                return mCommonPurchase.handleGooglePayResult(requestCode, resultCode, data);
            } catch (Exception e) {
                LogUtils.i("BillStartUp--handleGooglePayResult error : " + e.getCause());
                e.printStackTrace();
            }
        }
        return true;
    }

    public static void logout() {
        LogUtils.d("BillStartUp--logout");
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(mCommonPurchase)) {
            LogUtils.i("BillStartUp--logout--mCommonPurchase is null");
            return;
        }

        try {
            mCommonPurchase.logout();
        } catch (Exception e) {
            LogUtils.i("BillStartUp--logout error : " + e.getCause());
            e.printStackTrace();
        }
    }
}
