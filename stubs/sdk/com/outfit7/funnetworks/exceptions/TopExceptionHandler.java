/* Stand-in for the O7 SDK's crash handler (com.outfit7.funnetworks.exceptions.TopExceptionHandler):
 * keeps its callback and application, logs; it installs no handler. */
package com.outfit7.funnetworks.exceptions;

import android.app.Application;
import android.util.Log;

public class TopExceptionHandler {
    private final OnTopExceptionCallback mCallback;
    private final Application mApplication;

    public TopExceptionHandler(OnTopExceptionCallback callback, Application application) {
        Log.d("TopExceptionHandler", "TopExceptionHandler " + callback + " " + application);
        mCallback = callback;
        mApplication = application;
    }
}
