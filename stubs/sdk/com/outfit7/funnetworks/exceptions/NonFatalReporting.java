/* Stand-in for the O7 SDK's error reporting (com.outfit7.funnetworks.exceptions.NonFatalReporting):
 * logs what it is given; nothing is sent. */
package com.outfit7.funnetworks.exceptions;

import android.content.Context;
import android.util.Log;

public class NonFatalReporting {
    private static final String TAG = "NonFatalReporting";

    public static void setContext(Context context) {
        Log.d(TAG, "setContext " + context);
    }

    public static void setTopExceptionHandler(TopExceptionHandler handler) {
        Log.d(TAG, "setTopExceptionHandler " + handler);
    }
}
