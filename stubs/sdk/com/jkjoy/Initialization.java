/* Stand-in for the user-center SDK (com.jkjoy.Initialization): every call is logged under tag
 * "Initialization"; showLogin signs in a local guest, getPhoneMessages/getPhoneNotchInfo answer
 * JSON built from the device, launchPurchase takes no payment. */
package com.jkjoy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.UUID;

public class Initialization {
    private static final String TAG = "Initialization";
    /** 游客登录的账号类型 */
    public static final int TYPE_GUEST = 0;
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_NO_NETWORK = 2;
    private static Context sContext;
    private static LoginListener sLoginListener;
    private static int sGuestCounter = 0;
    private static String sUserId;

    private static void log(String name, Object... args) {
        Log.d(TAG, name + " " + Arrays.toString(args));
    }

    public static void init(Context context) {
        log("init", context);
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setLoaderListener(LoaderListener listener) {
        log("setLoaderListener", listener);
    }

    public static void setLoginListener(LoginListener listener) {
        log("setLoginListener", listener);
        sLoginListener = listener;
    }

    public static void setSensorListener(SensorListener listener) {
        log("setSensorListener", listener);
    }

    /** 本地游客登录：需要先 init，且设备有可用网络。 */
    public static void showLogin(Activity activity) {
        log("showLogin", activity);
        if (sLoginListener == null) {
            return;
        }
        if (sContext == null) {
            sLoginListener.onError(ERROR_NOT_INIT, "not initialized");
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            sLoginListener.onError(ERROR_NO_NETWORK, "no network");
            return;
        }
        int n;
        synchronized (Initialization.class) {
            n = ++sGuestCounter;
        }
        sUserId = "guest" + n;
        String session = UUID.randomUUID().toString();
        Log.d(TAG, "showLogin guest " + sUserId);
        sLoginListener.onLoginSuccess(sUserId, session, TYPE_GUEST, "游客" + n, "");
    }

    public static void logout() {
        log("logout", sUserId);
        sUserId = null;
        if (sLoginListener != null) {
            sLoginListener.onLogoutSuccess();
        }
    }

    public static String getPhoneMessages() {
        log("getPhoneMessages");
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            if (sContext != null) {
                DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
                json.put("screenWidth", dm.widthPixels);
                json.put("screenHeight", dm.heightPixels);
                json.put("density", (double) dm.density);
                json.put("packageName", sContext.getPackageName());
            }
        } catch (JSONException e) {
            Log.e(TAG, "getPhoneMessages " + e);
        }
        return json.toString();
    }

    public static String getPhoneNotchInfo() {
        log("getPhoneNotchInfo");
        JSONObject json = new JSONObject();
        try {
            json.put("hasNotch", false);
            json.put("notchHeight", 0);
        } catch (JSONException e) {
            Log.e(TAG, "getPhoneNotchInfo " + e);
        }
        return json.toString();
    }

    /** 计费：只记录，不收款，也不回调。 */
    public static void launchPurchase(String itemId, String itemName, String itemDesc, int price, String currency,
                                      int count, String orderId, String roleId, int serverId, int roleLevel,
                                      int vipLevel, String extra) {
        log("launchPurchase", itemId, itemName, itemDesc, price, currency, count, orderId, roleId, serverId,
                roleLevel, vipLevel, extra);
    }

    public static void addThirdUser(int id, String userId, String token, String nickName, String avatar,
                                    String openId, String extra) {
        log("addThirdUser", id, userId, token, nickName, avatar, openId, extra);
    }

    public static void showPermissions(Activity activity) { log("showPermissions", activity); }

    public static void startStep(Object... objects) { log("startStep", objects); }

    public static void finishStep(Object... objects) { log("finishStep", objects); }

    public static void accountAuthToGameTime() { log("accountAuthToGameTime"); }

    public static void startTask(Object... objects) { log("startTask", objects); }

    public static void processingTask(Object... objects) { log("processingTask", objects); }

    public static void finishTask(Object... objects) { log("finishTask", objects); }

    public static void roleLogin(Object... objects) { log("roleLogin", objects); }

    public static void roleRegister(Object... objects) { log("roleRegister", objects); }

    public static void payRequest(Object... objects) { log("payRequest", objects); }

    public static void paySuccess(Object... objects) { log("paySuccess", objects); }

    public static void payFail(Object... objects) { log("payFail", objects); }

    public static void payCancel(Object... objects) { log("payCancel", objects); }

    public static void alterCurrency(Object... objects) { log("alterCurrency", objects); }

    public static void postCrashLog(Object... objects) { log("postCrashLog", objects); }

    public static void postErrorLog(Object... objects) { log("postErrorLog", objects); }

    public static void operateFinal(Object... objects) { log("operateFinal", objects); }

    public static void customizeEvent(Object... objects) { log("customizeEvent", objects); }

    public static void adCustomizeEvent(Object... objects) { log("adCustomizeEvent", objects); }

    public static void goToWeb(String url) { log("goToWeb", url); }

    public static void gotoMarket() { log("gotoMarket"); }

    public static void startGravitySensor() { log("startGravitySensor"); }

    public static void startGyroscopeSensor() { log("startGyroscopeSensor"); }

    public static void startVibrate(long l) { log("startVibrate", l); }

    public static void restartApp() { log("restartApp"); }

    public static void onActivityCreate(Activity activity) { log("onActivityCreate", activity); }

    public static void onActivityResume() { log("onActivityResume"); }

    public static void onPageStart(Activity activity, String page) { log("onPageStart", activity, page); }

    public static void onActivityPause() { log("onActivityPause"); }

    public static void onPageEnd() { log("onPageEnd"); }

    public static void onActivityStop() { log("onActivityStop"); }

    public static void onActivityDestroy() { log("onActivityDestroy"); }

    public static void onActivityRestart() { log("onActivityRestart"); }
}
