/*
 * Wraps orderInfo exactly as given. Under snake_case naming it serializes as order_info, next to
 * signature, account_type, event_time and the inherited ids.
 */
package com.braletor.lib_billing.common.bean;

/**
 * 通用渠道支付校验请求（SDK/virtualPay），order_info 为订单的JSON文本
 */
public class PayVerifyInfo extends BaseReq {
    private String orderInfo;
    private String signature;
    private int accountType;
    private long eventTime;

    public PayVerifyInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}
