package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's BaseTransientBottomBar: a bar view holding the content, shown at the
 * bottom of its parent for its duration under the snackbar manager.
 */
public abstract class BaseTransientBottomBar {

    /** The bar view; child 0 is the content. */
    public final ViewGroup view;
    /** Duration: -1 short, 0 long, -2 indefinite, or milliseconds. */
    public int duration;
    /** The callback the manager drives. */
    public final SnackbarManager.Callback managerCallback = new ManagerCallback();

    private final ViewGroup parent;

    protected BaseTransientBottomBar(Context context, ViewGroup parent, View content) {
        this.parent = parent;
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFF323232);
        bar.addView(content);
        // The manager only holds its callback weakly; the view keeps the bar alive on screen.
        bar.setTag(this);
        view = bar;
    }

    public int getDuration() {
        return duration;
    }

    /** Puts the bar on screen and takes it off for the manager. */
    private class ManagerCallback implements SnackbarManager.Callback {

        @Override
        public void show() {
            ViewGroup bar = BaseTransientBottomBar.this.view;
            if (bar.getParent() == null) {
                parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            SnackbarManager manager = SnackbarManager.getInstance();
            synchronized (manager.lock) {
                if (manager.isCurrentSnackbarLocked(this)) {
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                }
            }
        }

        @Override
        public void dismiss(int event) {
            ViewGroup bar = BaseTransientBottomBar.this.view;
            ViewParent current = bar.getParent();
            if (current instanceof ViewGroup) {
                ((ViewGroup) current).removeView(bar);
            }
            SnackbarManager.getInstance().onDismissed(this);
        }
    }
}
