/*
 * Handles a tap on a wallpaper row by copying the adapter's images, finding the tapped one's
 * index, and storing both in Constant's static fields. It then opens WallpaperFullActivity or
 * shows an ad, depending on the tap count and the ad state.
 */
package app.wallpaper;

import android.content.Intent;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.solvatix.biblequoteswallpapers.Constant;
import com.solvatix.biblequoteswallpapers.activity.WallpaperFullActivity;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.util.ArrayList;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final WallpaperViewHolder holder;

    public WallpaperClickListener(WallpaperAdapter adapter, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only non-null ImageModel entries are copied, since instanceof is false for null.
        ArrayList<ImageModel> images = new ArrayList<>();
        for (int i = 0; i < this.adapter.images.size(); i++) {
            if (this.adapter.images.get(i) instanceof ImageModel) {
                images.add(this.adapter.images.get(i));
            }
        }
        // The holder's position is read now, at click time, so it reflects changes made since
        // binding.
        ImageModel imageModel = this.adapter.images.get(this.holder.getAbsoluteAdapterPosition());
        // Index of the clicked image in the collected list, 0 if it is not found
        int position = 0;
        while (true) {
            if (position >= images.size()) {
                position = 0;
                break;
            } else if (imageModel.get_id() == images.get(position).get_id()) {
                break;
            } else {
                position++;
            }
        }
        Constant.imageList = images;
        Constant.imageIndex = position;
        if (this.adapter.activity instanceof WallpaperMainActivity) {
            WallpaperMainActivity wallpaperMainActivity = (WallpaperMainActivity) this.adapter.activity;
            // Ads are considered on the first tap and every limit-th tap after it. With limit 3,
            // that is clickCount 0, 3, 6. The zero check comes first so that 0 skips the modulo.
            if (Constant.clickCount == 0 || Constant.clickCount % Constant.limit == 0) {
                // When ads may be shown but no interstitial is ready, the full screen opens, the
                // other ad shows, and a new interstitial starts loading for a later tap.
                if (Constant.canShowAds(wallpaperMainActivity)) {
                    MaxInterstitialAd maxInterstitialAd = Constant.interstitialAd;
                    if (maxInterstitialAd == null || !maxInterstitialAd.isReady()) {
                        wallpaperMainActivity.startActivity(new Intent(wallpaperMainActivity, WallpaperFullActivity.class));
                        wallpaperMainActivity.startAppAd.showAd();
                        wallpaperMainActivity.loadInterstitialAd();
                    } else {
                        Constant.interstitialAd.showAd();
                    }
                } else {
                    wallpaperMainActivity.startActivity(new Intent(wallpaperMainActivity, WallpaperFullActivity.class));
                }
            } else {
                wallpaperMainActivity.startActivity(new Intent(wallpaperMainActivity, WallpaperFullActivity.class));
            }
            // Counted for every tap from WallpaperMainActivity, whichever branch ran above, and
            // this count drives the every-limit-th check.
            Constant.clickCount++;
        }
    }
}
