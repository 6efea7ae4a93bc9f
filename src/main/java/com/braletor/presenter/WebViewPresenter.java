/*
 * Connects an H5 game running in a WebView to the native SDKs. The page calls the
 * @JavascriptInterface methods, which hop onto the main thread through mainHandler and forward to
 * either UserCenterImpl or BillStartUp, depending on BillStartUp.isJinke. Results come back
 * through the login and pay listener objects built in initListener, are turned into JSON strings,
 * escaped and passed to mView.execH5Function as calls to jksdk.SDKManager callbacks. The presenter
 * also listens on EventBus for a screen-capture event, asking the page to capture into a fixed
 * file, and fetches the game URL over HTTP, offering a retry dialog on failure. Construct it with
 * an Activity context, and call destroy to unregister from EventBus.
 */
package com.braletor.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.braletor.activity.LayaActivity;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.lib_billing.common.LoginListener;
import com.braletor.lib_billing.common.PayListener;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.main.Constant;
import com.braletor.network.Callback;
import com.braletor.network.NetWorkTools;
import com.braletor.network.Request;
import com.braletor.presenter.contract.CaptureScreenListener;
import com.braletor.presenter.contract.WebViewContract;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Implements EventListener as well as the presenter contract so it can receive EventBus events;
 * onEvent acts only on CAPTURE_SCREEN_ID.
 */
public class WebViewPresenter implements WebViewContract.Presenter, EventListener {
    /**
     * Login and logout success share the value 0. Failed logins send the SDK's own error code in
     * the code field instead of a constant from here.
     */
    private final int LOGOUT_SUCCESS_CODE = 0;
    private final int LOGIN_SUCCESS_CODE = 0;
    private final int LOGIN_FAIL_CODE = -1;

    /**
     * Event id registered with EventBus in the constructor, tested in onEvent and unregistered by
     * destroy.
     */
    private final int CAPTURE_SCREEN_ID = -5000;

    /**
     * Computed when the presenter is constructed. With CAPTURE_SCREEN_NAME appended, the full path
     * is <external storage>/h5/gamehost/laya_gamehost.jpg, which is the string handed to the page
     * by getCaptureScreen.
     */
    private final String CAPTURE_SCREEN_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/h5/gamehost";
    private final String CAPTURE_SCREEN_NAME = "/laya_gamehost.jpg";

    private ComponentName componentName;

    private Handler mainHandler;  //用于切换到UI线程执行

    private Activity mActivity;
    private WebViewContract.View mView;

    private UserCenterImpl mUserCenter;

    /**
     * Assigned on the UI thread inside getCaptureScreen's posted task and read through
     * getScreenListener; null until the first capture request has run.
     */
    private CaptureScreenListener screenListener;

    private LoginListener mLoginListener;
    private ILoginListener mILoginListener;
    private PayListener mPayListener;
    /**
     * Raw pay string from the most recent pay call, kept so selectPay can replay it through
     * handleJinkePay; null until pay is first called.
     */
    private String mPayDataStr = null;


    /**
     * The context is cast to Activity, so any other kind of Context throws ClassCastException
     * here. The handler is bound to the main looper, so every Runnable posted through it runs on
     * the UI thread, whichever thread the page's bridge call arrived on.
     */
    public WebViewPresenter(Context context, WebViewContract.View view) {
        LogUtils.d("WebViewPresenter");
        // Registering in the constructor means capture events reach this presenter from
        // construction until destroy is called.
        EventBus.getInstance().addListener(CAPTURE_SCREEN_ID,this);

        mActivity = (Activity) context;
        mView = view;
        mainHandler = new Handler( context.getMainLooper() );
        mUserCenter = UserCenterImpl.getInstance();

        // Runs after mUserCenter is assigned, because setLoginListener may hand a listener to it.
        initListener();
    }

