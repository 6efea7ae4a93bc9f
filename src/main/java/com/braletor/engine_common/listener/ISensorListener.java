/*
 * Gravity and gyroscope readings arrive already formatted as strings, with one callback per
 * sensor.
 */
package com.braletor.engine_common.listener;

/**
 * 重力感应和陀螺仪的数值回调
 */
public interface ISensorListener {
    void onGravity(String values);

    void onGyroscope(String values);
}
