/*
 * Banner listener for the main wallpaper activity that acts only on load failures. On a failure it
 * logs the error, stops bannerAd from refreshing, hides it, and loads a replacement banner into
 * bannerContainer through the activity's loadBannerAd. Every other callback is empty.
 */
package wallpaper.ads;

import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;

public final class MainActivityAdListener implements MaxAdViewAdListener{
    public final WallpaperMainActivity activity;

    public MainActivityAdListener(WallpaperMainActivity wallpaperMainActivity) {
        activity = wallpaperMainActivity;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {}

    @Override
    public final void onAdDisplayed(MaxAd ad) {}

    @Override
    public final void onAdHidden(MaxAd ad) {}

    @Override
    public final void onAdClicked(MaxAd ad) {}

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {

        Log.e("EEEE", error.getMessage()+ "==>" + error.getCode());
        // Stopping auto-refresh keeps the hidden view from retrying loads while the replacement
        // banner is shown.
        activity.bannerAd.stopAutoRefresh();
        activity.bannerAd.setVisibility(View.GONE);
        activity.loadBannerAd(activity.bannerContainer);
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}

    @Override
    public final void onAdExpanded(final MaxAd ad) {}

    @Override
    public final void onAdCollapsed(final MaxAd ad) {}
}