    /**
     * Builds the three listener objects, then installs them. The login listener goes to the SDK
     * path chosen by setLoginListener, and the pay listener is registered with BillStartUp on both
     * paths.
     */
    private void initListener() {
        LogUtils.d("WebViewPresenter--initListener");
        // Login callbacks from UserCenterImpl, installed when BillStartUp.isJinke is true; the
        // extra argument of onLoginSuccess is not forwarded to the page.
        mILoginListener = new ILoginListener() {
            @Override
            public void onLoginSuccess(String mode, String accountName, int accountType, String openId, String token, String extra) {
                LogUtils.d("WebViewPresenter--ILoginListener--onLoginSuccess");
                handleLogin( makeUserJson(mode, accountName, accountType, openId, token, LOGIN_SUCCESS_CODE) );
            }

            @Override
            public void onLogoutSuccess() {
                LogUtils.d("WebViewPresenter--ILoginListener--onLogoutSuccess");
                handleLogout(LOGOUT_SUCCESS_CODE);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogUtils.d("WebViewPresenter--ILoginListener--onError");
                // Errors reuse the login JSON shape with empty strings and account type -1, so the
                // page can tell a failure apart only by the code field, which carries errorCode.
                handleLogin( makeUserJson("", "", -1, "", "", errorCode) );
            }

        };

        // Login callbacks from BillStartUp, installed when isJinke is false.
        mLoginListener = new LoginListener() {
            @Override
            public void loginSuccess(String mode, String accountName, int accountType, String openId, String token) {
                LogUtils.d("WebViewPresenter--LoginListener--loginSuccess");
                // Stores the third-party account in the user center before the page is notified of
                // the login.
                mUserCenter.addThirdUser(accountType, accountName, "", token, openId, "", "");
                handleLogin( makeUserJson(mode, accountName, accountType, openId, token, LOGIN_SUCCESS_CODE) );
            }

            @Override
            public void loginFail(String message, int code) {
                LogUtils.d("WebViewPresenter--LoginListener--loginFail");
                handleLogin( makeUserJson("", "", -1, "", "", code) );
            }

            @Override
            public void logoutSuccess() {
                LogUtils.d("WebViewPresenter--LoginListener--logoutSuccess");
                handleLogout(LOGOUT_SUCCESS_CODE);
            }

            @Override
            public void logoutFail(String message, int code) {
                // Only logs; the page receives no callback for a failed logout.
                LogUtils.d("WebViewPresenter--LoginListener--logoutFail");
            }
        };

        // Only paySuccess forwards the SDK's payData. Processing, fail and cancel all send "{}",
        // so the page receives just a result field, such as {"result":<Constant.PAY.FAIL>}.
        mPayListener = new PayListener() {
            @Override
            public void paySuccess(String payData) {
                LogUtils.d("WebViewPresenter--PayListener--paySuccess");
                handlePay( makePayJson(payData, Constant.PAY.SUCCESS) );
            }

            @Override
            public void paying(String payData) {
                LogUtils.d("WebViewPresenter--PayListener--paying");
                handlePay( makePayJson("{}", Constant.PAY.PROCESSING) );
            }

            @Override
            public void payFail(String payData) {
                LogUtils.d("WebViewPresenter--PayListener--payFail");
                handlePay( makePayJson("{}", Constant.PAY.FAIL) );
            }

            @Override
            public void payCancel(String payData) {
                LogUtils.d("WebViewPresenter--PayListener--payCancel");
                handlePay( makePayJson("{}", Constant.PAY.CANCEL) );
            }

            @Override
            public void selectPay(String payData) {
                LogUtils.d("WebViewPresenter--PayListener--selectPay");
                // Ignores its payData argument and replays the string stored by the last pay call
                // down the UserCenter purchase path.
                handleJinkePay(mPayDataStr);
            }
        };


        setLoginListener();
        BillStartUp.setPayListener(mPayListener);
    }

    /**
     * Picks the login callback source once, at construction, from BillStartUp.isJinke; login and
     * logout read the same flag again each time they are called.
     */
    private void setLoginListener() {
        if (BillStartUp.isJinke) {
            LogUtils.d("WebViewPresenter--setLoginListener--mUserCenter.setLoginListener");
            mUserCenter.setLoginListener(mILoginListener);
        } else {
            LogUtils.d("WebViewPresenter--setLoginListener--BillStartUp.setLoginListener");
            BillStartUp.setLoginListener(mLoginListener);
        }
    }

    @Override
    public void start() {}

