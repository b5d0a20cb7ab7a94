package b0;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat: permission checks and colours through the framework. */
public class a_2 {

    /** The permission's state for this context (PackageManager.PERMISSION_GRANTED or _DENIED). */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** The colour of a colour resource. */
    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
