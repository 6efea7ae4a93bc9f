/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): hands out the one API object; a test may set
 * the next buy's result code (billing answers "cancelled", 4, otherwise). */
package com.flamingo.sdk.access;

import android.content.Context;
import android.util.Log;

public class GPApiFactory {
    private static final String TAG = "GPApiFactory";
    static final int PAY_CANCELLED = 4;
    private static GPApi sApi;
    private static Integer sNextPayResult;

    public static void getGPApiForMarshmellow(Context context, Callback callback) {
        Log.d(TAG, "getGPApiForMarshmellow " + context);
        synchronized (GPApiFactory.class) {
            if (sApi == null) {
                sApi = new GPApi();
            }
        }
        callback.onCallBack(sApi);
    }

    /** 只给测试用：下一次 buy 的结果码（只用一次）。 */
    public static synchronized void setNextPayResult(int code) {
        Log.d(TAG, "setNextPayResult " + code);
        sNextPayResult = code;
    }

    static synchronized int takeNextPayResult() {
        int code = sNextPayResult != null ? sNextPayResult : PAY_CANCELLED;
        sNextPayResult = null;
        return code;
    }
}
