package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OneSignal's entry point: initialization and the app id are only logged; no push
 * service is contacted.
 */
public class i3_2 {

    private static final String TAG = "OneSignal";

    /** Initializes with the application context. */
    public static void y(Context context) {
        Log.i(TAG, "Initialized for " + context.getPackageName());
    }

    /** Sets the app id. */
    public static void O(String id) {
        Log.i(TAG, "App id set to " + id);
    }
}
