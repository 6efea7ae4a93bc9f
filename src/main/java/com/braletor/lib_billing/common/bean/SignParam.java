/*
 * Does not extend BaseReq, so it carries no app_id or platform_id. sign and key are fixed by the
 * constructor, while id and pld stay null unless set.
 */
package com.braletor.lib_billing.common.bean;

/**
 * 请求服务器签名（pay/getsign）的参数
 */
public class SignParam {
    private String sign;
    private String key;
    private String id;
    private String pld;

    public SignParam(String sign, String key) {
        this.sign = sign;
        this.key = key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPld(String pld) {
        this.pld = pld;
    }
}
