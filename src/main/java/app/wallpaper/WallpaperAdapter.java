package app.wallpaper;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

import wallpaper.ads.BaseAdActivity;

/**
 * Thumbnail list backed by images. The list is held by reference, and the click listener reads the
 * same list.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {

    public BaseAdActivity activity;
    public ArrayList<ImageModel> images;

    public WallpaperAdapter(WallpaperMainActivity wallpaperMainActivity, ArrayList<ImageModel> arrayList) {
        this.activity = wallpaperMainActivity;
        this.images = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        ImageModel model = this.images.get(i);
        Uri uri;
        // Paths with a separator are files on disk, plain names are bundled assets
        if (model.getImage().contains("/")) {
            uri = Uri.fromFile(new File(model.getImage()));
        } else {
            uri = Uri.parse(new StringBuilder("asset:///wall/").append(model.getImage()).toString());
        }

        // Built from the file or asset URI chosen above.
        y3.a_2 request = y3.b_2.b(uri).a();

        g3.k_2 roundedBorderDrawable = new g3.k_2();
        int color = activity.getResources().getColor(R.color.colorAccent);
        // Each field is compared before it is assigned, so invalidateSelf runs only when a value
        // actually changes.
        if (roundedBorderDrawable.e != color) {
            roundedBorderDrawable.e = color;
            roundedBorderDrawable.invalidateSelf();
        }
        int color2 = activity.getResources().getColor(R.color.colorPrimary);
        if (roundedBorderDrawable.d != color2) {
            roundedBorderDrawable.d = color2;
            roundedBorderDrawable.invalidateSelf();
        }

        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen._12sdp);
        if (roundedBorderDrawable.i != dimensionPixelSize) {
            roundedBorderDrawable.i = dimensionPixelSize;
            roundedBorderDrawable.invalidateSelf();
        }
        holder.imageView.getHierarchy().o(roundedBorderDrawable);
        holder.imageView.getHierarchy().m();

        // A new controller is built on every bind. The holder's current controller goes in as
        // oldController, and the result replaces it on the view.
        SimpleDraweeView simpleDraweeView = holder.imageView;
        y2.e_2 config = y2.b_2.a;
        y2.d_2 builder = new y2.d_2(config.a, config.c, config.b, null, null);
        builder.j = null;
        builder.e = holder.imageView.getController();
        builder.d = request;
        simpleDraweeView.setController(builder.a());

        // A new listener is set on every bind. It reads the holder's position at click time, so it
        // stays correct after items move.
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_list_item, viewGroup, false));
    }
}
