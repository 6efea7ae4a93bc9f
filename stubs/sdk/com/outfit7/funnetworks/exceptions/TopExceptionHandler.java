/* Stand-in for the O7 SDK's crash handler (com.outfit7.funnetworks.exceptions.TopExceptionHandler):
 * logs its callback and application; it installs no handler. */
package com.outfit7.funnetworks.exceptions;

import android.app.Application;
import android.util.Log;

public class TopExceptionHandler {
    public TopExceptionHandler(OnTopExceptionCallback callback, Application application) {
        Log.d("TopExceptionHandler", "TopExceptionHandler " + callback + " " + application);
    }
}
