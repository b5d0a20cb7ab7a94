package com.facebook.imagepipeline.nativecode;

import android.content.Context;

/** Stand-in for Fresco's NativeCodeInitializer: there is no native code to load here. */
public class NativeCodeInitializer {

    public static void init(Context context) {
    }
}
