/* Stand-in for the O7 SDK's error reporting (com.outfit7.funnetworks.exceptions.NonFatalReporting):
 * keeps what it is given and logs it; nothing is sent. */
package com.outfit7.funnetworks.exceptions;

import android.content.Context;
import android.util.Log;

public class NonFatalReporting {
    private static final String TAG = "NonFatalReporting";
    private static Context sContext;
    private static TopExceptionHandler sHandler;

    public static void setContext(Context context) {
        Log.d(TAG, "setContext " + context);
        sContext = context;
    }

    public static void setTopExceptionHandler(TopExceptionHandler handler) {
        Log.d(TAG, "setTopExceptionHandler " + handler);
        sHandler = handler;
    }
}
