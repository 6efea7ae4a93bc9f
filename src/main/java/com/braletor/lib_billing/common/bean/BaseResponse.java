/*
 * Response base with only code and message. They stay 0 and null until set.
 */
package com.braletor.lib_billing.common.bean;

/**
 * 服务器应答的公共部分：code（0 为成功）和 message
 */
public class BaseResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
