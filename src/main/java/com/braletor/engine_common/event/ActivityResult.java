/*
 * Holds the three onActivityResult arguments in public mutable fields, so a single object can
 * travel as one EventBus payload.
 */
package com.braletor.engine_common.event;

import android.content.Intent;

/**
 * onActivityResult 的参数，随事件 -9 发出
 */
public class ActivityResult {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
