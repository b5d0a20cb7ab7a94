package com.facebook.drawee.backends.pipeline;

/** Stand-in for Fresco's entry point: the shared controller-builder supplier and its set-up flag. */
public class Fresco {

    /** Supplier set when the application initializes the image library. */
    public static PipelineDraweeControllerBuilderSupplier controllerBuilderSupplier;

    /** True once the image library has been initialized. */
    public static boolean initialized;
}
