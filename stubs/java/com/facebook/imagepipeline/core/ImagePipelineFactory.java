package com.facebook.imagepipeline.core;

/** Stand-in for Fresco's ImagePipelineFactory: the application's pipeline, made from its config. */
public class ImagePipelineFactory {

    /** The factory the application installed. */
    public static ImagePipelineFactory instance;

    private final ImagePipelineConfig config;

    public ImagePipelineFactory(ImagePipelineConfig config) {
        this.config = config;
    }
}
