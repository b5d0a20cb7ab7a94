package wallpaper.ads;

import android.util.Log;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Counterpart of PrimaryNativeAdListener for the activity's secondaryAd and secondaryAdLoader
 * fields. A loaded ad destroys and replaces any earlier secondary ad, is stored for release in
 * onDestroy, and takes the container's place. A failed load logs the error and puts an MREC into
 * the container.
 */
public final class SecondaryNativeAdListener extends MaxNativeAdListener {

    public final LinearLayout container;
    public final BaseAdActivity activity;

    public SecondaryNativeAdListener(BaseAdActivity baseAdActivity, LinearLayout linearLayout){
        container = linearLayout;
        activity = baseAdActivity;
    }

    @Override
    public final void onNativeAdClicked(final MaxAd ad) {
        // Optional click callback
        super.onNativeAdClicked( ad );
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

        // The previous ad is released through secondaryAdLoader before being overwritten, so this
        // relies on that loader being set whenever secondaryAd is.
        if ( activity.secondaryAd != null ) {
            activity.secondaryAdLoader.destroy( activity.secondaryAd );
        }

        // Save ad for cleanup.
        activity.secondaryAd = ad;

        // Add ad view to view.
        container.removeAllViews();
        container.addView( nativeAdView );
    }

    @Override
    public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.e("EEEE", error.getMessage()+ "==>" + error.getCode());
        activity.loadMrecAd(container);
    }

}
