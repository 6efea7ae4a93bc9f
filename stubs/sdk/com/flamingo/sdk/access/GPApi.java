/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): the API object. Signs in a local
 * account, shows the exit dialog, and takes no payment (buy answers what GPApiFactory gives). */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

class GPApi implements IGPApi {
    private static final String TAG = "GPApi";
    private static int sUinCounter = 10000;
    private Activity mActivity;
    private boolean mInited;
    private String mUin;
    private String mToken;
    private String mAccountName;

    @Override
    public void setLogOpen(boolean open) {
        Log.d(TAG, "setLogOpen " + open);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate " + activity);
        mActivity = activity;
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        Log.d(TAG, "setSDKInnerEventObserver " + observer);
    }

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        Log.d(TAG, "initSdk appId=" + appId + " appKey=" + appKey);
        mActivity = activity;
        mInited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        obsv.onInitFinish(new GPSDKInitResult(mInited ? 0 : 2));
    }

    @Override
    public void login(Context context, IGPUserObsv obsv) {
        Log.d(TAG, "login");
        if (!mInited) {
            obsv.onFinish(new GPUserResult(1));
            return;
        }
        synchronized (GPApi.class) {
            mUin = String.valueOf(++sUinCounter);
        }
        mToken = UUID.randomUUID().toString();
        mAccountName = "gp" + mUin;
        obsv.onFinish(new GPUserResult(0));
    }

    @Override
    public void logout() {
        Log.d(TAG, "logout uin=" + mUin);
        mUin = null;
        mToken = null;
        mAccountName = null;
    }

    @Override
    public String getLoginUin() {
        return mUin;
    }

    @Override
    public String getLoginToken() {
        return mToken;
    }

    @Override
    public String getAccountName() {
        return mAccountName;
    }

    @Override
    public void exit(final IGPExitObsv obsv) {
        Log.d(TAG, "exit");
        final Activity activity = mActivity;
        if (activity == null) {
            obsv.onExitFinish(new GPExitResult(6));
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("退出游戏")
                        .setCancelable(false)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d(TAG, "exit: leave");
                                obsv.onExitFinish(new GPExitResult(1));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d(TAG, "exit: cancel");
                                obsv.onExitFinish(new GPExitResult(7));
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        Log.d(TAG, "uploadPlayerInfo playerId=" + info.mPlayerId + " type=" + info.mType
                + " level=" + info.mGameLevel + " serverId=" + info.mServerId);
        obsv.onUploadFinish(new GPUploadPlayerInfoResult(TextUtils.isEmpty(info.mPlayerId) ? 1 : 0));
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        Log.d(TAG, "buy itemId=" + payment.mItemId + " price=" + payment.mItemPrice
                + " serial=" + payment.mSerialNumber + " name=" + payment.mItemName);
        // 不收款：默认答“用户取消”(4)，只有测试自己设的结果才不同
        int code = GPApiFactory.takeNextPayResult();
        Log.d(TAG, "buy result " + code);
        obsv.onPayFinish(new GPPayResult(code));
    }
}
