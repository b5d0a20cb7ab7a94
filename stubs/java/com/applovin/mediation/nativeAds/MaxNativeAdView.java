package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Stand-in for AppLovin's MaxNativeAdView: a view holding the binder's layout. Bound ids that
 * the layout lacks are logged.
 */
public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        for (int id : binder.boundViewIds) {
            if (id != 0 && findViewById(id) == null) {
                Log.w("MaxNativeAdView", "Bound view id 0x" + Integer.toHexString(id) + " is not in the layout");
            }
        }
    }
}
