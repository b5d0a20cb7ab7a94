/*
 * Shows every wallpaper from the database in a grid with pull-to-refresh. onCreateView sets up the
 * grid, the refresh control and the span lookup, then reads the database only while the images
 * field is still empty, so a recreated view reuses the list kept in the fragment. loadImages
 * replaces the list, passes it to showImages and then stops the refresh spinner.
 * HomeRefreshListener calls loadImages on each swipe.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperDatabase;

import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.util.ArrayList;

public class HomeImageFragment extends Fragment {
    public TextView emptyView;
    public ArrayList<ImageModel> images = new ArrayList<>();
    public WallpaperMainActivity activity;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public final void loadImages() {
        try {
            // The database wrapper is built on the fragment's context for each load.
            WallpaperDatabase wallpaperDatabase = new WallpaperDatabase(this.getContext());
            this.images = new ArrayList<ImageModel>();
            this.images.addAll(wallpaperDatabase.getAllImages());
            this.showImages();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.showImages();
        }
        // The spinner is stopped after either branch, so a failed reload does not leave the
        // indicator spinning.
        this.swipeRefresh.setRefreshing(false);
    }

    public final void showImages() {
        // A null or empty list shows the empty view and detaches whatever adapter was set before,
        // since the span lookup reads this list.
        if (this.images != null && this.images.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this.activity, this.images);
            this.recyclerView.setAdapter(wallpaperAdapter);

            return;
        }
        this.recyclerView.setAdapter(null);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.home_image_fragment, viewGroup, false);
        this.activity = (WallpaperMainActivity) getActivity();
        this.emptyView = view.findViewById(R.id.txtNoCategory);
        this.recyclerView = view.findViewById(R.id.image_recylerview);
        this.gridLayoutManager = new GridLayoutManager();
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.swipeRefresh = view.findViewById(R.id.swipeContainer);
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
        // A non-null entry takes one span and a null entry takes three. The lookup reads the
        // images field when called, so it tracks each list that loadImages assigns.
        this.gridLayoutManager.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                if (images.get(position) != null) {
                    return 1;
                }
                return 3;
            }
        };

        // A list kept from an earlier view is shown again without a database read. Only an empty
        // list triggers loadImages.
        if (this.images.size() <= 0) {
            try {
                this.loadImages();
                return view;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            showImages();
        }
        return view;
    }
}
