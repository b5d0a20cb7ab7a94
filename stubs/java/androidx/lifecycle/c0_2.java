package androidx.lifecycle;

import android.util.Log;

/** Stand-in for a logging helper: a warning tagged with the class's simple name. */
public class c0_2 {

    public static void h(Class<?> cls, String message) {
        Log.w(cls.getSimpleName(), message);
    }
}
