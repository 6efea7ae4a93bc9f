/*
 * Forwards the game's user-center calls to the UserCenterChina singleton, and sends each lifecycle
 * callback it exposes to both UserCenterChina and O7SdkImpl. onCreate must run first. It stores
 * the Activity that onActivityResult later hands to O7SdkImpl, loads SdkConfig, and initializes
 * both delegates. The other lifecycle methods call UserCenterChina before O7SdkImpl. The one
 * exception is onActivityResult, which serves O7SdkImpl first. Login, payment and the role, task
 * and step methods are one-line pass-throughs with no state here.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Intent;

import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * 游戏使用的用户中心入口：把调用转给 UserCenterChina，生命周期同时转给 O7SdkImpl。
 */
public class UserCenterImpl {
    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance never
     * hands another thread a partly built object.
     */
    private static volatile UserCenterImpl sUserCenter;
    /**
     * Set only by onCreate. It stays null until then, so an onActivityResult that arrives earlier
     * passes null to O7SdkImpl.
     */
    private Activity mActivity;

    private UserCenterImpl() {
    }

    /**
     * The unlocked check skips the lock after the first call. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static UserCenterImpl getInstance() {
        if (sUserCenter == null) {
            synchronized (UserCenterImpl.class) {
                if (sUserCenter == null) {
                    sUserCenter = new UserCenterImpl();
                }
            }
        }
        return sUserCenter;
    }

    public void onCreate(Activity activity) {
        LogUtils.d("UserCenterImpl--onCreate");
        mActivity = activity;
        // UserCenterChina 和 O7SdkImpl 创建时读取配置，所以先加载
        SdkConfig.init(activity);
        // UserCenterChina gets init before onCreate, and both run before O7SdkImpl is touched.
        UserCenterChina.getInstance().init(activity);
        UserCenterChina.getInstance().onCreate(activity);
        // O7SdkImpl is initialized with the Application, then gets onCreate with null as its
        // second argument.
        O7SdkImpl.getInstance().initApplication(activity.getApplication());
        O7SdkImpl.getInstance().onCreate(activity, null);
    }

    public void onStart() {
        UserCenterChina.getInstance().onStart();
        O7SdkImpl.getInstance().onStart();
    }

    public void onResume(Activity activity) {
        UserCenterChina.getInstance().onResume(activity);
        O7SdkImpl.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        UserCenterChina.getInstance().onPause(activity);
        O7SdkImpl.getInstance().onPause(activity);
    }

    public void onStop() {
        UserCenterChina.getInstance().onStop();
        O7SdkImpl.getInstance().onStop();
    }

    public void onDestroy() {
        UserCenterChina.getInstance().onDestroy();
        O7SdkImpl.getInstance().onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This signature carries no Activity, so the one stored by onCreate is used. The codes and
        // Intent reach only O7SdkImpl; UserCenterChina gets a call with no arguments.
        O7SdkImpl.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
        UserCenterChina.getInstance().onActivityResult();
    }

    public void unregisterBroadrecevicer() {
        // 没有注册过广播接收者
        LogUtils.d("UserCenterImpl--unregisterBroadrecevicer");
    }

    public void setLoginListener(ILoginListener listener) {
        UserCenterChina.getInstance().setLoginListener(listener);
    }

    public void showLogin(Activity activity) {
        UserCenterChina.getInstance().showLogin(activity);
    }

    public void showPermissions(Activity activity) {
        UserCenterChina.getInstance().showPermissions(activity);
    }

    public void logout() {
        UserCenterChina.getInstance().logout();
    }

    /**
     * Every value is passed on unchanged, with no checks or conversion here.
     */
    public void addThirdUser(int userId, String accessToken, String username, String openId, String userJson, String urlParams, String payUrl) {
        UserCenterChina.getInstance().addThirdUser(userId, accessToken, username, openId, userJson, urlParams, payUrl);
    }

    /**
     * All twelve purchase values go to UserCenterChina in the same order, unvalidated.
     */
    public void launchPurchase(String midasKey, String productId, String productName, int fee, String currency, int conversation, String partition, String server, int buyNum, int netWorkType, int playerGrade, String payUrl) {
        UserCenterChina.getInstance().launchPurchase(midasKey, productId, productName, fee, currency, conversation, partition, server, buyNum, netWorkType, playerGrade, payUrl);
    }

    /**
     * The role, task and step methods hand their argument arrays through unchanged.
     */
    public void roleRegister(Object... obj) {
        UserCenterChina.getInstance().roleRegister(obj);
    }

    public void roleLogin(Object... obj) {
        UserCenterChina.getInstance().roleLogin(obj);
    }

    public void taskStart(Object... obj) {
        UserCenterChina.getInstance().taskStart(obj);
    }

    public void taskProcessing(Object... obj) {
        UserCenterChina.getInstance().taskProcessing(obj);
    }

    public void taskFinish(Object... obj) {
        UserCenterChina.getInstance().taskFinish(obj);
    }

    public void stepStart(Object... obj) {
        UserCenterChina.getInstance().stepStart(obj);
    }

    public void stepEnd(Object... obj) {
        UserCenterChina.getInstance().stepEnd(obj);
    }

    /**
     * Returns whatever UserCenterChina reports; nothing is cached here.
     */
    public String getPhoneMessages() {
        return UserCenterChina.getInstance().getPhoneMessages();
    }
}
