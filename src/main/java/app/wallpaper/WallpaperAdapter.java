/*
 * Feeds a RecyclerView of wallpaper images: onCreateViewHolder inflates one image_list_item per
 * row, and onBindViewHolder turns the ImageModel at that position into a Fresco image request,
 * styles a progress bar, swaps in a new controller and attaches a WallpaperClickListener. The
 * images list is read by reference by the click listener to find the tapped item, so its order and
 * contents must match what is displayed.
 */
package app.wallpaper;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

import wallpaper.ads.BaseAdActivity;

public final class WallpaperAdapter extends RecyclerView.Adapter {

    public BaseAdActivity activity;
    public ArrayList<ImageModel> images;

    public WallpaperAdapter(WallpaperMainActivity activity, ArrayList<ImageModel> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        ImageModel model = this.images.get(position);
        Uri uri;
        // Paths with a separator are files on disk, plain names are bundled assets
        if (model.getImage().contains("/")) {
            uri = Uri.fromFile(new File(model.getImage()));
        } else {
            uri = Uri.parse(new StringBuilder("asset:///wall/").append(model.getImage()).toString());
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        int color = activity.getResources().getColor(R.color.colorAccent);
        // Each progress bar property is written and invalidated only when it differs, so an
        // unchanged drawable is not redrawn.
        if (progressBarDrawable.color != color) {
            progressBarDrawable.color = color;
            progressBarDrawable.invalidateSelf();
        }
        int color2 = activity.getResources().getColor(R.color.colorPrimary);
        if (progressBarDrawable.backgroundColor != color2) {
            progressBarDrawable.backgroundColor = color2;
            progressBarDrawable.invalidateSelf();
        }

        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen._12sdp);
        if (progressBarDrawable.barWidth != dimensionPixelSize) {
            progressBarDrawable.barWidth = dimensionPixelSize;
            progressBarDrawable.invalidateSelf();
        }
        holder.imageView.getHierarchy().setProgressBarImage(progressBarDrawable);
        // Resetting after setting the progress image clears the image a recycled holder was last
        // showing before the new one loads.
        holder.imageView.getHierarchy().reset();

        SimpleDraweeView simpleDraweeView = holder.imageView;
        PipelineDraweeControllerBuilderSupplier supplier = Fresco.controllerBuilderSupplier;
        PipelineDraweeControllerBuilder builder = new PipelineDraweeControllerBuilder(supplier.context, supplier.controllerFactory, supplier.imagePipelineFactory, null, null);
        builder.callerContext = null;
        // Passing the holder's previous controller lets Fresco reuse it when this row is recycled
        // instead of building one from scratch.
        builder.oldController = holder.imageView.getController();
        builder.imageRequest = request;
        simpleDraweeView.setController(builder.build());

        // A fresh listener per bind ties the click to this holder, whose current position is read
        // only at click time.
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false flag leaves attaching the row to the RecyclerView itself.
        return new WallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item, parent, false));
    }
}
