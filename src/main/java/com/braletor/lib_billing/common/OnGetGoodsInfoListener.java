/*
 * Success gives the raw result string; failure gives a code and a message.
 */
package com.braletor.lib_billing.common;

/**
 * 拉取商品映射的结果
 */
public interface OnGetGoodsInfoListener {
    void onGetGoodsInfoSuccess(String result);

    void onGetGoodsInfoFail(int code, String message);
}
