/*
 * Adapts the static com.jkjoy Initialization SDK to the engine's IUserCenter and ILifeCycle
 * interfaces as a lazily created singleton. Whether it does anything is fixed at construction from
 * the "UserCenterSdk" config key, and only the value "local" enables it. Every forwarding method
 * first checks that flag and returns early when it is off, with the two string getters returning
 * an empty string. When it is on, calls go straight to the matching static Initialization method,
 * and the listener setters wrap the engine's listener in an SDK listener that relays each
 * callback. Activity lifecycle events map onto Initialization's activity and page-tracking calls.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;

import com.braletor.engine_common.listener.ILifeCycle;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IUserCenter;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.jkjoy.Initialization;
import com.jkjoy.LoaderListener;
import com.jkjoy.LoginListener;
import com.jkjoy.SensorListener;

public class UserCenterChina implements IUserCenter,ILifeCycle {
    /**
     * Only LOCAL changes behaviour; FOREIGH and FALSE serve as case labels that fall through to
     * the default branch.
     */
    private static final String LOCAL = "local";
    private static final String FOREIGH = "foreign";
    private static final String FALSE = "false";
    private static volatile UserCenterChina userCenterChina;
    /**
     * Field initializers run before the constructor body, so the switch below already sees this
     * value.
     */
    private String userCenterSdk = SdkConfig.getInstance().getKey("UserCenterSdk");
    /**
     * Written only in the constructor; every forwarding method reads it and becomes a no-op when
     * it is false.
     */
    private boolean sdkWorked;
    private UserCenterChina(){
        LogUtils.d("UserCenterChina--userCenterSdk:" + userCenterSdk);
        // A switch on a String throws NullPointerException if getKey returned null. Any value
        // other than "local", including "false", "foreign" and unknown strings, disables the SDK.
        switch (userCenterSdk){
            case LOCAL:
                sdkWorked = true;
                break;
            case FALSE:
            case FOREIGH:
            default:
                sdkWorked = false;
        }
        LogUtils.d("UserCenterChina--sdkWorked:" + sdkWorked);
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls build one instance
     * and read the config key once.
     */
    public static UserCenterChina getInstance() {
        if (userCenterChina == null) {
            synchronized (UserCenterChina.class) {
                if (userCenterChina == null) {
                    userCenterChina = new UserCenterChina();
                }
            }
        }
        return userCenterChina;
    }
    @Override
    public void init(Context context) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--init");
        Initialization.init(context);
    }

    @Override
    public void setLoaderListener(final ILoaderLister loaderListener) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--setLoaderListener");
        // The adapter maps the SDK's load success and failure one-to-one onto the onSuccess and
        // onFail methods of the captured ILoaderLister.
        Initialization.setLoaderListener(new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                loaderListener.onSuccess();
            }

            @Override
            public void onLoadFail() {
                loaderListener.onFail();
            }
        });
    }

    @Override
    public void setLoginListener(final ILoginListener iloginListener) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--setLoginListener");
        Initialization.setLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String user_id, String session_id, int type, String display_user_name, String extra) {
                LogUtils.d("UserCenterChina--setLoginListener");
                // ILoginListener takes a sixth argument that this SDK's callback does not supply,
                // so an empty string is passed in its place.
                iloginListener.onLoginSuccess(user_id,session_id,type,display_user_name,extra,"");
            }

            @Override
            public void onLogoutSuccess() {
                LogUtils.d("UserCenterChina--setLoginListener");
                iloginListener.onLogoutSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.d("UserCenterChina--setLoginListener");
                iloginListener.onError(code,msg);
            }
        });
    }

    @Override
    public String getPhoneNotchInfo() {
        // When disabled the result is an empty string, not null; getPhoneMessages follows the same
        // rule.
        if (!sdkWorked) return "";
        return Initialization.getPhoneNotchInfo();
    }

    @Override
    public void logout() {
        if (!sdkWorked) return;
        Initialization.logout();
    }

    /**
     * The varargs array passes through as it is; its expected layout is set by Initialization and
     * is not checked here. The same holds for the other Object... methods below.
     */
    @Override
    public void stepStart(Object... objects) {
        if (!sdkWorked) return;
        Initialization.startStep(objects);
    }

    /**
     * stepEnd maps to Initialization.finishStep, pairing with startStep in stepStart.
     */
    @Override
    public void stepEnd(Object... objects) {
        if (!sdkWorked) return;
        Initialization.finishStep(objects);
    }

    @Override
    public void accountAuthToGameTime() {
        if (!sdkWorked) return;
        Initialization.accountAuthToGameTime();
    }

    /**
     * taskStart, taskProcessing and taskFinish map to startTask, processingTask and finishTask.
     */
    @Override
    public void taskStart(Object... objects) {
        if (!sdkWorked) return;
        Initialization.startTask(objects);
    }

    @Override
    public void taskProcessing(Object... objects) {
        if (!sdkWorked) return;
        Initialization.processingTask(objects);
    }

    @Override
    public void taskFinish(Object... objects) {
        if (!sdkWorked) return;
        Initialization.finishTask(objects);
    }

    @Override
    public void showLogin(Activity activity) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--showLogin");
        Initialization.showLogin(activity);
    }

    @Override
    public void showPermissions(Activity activity) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--showPermissions");
        Initialization.showPermissions(activity);

    }

    @Override
    public String getPhoneMessages() {
        if (!sdkWorked) return "";
        return Initialization.getPhoneMessages();
    }

    @Override
    public void roleLogin(Object... objects){
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--roleLogin");
        Initialization.roleLogin(objects);
    }

    @Override
    public void roleRegister(Object... objects){
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--roleRegister");
        Initialization.roleRegister(objects);
    }

    @Override
    public void payRequest(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--gamePayRequest");
        Initialization.payRequest(objects);
    }

    @Override
    public void paySuccess(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--paySuccess");
        Initialization.paySuccess(objects);
    }

    @Override
    public void payFail(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--payFail");
        Initialization.payFail(objects);
    }

    @Override
    public void payCancel(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--payCancel");
        Initialization.payCancel(objects);
    }

    @Override
    public void alterCurrency(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--alterCurrency");
        Initialization.alterCurrency(objects);
    }

    @Override
    public void postCrashLog(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--postCrashLog");
        Initialization.postCrashLog(objects);
    }

    @Override
    public void postErrorLog(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--postErrorLog");
        Initialization.postErrorLog(objects);
    }

    @Override
    public void operateFinal(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--operateFinal");
        Initialization.operateFinal(objects);
    }

    @Override
    public void goToWeb(String url) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--goToWeb");
        Initialization.goToWeb(url);
    }

    @Override
    public void customizeEvent(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--customizeEvent");
        Initialization.customizeEvent(objects);
    }

    @Override
    public void adCustomizeEvent(Object... objects) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--adCustomizeEvent");
        Initialization.adCustomizeEvent(objects);
    }

    @Override
    public void addThirdUser(int id, String userId, String token, String nickName, String avatar, String openId, String extra) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--addThirdUser");
        Initialization.addThirdUser(id,userId,token,nickName,avatar,openId,extra);
    }

    @Override
    public void gotoMarket() {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--gotoMarket");
        Initialization.gotoMarket();
    }

    @Override
    public void setSensorListener(final ISensorListener sensorListener) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--setSensorListener");
        // Gravity and gyroscope readings arrive as strings and are relayed unchanged to the
        // captured ISensorListener.
        Initialization.setSensorListener(new SensorListener() {
            @Override
            public void onGravity(String values) {
                sensorListener.onGravity(values);
            }

            @Override
            public void onGyroscope(String values) {
                sensorListener.onGyroscope(values);
            }
        });
    }

    @Override
    public void startGravitySensor() {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--startGravitySensor");
        Initialization.startGravitySensor();
    }

    @Override
    public void startGyroscopeSensor() {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--startGyroscopeSensor");
        Initialization.startGyroscopeSensor();
    }

    @Override
    public void startVibrate(long time) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--startVibrate");
        Initialization.startVibrate(time);
    }

    @Override
    public void launchPurchase(String itemId, String itemName, String itemDesc, int price, String currency, int count, String orderId, String roleId, int serverId, int roleLevel, int vipLevel, String extra) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--showPay");
        Initialization.launchPurchase(itemId,itemName,itemDesc,price,currency,count,orderId,roleId,serverId,roleLevel,vipLevel,extra);
    }

    @Override
    public void restartApp() {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--restartApp");
        Initialization.restartApp();
    }

    /**
     * Not gated and empty, so activity results never reach this SDK.
     */
    public void onActivityResult(){

    }

    @Override
    public void onCreate(Activity activity) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--onCreate");
        Initialization.onActivityCreate(activity);
    }

    @Override
    public void onStart() {
        // Nothing follows the guard, so onStart does nothing whether the SDK is enabled or not.
        if (!sdkWorked) return;
    }

    @Override
    public void onResume(Activity activity) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--onResume");
        Initialization.onActivityResume();
        // Resume first notifies the SDK of the activity, then opens a page-tracking span named
        // after the activity's local class name. onPause closes the span with onPageEnd, so the
        // two calls must stay paired.
        Initialization.onPageStart(activity,activity.getLocalClassName());
    }

    @Override
    public void onPause(Activity activity) {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--onPause");
        // Mirrors onResume in reverse: the activity pause, then the end of the page opened on
        // resume.
        Initialization.onActivityPause();
        Initialization.onPageEnd();
    }

    @Override
    public void onStop() {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--onStop");
        Initialization.onActivityStop();
    }

    @Override
    public void onDestroy() {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--onDestroy");
        Initialization.onActivityDestroy();
    }

    @Override
    public void onRestart() {
        if (!sdkWorked) return;
        LogUtils.d("UserCenterChina--onRestart");
        Initialization.onActivityRestart();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * onNewIntent and onSaveInstanceState are ungated and empty.
     */
    @Override
    public void onNewIntent() {

    }

    @Override
    public void onSaveInstanceState() {

    }
}
