/*
 * Single EventBus callback. data is null when the event was fired without a payload.
 */
package com.braletor.engine_common.event;

/**
 * EventBus 的事件监听
 */
public interface EventListener {
    void onEvent(int id, Object data);
}
