package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * Stand-in for Fresco's controller-builder supplier: holds what a controller builder needs,
 * the context images are read through and the pipeline set up by the application.
 */
public class PipelineDraweeControllerBuilderSupplier {

    public final Context context;
    /** The pipeline (the factory the application installed; may be null). */
    public final ImagePipelineFactory imagePipelineFactory;
    /** Controller factory: the builder makes its controllers itself, so there is none. */
    public final Object controllerFactory;

    public PipelineDraweeControllerBuilderSupplier(Context context) {
        this.context = context;
        imagePipelineFactory = ImagePipelineFactory.instance;
        controllerFactory = null;
    }
}
