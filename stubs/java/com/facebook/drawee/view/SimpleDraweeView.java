package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Stand-in for Fresco's SimpleDraweeView: an ImageView whose controller loads the image of its
 * request (asset or file URI) and shows it; the hierarchy keeps the progress drawable shown while
 * loading.
 */
public class SimpleDraweeView extends ImageView {

    /** Controller-builder supplier set up by the application. */
    public static PipelineDraweeControllerBuilderSupplier controllerBuilderSupplier;

    private final Hierarchy hierarchy = new Hierarchy();
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre-crop unless the layout chose a scale type.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    public DraweeController getController() {
        return controller;
    }

    /**
     * Attaches the controller and loads its image: the progress drawable shows while loading,
     * the decoded bitmap replaces it, and a failed load leaves the view empty.
     */
    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller == null) {
            setImageDrawable(null);
            return;
        }
        setImageDrawable(hierarchy.progressBar);
        Bitmap bitmap = controller.load();
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageDrawable(null);
        }
    }

    /** The view's drawable layers. */
    public class Hierarchy {
        private Drawable progressBar;

        /** Sets the drawable shown while an image loads. */
        public void setProgressBarImage(Drawable progressBarDrawable) {
            progressBar = progressBarDrawable;
        }

        /** Resets the view: the shown image is cleared. */
        public void reset() {
            setImageDrawable(null);
        }
    }
}
