/*
 * Pairs the game page's view with its presenter, each typed against the other through
 * BaseView<Presenter>. The view loads URLs, runs scripts and shows loading or finished states; the
 * presenter takes init, login, logout, pay, role submission, phone info and screenshots, the last
 * reporting back through CaptureScreenListener.
 */
package com.braletor.presenter.contract;

import com.braletor.base.BasePresenter;
import com.braletor.base.BaseView;

/**
 * 游戏页面（View）与 H5 调用入口（Presenter）的约定
 */
public interface WebViewContract {

    interface View extends BaseView<Presenter> {
        void loadUrl(String url);

        void execH5Function(String js);

        void showLoading();

        void dismissLoading();

        void finishActivity();

        void showGameHasInited();
    }

    interface Presenter extends BasePresenter {
        void init();

        void close();

        void login();

        void logout();

        void pay(String payData);

        void submitRoleInfo(String data, int submitType);

        String getPhoneMessages();

        void getCaptureScreen(String filePath, CaptureScreenListener listener);

        void execH5Function(String funName);

        void loadUrlFromHttp();
    }
}
