package com.android.installreferrer.commons;

import android.util.Log;

/**
 * Stand-in for the install-referrer library's logger: info and warning lines under one tag.
 */
public class InstallReferrerCommons {

    private static final String TAG = "InstallReferrerClient";

    public static void logVerbose(String message) {
        Log.i(TAG, message);
    }

    public static void logWarn(String message) {
        Log.w(TAG, message);
    }
}
