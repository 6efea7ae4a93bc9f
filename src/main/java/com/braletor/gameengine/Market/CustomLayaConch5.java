/*
 * Extends the engine host to keep the screen awake from onCreate onward and, after the engine
 * starts, passes the static phoneMessage string to the native side through ConchJNI. phoneMessage
 * must be assigned before EngineStart runs, or nothing is sent and only a log line is written.
 */
package com.braletor.gameengine.Market;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.braletor.engine_common.utils.LogUtils;

import layaair.game.browser.ConchJNI;
import layaair.game.conch.LayaConch5;

public class CustomLayaConch5 extends LayaConch5 {
    public static String  phoneMessage;
    public CustomLayaConch5(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.setScreenWakeLock(true);
    }

    @Override
    public void EngineStart() {
        super.EngineStart();
        //将手机相关的信息传给引擎
        if(phoneMessage != null){
            LogUtils.d("CustomLayaConch5--EngineStart: ");
            ConchJNI.configSetParamExt(phoneMessage);
        }else{
            LogUtils.d("CustomLayaConch5--EngineStart has none phoneMessage!");
        }
    }

    @Override
    public void MarketOnCreate() {
    }

    /**
     * 物理键事件不在此处理
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so it passes on to other handlers.
        return false;
    }
}
