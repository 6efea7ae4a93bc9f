/*
 * Static bridge that forwards game-side calls to a single registered WebViewPresenter. Each
 * forwarder logs its name and does nothing while no presenter is set. getPhoneMessages sends the
 * device text back into the page as a JavaScript call. getCaptureScreenCompleted reports a capture
 * as succeeded or failed by whether the file exists.
 */
package com.braletor.presenter;

import com.braletor.engine_common.utils.LogUtils;

import java.io.File;

public class LayaPresenter {

    private static WebViewPresenter webViewPresenter;

    /**
     * Only the first non-null presenter is kept; passing null leaves the slot open for a later
     * call.
     */
    public static void setWebViewPresenter(WebViewPresenter webViewPresenter) {
        if (LayaPresenter.webViewPresenter == null) {
            LayaPresenter.webViewPresenter = webViewPresenter;
        }
    }

    public static void init() {
        LogUtils.d("LayaPresenter--h5--init--completed");
        if (webViewPresenter != null) {
            webViewPresenter.init();
        }
    }

    public static void close() {
        LogUtils.d("LayaPresenter--close");
        if (webViewPresenter != null) {
            webViewPresenter.close();
        }
    }

    public static void login() {
        LogUtils.d("LayaPresenter--login");
        if (webViewPresenter != null) {
            webViewPresenter.login();
        }
    }

    public static void logout() {
        LogUtils.d("LayaPresenter--logout");
        if (webViewPresenter != null) {
            webViewPresenter.logout();
        }
    }

    public static void pay(String data) {
        LogUtils.d("LayaPresenter--pay data : ");
        if (webViewPresenter != null) {
            webViewPresenter.pay(data);
        }
    }

    public static void submitRoleInfo(String data, int type) {
        LogUtils.d("LayaPresenter--submitRoleInfo");
        if (webViewPresenter != null) {
            webViewPresenter.submitRoleInfo(data, type);
        }
    }

    public static void getPhoneMessages() {
        LogUtils.d("LayaPresenter--getPhoneMessages");
        if (webViewPresenter != null) {
            String msg = webViewPresenter.getPhoneMessages();
            // 转义后放入 JS 单引号字符串
            if (msg != null) {
                // Backslashes are escaped first so the backslashes added for quotes and newlines
                // are not doubled again: it's becomes it\'s and a\b becomes a\\b.
                msg = msg.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            }
            // A null msg is concatenated as the literal text null inside the quotes.
            webViewPresenter.execH5Function("jksdk.SDKManager.getDeviceInfoCallback('" + msg + "')");
        }
    }

    public static void sendLogToNative(String content) {
        LogUtils.d("游戏日志信息：" + content);
    }

    /**
     * 返回游戏截图的路径
     *
     * @param filePath 图片路径
     */

    public static void getCaptureScreenCompleted(String filePath) {
        LogUtils.d("游戏截图路径：" + filePath);
        if (webViewPresenter == null || webViewPresenter.getScreenListener() == null) {
            LogUtils.d("未设置截图Listener");
            return;
        }
        // Both outcomes receive the same path, and only the file's existence picks which listener
        // method runs.
        File file = new File(filePath);
        if (file.exists()) {
            webViewPresenter.getScreenListener().onGetCaptureScreenSucceed(filePath);
        } else {
            webViewPresenter.getScreenListener().onGetCaptureScreenFail(filePath);
        }
    }
}
