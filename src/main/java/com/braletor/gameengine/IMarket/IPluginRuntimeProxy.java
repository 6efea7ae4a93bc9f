package com.braletor.gameengine.IMarket;

import android.os.Bundle;
import android.webkit.ValueCallback;

import org.json.JSONObject;

/**
 * Services a plugin can request from the engine host.
 */
public interface IPluginRuntimeProxy {
    /**
     * call laya engine native  method.
     * @param funcPath
     * @param bundle
     * @return
     */
    public Object invokeLayaMethod(String funcPath, android.os.Bundle bundle);

    /**
     * get value form laya engine.
     * if property not exist return null,
     * @param key
     * @return
     */
    public Object getValueFormLaya(String key);

    /**
     * it can return true of false
     * @param key
     * @param value
     */
    public boolean setValueForLaya(String key, Object value);
    //stop laya engine
    public void stopLayaGameEngine();

    /**
     * These platform operations take JSON arguments and return nothing. Any result comes back
     * through the ValueCallback.
     */
    public void pushIcon(JSONObject obj, ValueCallback<JSONObject> callback);
    public void login(JSONObject obj, ValueCallback<JSONObject> callback);
    public void logout(JSONObject obj, ValueCallback<JSONObject> callback);
    public void pay(JSONObject obj, ValueCallback<JSONObject> callback);
    public void share(JSONObject obj, ValueCallback<JSONObject> callback);
    public void sendMessageToPlatform(JSONObject obj, ValueCallback<JSONObject> callback);
    // open the community page.
    public void openBBS(JSONObject obj, ValueCallback<JSONObject> callback);
    public void getFriendsList(JSONObject obj, ValueCallback<JSONObject> callback);
}
