package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin's MaxNativeAdLoader: every load is answered "no fill" (code 204)
 * through the native listener, posted on the main looper.
 */
public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
                }
            }
        });
    }

    /** Releases an ad handed out for this ad unit; the stand-in holds nothing for it. */
    public void destroy(MaxAd ad) {
        Log.d("MaxNativeAdLoader", "Destroyed native ad of " + adUnitId);
    }

    /** Releases the loader: a load still pending no longer reaches its listener. */
    public void destroy() {
        listener = null;
    }
}
