package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OneSignal's entry point: initialization and the app id are only logged; no push
 * service is contacted.
 */
public class OneSignal {

    private static final String TAG = "OneSignal";

    /** Initializes with the application context. */
    public static void initWithContext(Context context) {
        Log.i(TAG, "Initialized for " + context.getPackageName());
    }

    /** Sets the app id. */
    public static void setAppId(String id) {
        Log.i(TAG, "App id set to " + id);
    }
}
