/*
 * Holds one wallpaper row and looks up its SimpleDraweeView once, so each bind reuses it instead
 * of searching the layout again.
 */
package app.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solvatix.biblequoteswallpapers.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView imageView;

    public WallpaperViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.imgDisplay);
    }
}
