package com.google.android.material.snackbar;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for Material's Snackbar: a bottom bar with a message. SNACKBAR_CONTENT_STYLE_ATTRS
 * holds the two theme attributes a caller reads to choose the content layout; plain framework
 * themes set neither.
 */
public class Snackbar extends BaseTransientBottomBar {

    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.theme, android.R.attr.tag};

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content,
            SnackbarContentLayout contentCallback) {
        super(context, parent, content);
    }
}
