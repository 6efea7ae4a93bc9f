package com.braletor.maplib.eventbus;

/**
 * 地图模块的事件回调，事件 1 为定位结果（JSON 字符串）
 */
public interface MapEventListener {
    void onEvent(int event, Object object);
}
