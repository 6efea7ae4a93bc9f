/*
 * Connects the billing layer to the GuoPan channel SDK. initSdk reads the app id and key, then
 * asks the SDK factory for its API object; the callback stores it, starts its lifecycle and
 * forwards SDK logouts. SDK init itself starts later from the EXTRA_INITIALIZATION event through
 * init(), which first requests the API object again if it has not arrived. Static flags link the
 * steps: login() waits for isInited, and if it comes too early the init callback logs in
 * afterwards. pay() reports role info, then sends a payment built from the Order, and observer
 * fields turn SDK result codes into platform and pay listener calls.
 */
package com.braletor.bill;

import android.app.Activity;
import android.text.TextUtils;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.CommonPurchase;
import com.braletor.lib_billing.common.bean.Order;
import com.braletor.lib_billing.common.bean.UserInfo;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.lib_billing.common.util.Constant;
import com.braletor.lib_billing.common.util.EmptyUtils;
import com.braletor.lib_billing.common.util.JsonUtils;

/**
 *
 * 接口说明：国盘渠道的初始化、登录、支付、上报与退出接入。
 */

public class GuoPanPurchaseManager extends CommonPurchase {
    /**
     * Overwritten from PlatformConfig on every initSdk call; being static, every instance sees the
     * last values loaded, and init() passes them to the SDK.
     */
    public static String guopan_appid = "";
    public static String guopan_appkey ="";
    /**
     * Static flags shared by all instances: hasGotApi is set by the factory callback, isInited
     * only by init result code 0, and shouldLoginAgain records a login asked for before init
     * finished, cleared only by a successful login.
     */
    private static boolean hasGotApi = false;
    private static boolean isInited = false;
    private static boolean shouldLoginAgain = false;
    /**
     * Set when init() has to fetch the API object again. The API callback reads it to run init.
     */
    private boolean shouldInitAgain = false;
    /**
     * Static and reused: each successful login overwrites its account type, token and extra string
     * before it is handed to onLoginSuccess.
     */
    public static UserInfo mUserInfo = new UserInfo();
    /**
     * Filled from the SDK on each successful login; uin and token go on through mUserInfo,
     * accountName is only logged.
     */
    private String uin;
    private String loginToken;
    private String accountName;
    /**
     * Set only in the factory callback; login, logout, quit, pay and uploadPlayerInfo call it with
     * no check, so that callback must have run before them.
     */
    private IGPApi mIGPApi;

    public GuoPanPurchaseManager() {
        LogUtils.d("SDKGuoPanPurchaseManager");
    }

