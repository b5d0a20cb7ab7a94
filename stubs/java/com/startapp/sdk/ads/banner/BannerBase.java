package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for StartApp's BannerBase: a plain placeholder marked "Ad" on a grey background.
 * Loading only gives it its ad size (in dp); nothing is fetched.
 */
public abstract class BannerBase extends FrameLayout {

    private final int defaultWidthDp;
    private final int defaultHeightDp;

    BannerBase(Context context, int defaultWidthDp, int defaultHeightDp) {
        super(context);
        this.defaultWidthDp = defaultWidthDp;
        this.defaultHeightDp = defaultHeightDp;
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads at the default size of this kind of banner. */
    public void loadAd() {
        applySize(defaultWidthDp, defaultHeightDp);
    }

    final void applySize(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(widthDp * density));
        setMinimumHeight(Math.round(heightDp * density));
        requestLayout();
    }
}
