/*
 * Dialog button handler that sets the activity's current bitmap as the device wallpaper. After
 * dismissing the dialog, it scales the bitmap against the screen width, passes it to
 * WallpaperManager, hides the progress bar and reports the outcome through the activity's
 * showDialog. With no bitmap it reports failure at once and leaves the progress bar alone.
 */
package wallpaper.ads;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import com.solvatix.biblequoteswallpapers.activity.WallpaperFullActivity;

import java.io.IOException;

public final class SetWallpaperClickListener implements DialogInterface.OnClickListener {

    public final WallpaperFullActivity activity;

    public SetWallpaperClickListener(WallpaperFullActivity wallpaperFullActivity){
        activity = wallpaperFullActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (activity.currentBitmap != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;

            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity);
            try {
                Bitmap bmp = activity.currentBitmap;
                float width = screenWidth;
                // Scale by the smaller of the two ratios against the screen width
                float scale = Math.min(width / bmp.getWidth(), width / bmp.getHeight());

                myWallpaperManager.setBitmap(Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scale),
                        Math.round(scale * bmp.getHeight()), true));
                activity.progressBar.setVisibility(View.GONE);
                activity.showDialog("Success", "Wallpaper Set Successfully");
            } catch (IOException e) {
                // A failure hides the progress bar too and shows the failure dialog.
                e.printStackTrace();
                activity.progressBar.setVisibility(View.GONE);
                activity.showDialog("Faild", "There are some problem occurs to set wallpaper");
            }
        } else {
            activity.showDialog("Faild", "There are some problem occurs to set wallpaper");
        }
    }
}
