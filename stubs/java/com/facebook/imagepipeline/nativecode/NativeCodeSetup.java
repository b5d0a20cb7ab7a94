package com.facebook.imagepipeline.nativecode;

/** Stand-in for Fresco's NativeCodeSetup: the use-native-code flag the application sets at start. */
public class NativeCodeSetup {

    public static boolean useNativeCode;
}
