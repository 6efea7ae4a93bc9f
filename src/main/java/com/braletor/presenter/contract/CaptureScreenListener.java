/*
 * Two callbacks telling whether a game screenshot to the given file name succeeded.
 */
package com.braletor.presenter.contract;

/**
 * 游戏截图结果
 */
public interface CaptureScreenListener {
    void onGetCaptureScreenSucceed(String fileName);

    void onGetCaptureScreenFail(String fileName);
}
