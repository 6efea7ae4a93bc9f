/*
 * Has setters but no getters, so its values leave only through field-based serialization.
 * JsonUtils.toJson writes them as platform_login_info, signature, account_type and event_time,
 * plus the inherited app_id and platform_id.
 */
package com.braletor.lib_billing.common.bean;

/**
 * 渠道登录请求（platform_login）
 */
public class LocalThirdLoginReq extends BaseReq {
    private String platformLoginInfo;
    private String signature;
    private int accountType;
    private long eventTime;

    public void setPlatFormLoginInfo(String platformLoginInfo) {
        this.platformLoginInfo = platformLoginInfo;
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
