/* Stand-in for the Laya engine's JS bridge (layaair.game.browser.ConchJNI): no JS runtime; the
 * scripts and params the app sends are logged under tag "ConchJNI". */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    private static final String TAG = "ConchJNI";

    public static void RunJS(String js) {
        Log.d(TAG, "RunJS: " + js);
    }

    public static void configSetParamExt(String params) {
        Log.d(TAG, "configSetParamExt: " + params);
    }
}
