/*
 * Channel SDK outcomes. Login ends in a UserInfo, a cancel or an error message; logout and game
 * exit each have their own success and failure or cancel callbacks.
 */
package com.braletor.lib_billing.common;

import com.braletor.lib_billing.common.bean.UserInfo;

/**
 * 渠道SDK的登录、退登和退出结果
 */
public interface LocalPlatformListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginCancel();

    void onLoginError(String message);

    void onLogoutSuccess();

    void onLogoutError(String message);

    void onExitGameSuccess();

    void onExitGameCanceled();
}
