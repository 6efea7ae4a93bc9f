package com.braletor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.gameengine.IMarket.IPlugin;
import com.braletor.gameengine.IMarket.IPluginRuntimeProxy;
import com.braletor.gameengine.Market.CustomLayaConch5;
import com.braletor.gameengine.Market.GameEngine;
import com.braletor.gameengine.Market.RuntimeProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import layaair.game.browser.ConchJNI;

/**
 * Hosts the LayaAir engine for subclasses. setLayaConfig must be called before initLayaEngine,
 * which builds the runtime proxy and engine, applies options from the config, initialises the
 * engine and returns its view. The static flags hasOnCreated (set when the view is built) and
 * hasInited (set by setHasInited) are shared across instances. callJSMethod runs JS through
 * ConchJNI only when both flags are true and otherwise queues it. setHasInited(true) flushes the
 * queue once the view exists. Lifecycle callbacks reach the engine only after hasOnCreated is set.
 */
public class LayaActivity extends Activity{
	
	//游戏引擎的回掉,提供资源加载，脚本执行。
    private IPlugin mPlugin = null;
	//游戏引擎代理实现
	private IPluginRuntimeProxy mProxy = null;
	//引擎配置
	private Map<String, Object> config;
	public static boolean hasInited = false;
	public static boolean hasOnCreated = false;
	/**
	 * 如果Laya未加载完成，这里存放的是LayaActivity加载完成后需要调用的JS方法。
	 * */
	private static List<String> waitTocallMethods = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.d("LayaActivity--onCreate");
		super.onCreate(savedInstanceState);
	}

	public static void setHasInited(boolean hasInited) {
		LayaActivity.hasInited = hasInited;
		// Example: callJSMethod("a") before loading queues "a"; after initLayaEngine sets
		// hasOnCreated, setHasInited(true) runs "a" and empties the list. If hasOnCreated is still
		// false, the queue is kept.
		if (hasOnCreated && LayaActivity.hasInited) {
			//调用在LayaActivity使用过程中暂存的JS脚本。
			for (String s : waitTocallMethods) {
				ConchJNI.RunJS(s);
			}
			waitTocallMethods.clear();
		}
	}

	public void setLayaConfig(Map<String, Object> conf) {
		config = conf;
	}

	public View initLayaEngine(Activity activity) {
		LogUtils.d("LayaActivity--initLayaEngine");
		// Reads config directly, so setLayaConfig must already have been called with a non-null
		// map.
		if (config.get("phoneMessage") != null) {
			CustomLayaConch5.phoneMessage = (String) config.get("phoneMessage");
		}

        //取得原生游戏引擎代理类
        mProxy = new RuntimeProxy(activity);
        //创建游戏引擎实例
        mPlugin = new GameEngine(activity);
        //设置游戏引擎代理类对象
        mPlugin.setRuntimeProxyForGamePlugin(mProxy);

        // localize defaults to "false" when absent; a missing gameUrl is only logged and engine
        // initialisation still runs.
        if (config != null) {
			if (config.get("localize") != null) {
				mPlugin.setOptionForGamePlugin("localize", (String) config.get("localize"));
			} else {
				mPlugin.setOptionForGamePlugin("localize", "false");
			}
			if (config.get("gameUrl") != null) {
				mPlugin.setOptionForGamePlugin("gameUrl", (String) config.get("gameUrl"));
			} else {
				LogUtils.e("LayaActivity--initLayaEngine, url 为 null！！！");
			}
		}
		// 初始化游戏引擎
        mPlugin.initGamePlugin(config);
		LogUtils.d("LayaActivity--初始化完毕");
        //获取View
	    View view = mPlugin.getViewFormGamePlugin();
		LogUtils.d("LayaActivity--获取View");

		// Set only after the view is obtained, which allows queued JS and lifecycle forwarding
		// from this point on.
		hasOnCreated = true;
		return view;
	}

	@Override
	protected void onRestart() {
		LogUtils.d("LayaActivity--onRestart");
		super.onRestart();
	}

	@Override
	protected void onStart() {
		LogUtils.d("LayaActivity--onStart");
		super.onStart();
	}

	@Override
	protected void onResume() {
		LogUtils.d("LayaActivity--onResume");
		super.onResume();
		if(hasOnCreated)
		mPlugin.gamePluginOnResume();
	}

	@Override
	protected void onPause() {
		LogUtils.d("LayaActivity--onPause");
		super.onPause();
        if (hasOnCreated) {
			mPlugin.gamePluginOnPause();
		}
	}

	@Override
	protected void onStop() {
		LogUtils.d("LayaActivity--onStop");
		super.onStop();
		if (hasOnCreated)
		mPlugin.gamePluginOnStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtils.d("LayaActivity--onNewIntent");
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called, so a subclass that routes results here gets only this log line.
		LogUtils.d("LayaActivity--onActivityResult");
	}

	@Override
	public void onDestroy() {
		LogUtils.d("LayaActivity--onDestroy");
		super.onDestroy();
		// hasOnCreated is static, so a duplicate activity that made no engine checks mPlugin too.
		// With the engine gone, a game activity launched later starts unloaded again.
		if (hasOnCreated && mPlugin != null) {
			mPlugin.gamePluginOnDestory();
			hasOnCreated = false;
			hasInited = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.d("LayaActivity--onBackPressed");
		return super.onKeyDown(keyCode, event);
	}

	public void callJSMethod(String str) {
		LogUtils.d("LayaActivity--callJSMethod：");
		// Both static flags must be true; before that the string waits in waitTocallMethods until
		// setHasInited(true) flushes it.
		if (hasOnCreated && hasInited) {
			ConchJNI.RunJS(str);
		} else {
			LogUtils.e("LayaActivity has not loaded!");
			waitTocallMethods.add(str);
		}
	}
}
