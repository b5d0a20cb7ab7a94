/*
 * Lists the wallpapers the database reports as saved. It loads them each time the view is created
 * and again when a permission request is granted. loadSavedImages replaces the images field, sets
 * the empty view, and either attaches a new adapter or detaches the old one. The span lookup
 * installed in onCreateView reads the same field, so the list and the adapter are replaced
 * together.
 */
package app.wallpaper.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperDatabase;

import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.util.ArrayList;

public class SavedImageFragment extends Fragment {
    public TextView emptyView;
    public ArrayList<ImageModel> images = new ArrayList<>();
    public WallpaperMainActivity activity;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        // Reloads only when the first result is PackageManager.PERMISSION_GRANTED. An empty result
        // array, as from a cancelled request, changes nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSavedImages();
        }
    }

    public final void loadSavedImages() {
        // The database wrapper is built on the hosting activity for each load.
        WallpaperDatabase imageDatabaseHelper = new WallpaperDatabase(this.getActivity());
        this.images = new ArrayList<ImageModel>();
        this.images.addAll(imageDatabaseHelper.getSavedImages());
        if (this.images != null && this.images.size() != 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            // An empty result is swapped for another empty list, so the second block below sees
            // size 0 and detaches the adapter.
            this.images = new ArrayList<ImageModel>();
        }
        // This block decides the final state. Only a non-empty list gets a new adapter; an empty
        // one shows the empty view and detaches any earlier adapter.
        if (this.images != null && this.images.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            WallpaperAdapter imagesAdapter = new WallpaperAdapter(this.activity, this.images);
            this.recyclerView.setAdapter(imagesAdapter);
        } else {
            this.recyclerView.setAdapter(null);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.saved_image_fragment, viewGroup, false);
        this.activity = (WallpaperMainActivity) getActivity();
        this.emptyView = view.findViewById(R.id.txtNoCategory);
        this.recyclerView = view.findViewById(R.id.image_recylerview);
        this.gridLayoutManager = new GridLayoutManager();
        this.recyclerView.setLayoutManager(gridLayoutManager);

        // Non-null items take one span and null entries take three. The images field is read at
        // call time, so the lookup measures each list that loadSavedImages produces.
        this.gridLayoutManager.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                if (images.get(position) != null) {
                    return 1;
                }
                return 3;
            }
        };

        // The load must come after the views are looked up, because loadSavedImages writes to
        // emptyView and recyclerView, which are null until this point.
        this.loadSavedImages();
        return view;
    }
}
