/*
 * Success yields the sign string; failure yields a code and a message.
 */
package com.braletor.lib_billing.common;

/**
 * 服务器签名的结果
 */
public interface OnGetSignListener {
    void onGetSignSuccess(String sign);

    void onGetSignFail(int code, String message);
}
