/*
 * Adapts a CustomLayaConch5 instance to IPlugin. initGamePlugin reads gameUrl and localize once,
 * while building the engine, so setOptionForGamePlugin must supply them beforehand. The view,
 * configuration and lifecycle methods all use the engine field, so they require initGamePlugin to
 * have run.
 */
package com.braletor.gameengine.Market;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.gameengine.IMarket.IPlugin;
import com.braletor.gameengine.IMarket.IPluginRuntimeProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Laya 引擎插件：保存宿主给的选项，创建并启动 CustomLayaConch5，转发生命周期。
 */
public class GameEngine implements IPlugin {
    private Context mContext;
    private CustomLayaConch5 mLayaEngine;
    private IPluginRuntimeProxy mProxy;
    /**
     * Options set after initGamePlugin are stored but never reach the engine.
     * getValueFormGamePlugin still returns them.
     */
    private Map<String, String> mOptions = new HashMap<>();

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void initGamePlugin(Map<String, Object> layaProps) {
        LogUtils.d("GameEngine--initGamePlugin");
        mLayaEngine = new CustomLayaConch5(mContext);
        // A missing gameUrl passes null to the engine.
        mLayaEngine.setGameUrl(mOptions.get("gameUrl"));
        // A missing localize option gives false, since Boolean.parseBoolean(null) returns false.
        mLayaEngine.setLocalizable(Boolean.parseBoolean(mOptions.get("localize")));
        // If present, downloadThreadNum must be an Integer; any other type fails the cast with
        // ClassCastException.
        if (layaProps != null && layaProps.get("downloadThreadNum") != null) {
            mLayaEngine.setDownloadThreadNum((Integer) layaProps.get("downloadThreadNum"));
        }
        // onCreate runs last, so the engine starts with URL, localize flag and thread count
        // already set.
        mLayaEngine.onCreate();
    }

    @Override
    public void setOptionForGamePlugin(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void setRuntimeProxyForGamePlugin(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    /**
     * Returns only values set through setOptionForGamePlugin, or null for an unknown key.
     */
    @Override
    public Object getValueFormGamePlugin(String key) {
        return mOptions.get(key);
    }

    @Override
    public View getViewFormGamePlugin() {
        return mLayaEngine.getAbsLayout();
    }

    @Override
    public void gamePluginOnConfigonChanged(Configuration newConfig) {
        mLayaEngine.onConfigurationChanged(newConfig);
    }

    @Override
    public void gamePluginOnPause() {
        mLayaEngine.onPause();
    }

    @Override
    public void gamePluginOnStop() {
        mLayaEngine.onStop();
    }

    @Override
    public void gamePluginOnResume() {
        mLayaEngine.onResume();
    }

    @Override
    public void gamePluginOnDestory() {
        mLayaEngine.onDestroy();
    }

    /**
     * Never intercepts, so every key is left to the host.
     */
    @Override
    public boolean interceptKeyFromGamePlugin(int keyCode) {
        return false;
    }

    /**
     * Exposes no plugin methods; each call returns null.
     */
    @Override
    public Object invokeMethodFromGamePlugin(String funcPath, Bundle bundle) {
        return null;
    }
}
