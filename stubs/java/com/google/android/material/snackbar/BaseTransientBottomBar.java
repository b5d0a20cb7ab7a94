package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's BaseTransientBottomBar: a bar view (c) holding the content, shown at
 * the bottom of its parent for its duration (e) under the snackbar manager.
 */
public abstract class BaseTransientBottomBar {

    /** The bar view; child 0 is the content. */
    public final ViewGroup c;
    /** Duration: -1 short, 0 long, -2 indefinite, or milliseconds. */
    public int e;
    /** The callback the manager drives. */
    public final c m = new c();

    private final ViewGroup parent;

    protected BaseTransientBottomBar(Context context, ViewGroup parent, View content) {
        this.parent = parent;
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFF323232);
        bar.addView(content);
        // The manager only holds its callback weakly; the view keeps the bar alive on screen.
        bar.setTag(this);
        c = bar;
    }

    public int h() {
        return e;
    }

    /** Puts the bar on screen and takes it off for the manager. */
    public class c implements g_2.b_2 {

        @Override
        public void show() {
            ViewGroup bar = BaseTransientBottomBar.this.c;
            if (bar.getParent() == null) {
                parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            g_2 manager = g_2.b();
            synchronized (manager.a) {
                if (manager.c(this)) {
                    manager.d(manager.c);
                }
            }
        }

        @Override
        public void dismiss(int event) {
            ViewGroup bar = BaseTransientBottomBar.this.c;
            ViewParent current = bar.getParent();
            if (current instanceof ViewGroup) {
                ((ViewGroup) current).removeView(bar);
            }
            g_2.b().dismissed(this);
        }
    }
}