    //H5 call
    @Override
    @JavascriptInterface
    public void init() {
        LogUtils.d("WebViewPresenter--h5--init");

        // Bridge methods are invoked on a WebView background thread, so all view work is posted.
        // On init the loading view is hidden, the game is marked as inited and
        // EXTRA_INITIALIZATION is posted to other EventBus listeners.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.dismissLoading();
                mView.showGameHasInited();
                EventBus.getInstance().postEvent(Constant.EVENTID.EXTRA_INITIALIZATION);
            }
        });
    }

    //H5 call
    @Override
    @JavascriptInterface
    public void close() {
        LogUtils.d("WebViewPresenter--close");

        // Finishing the activity must happen on the UI thread, hence the post.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.finishActivity();
            }
        });
    }

    //H5 call
    @Override
    @JavascriptInterface
    public void login() {
        LogUtils.d("WebViewPresenter--login");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // The login UI comes from UserCenterImpl when isJinke is true, otherwise from
                // BillStartUp. The outcome arrives later through whichever listener
                // setLoginListener installed.
                if(BillStartUp.isJinke) {
                    LogUtils.d("UserCenter--login");
                    mUserCenter.showLogin(mActivity);
                } else {
                    LogUtils.d("BillStartUp--showLogin");
                    BillStartUp.showLogin();
                }

                // The permission prompt is requested on both paths, right after the login request.
                mUserCenter.showPermissions(mActivity);
            }
        });
    }

    //H5 call
    @Override
    @JavascriptInterface
    public void logout() {
        LogUtils.d("WebViewPresenter--logout");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The result arrives through onLogoutSuccess or logoutSuccess, and both of them
                // end in handleLogout.
                if(BillStartUp.isJinke) {
                    LogUtils.d("UserCenter--logout");
                    mUserCenter.logout();
                } else {
                    LogUtils.d("BillStartUp--logout");
                    BillStartUp.logout();
                }
            }
        });
    }

    //H5 call
    @Override
    @JavascriptInterface
    public void pay(String payData) {
        LogUtils.d("WebViewPresenter--pay data : " );
        // Stored on the bridge thread before posting, so a later selectPay replays this same
        // string.
        mPayDataStr = payData;

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // On the isJinke path the string is parsed in handleJinkePay; otherwise
                // BillStartUp receives it raw and reports back through mPayListener.
                if(BillStartUp.isJinke) {
                    LogUtils.d("UserCenter--pay");
                    handleJinkePay(payData);
                } else {
                    LogUtils.d("UserCenter--pay");
                    BillStartUp.buy(payData);
                }
            }
        });
    }

    /**
     * Expects payData to be a JSON object whose roleInfo and orderInfo are JSON objects or strings
     * of JSON; for a nested object, optString returns its JSON text, which is parsed again below.
     * For example, {"roleInfo":{"server_id":3},"orderInfo":{"iap_id":"g1"}} yields server_id 3 and
     * iap_id "g1", and every other field defaults to 0 or "".
     */
    private void handleJinkePay(String payData){
        LogUtils.d("WebViewPresenter--handleJinkePay");

        try {
            JSONObject jsonObject = new JSONObject(payData);
            String roleInfo = jsonObject.optString("roleInfo");
            String orderInfo = jsonObject.optString("orderInfo");

            // A missing roleInfo or orderInfo gives an empty string, which JSONObject rejects, so
            // control jumps to the catch and no purchase starts.
            JSONObject jsonRole = new JSONObject(roleInfo);
            JSONObject jsonOrder = new JSONObject(orderInfo);

            // optInt converts numbers and numeric strings and truncates fractions, so a
            // real_currency_amount of 6.5 or "6" both reach launchPurchase as 6.
            mUserCenter.launchPurchase( jsonOrder.optString("iap_id"),
                    jsonOrder.optString("cp_order_id"),
                    jsonOrder.optString("extra_params"),
                    jsonOrder.optInt("real_currency_amount"),
                    jsonOrder.optString("real_currency_type"),
                    jsonRole.optInt("server_id"),
                    jsonRole.optString("role_id"),
                    jsonRole.optString("role_name"),
                    jsonRole.optInt("role_create_time"),
                    jsonRole.optInt("role_level"),
                    jsonRole.optInt("vip_level"),
                    jsonOrder.optString("goods_name"));
        } catch (Exception e) {
            // Any parse or purchase exception is only logged; this path sends no pay callback to
            // the page.
            LogUtils.i("WebViewPresenter--handleJinkePay exception : " + e.getCause());
            e.printStackTrace();
        }
    }

    //H5 call
    @Override
    @JavascriptInterface
    public void submitRoleInfo(String data, int submitType) {
        LogUtils.d("WebViewPresenter--submitRoleInfo");
        // Parsing runs on the UI thread. roleInfo feeds 112 (roleRegister) and 113 (roleLogin),
        // which also post 1012 with the raw data. extParams feeds 134/135 (steps) and 136-138
        // (tasks). A missing part parses as an empty object. Any other submitType does nothing.
        mainHandler.post( new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so that the switch below can read them.
                JSONObject jsonExtParam = null;
                JSONObject jsonRole = null;

                try {
                    JSONObject jsonData = new JSONObject(data);
                    // If roleInfo or extParams arrives as a nested object rather than a string,
                    // optString returns its JSON text, so both forms parse the same way.
                    String roleInfo = jsonData.optString("roleInfo", "{}");
                    String extParams = jsonData.optString("extParams", "{}");

                    jsonRole = new JSONObject(roleInfo);
                    jsonExtParam = new JSONObject(extParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                switch (submitType) {
                    // Role register and role login read the same twelve role fields and differ
                    // only in the UserCenter method they call.
                    case Constant.EVENTID.ROLE_REGISTER: {
                        LogUtils.d("WebViewPresenter--submitRoleInfo--roleRegister");

                        mUserCenter.roleRegister(jsonRole.optInt("server_id"),
                                jsonRole.optString("role_id"),
                                jsonRole.optString("role_name"),
                                jsonRole.optInt("role_create_time"),
                                jsonRole.optInt("role_level"),
                                jsonRole.optInt("vip_remain"),
                                jsonRole.optInt("vip_level"),
                                jsonRole.optInt("svip_remain"),
                                jsonRole.optInt("history_recharge"),
                                jsonRole.optInt("party_id"),
                                jsonRole.optString("currency_balance_info"),
                                jsonRole.optInt("vip_type"));

                        EventBus.getInstance().postEvent(Constant.EVENTID.GAME_ROLE_INFO, data);
                        break;
                    }
                    case Constant.EVENTID.ROLE_LOGIN: {
                        LogUtils.d("WebViewPresenter--submitRoleInfo--roleLogin");

                        mUserCenter.roleLogin(jsonRole.optInt("server_id"),
                                jsonRole.optString("role_id"),
                                jsonRole.optString("role_name"),
                                jsonRole.optInt("role_create_time"),
                                jsonRole.optInt("role_level"),
                                jsonRole.optInt("vip_remain"),
                                jsonRole.optInt("vip_level"),
                                jsonRole.optInt("svip_remain"),
                                jsonRole.optInt("history_recharge"),
                                jsonRole.optInt("party_id"),
                                jsonRole.optString("currency_balance_info"),
                                jsonRole.optInt("vip_type"));

                        EventBus.getInstance().postEvent(Constant.EVENTID.GAME_ROLE_INFO, data);
                        break;
                    }
                    case Constant.EVENTID.TASK_START: {
                        LogUtils.d("WebViewPresenter--submitRoleInfo--taskStart");

                        mUserCenter.taskStart(jsonExtParam.optInt("task_id"),
                                jsonExtParam.optString("task_name"),
                                jsonExtParam.optInt("task_used_time"),
                                jsonExtParam.optInt("task_status"),
                                jsonExtParam.optInt("task_type"));

                        break;
                    }
                    case Constant.EVENTID.TASK_PROCESSING: {
                        LogUtils.d("WebViewPresenter--submitRoleInfo--taskProcessing");

                        // Unlike taskStart and taskFinish, this call also passes step_id, taken
                        // from the same extParams object.
                        mUserCenter.taskProcessing(jsonExtParam.optInt("task_id"),
                                jsonExtParam.optString("task_name"),
                                jsonExtParam.optInt("step_id"),
                                jsonExtParam.optInt("task_used_time"),
                                jsonExtParam.optInt("task_status"),
                                jsonExtParam.optInt("task_type"));

                        break;
                    }
                    case Constant.EVENTID.TASK_FINISH: {
                        LogUtils.d("WebViewPresenter--submitRoleInfo--taskFinish");

                        mUserCenter.taskFinish(jsonExtParam.optInt("task_id"),
                                jsonExtParam.optString("task_name"),
                                jsonExtParam.optInt("task_used_time"),
                                jsonExtParam.optInt("task_status"),
                                jsonExtParam.optInt("task_type"));

                        break;
                    }
                    case Constant.EVENTID.STEP_START: {
                        LogUtils.d("WebViewPresenter--submitRoleInfo--stepStart");

                        // Step events send only the step's id, name and used time.
                        mUserCenter.stepStart(jsonExtParam.optInt("step_id"),
                                jsonExtParam.optString("step_name"),
                                jsonExtParam.optInt("step_used_time"));

                        break;
                    }
                    case Constant.EVENTID.STEP_END: {
                        LogUtils.d("WebViewPresenter--submitRoleInfo--stepEnd");

                        mUserCenter.stepEnd(jsonExtParam.optInt("step_id"),
                                jsonExtParam.optString("step_name"),
                                jsonExtParam.optInt("step_used_time"));

                        break;
                    }
                }
            }
        });
    }

    //H5 call
    @Override
    @JavascriptInterface
    public String getPhoneMessages() {
        LogUtils.d("WebViewPresenter--getPhoneMessages");
        // Runs on the bridge thread and returns the user center's string straight to JavaScript,
        // without going through the UI thread.
        return mUserCenter.getPhoneMessages();
    }

    @Override
    public void destroy() {
        LogUtils.d("WebViewPresenter--destroy");
        // Undoes the constructor's registration, so capture events no longer reach this presenter.
        EventBus.getInstance().removeListener(this);
    }

    /**
     * Builds the payload for sdkLoginCallback. For example, ("guest","p1",2,"o9","t",0) gives
     * {"mode":"guest","account_name":"p1","account_type":2,"open_id":"o9","token":"t","code":0}.
     * If building throws, it returns "", which handleLogin treats as nothing to send.
     */
    private String makeUserJson(String mode, String accountName, int accountType, String openId, String token, int code) {
        LogUtils.d("WebViewPresenter--makeUserJson");
        String result = "";

        try {
            JSONObject jsonId = new JSONObject();
            jsonId.put("mode", mode);
            jsonId.put("account_name", accountName);
            jsonId.put("account_type", accountType);
            jsonId.put("open_id", openId);
            jsonId.put("token", token);
            jsonId.put("code", code);

            result = jsonId.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    //转义后可安全放入JS单引号字符串
    private static String escapeJsString(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again: a'b\c becomes a\'b\\c. JSON text {"n":"a\"b"} is therefore
        // embedded as {"n":"a\\"b"}, which JavaScript reads back as the original JSON text.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Skips the callback when makeUserJson returned ""; otherwise the page's sdkLoginCallback
     * receives the whole JSON as a single string argument to parse itself.
     */
    private void handleLogin(final String params) {
        LogUtils.d("WebViewPresenter--handleLogin");
        if( TextUtils.isEmpty(params) ) {
            LogUtils.i("user data is null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.execH5Function( "jksdk.SDKManager.sdkLoginCallback('" + escapeJsString(params) + "')" );
            }
        });
    }

    /**
     * The code is sent as a quoted string, as in sdkLogoutCallback('0'), and LayaActivity's inited
     * flag is cleared in the same UI-thread task, just after the page is told.
     */
    private void handleLogout(final int code) {
        LogUtils.d("WebViewPresenter--handleLogout");
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                mView.execH5Function( "jksdk.SDKManager.sdkLogoutCallback('" + code + "')" );
                LayaActivity.setHasInited(false);
            }
        });
    }

    /**
     * Adds a result field to the pay JSON, so {"order":"A1"} with result 1 gives
     * {"order":"A1","result":1}, and any existing result key is overwritten. If payData does not
     * parse as an object, the fallback builds {"result":1} alone; "" is returned only if that
     * fails too.
     */
    private String makePayJson(String payData, int result) {
        LogUtils.d("WebViewPresenter--makePayJson: " + payData);
        String jsonStr = "";

        try {
            JSONObject jsonResult = new JSONObject(payData);
            jsonResult.put("result", result);

            jsonStr = jsonResult.toString();
        }catch (Exception e) {
            LogUtils.d("构造json对象出现异常");

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", result);

                jsonStr =  jsonObject.toString();

            } catch (Exception ee) {
                LogUtils.d("构造json对象出现异常");
                ee.printStackTrace();
            }

            e.printStackTrace();
        }

        return jsonStr;
    }

    /**
     * Unlike handleLogin there is no empty check here, so an empty payResult is still delivered,
     * as payCallback('').
     */
    private void handlePay(final String payResult) {
        LogUtils.d("WebViewPresenter--handlePay：" + payResult);
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                mView.execH5Function("jksdk.SDKManager.payCallback('" + escapeJsString(payResult) + "')");
            }
        });
    }

    @Override
    public void onEvent(int event, Object source) {

        // Every other event id is ignored.
        if (event == CAPTURE_SCREEN_ID) {
            LogUtils.d("WebViewPresenter--CAPTURE_SCREEN_ID");
            File filePath = new File(CAPTURE_SCREEN_PATH);

            // The directory and an empty jpg file are created only when the directory is absent;
            // later events reuse that location.
            if (!filePath.exists()) {
                try {
                    filePath.mkdirs();
                    new File(CAPTURE_SCREEN_PATH + CAPTURE_SCREEN_NAME).createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Success and failure both post CAPTURE_SCREEN with the file name, so subscribers
            // receive the same event either way; only failure also shows a toast.
            getCaptureScreen(CAPTURE_SCREEN_PATH+CAPTURE_SCREEN_NAME, new CaptureScreenListener() {
                @Override
                public void onGetCaptureScreenSucceed(String fileName) {
                    LogUtils.d("WebViewPresenter--onGetCaptureScreenSucceed");
                    EventBus.getInstance().postEvent(Constant.EVENTID.CAPTURE_SCREEN, fileName);
                }

                @Override
                public void onGetCaptureScreenFail(String fileName) {
                    LogUtils.d("WebViewPresenter--onGetCaptureScreenFail");
                    EventBus.getInstance().postEvent(Constant.EVENTID.CAPTURE_SCREEN, fileName);
                    Toast.makeText(mActivity,"截屏失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void getCaptureScreen(final String filePath, final CaptureScreenListener listener) {
        LogUtils.d("WebViewPresenter--getCaptureScreen" + filePath);

        // Asks the page to capture into filePath and then stores the listener, both in one
        // UI-thread task. The listener is not called here; it is reached through
        // getScreenListener.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.execH5Function("jksdk.SDKManager.lp_captureScreen('" + filePath + "')");
                screenListener = listener;
            }
        });
    }

    @Override
    public void execH5Function(final String funName) {
        LogUtils.d("WebViewPresenter--execH5Function");

        // Public entry that may be called from any thread; posting keeps mView.execH5Function on
        // the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.execH5Function(funName);
            }
        });
    }

    /**
     * Returns the listener from the latest getCaptureScreen task that has run, or null if none has
     * run yet.
     */
    public CaptureScreenListener getScreenListener() {
        return screenListener;
    }

    @Override
    public void loadUrlFromHttp() {
        LogUtils.d("WebViewPresenter--loadUrlFromHttp");

        // Integer.parseInt throws NumberFormatException if a config value is missing or not
        // numeric, before any request is built.
        int appId = Integer.parseInt( PlatformConfig.getInstance().get("app_id") );
        int platformId = Integer.parseInt( PlatformConfig.getInstance().get("platform_id") );
        int distributorId = Integer.parseInt( PlatformConfig.getInstance().get("distributor_id") );

        // Only appId and platformId go into the form body, for example appId=10&platformId=2.
        Request request = new Request.Builder("https://api.gameconfig.example/v1/commonServer/getConfigData")
                .method("POST")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addBody("appId="+appId+"&platformId="+platformId)
                .build();

        loadUrl(request, appId, platformId, distributorId);
    }

    /**
     * Takes the built Request as a parameter so that a retry can resend the same object. The
     * response must be a JSON object with an h5_game_url field.
     */
    private void loadUrl(final Request request, final int appId, final int platformId, final int distributorId) {
        NetWorkTools.getSingleCase(mActivity).enqueue(request, new Callback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("WebViewPresenter--loadUrlFromHttp--onSuccess response");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String str = jsonObject.optString("h5_game_url");

                    // An absent h5_game_url makes optString return "", so nothing is loaded and
                    // only a log line is written. A present value is trimmed first, so "
                    // /g/index.html " loads as "/g/index.html".
                    if(!str.isEmpty()) {
                        String url = str.trim();
                        LogUtils.d("WebViewPresenter--loadUrlFromHttp--onSuccess url : " + url);
                        mView.loadUrl(url);
                    } else {
                        LogUtils.i("loadUrlFromHttp fail : url is null");
                    }

                } catch (Exception e) {
                    LogUtils.i("WebViewPresenter--loadUrlFromHttp--onSuccess Exception : " + e.getCause());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message, int code) {
                LogUtils.d("WebViewPresenter--loadUrlFromHttp--fail : " + message);

                // On failure the user chooses: confirm calls loadUrl again with the same request,
                // and cancel finishes the activity. Each further failure opens a new dialog, so
                // retries can repeat with no limit.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
                dialogBuilder.setTitle("加载出错");
                dialogBuilder.setMessage("网络异常，是否重新加载？");

                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadUrl(request, appId, platformId, distributorId);
                    }
                });

                dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mView.finishActivity();
                    }
                });

                dialogBuilder.create().show();
            }
        });
    }
}
