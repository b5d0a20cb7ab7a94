package com.facebook.soloader.nativeloader;

/** Stand-in for Fresco's SystemDelegate: the loader that leaves native libraries to the system. */
public class SystemDelegate {
}
