package com.facebook.imagepipeline.request;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequest: the URI of the image to show. */
public class ImageRequest {

    public final Uri uri;

    ImageRequest(Uri uri) {
        this.uri = uri;
    }
}
