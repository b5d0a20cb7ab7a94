/*
 * Swaps each newly loaded native ad into the given container. Before the new ad is stored on the
 * activity, the ad the activity already holds is destroyed through the activity's loader. Load
 * failures are only logged.
 */
package ads;

import android.util.Log;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.solvatix.biblequoteswallpapers.autochangewallpaper.PreferenceSettingActivity;

/**
 * Shows the loaded native ad in the interval screen's ad area and keeps it on the activity, so the
 * previous one can be released.
 */
public final class NativeAdLoadListener extends MaxNativeAdListener {

    public final PreferenceSettingActivity activity;
    public final LinearLayout container;

    public NativeAdLoadListener(PreferenceSettingActivity preferenceSettingActivity, LinearLayout linearLayout) {
        activity = preferenceSettingActivity;
        container = linearLayout;
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // On the first load the activity holds no ad yet, so nothing is destroyed.
        if (activity.nativeAd != null) {
            activity.nativeAdLoader.destroy(activity.nativeAd);
        }
        activity.nativeAd = ad;
        // Clearing first leaves the new ad view as the container's only child.
        container.removeAllViews();
        container.addView(nativeAdView);
    }

    @Override
    public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.e("EEEE", error.getMessage() + "==>" + error.getCode());
    }
}
