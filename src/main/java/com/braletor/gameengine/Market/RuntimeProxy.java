/*
 * Handles requests the engine sends to its host. Stopping the engine finishes the Activity given
 * to the constructor. The generic get, set and invoke methods return null or false. No method here
 * invokes the supplied ValueCallback, so results are not returned through it.
 */
package com.braletor.gameengine.Market;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.gameengine.IMarket.IPluginRuntimeProxy;
import com.braletor.presenter.LayaPresenter;

import org.json.JSONObject;

/**
 * 引擎向宿主请求的服务：登录、登出、支付交给 LayaPresenter，其余平台功能本宿主没有，只记日志。
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Object invokeLayaMethod(String funcPath, Bundle bundle) {
        return null;
    }

    @Override
    public Object getValueFormLaya(String key) {
        return null;
    }

    /**
     * Always returns false and stores nothing.
     */
    @Override
    public boolean setValueForLaya(String key, Object value) {
        return false;
    }

    @Override
    public void stopLayaGameEngine() {
        LogUtils.d("RuntimeProxy--stopLayaGameEngine");
        // Ends the engine by finishing the host Activity; teardown then follows that Activity's
        // normal lifecycle.
        mActivity.finish();
    }

    @Override
    public void pushIcon(JSONObject obj, ValueCallback<JSONObject> callback) {
        LogUtils.d("RuntimeProxy--pushIcon");
    }

    @Override
    public void login(JSONObject obj, ValueCallback<JSONObject> callback) {
        // The request JSON is ignored, because login takes no arguments.
        LayaPresenter.login();
    }

    @Override
    public void logout(JSONObject obj, ValueCallback<JSONObject> callback) {
        // As with login, the request object is not passed on.
        LayaPresenter.logout();
    }

    @Override
    public void pay(JSONObject obj, ValueCallback<JSONObject> callback) {
        // The whole request goes as its JSON text. obj must be non-null, or toString throws
        // NullPointerException.
        LayaPresenter.pay(obj.toString());
    }

    @Override
    public void share(JSONObject obj, ValueCallback<JSONObject> callback) {
        LogUtils.d("RuntimeProxy--share");
    }

    @Override
    public void sendMessageToPlatform(JSONObject obj, ValueCallback<JSONObject> callback) {
        LogUtils.d("RuntimeProxy--sendMessageToPlatform");
    }

    @Override
    public void openBBS(JSONObject obj, ValueCallback<JSONObject> callback) {
        LogUtils.d("RuntimeProxy--openBBS");
    }

    @Override
    public void getFriendsList(JSONObject obj, ValueCallback<JSONObject> callback) {
        LogUtils.d("RuntimeProxy--getFriendsList");
    }
}
