/*
 * Gates entry to the game on runtime permissions: it shows a black full-screen container, checks
 * the four permissions in needPermissions on each resume, and once all are granted (or the device
 * or target SDK is below 23) starts MainActivity and finishes itself. Missing permissions are
 * requested through reflection, and the result arrives in onRequestPermissionsResult, which either
 * proceeds or shows a dialog. The dialog either quits or opens the app's system settings page. The
 * isNeedCheck flag links the dialog to onResume, so that returning from settings checks again
 * while a plain dismissal does not.
 */
package com.braletor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braletor.engine_common.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity extends Activity {

	private static final int PERMISSON_REQUESTCODE = 0;

	/**
	 * Passed whole to checkPermissions on every resume; each entry is probed separately by
	 * findDeniedPermissions.
	 */
	protected String[] needPermissions = {
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.CALL_PHONE,
	};

	/**
	 * Cleared after a denial so that the onResume that follows the permission dialog does not
	 * request again at once; set back to true only by the dialog's "open settings" button.
	 */
	private boolean isNeedCheck = true;
	/**
	 * Chooses between an immediate launch and a 3000 ms delayed launch in the no-argument
	 * startActivity.
	 */
	private boolean haveLogo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("CheckPermissionsActivity--onCreate");
		FrameLayout mContainer = new FrameLayout(this);
		mContainer.setLayoutParams(new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT));
		try {
			// Each branch sets the same black background, so a missing drawable or a lookup
			// exception gives the same screen.
			int id = getResources().getIdentifier("logo", "drawable", getPackageName());
			if (id > 0) {
				mContainer.setBackgroundColor(Color.BLACK);
			} else {
				mContainer.setBackgroundColor(Color.BLACK);
			}
		} catch (Exception e) {
			mContainer.setBackgroundColor(Color.BLACK);
		}
		this.setContentView(mContainer);

	}

	@Override
	protected void onResume() {
		LogUtils.d("CheckPermissionsActivity--onResume isNeedCheck : " + isNeedCheck);
		super.onResume();
		// Runtime permissions apply only when both the device and the target SDK are 23 or higher;
		// otherwise the game starts at once with no check.
		if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
			if (isNeedCheck) {
				checkPermissions(needPermissions);
			}
		} else {
			startActivity();
		}

	}

	private void checkPermissions(String... permissions) {
		LogUtils.d("CheckPermissionsActivity--checkPermissions");
		// Any throwable is swallowed here, so a reflection failure leaves this activity on its
		// black screen with neither a request nor a launch.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
				List<String> needRequestPermissonList = findDeniedPermissions(permissions);
				if (needRequestPermissonList != null &&
					needRequestPermissonList.size() > 0) {
					String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
					// The request is made by reflection on the public Activity method with the
					// signature (String[], int); results come back to onRequestPermissionsResult
					// with request code 0.
					Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
					method.invoke(this, array , PERMISSON_REQUESTCODE);
				} else {
					startActivity();
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * 获取权限集中需要申请权限的列表
	 */
	private List<String> findDeniedPermissions(String[] permissions) {
		LogUtils.d("CheckPermissionsActivity--findDeniedPermissions ");
		List<String> needRequestPermissonList = new ArrayList<>();
		// Outside API 23+, or if reflection throws part way, the list holds only what was
		// collected so far, possibly nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			try {
				for (String perm : permissions) {
					Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
					Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
						new Class[]{String.class});
					// A permission is requested again if it is not granted, or if it is granted
					// but the system still reports that a rationale should be shown.
					if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
						|| (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
						needRequestPermissonList.add(perm);
					}
				}
			} catch (Throwable e) {
			}
		}
		return needRequestPermissonList;
	}

	/**
	 * 检测是否所有的权限都已经授权
	 */
	private boolean verifyPermissions(int[] grantResults) {
		LogUtils.d("CheckPermissionsActivity--verifyPermissions");
		// An empty grantResults array has no denied entry, so it counts as all granted and the
		// game starts.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		LogUtils.d("CheckPermissionsActivity---onRequestPermissionsResult");
		// On denial the dialog is shown first, then isNeedCheck is cleared before the resume that
		// follows the permission prompt can run.
		if (requestCode == PERMISSON_REQUESTCODE) {
			if (!verifyPermissions(grantResults)) {
				showMissingPermissionDialog();
				isNeedCheck = false;
			} else {
				startActivity();
			}
		}
	}


	private void showMissingPermissionDialog() {
		LogUtils.d("CheckPermissionsActivity---showMissingPermissionDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
		builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setPositiveButton("打开设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				isNeedCheck = true;
				startAppSettings();
			}
		});
		// Not cancelable, so the user must pick one of the two buttons.
		builder.setCancelable(false);
		builder.show();
	}

	private void startAppSettings() {
		LogUtils.d("CheckPermissionsActivity---startAppSettings");
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The "package:" scheme URI opens this app's own details page in system settings.
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the gate activity without launching the game.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Both paths finish this activity after starting MainActivity, so the gate is not left in the
	 * back stack.
	 */
	private void startActivity() {
		if (!haveLogo) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(CheckPermissionsActivity.this,
						MainActivity.class);
					startActivity(intent);
					finish();
				}
			}, 3000);
		}
	}
}
