/* Stand-in for the O7 SDK's event tracker (com.outfit7.funnetworks.tracker.EventTracker): logs only. */
package com.outfit7.funnetworks.tracker;

import android.content.Context;
import android.util.Log;

public class EventTracker {
    public static void endSessionDevel(Context context) {
        Log.d("EventTracker", "endSessionDevel " + context);
    }
}
