package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

/** Stand-in for Fresco's controller builder: makes a controller for the request set in imageRequest. */
public class PipelineDraweeControllerBuilder {

    /** Caller context (not used for loading). */
    public Object callerContext;
    /** The image request. */
    public ImageRequest imageRequest;
    /** The view's previous controller. */
    public DraweeController oldController;

    private final Context context;

    public PipelineDraweeControllerBuilder(Context context, Object controllerFactory,
            ImagePipelineFactory imagePipelineFactory, Object listeners, Object boundListeners) {
        this.context = context;
    }

    /** Builds a controller that loads imageRequest through the builder's context. */
    public DraweeController build() {
        return new DraweeController(context, imageRequest);
    }
}
