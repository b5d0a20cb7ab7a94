package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Material's SnackbarContentLayout: the bar's content, inflated from XML, with its
 * message view (id snackbar_text).
 */
public class SnackbarContentLayout extends LinearLayout {

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view with id snackbar_text, else the first TextView child. */
    public TextView getMessageView() {
        int id = getResources().getIdentifier("snackbar_text", "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                return (TextView) getChildAt(i);
            }
        }
        return null;
    }
}
