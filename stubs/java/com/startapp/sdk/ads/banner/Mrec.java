package com.startapp.sdk.ads.banner;

import android.content.Context;

/**
 * Stand-in for StartApp's Mrec: a medium-rectangle placeholder marked "Ad".
 */
public class Mrec extends BannerBase {

    public Mrec(Context context) {
        super(context, 300, 250);
    }

    /** Loads at the given size in dp. */
    public void loadAd(int widthDp, int heightDp) {
        applySize(widthDp, heightDp);
    }
}
