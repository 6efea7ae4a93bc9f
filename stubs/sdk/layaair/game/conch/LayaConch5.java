/* Stand-in for the Laya engine (layaair.game.conch.LayaConch5): no H5 runtime; its view is a
 * plain TextView showing the game URL, and every call is logged under tag "LayaConch5". */
package layaair.game.conch;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class LayaConch5 implements View.OnKeyListener {
    private static final String TAG = "LayaConch5";
    private final Context mContext;
    private String mGameUrl;
    private boolean mLocalizable;
    private int mDownloadThreadNum;
    private TextView mView;

    public LayaConch5(Context ctx) {
        mContext = ctx;
        Log.d(TAG, "LayaConch5 " + ctx);
    }

    public void setGameUrl(String url) {
        Log.d(TAG, "setGameUrl " + url);
        mGameUrl = url;
    }

    public void setLocalizable(boolean b) {
        Log.d(TAG, "setLocalizable " + b);
        mLocalizable = b;
    }

    public void setDownloadThreadNum(int n) {
        Log.d(TAG, "setDownloadThreadNum " + n);
        mDownloadThreadNum = n;
    }

    /** 建引擎的 view（显示加载的游戏地址），再走 MarketOnCreate、EngineStart。 */
    public void onCreate() {
        Log.d(TAG, "onCreate url=" + mGameUrl + " localizable=" + mLocalizable
                + " downloadThreadNum=" + mDownloadThreadNum);
        mView = new TextView(mContext);
        mView.setText(mGameUrl);
        mView.setFocusable(true);
        mView.setOnKeyListener(this);
        MarketOnCreate();
        EngineStart();
    }

    public void MarketOnCreate() {
        Log.d(TAG, "MarketOnCreate");
    }

    public void EngineStart() {
        Log.d(TAG, "EngineStart " + mGameUrl);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent e) {
        Log.d(TAG, "onKey " + keyCode);
        return false;
    }

    public void setScreenWakeLock(boolean on) {
        Log.d(TAG, "setScreenWakeLock " + on);
        if (mView != null) {
            mView.setKeepScreenOn(on);
        }
    }

    public View getAbsLayout() {
        return mView;
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onConfigurationChanged(Configuration c) {
        Log.d(TAG, "onConfigurationChanged " + c);
    }
}
