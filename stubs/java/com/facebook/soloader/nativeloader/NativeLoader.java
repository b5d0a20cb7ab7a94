package com.facebook.soloader.nativeloader;

/** Stand-in for Fresco's NativeLoader: the registered library loader (null until one is registered). */
public class NativeLoader {

    public static SystemDelegate delegate;

    /** Registers the loader used for native libraries. */
    public static synchronized void init(SystemDelegate loader) {
        delegate = loader;
    }
}
