/*
 * Login and logout results. Failures carry a message and an integer code; login success carries
 * the account identity and token.
 */
package com.braletor.lib_billing.common;

/**
 * 登录回调
 */
public interface LoginListener {
    void loginSuccess(String mode, String accountName, int accountType, String openId, String token);

    void loginFail(String message, int code);

    void logoutSuccess();

    void logoutFail(String message, int code);
}
