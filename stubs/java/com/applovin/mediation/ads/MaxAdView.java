package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin's MaxAdView: an empty banner view. Every load is answered "no fill"
 * (code 204) through the listener, posted on the main looper.
 */
public class MaxAdView extends FrameLayout {

    private static final String TAG = "MaxAdView";

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read on delivery, so one set after loadAd still hears it.
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
                }
            }
        });
    }

    /** The stand-in never refreshes by itself, so there is nothing to stop. */
    public void stopAutoRefresh() {
        Log.d(TAG, "Auto refresh stopped for " + adUnitId);
    }

    /** Drops pending answers and the listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
