package com.facebook.imagepipeline.systrace;

/** Stand-in for Fresco's systrace helper: tracing is never on here. */
public class FrescoSystrace {

    public static boolean isTracing() {
        return false;
    }
}
