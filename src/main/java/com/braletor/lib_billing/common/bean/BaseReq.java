/*
 * Base of the request beans. Both ids are copied from PhoneInfo when the object is built, so
 * PhoneInfo must be filled first or both stay 0. Later PhoneInfo changes do not reach existing
 * requests.
 */
package com.braletor.lib_billing.common.bean;

import com.braletor.lib_billing.common.util.PhoneInfo;

/**
 * 请求的公共部分：app_id 和 platform_id，取自创建时的 PhoneInfo
 */
public class BaseReq {
    private int appId;
    private int platformId;

    public BaseReq() {
        appId = PhoneInfo.getAppId();
        platformId = PhoneInfo.getPlatformId();
    }

    public int getAppId() {
        return appId;
    }

    public int getPlatformId() {
        return platformId;
    }
}
