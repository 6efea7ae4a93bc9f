/*
 * Payment state callbacks. Success, pending, failure and cancel all receive a single payData
 * string.
 */
package com.braletor.lib_billing.common;

/**
 * 支付回调
 */
public interface PayListener {
    void paySuccess(String payData);

    void paying(String payData);

    void payFail(String payData);

    void payCancel(String payData);

    /**
     * 服务器选择走金科支付时回调
     */
    void selectPay(String payData);
}
