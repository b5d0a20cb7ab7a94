package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OneSignal's entry point: initialization and the app id are only recorded and
 * logged; no push service is contacted.
 */
public class i3_2 {

    private static final String TAG = "OneSignal";
    private static Context appContext;
    private static String appId;

    /** Initializes with the application context. */
    public static void y(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Log.i(TAG, "Initialized" + (appId != null ? " for app " + appId : ""));
    }

    /** Sets the app id. */
    public static void O(String id) {
        appId = id;
        Log.i(TAG, "App id set to " + id + (appContext == null ? " (not initialized yet)" : ""));
    }
}
