package androidx.core.content;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat: permission checks and colours through the framework. */
public class ContextCompat {

    /** The permission's state for this context (PackageManager.PERMISSION_GRANTED or _DENIED). */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** The colour of a colour resource. */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
