/*
 * Load outcome callback; neither success nor failure carries any detail.
 */
package com.braletor.engine_common.listener;

/**
 * 资源加载回调
 */
public interface ILoaderLister {
    void onSuccess();

    void onFail();
}
