package com.braletor.gameengine.IMarket;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

/**
 * Contract between the host and a game plugin. The host forwards its configuration changes and its
 * pause, stop, resume and destroy events through the gamePlugin methods.
 */
public interface IPlugin {
    public void initGamePlugin(Map<String, Object> layaProps);
    public void setOptionForGamePlugin(String key, String value);
    /**
     * The plugin calls back into the engine through the proxy set here.
     */
    public void setRuntimeProxyForGamePlugin(IPluginRuntimeProxy proxy); //set the IPlugin proxy
    public Object getValueFormGamePlugin(String key); //get the plugin property form the IPlugin.
    public android.view.View getViewFormGamePlugin(); //get the plugin view form the IPlugin.
    public void gamePluginOnConfigonChanged(Configuration newConfig);
    public void gamePluginOnPause();
    public void gamePluginOnStop();
    public void gamePluginOnResume();
    public void gamePluginOnDestory();
    public boolean interceptKeyFromGamePlugin(int keyCode);
    public Object invokeMethodFromGamePlugin(String funcPath, Bundle bundle);
}
