package i2;

import android.util.Log;

/**
 * Stand-in for the install-referrer library's logger: info and warning lines under one tag.
 */
public class a_2 {

    private static final String TAG = "InstallReferrerClient";

    public static void n(String message) {
        Log.i(TAG, message);
    }

    public static void o(String message) {
        Log.w(TAG, message);
    }
}
