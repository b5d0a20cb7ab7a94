/*
 * Lists the wallpapers flagged as favourites in a grid and rebuilds the list on every resume.
 * onCreateView inflates the layout, sets up the grid and installs a span lookup that reads the
 * images field. onResume then queries the wallpaper table directly through the database helper,
 * shuffles the rows, and either hands them to a new adapter or shows the empty view. The images
 * field is shared by the adapter and the span lookup, so it is cleared first and then replaced
 * with a fresh list.
 */
package app.wallpaper.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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

import com.solvatix.biblequoteswallpapers.MyApplication;
import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.util.ArrayList;
import java.util.Collections;

public class FavoritesImageFragment extends Fragment {
    public TextView emptyView;
    public ArrayList<ImageModel> images = new ArrayList<>();
    public WallpaperMainActivity activity;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;

    @Override
    public final void onResume() {
        this.mCalled = true;
        if (this.images != null) {
            this.images.clear();
        }
        // Application instance, read under the class lock
        MyApplication application;
        synchronized (MyApplication.class) {
            application = MyApplication.instance;
        }
        // A new helper is built on the application object each time the fragment resumes, and the
        // connection is closed after the read, so no database handle outlives this method.
        SQLiteOpenHelper databaseHelper = new WallpaperDatabase.DatabaseHelper(application);
        ArrayList<ImageModel> favorites = new ArrayList<>();
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database != null) {
            // Selects every column of the rows whose favourite column equals 1. Columns are then
            // looked up by name, so their order in the table does not matter.
            Cursor cursor = database.rawQuery("select * from wallpaper where favourite==1", null);
            // An empty result skips the loop and leaves favorites empty, which leads to the empty
            // view below.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    int favourite = cursor.getInt(cursor.getColumnIndex("favourite"));
                    int saved = cursor.getInt(cursor.getColumnIndex("saved"));
                    ImageModel imageModel = new ImageModel();
                    imageModel.set_id(id);
                    imageModel.setImage(image);
                    imageModel.setFavorite(favourite);
                    imageModel.setIsSaved(saved);
                    favorites.add(imageModel);
                    // The cursor advances before the isAfterLast check, so the loop ends right
                    // after the last row.
                    cursor.moveToNext();
                }
            }
            cursor.close();
            database.close();
            // The shuffle runs only when a database was opened, so the favourites appear in a new
            // random order on each resume.
            Collections.shuffle(favorites);
        }
        // A fresh list is assigned instead of reusing the cleared one. For example, three
        // favourite rows give images a size of 3 and a hidden empty view.
        this.images = new ArrayList<ImageModel>();
        this.images.addAll(favorites);
        // An empty load is swapped for another new list, so the block below takes its empty
        // branch.
        if (this.images.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.images = new ArrayList<ImageModel>();
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        // This block decides the final state. A non-empty list gets a new adapter over it. An
        // empty one shows the empty view and detaches any earlier adapter, whose list was cleared
        // above.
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
        View view = layoutInflater.inflate(R.layout.favorites_image_fragment, viewGroup, false);
        this.activity = (WallpaperMainActivity) getActivity();
        this.emptyView = view.findViewById(R.id.txtNoCategory);
        this.recyclerView = view.findViewById(R.id.image_recylerview);
        this.gridLayoutManager = new GridLayoutManager();
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Each non-null item takes one span and a null entry takes three. The lookup reads the
        // images field when it is called, so it follows whichever list onResume last assigned.
        this.gridLayoutManager.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                if (images.get(position) != null) {
                    return 1;
                }
                return 3;
            }
        };

        return view;
    }
}
