/*
 * Animation listener that shows the activity's zoomFavoriteButton when the animation starts and
 * sets it to GONE when the animation ends, so the button is visible only while the animation runs;
 * repeats change nothing.
 */
package wallpaper.ads;

import android.view.View;
import android.view.animation.Animation;

import com.solvatix.biblequoteswallpapers.activity.WallpaperFullActivity;

public final class AnimationVisibilityListener implements Animation.AnimationListener {

    public final WallpaperFullActivity activity;

    public AnimationVisibilityListener(WallpaperFullActivity wallpaperFullActivity){
        activity = wallpaperFullActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.zoomFavoriteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.zoomFavoriteButton.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
