/*
 * Shows every wallpaper from the database in a grid with pull-to-refresh, built like the home grid
 * except that it opens the database through the application object. onCreateView sets up the grid,
 * the refresh control and the span lookup, and loads data only when the images field is empty.
 * loadImages replaces the list, renders it through showImages and then stops the spinner.
 * RandomRefreshListener triggers reloads from swipe gestures.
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

import com.solvatix.biblequoteswallpapers.MyApplication;
import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.util.ArrayList;

public class RandomImageFragment extends Fragment {
    public TextView emptyView;
    public ArrayList<ImageModel> images = new ArrayList<>();
    public WallpaperMainActivity activity;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public final void loadImages() {
        WallpaperDatabase wallpaperDatabase;
        try {
            // Application instance, read under the class lock
            MyApplication application;
            synchronized (MyApplication.class) {
                application = MyApplication.instance;
            }
            // The database wrapper is built on the application object read above rather than on
            // the fragment's context.
            wallpaperDatabase = new WallpaperDatabase(application);
            // A new list is assigned before it is filled. If getAllImages throws, the field is
            // left as this empty list and the catch branch then shows the empty view. If the
            // constructor above throws, the old list is kept and shown.
            this.images = new ArrayList<ImageModel>();
            this.images.addAll(wallpaperDatabase.getAllImages());
            this.showImages();
        }
        catch (Exception ex) {
            // A failure is printed, and the grid is shown over whatever the list holds.
            ex.printStackTrace();
            this.showImages();
        }
        // Runs after both branches and ends the spinner, whether a swipe started it or it sat idle
        // during the first load.
        this.swipeRefresh.setRefreshing(false);
    }

    public final void showImages() {
        if (this.images != null && this.images.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this.activity, this.images);
            this.recyclerView.setAdapter(wallpaperAdapter);
            return;
        }
        // An earlier adapter is detached, since the span lookup reads this list.
        this.recyclerView.setAdapter(null);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.random_image_fragment, viewGroup, false);
        this.activity = (WallpaperMainActivity) getActivity();
        this.emptyView = view.findViewById(R.id.txtNoCategory);
        this.recyclerView = view.findViewById(R.id.image_recylerview);
        this.gridLayoutManager = new GridLayoutManager();
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.swipeRefresh = view.findViewById(R.id.swipeContainer);
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        this.swipeRefresh.setOnRefreshListener(new RandomRefreshListener(this));

        // A non-null item takes one span and a null entry takes three. The images field is read at
        // call time, so the lookup follows each list that loadImages assigns.
        this.gridLayoutManager.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                if (images.get(position) != null) {
                    return 1;
                }
                return 3;
            }
        };
        // An existing list, such as one kept when the view is recreated, is rendered without
        // reopening the database.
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
