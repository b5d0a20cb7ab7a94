package com.facebook.imagepipeline.core;

import android.content.Context;

/** Stand-in for Fresco's ImagePipelineConfig: the pipeline settings, here just the context. */
public class ImagePipelineConfig {

    private final Context context;

    public ImagePipelineConfig(Builder builder) {
        this.context = builder.context;
    }

    /** Stand-in for the config's builder. */
    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
