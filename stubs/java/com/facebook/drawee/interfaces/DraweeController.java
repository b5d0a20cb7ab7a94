package com.facebook.drawee.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stand-in for Fresco's drawee controller: holds an image request and decodes its image,
 * {@code asset:///path} from the context's assets and {@code file://...} (or a plain path) from disk.
 */
public class DraweeController {

    private final Context context;
    private final ImageRequest request;

    public DraweeController(Context context, ImageRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Decodes the request's image; null when there is no request or it cannot be read. */
    public Bitmap load() {
        if (request == null || request.uri == null) {
            return null;
        }
        Uri uri = request.uri;
        String scheme = uri.getScheme();
        if ("asset".equals(scheme)) {
            String path = uri.getPath();
            if (path == null || context == null) {
                return null;
            }
            try (InputStream in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w("ImageController", "Cannot read asset " + uri, e);
                return null;
            }
        }
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : BitmapFactory.decodeFile(path);
        }
        return null;
    }
}