    @Override
    public void initSdk(Activity mActivity) {
        super.initSdk(mActivity);
        LogUtils.d("SDKGuoPanPurchaseManager--initSdk");
        this.mActivity = mActivity;
        // Read here and not in init(), so init() needs initSdk to have run first; a retry through
        // init() reloads these values.
        guopan_appid = PlatformConfig.getInstance().get("guopan_appid");
        guopan_appkey = PlatformConfig.getInstance().get("guopan_appkey");
        /**
         * 获取国盘支付api的接口
         * 此时的回调，用于获取sdk的接口
         */
        GPApiFactory.getGPApiForMarshmellow(mActivity, new Callback() {
            @Override
            public void onCallBack(IGPApi api) {
                LogUtils.d("获取API对象成功");
                // From here on the other methods may use mIGPApi.
                hasGotApi = true;
                mIGPApi = api;
                //设置日志关闭
                mIGPApi.setLogOpen(false);
                /**
                 * 生命周期接口onCreate
                 */
                mIGPApi.onCreate(GuoPanPurchaseManager.this.mActivity);
                /**
                 * sdk内部事件的接口
                 */
                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    @Override
                    public void onSdkLogout() {
                        LogUtils.d("sdk登出成功");
                        // SDK-side logouts reach the game through the same listener call that
                        // logout() makes.
                        if(platformListener!=null){
                            platformListener.onLogoutSuccess();
                        }
                    }

                    // Account switches are ignored; nothing is forwarded.
                    @Override
                    public void onSdkSwitchAccount() {
                    }
                });
                // Only init() sets this flag, so an API object arriving after a plain initSdk call
                // does not start SDK init by itself; it is cleared before init() so each request
                // leads to one retry.
                if (shouldInitAgain) {
                    shouldInitAgain = false;
                    init();
                }
            }
        });
    }

    /**
     * sdk初始化
     */
    private void init() {
        // Without an API object this asks for one again, and that callback runs init().
        if (hasGotApi) {
            LogUtils.d("获取到了对应的API对象");
            // The outcome arrives later in mInitObsv, not as a return value.
            mIGPApi.initSdk(mActivity, guopan_appid, guopan_appkey, mInitObsv);
        } else {
            LogUtils.e("未获取对应的API对象");
            /**
             * 再次获取对应的api对象
             */
            shouldInitAgain = true;
            // Runs initSdk in full again, so super.initSdk and the config reads happen a second
            // time.
            initSdk(mActivity);
        }
    }

    @Override
    public void login() {
        // isInited true implies the API object exists, since init success can only come through
        // mIGPApi.
        if (isInited) {
            LogUtils.d("调用登录方法时已经初始化完成");
            mIGPApi.login(mActivity.getApplication(), mUserObsv);
        } else {
            LogUtils.e("调用登录方法时初始化还没完成");
            // No login happens now; the init callback checks this flag and logs in after result
            // code 0, so if init never succeeds the request stays pending.
            shouldLoginAgain = true;
        }
    }
    @Override
    public void logout() {
        super.logout();
        LogUtils.d("SDKGuoPanPurchaseManager--logout");
        // Tells the listener right after asking the SDK to log out, without waiting for any SDK
        // result.
        mIGPApi.logout();
        if(platformListener!=null){
            platformListener.onLogoutSuccess();
        }
    }

    private void quit() {
        LogUtils.d("SDKGuoPanPurchaseManager--quit");
        // The result comes to mExitObsv; only code 1 ends the app.
        mIGPApi.exit(mExitObsv);
    }


    @Override
    public void buy(String iapID) {
        super.buy(iapID);
    }

    @Override
    protected void pay(Order order) {
        super.pay(order);
        // Role info is reported before every payment, and the payment goes out without waiting for
        // the upload result.
        uploadPlayerInfo(order);

        GPSDKGamePayment cbPayMent = new GPSDKGamePayment();
        cbPayMent.mItemName = order.goodsName; // 商品名称
        cbPayMent.mPaymentDes = order.goodsName; // 商品描述
        // The amount is divided by 100 into a float price, e.g. 600 becomes 6.0 and 199 becomes
        // 1.99; the original price is set to the same value.
        cbPayMent.mItemPrice = (float) (order.realCurrencyAmount / 100.0);
        cbPayMent.mItemOrigPrice = cbPayMent.mItemPrice;
        cbPayMent.mItemCount = 1;  //商品数量
        cbPayMent.mCurrentActivity = mActivity;  //当前activity
        cbPayMent.mSerialNumber = order.orderId;  //游戏订单号
        cbPayMent.mItemId = order.mIapId;  //道具ID
        cbPayMent.mReserved = "jinke";  //保留参数
        cbPayMent.mPlayerId = order.roleId; //游戏角色ID
        cbPayMent.mPlayerNickName = order.roleName;  //游戏角色名
        // Both the server id and server name fields get the numeric server id as text, e.g. 12
        // gives "12".
        cbPayMent.mServerId = String.valueOf(order.serverId);  //游戏角色所在服ID
        cbPayMent.mServerName = String.valueOf(order.serverId);   //游戏角色所在服
        cbPayMent.mRate = 100f;
        // The result returns through mPayObsv into handlePayResult.
        mIGPApi.buy(cbPayMent, mPayObsv);
    }

    /**
     * 上报角色信息的接口
     */

    public void uploadPlayerInfo(Order order) {
        GPSDKPlayerInfo cbPlayerInfo = new GPSDKPlayerInfo();
        cbPlayerInfo.mType = 100;   //上报类型
        // Numbers become strings by joining with an empty string, e.g. roleLevel 35 gives "35";
        // balance is fixed at 0 and the party name left empty.
        cbPlayerInfo.mGameLevel = "" + order.roleLevel;   //角色等级
        cbPlayerInfo.mPlayerId =order.roleId;     //角色ID
        cbPlayerInfo.mPlayerNickName = order.roleName;    //角色名
        cbPlayerInfo.mServerId = ""+order.serverId;       //服务器ID
        cbPlayerInfo.mServerName = ""+order.serverId;     //服务器名字
        cbPlayerInfo.mBalance = 0f;        //角色余额
        cbPlayerInfo.mGameVipLevel = ""+order.vipLevel;    //VIP等级
        cbPlayerInfo.mPartyName = "";      //工会名称
        LogUtils.d("上报的信息为:" + cbPlayerInfo.mGameLevel + ";" + cbPlayerInfo.mPlayerId + ";" + cbPlayerInfo.mPlayerNickName + ";" + cbPlayerInfo.mServerId + ";" + cbPlayerInfo.mServerName);
        // The upload result is only logged, so it never holds back or fails the payment.
        mIGPApi.uploadPlayerInfo(cbPlayerInfo, mGPUploadPlayerInfoObsv);
    }

    /**
     * sdk初始化结果的回调
     */

    private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult gpsdkInitResult) {
            LogUtils.d("GPSDKInitResult mInitErrCode: " + gpsdkInitResult.mInitErrCode);
            LogUtils.d("loginToken" + (mIGPApi.getLoginToken() != null ? " present" : " null"));
            // Only code 0 marks init done; code 1 starts another init() round, while 2, 3 and
            // others only log and leave isInited false, so later login() calls just set
            // shouldLoginAgain.
            switch (gpsdkInitResult.mInitErrCode) {
                case 0:
                    isInited = true;
                    LogUtils.d("初始化回调:初始化成功");
                    if (shouldLoginAgain) {       //判断是否需要再次调用登录

                        LogUtils.d("初始化成功后需要再次调用登录");
                        // shouldLoginAgain stays set until the login callback reports success.
                        mIGPApi.login(mActivity.getApplication(), mUserObsv);
                    }

                    break;
                case 1:
                    LogUtils.e("初始化回调:初始化网络错误");
                    // Each network error triggers one more full init attempt.
                    init();
                    break;
                case 2:
                    LogUtils.e("初始化回调:初始化配置错误");
                    break;
                case 3:
                    LogUtils.e("初始化回调:游戏需要更新");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 登录回调
     */

    private IGPUserObsv mUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult gpUserResult) {
            switch (gpUserResult.mErrCode) {
                case 0:      //登录成功
                    // Cleared only here, so after a failed login the flag stays set and the next
                    // init success logs in again.
                    shouldLoginAgain = false;
                    LogUtils.d("登录回调:登录成功");
                    uin = mIGPApi.getLoginUin();
                    loginToken = mIGPApi.getLoginToken();
                    accountName =mIGPApi.getAccountName();
                    LogUtils.d("用户UIN：" + uin + "\n" + "用户AccountName：" + accountName);
                    // Guarded by EmptyUtils.checkObject on the listener, as the failure branch is;
                    // when the guard stops it, the login values stay only in the fields.
                    if (!EmptyUtils.checkObject(platformListener)){
                        //填写上自己的ExtraStr数据
                        mUserInfo.setAccountType(11);
                        mUserInfo.setToken(loginToken);
                        // The extra string carries game_uin, token and t, the current time in
                        // milliseconds, so it differs on every login even with the same token.
                        String extraStr = new JsonUtils().toJson("game_uin",uin).toJson("token",loginToken).toJson("t",System.currentTimeMillis()).toString();
                        mUserInfo.setExtraStr(extraStr);
                        platformListener.onLoginSuccess(mUserInfo);
                    }

                    break;
                case 1:
                    LogUtils.e("登录回调:登录失败");
                    if (!EmptyUtils.checkObject(platformListener)){
                        // The failure reason passed on is the result object's toString text; codes
                        // other than 0 and 1 reach no listener.
                        platformListener.onLoginError(gpUserResult.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 退出回调
     */

    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult gpExitResult) {
            int code = gpExitResult.mResultCode;
            switch (code) {
                case 1:    //回调成功
                    LogUtils.i("退出回调成功");
                    // Finishes the activity, then ends the whole process with status 0.
                    mActivity.finish();
                    System.exit(0);
                    break;
                // Codes 7 and 6 only log; the app keeps running.
                case 7:
                    LogUtils.e("退出回调:调用关闭退出弹框");
                    break;
                case 6:
                    LogUtils.e("退出回调:调用退出弹框失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 上报角色信息回调
     */
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
            // Handling is posted to the UI thread; code 0 is logged as success and anything else
            // as failure.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (gpUploadPlayerInfoResult.mResultCode == 0) {    //回调成功
                        LogUtils.d("上报数据回调:成功");

                    } else {
                        LogUtils.e("上报数据回调:失败");
                    }
                }
            });
        }
    };
    /**
     * 支付回调
     */

    private IGPPayObsv mPayObsv = new IGPPayObsv() {
        @Override
        public void onPayFinish(GPPayResult payResult) {
            // A null result is dropped, so no pay listener call happens for it.
            if (payResult == null) {
                return;
            }
            handlePayResult(payResult);

        }
    };

    /**
     * Maps each SDK pay code to at most one mPayListener call: 0, 3 and 7 are success, 4 is
     * cancel, 6 gives no call while the backend is still polling, and every other code, listed or
     * not, is failure.
     */
    void handlePayResult(GPPayResult payResult) {
        switch (payResult.mErrCode) {
            case 0:
                LogUtils.d("支付回调:购买成功");
                mPayListener.paySuccess("pay success");
                break;
            case 3:
                LogUtils.d("支付回调:该订单已经完成");
                mPayListener.paySuccess("pay success");
                break;
            case 7:
                LogUtils.d("支付回调:后台购买成功");
                mPayListener.paySuccess("pay success");
                break;
            case 6:
                LogUtils.d("支付回调:后台正在轮循购买");
                break;
            case 8:
                LogUtils.d("支付回调:后台购买超时");
                mPayListener.payFail("pay fail: timeout");
                break;
            case -2:
                LogUtils.d("支付回调:参数错误");
                mPayListener.payFail("pay fail:参数错误");
                break;
            case -1:
                LogUtils.d("支付回调:无登陆");
                mPayListener.payFail("pay fail:无登陆");
                break;
            case 1:
                LogUtils.d("支付回调:用户被限制");
                mPayListener.payFail("pay fail:用户被限制");
                break;
            case 4:
                LogUtils.d("支付回调:用户取消");
                mPayListener.payCancel("pay cancel");
                break;
            case 2:
                LogUtils.d("支付回调:余额不足");
                mPayListener.payFail("pay fail:余额不足");
                break;
            case 5:
                LogUtils.d("支付回调:服务器错误");
                mPayListener.payFail("pay fail:服务器错误");
                break;
            case 9:
                LogUtils.d("支付回调:登录态失效");
                mPayListener.payFail("pay fail:登录态失效");
                break;
            case 1000:
                LogUtils.d("支付回调:其他错误");
                mPayListener. payFail("pay fail:其他错误");
                break;
            default:
                // Unknown codes log the whole result but give the listener only a generic text.
                LogUtils.d("支付回调:未知错误 "+payResult.toString());
                mPayListener.payFail("pay fail:未知错误");
                break;
        }
    }

    @Override
    public void onEvent(int status, Object data) {
        // The base handling runs first. Only 1011, -10 and -6 act here; the other lifecycle codes
        // just log.
        super.onEvent(status, data);
        switch (status) {
            case Constant.EVENT.PLATFORM_INFO:
                LogUtils.d("SDKGuoPanPurchaseManager--PLATFORM_INFO ");
                if(!TextUtils.isEmpty(data.toString())) {
                    LogUtils.d("OAuthManager msg："+data.toString());
                }
                break;

            case Constant.EVENT.GAME_ROLE_INFO:
                LogUtils.d("SDKGuoPanPurchaseManager--GAME_ROLE_INFO ");
                break;

            case Constant.EVENT.EXTRA_INITIALIZATION:
                LogUtils.d("SDKGuoPanPurchaseManager--EXTRA_INITIALIZATION");
                if (mActivity != null) {
                    LogUtils.d("SDKGuoPanPurchaseManager--LINK START");
                    // init() needs mActivity from initSdk; without it this event is ignored and
                    // SDK init never starts.
                    init();
                }
                break;

            case -1:
                LogUtils.d("SDKGuoPanPurchaseManager--onResume");
                break;

            case -2:
                LogUtils.d("SDKGuoPanPurchaseManager--onPause");
                break;

            case -3:
                LogUtils.d("SDKGuoPanPurchaseManager--onStart");
                break;

            case -4:
                LogUtils.d("SDKGuoPanPurchaseManager--onStop");
                break;

            case -6:
                LogUtils.d("SDKGuoPanPurchaseManager--destroy");
                // the game activity is gone: this instance handles no more events
                EventBus.getInstance().removeListener(this);
                break;
            // Accepted and ignored, without even a log line.
            case -5:
                break;
            case -9:
                LogUtils.d("SDKGuoPanPurchaseManager--onActivityResult");
                break;
            case -13:
                LogUtils.d("SDKGuoPanPurchaseManager--onNewIntent");
                break;

            case -12:
                LogUtils.d("SDKGuoPanPurchaseManager--onRestart");
                break;
            case -10:
                LogUtils.d("SDKGuoPanPurchaseManager--MAIN_ACTIVITY_ON_BACK_PRESSED");
                // Back press does not close the game directly; it opens the SDK exit flow, and
                // only exit code 1 finishes the activity.
                quit();
                break;

        }
    }
}
