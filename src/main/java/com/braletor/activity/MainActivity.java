/*
 * Runs the game screen. onCreate sets an immersive full-screen window and keeps a single
 * registered instance in sActivity. Only that instance runs init, which starts the user centre and
 * billing and asks a WebViewPresenter to fetch the game URL. The presenter calls back loadUrl,
 * which builds the Laya config and installs the engine view. The presenter later calls
 * showGameHasInited, which releases queued JS, and execH5Function, which sends JS through the base
 * class. Each lifecycle callback is also forwarded to the user centre when it exists and announced
 * as a numbered EventBus event.
 */
package com.braletor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.ActivityResult;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.presenter.LayaPresenter;
import com.braletor.presenter.WebViewPresenter;
import com.braletor.presenter.contract.WebViewContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Game activity. A static reference tracks the running instance so that later instances can detect
 * themselves as duplicates.
 */
public class MainActivity extends LayaActivity implements WebViewContract.View{
	private View contentView;
	public String mWebUrl;
	private WebViewPresenter mPresenter;
	private UserCenterImpl mUserCenter;
	private static Activity sActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.d("MainActivity--onCreate");
		super.onCreate(savedInstanceState);
		initWindowSettings();
		try {
			// Requests hardware acceleration for the engine's rendering surface.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			// removeDuplicatesActivity may call finish; isFinishing then reports true and init is
			// skipped for the duplicate.
			removeDuplicatesActivity();
			if (!isFinishing()) {
				init();
			}
		} catch (Exception e) {
			LogUtils.i("MainActivity--onCreate--BillStartUp and init fail : " + e.getCause());
			e.printStackTrace();
		}
		// Fires even for a duplicate and after a failed init, since it sits outside the try block.
		EventBus.getInstance().fireEvent(-5,savedInstanceState);
	}

	private void removeDuplicatesActivity() {
		// A second instance passes its launch intent on with event -13 and finishes without
		// running init. The first instance stays registered in sActivity until its onDestroy.
		if (sActivity != null && !sActivity.equals(this)) {
			LogUtils.d("sActivity 不是空的：" + sActivity);
			LogUtils.d("对比this：" + this);
			LogUtils.d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
			// hand the launch intent over to the running instance
			EventBus.getInstance().postEvent(-13,getIntent());
			finish();
			return;
		}
		// Registers this instance; later instances compare against it.
		sActivity = this;
	}

	private void initWindowSettings() {
		LogUtils.d("MainActivity--initWindowSettings");
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		final View v = getWindow().getDecorView();
		// Hides the status and navigation bars; with IMMERSIVE_STICKY, bars shown by a swipe hide
		// again on their own.
		v.setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		v.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				// When the system clears the FULLSCREEN bit, for example after showing the bars,
				// the same flag set is applied again.
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					v.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
			}
		});
	}

	/**
	 * The user centre must exist before loadUrl runs, since loadUrl reads its phone messages.
	 */
	private void init() {
		LogUtils.d("MainActivity--init");
		mUserCenter = UserCenterImpl.getInstance();
		mUserCenter.onCreate(this);

		//google支付
		BillStartUp.initPurchase(this);

		// setPresenter also registers the presenter with LayaPresenter.
		setPresenter(new WebViewPresenter(this, this));

        //加载在线资源
		mPresenter.loadUrlFromHttp();
	}

	@Override
	public void loadUrl(String url) {
		LogUtils.d("MainActivity--loadUrl");
		mWebUrl = url;
		// The phoneMessage value is copied to CustomLayaConch5 by initLayaEngine.
		// downloadThreadNum reaches the engine only through the map passed to initGamePlugin.
		Map<String, Object> laya_config = new HashMap<String, Object>();
		laya_config.put("localize", "false");
		laya_config.put("gameUrl", mWebUrl);
		laya_config.put("downloadThreadNum", 30);
		laya_config.put("phoneMessage", mUserCenter.getPhoneMessages());

		super.setLayaConfig(laya_config);
		contentView = super.initLayaEngine(this);
		// Replaces the window content with the engine view; until then no content view is set.
		setContentView(contentView);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils.d("MainActivity--onRestart");
		EventBus.getInstance().fireEvent(-12);
	}

	@Override
	protected void onStart() {
		LogUtils.d("MainActivity--onStart");
		super.onStart();
		// mUserCenter stays null for a duplicate instance or when init threw, so every forward is
		// guarded.
		if (mUserCenter != null) {
			mUserCenter.onStart();
		}
		EventBus.getInstance().fireEvent(-3);
	}

	@Override
	protected void onResume() {
		LogUtils.d("MainActivity--onResume");
		super.onResume();
		if (mUserCenter != null) {
			mUserCenter.onResume(this);
		}
		// Reapplies the immersive flags, since leaving and returning to the activity can bring the
		// bars back.
		initWindowSettings();
		EventBus.getInstance().fireEvent(-1);
	}

	@Override
	protected void onPause() {
		LogUtils.d("MainActivity--onPause");
		super.onPause();
		if (mUserCenter != null) {
			mUserCenter.onPause(this);
		}
		EventBus.getInstance().fireEvent(-2);
		EventBus.getInstance().fireEvent(-7);
	}

	@Override
	protected void onStop() {
		LogUtils.d("MainActivity--onStop");
		super.onStop();
		if (mUserCenter != null) {
			mUserCenter.onStop();
		}
		EventBus.getInstance().fireEvent(-4);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtils.d("MainActivity--onNewIntent");
		super.onNewIntent(intent);
		EventBus.getInstance().fireEvent(-13,intent);

		// Updated after the event so that later getIntent calls return the newest intent.
		setIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d("MainActivity--onActivityResult");
		if (mUserCenter != null) {
			mUserCenter.onActivityResult(requestCode, resultCode, data);
		}
		// The base class is called only when the billing handler returns true; event -9 carries
		// the result to listeners in every case.
		if (BillStartUp.handleGooglePayResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
		ActivityResult arg = new ActivityResult(requestCode, resultCode, data);
		EventBus.getInstance().fireEvent(-9, arg);
	}

	@Override
	public void onDestroy() {
		LogUtils.d("MainActivity--onDestroy");
		super.onDestroy();
		if (mUserCenter != null) {
			mUserCenter.onDestroy();
			mUserCenter.unregisterBroadrecevicer();
		}
		if (mPresenter != null) {
			mPresenter.destroy();
		}
		// Event -6 fires only for the registered instance, which then frees the slot so that a
		// game activity launched later runs again.
		if (sActivity != null && sActivity.equals(this)) {
			LogUtils.d("sActivity is not null：" + sActivity);
			EventBus.getInstance().fireEvent(-6);
			sActivity = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.d("MainActivity--onBackPressed");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The exit_window value only changes what is logged: the key is always consumed, with
			// event -10 fired instead of the default back behaviour.
			String exitWindow = PlatformConfig.getInstance().get("exit_window");
			if (TextUtils.isEmpty(exitWindow)) {
				LogUtils.i("TrackSdkConfig.properties exit_window is null");
			}
			if ("0".equals(exitWindow)) {
				LogUtils.i("Channel does not exit the window");
			} else {
				LogUtils.i("Channel has exit window");
			}
			EventBus.getInstance().fireEvent(-10);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void execH5Function(String js) {
		LogUtils.d("MainActivity--execH5Function");
		super.callJSMethod(js);
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void dismissLoading() {
	}

	@Override
	public void finishActivity() {
		LogUtils.d("MainActivity--finishActivity");
		finish();
	}

	@Override
	public void setPresenter(WebViewContract.Presenter presenter) {
		LogUtils.d("MainActivity--setPresenter");
		// The cast requires a WebViewPresenter; any other Presenter implementation throws
		// ClassCastException here.
		mPresenter = (WebViewPresenter) presenter;
		LayaPresenter.setWebViewPresenter(mPresenter);
	}

	@Override
	public void showGameHasInited() {
		LogUtils.d("MainActivity--游戏已经完全加载好了");
		// Marks the engine loaded; if the view already exists this runs every JS call queued by
		// callJSMethod.
		LayaActivity.setHasInited(true);
	}
}
