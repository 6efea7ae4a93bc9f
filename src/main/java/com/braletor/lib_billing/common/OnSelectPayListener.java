/*
 * Success returns the raw result text; failure returns a code and a message.
 */
package com.braletor.lib_billing.common;

/**
 * 选择支付通道的结果
 */
public interface OnSelectPayListener {
    void onSuccess(String result);

    void onFail(int code, String message);
}
