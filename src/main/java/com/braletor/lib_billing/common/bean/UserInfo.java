/*
 * Holds a channel login result: account type, token, openId, extraStr and a nested platform_info.
 * PlatformInfo holds only data, and Data declares no fields.
 */
package com.braletor.lib_billing.common.bean;

/**
 * 渠道登录得到的用户信息
 */
public class UserInfo {
    private int accountType;
    private String token;
    private String openId;
    /**
     * 渠道登录信息的JSON文本，作为 platform_login_info 发给服务器
     */
    private String extraStr;

    /**
     * Public, and already in snake_case, so the underscore naming policy keeps the key
     * platform_info unchanged.
     */
    public PlatformInfo platform_info;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getExtraStr() {
        return extraStr;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }

    public static class PlatformInfo {
        public Data data;
    }

    public static class Data {
    }
}
