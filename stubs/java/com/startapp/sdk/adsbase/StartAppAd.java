package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's StartAppAd: a full-screen ad that never has anything to show. The
 * splash switch is only recorded.
 */
public class StartAppAd {

    private static final String TAG = "StartAppAd";
    private static boolean splashDisabled;

    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        splashDisabled = true;
        Log.i(TAG, "Splash ad disabled");
    }

    /** Nothing is loaded, so this only logs. */
    public void showAd() {
        Log.i(TAG, "No ad to show" + (context != null ? " for " + context.getClass().getSimpleName() : "")
                + (splashDisabled ? " (splash disabled)" : ""));
    }
}
