/*
 * Login outcome callback. Success carries the account identity and token fields; errors carry an
 * integer code and a message.
 */
package com.braletor.engine_common.listener;

/**
 * 用户中心的登录回调
 */
public interface ILoginListener {
    void onLoginSuccess(String mode, String accountName, int accountType, String openId, String token, String extra);

    void onLogoutSuccess();

    void onError(int errorCode, String msg);
}
