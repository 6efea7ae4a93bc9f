package com.braletor.engine_common.listener;

/**
 * 定位结果回调，result 为 JSON 字符串
 */
public interface IMapEventListener {
    void onLocation(String result);
}
