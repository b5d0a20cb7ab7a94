package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's StartAppAd: a full-screen ad that never has anything to show.
 */
public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        Log.i(TAG, "Splash ad disabled");
    }

    /** Nothing is loaded, so this only logs. */
    public void showAd() {
        Log.i(TAG, "No ad to show");
    }
}
