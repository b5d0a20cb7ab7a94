/*
 * Shows the images in Constant.imageList full screen in a ViewPager, starting at
 * Constant.imageIndex, and lets the user mark a favorite, save, share or set the current image as
 * wallpaper. Each action button starts LoadImageTask, which decodes the current page's image into
 * the shared currentBitmap on a background thread. Its onPostExecute then branches on an action
 * code: it opens a set-as dialog, saves through SaveImageTask (after a storage permission check on
 * API 23 and up), or shares through ShareImageTask, which first writes currentBitmap to a JPEG in
 * the cache directory. Favorite state is read from and written to WallpaperDatabase, and both
 * heart icons are updated whenever the page changes or the flag is toggled. A banner ad is created
 * only when the network is available, and it is destroyed in onDestroy.
 */
package com.solvatix.biblequoteswallpapers.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.WallpaperDatabase;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solvatix.biblequoteswallpapers.Constant;
import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import wallpaper.ads.AnimationVisibilityListener;
import wallpaper.ads.BaseAdActivity;
import wallpaper.ads.FullActivityAdListener;
import wallpaper.ads.MediaScanListener;
import wallpaper.ads.SetWallpaperClickListener;

import permissions.StoragePermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WallpaperFullActivity extends BaseAdActivity {

    /**
     * Written by LoadImageTask.doInBackground and read later by ShareImageTask and saveImage, so
     * those must run after a LoadImageTask has finished. It holds the last decoded image, which
     * may not be the page now on screen.
     */
    public Bitmap currentBitmap;
    /**
     * Source of each image's favorite flag and target of the saved-flag update; opened once in
     * onCreate.
     */
    public WallpaperDatabase wallpaperDatabase;
    public ViewPager viewPager;
    public ProgressBar progressBar;
    public RelativeLayout topLayout;
    public LinearLayout bottomLayout;
    public ImageView backButton, setWallpaperButton, savedButton, favoriteButton, zoomFavoriteButton, shareButton;
    public ImagePagerAdapter pagerAdapter;

    /**
     * Created only in the online branch of onCreate, so it stays null offline; onDestroy checks
     * for that.
     */
    public MaxAdView adView;
    public LinearLayout adsBannerLayout;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 236 is the request code the set-as chooser in ShareImageTask is started with, so
        // returning from that chooser shows the success dialog whatever resultCode says. Every
        // result hides the progress bar that LoadImageTask showed, which is the only place the
        // set-as path hides it.
        if (requestCode == 236) {
            showDialog("Success", "");
        }
        progressBar.setVisibility(View.GONE);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wall_full_activity);

        wallpaperDatabase = new WallpaperDatabase(this);

        adsBannerLayout = findViewById(R.id.linearAdsBanner);

        // Offline, the banner area is collapsed and no ad view is created; online, an ad view
        // sized to the banner_height dimension (in pixels) fills the row and starts loading at
        // once.
        if (Constant.isNetworkAvailable(this)) {
            adsBannerLayout.setVisibility(View.VISIBLE);
            adView = new MaxAdView(Constant.bannerAdUnitId, this);
            adView.setListener(new FullActivityAdListener( this));

            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

            adView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightPx));

            adsBannerLayout.addView(adView);

            adView.loadAd();
        } else {
            adsBannerLayout.setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.my_progressBar);
        viewPager = findViewById(R.id.pagerImages);
        setWallpaperButton = findViewById(R.id.imgSetWallpaper);
        backButton = findViewById(R.id.imgBack);
        savedButton = findViewById(R.id.imgSaved);
        favoriteButton = findViewById(R.id.imgFavorite);
        zoomFavoriteButton = findViewById(R.id.imgZoomFavorite);
        shareButton = findViewById(R.id.imgShare);
        bottomLayout = findViewById(R.id.bottomLayout);
        topLayout = findViewById(R.id.topLayout);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Action codes passed to LoadImageTask are read in its onPostExecute once the bitmap is
        // decoded: 1 opens the set-as dialog, 3 saves and 4 shares.
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new LoadImageTask(1).execute();
            }
        });

        savedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new LoadImageTask(3).execute();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The toggle reads the stored flag, not the icon, so a tap always flips what the
                // database holds. The pulse animation on the zoom icon runs either way.
                ImageModel imageModel = Constant.imageList.get(viewPager.getCurrentItem());
                boolean ifExists = wallpaperDatabase.isFavorite(imageModel.get_id());
                Animation a = AnimationUtils.loadAnimation(WallpaperFullActivity.this, R.anim.pulse_fade_in);
                a.setAnimationListener(new AnimationVisibilityListener(WallpaperFullActivity.this));
                zoomFavoriteButton.startAnimation(a);
                // A stored favorite is cleared to 0, and anything else is set to 1. Both icons
                // change and the whole model is written back through updateImage keyed by its _id.
                if (ifExists) {
                    favoriteButton.setImageResource(R.drawable.favorite_off);
                    zoomFavoriteButton.setImageResource(R.drawable.favorite_off);
                    imageModel.setFavorite(0);
                    wallpaperDatabase.updateImage(imageModel.get_id(), imageModel);
                } else {
                    favoriteButton.setImageResource(R.drawable.favorite_on);
                    zoomFavoriteButton.setImageResource(R.drawable.favorite_on);
                    imageModel.setFavorite(1);
                    wallpaperDatabase.updateImage(imageModel.get_id(), imageModel);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new LoadImageTask(4).execute();
            }
        });

        pagerAdapter = new ImagePagerAdapter();
        // The listener is added before the adapter is set. It is also called by hand after
        // setCurrentItem, so the heart icons match the opening page even when no change is
        // reported, as when Constant.imageIndex is already 0.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(Constant.imageIndex);
        pageChangeListener.onPageSelected(Constant.imageIndex);
    }

    @Override
    public final void onDestroy() {
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Keeps both heart icons in step with the database for whichever page becomes selected.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            ImageModel imageModel = Constant.imageList.get(position);
            // Asks the database, not the ImageModel's own favorite field, so the icons follow
            // stored state.
            if (wallpaperDatabase.isFavorite(imageModel.get_id())) {
                favoriteButton.setImageResource(R.drawable.favorite_on);
                zoomFavoriteButton.setImageResource(R.drawable.favorite_on);
            } else {
                favoriteButton.setImageResource(R.drawable.favorite_off);
                zoomFavoriteButton.setImageResource(R.drawable.favorite_off);
            }
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(float offset, int positionOffsetPixels) {
        }
    };

    /**
     * One page per entry of Constant.imageList, each a Fresco view with its own gesture handling.
     */
    public final class ImagePagerAdapter extends PagerAdapter {

        public LayoutInflater inflater = null;

        ImagePagerAdapter() {
            // The inflater is fetched once per adapter and reused for every page.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return Constant.imageList.size();
        }

        /**
         * The page's root view is the key object returned by instantiateItem, so view and key are
         * the same object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

        /**
         * Builds one page for position. Positions index Constant.imageList, the same list
         * getCount() sizes, so the list must not change while the pager is showing.
         */
        public Object instantiateItem(final ViewGroup container, int position) {
            // attachToRoot is false because the view is added to the container by hand just before
            // it is returned.
            View view = inflater.inflate(R.layout.pager_list_item, container, false);
            SimpleDraweeView imgShow = view.findViewById(R.id.imgFullScreen);
            Uri uri;
            if (Constant.imageList.get(position).getImage().contains("/")) {
                uri = Uri.fromFile(new File(Constant.imageList.get(position).getImage()));
            } else {
                uri = Uri.parse("asset:///wall/" + Constant.imageList.get(position).getImage());
            }

            // Builds a Fresco controller from the parts of the global builder supplier, requesting
            // the page's URI with no caller context and handing over the view's current controller
            // as oldController.
            PipelineDraweeControllerBuilderSupplier supplier = Fresco.controllerBuilderSupplier;
            PipelineDraweeControllerBuilder controllerBuilder = new PipelineDraweeControllerBuilder(supplier.context, supplier.controllerFactory, supplier.imagePipelineFactory, null, null);
            controllerBuilder.callerContext = null;
            controllerBuilder.imageRequest = uri != null ? ImageRequestBuilder.newBuilderWithSource(uri).build() : null;
            controllerBuilder.oldController = imgShow.getController();
            DraweeController controller = controllerBuilder.build();
            // Loading indicator: the bar takes the accent color, the background takes the primary
            // color and barWidth takes the _12sdp size. Each field is assigned and invalidated
            // only when it differs from its current value.
            ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
            int accentColor = getResources().getColor(R.color.colorAccent);
            if (progressBarDrawable.color != accentColor) {
                progressBarDrawable.color = accentColor;
                progressBarDrawable.invalidateSelf();
            }
            int primaryColor = getResources().getColor(R.color.colorPrimary);
            if (progressBarDrawable.backgroundColor != primaryColor) {
                progressBarDrawable.backgroundColor = primaryColor;
                progressBarDrawable.invalidateSelf();
            }
            int barHeight = getResources().getDimensionPixelSize(R.dimen._12sdp);
            if (progressBarDrawable.barWidth != barHeight) {
                progressBarDrawable.barWidth = barHeight;
                progressBarDrawable.invalidateSelf();
            }
            imgShow.getHierarchy().setProgressBarImage(progressBarDrawable);
            imgShow.setController(controller);
            // Each page gets its own GestureDetector. onTouch returns true for every event, so the
            // image consumes all touches itself.
            imgShow.setOnTouchListener(new View.OnTouchListener() {
                public GestureDetector gestureDetector = new GestureDetector(WallpaperFullActivity.this, new GestureDetector.SimpleOnGestureListener() {
                    public boolean onSingleTapUp(MotionEvent e) {
                        // The visibility of the bottom bar decides the toggle, and the top bar is
                        // always set to match it, so the two show and hide together.
                        if (bottomLayout.getVisibility() == View.VISIBLE) {
                            topLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            topLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        return super.onSingleTapUp(e);
                    }

                    // Double tap toggles the favorite the same way the favorite button does, with
                    // an inline listener that shows the zoom icon while the pulse runs and hides
                    // it at the end.
                    public boolean onDoubleTap(MotionEvent e) {
                        Log.d("TEST", "onDoubleTap");
                        Animation a = AnimationUtils.loadAnimation(WallpaperFullActivity.this, R.anim.pulse_fade_in);
                        a.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                zoomFavoriteButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                zoomFavoriteButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        zoomFavoriteButton.startAnimation(a);

                        // Acts on the pager's current item rather than the position this page was
                        // built for.
                        if (wallpaperDatabase.isFavorite(Constant.imageList.get(viewPager.getCurrentItem()).get_id())) {
                            favoriteButton.setImageResource(R.drawable.favorite_off);
                            zoomFavoriteButton.setImageResource(R.drawable.favorite_off);
                            ImageModel imageModel = Constant.imageList.get(viewPager.getCurrentItem());
                            imageModel.setFavorite(0);
                            wallpaperDatabase.updateImage(Constant.imageList.get(viewPager.getCurrentItem()).get_id(), imageModel);

                        } else {
                            favoriteButton.setImageResource(R.drawable.favorite_on);
                            zoomFavoriteButton.setImageResource(R.drawable.favorite_on);
                            ImageModel imageModel = Constant.imageList.get(viewPager.getCurrentItem());
                            imageModel.setFavorite(1);
                            wallpaperDatabase.updateImage(Constant.imageList.get(viewPager.getCurrentItem()).get_id(), imageModel);

                        }
                        return super.onDoubleTap(e);
                    }
                });

                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, Object object) {
            // The cast requires pager_list_item's root to be a LinearLayout, the same as the cast
            // in isViewFromObject.
            container.removeView((LinearLayout) object);
        }

    }

    /**
     * Decodes the current image off the main thread, then runs the step chosen by actionType on
     * the main thread.
     */
    public final class LoadImageTask extends AsyncTask<String, String, String> {
        public int actionType;

        public LoadImageTask(int actionType) {
            this.actionType = actionType;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shown here and hidden by whichever step follows: SaveImageTask, share action 2 or
            // onActivityResult.
            progressBar.setVisibility(View.VISIBLE);
        }

        public final String doInBackground(String[] objects) {
            ImageModel imageModel = Constant.imageList.get(viewPager.getCurrentItem());
            // Same slash rule as the pager pages: a file path is decoded straight from disk, and a
            // bare name from assets/wall.
            if (imageModel.getImage().contains("/")) {
                currentBitmap = BitmapFactory.decodeFile(imageModel.getImage());
            } else {
                InputStream is = null;
                AssetManager am = WallpaperFullActivity.this.getAssets();
                try {
                    is = am.open("wall/" + imageModel.getImage());
                } catch (IOException e) {
                    // On a failed open, is stays null and decodeStream(null) returns null, so
                    // currentBitmap becomes null.
                    Log.e("tag", "Failed to copy asset file: " + imageModel.getImage(), e);
                }
                currentBitmap = BitmapFactory.decodeStream(is);
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Log.e("tag", "Failed to close asset file: " + imageModel.getImage(), e);
                }
            }
            return null;
        }

        public final void onPostExecute(String s) {
            super.onPostExecute(s);
            if (actionType == 1) {
                // "Direct" and "More" hand off to listener objects that receive this activity.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WallpaperFullActivity.this);
                AlertController.AlertParams params = alertDialogBuilder.params;
                params.mTitle = "Set As";
                params.mMessage = "Set Image Direct as Wallpaper or Select More option";
                params.mNegativeButtonText = "Direct";
                params.mNegativeButtonListener = new SetWallpaperClickListener(WallpaperFullActivity.this);
                params.mPositiveButtonText = "More";
                params.mPositiveButtonListener = new FullRetryClickListener(WallpaperFullActivity.this);
                alertDialogBuilder.create().show();
            } else if (actionType == 2) {
                new ShareImageTask(1).execute();
            } else if (actionType == 3) {
                // Below API 23, storage permission is granted at install, so saving starts at
                // once. From 23 on, the save starts only if every entry in
                // StoragePermissions.PERMISSIONS is already granted. Otherwise the launcher asks,
                // and its callback starts the save.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    new SaveImageTask().execute();
                } else {
                    // granted is cleared only when the launcher is started. hasPermissions drops
                    // if any single entry is missing; with two permissions and one denied, the
                    // launcher asks and no save starts here.
                    boolean granted = true;
                    boolean hasPermissions = true;
                    for (String permission : StoragePermissions.PERMISSIONS) {
                        if (ContextCompat.checkSelfPermission(WallpaperFullActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                            hasPermissions = false;
                        }
                    }
                    if (!hasPermissions) {
                        permissionLauncher.launch(StoragePermissions.PERMISSIONS);
                        granted = false;
                    }

                    if (granted) {
                        new SaveImageTask().execute();
                    }
                }
            } else if (actionType == 4) {
                new ShareImageTask(2).execute();
            }

        }
    }

    /**
     * Any exception from saveImage becomes the task's string result, which onPostExecute treats as
     * failure.
     */
    public final class SaveImageTask extends AsyncTask<String, String, String> {
        public final String doInBackground(String[] objects) {
            try {
                saveImage(WallpaperFullActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        /**
         * A failed save, reported by a non-null result, shows the failure dialog. Otherwise the
         * saved flag and the database row are written after doInBackground returns.
         */
        public final void onPostExecute(String s) {
            super.onPostExecute(s);
            progressBar.setVisibility(View.GONE);
            if (s != null) {
                showDialog("Faild", "There are some problem occurs to save image");
                return;
            }
            // Uses the pager's current item when the save completes, marking it saved in memory
            // before the row is written.
            ImageModel imageModel = Constant.imageList.get(viewPager.getCurrentItem());
            imageModel.setIsSaved(1);
            SQLiteDatabase writableDatabase = wallpaperDatabase.dbHelper.getWritableDatabase();
            if (writableDatabase != null) {
                // Writes the image, favourite and saved columns to the row whose id matches, for
                // example "id=42" for _id 42, then closes the database.
                String whereClause = "id=" + imageModel.get_id();
                ContentValues values = new ContentValues();
                values.put("image", imageModel.getImage());
                values.put("favourite", imageModel.getFavorite());
                values.put("saved", imageModel.getIsSaved());
                writableDatabase.update("wallpaper", values, whereClause, null);
                writableDatabase.close();
            }
            showDialog("Success", "Image Saved Successfully");
        }
    }

    /**
     * Writes currentBitmap to a cache JPEG, then, by actionType, offers it to a set-as chooser (0)
     * or a share sheet (2).
     */
    public final class ShareImageTask extends AsyncTask<String, String, String> {

        public int actionType;

        public ShareImageTask(int actionType) {
            this.actionType = actionType;
            // Runs in the constructor, on the thread that creates the task.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final String doInBackground(String... params) {
            File cacheDir = getBaseContext().getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            // A fixed name in the cache directory, so each run deletes and replaces the previous
            // file. It is written at JPEG quality 100, and write failures are only logged.
            File file = new File(cacheDir, "Image_temp.jpg");
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream ostream = new FileOutputStream(file);
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.flush();
                ostream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        public final void onPostExecute(String s) {
            super.onPostExecute(s);
            // The cache file gets a FileProvider URI from API 23 on and a file URI below that. The
            // MIME type comes from the resolver for content URIs, or else from the extension, so
            // ".../Image_temp.jpg" gives "jpg" and "image/jpeg". Read permission is granted and
            // the chooser's result arrives in onActivityResult.
            if (actionType == 0) {

                File file = new File(getBaseContext().getCacheDir(), "Image_temp.jpg");
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    uri = FileProvider.getCacheRoot(WallpaperFullActivity.this, WallpaperFullActivity.this.getPackageName()).getUriForFile(file);
                } else {
                    uri = Uri.fromFile(file);
                }
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                String type = null;
                String extension;
                if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    type = WallpaperFullActivity.this.getContentResolver().getType(uri);
                } else {
                    extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                }
                intent.setDataAndType(uri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Set image as"), 236);

                } catch (SecurityException e) {
                    Toast.makeText(WallpaperFullActivity.this, "Error (SecurityException)", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WallpaperFullActivity.this, "No App found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } else if (actionType == 2) {
                // Hides the progress bar first. The finally block sends the share intent even when
                // building the URI threw, in which case EXTRA_STREAM is null.
                progressBar.setVisibility(View.GONE);
                File file = new File(getBaseContext().getCacheDir(), "Image_temp.jpg");
                Uri uri = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getCacheRoot(WallpaperFullActivity.this, WallpaperFullActivity.this.getPackageName()).getUriForFile(file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        startActivity(share);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(WallpaperFullActivity.this, "Sharing Image Not Supported by an app", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Super hands the result to permissionLauncher's callback, which starts the save once every
     * permission is granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public static final int DEFAULT_CODE = 0;
    /**
     * Registered while the activity is being constructed, since registerForActivityResult must be
     * called before the activity starts. The callback ignores the result map and checks each
     * permission again itself.
     */
    public ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    boolean granted = true;
                    for (String permission : StoragePermissions.PERMISSIONS) {
                        if (ContextCompat.checkSelfPermission(WallpaperFullActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                        }
                    }
                    // With every permission granted, the save starts. Otherwise a non-cancelable
                    // dialog offers OK or Settings, each handled by a listener object given this
                    // activity.
                    if (granted) {
                        new SaveImageTask().execute();
                        Toast.makeText(WallpaperFullActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(WallpaperFullActivity.this, "Permission not granted", Toast.LENGTH_SHORT).show();
                        AlertDialog.Builder alert = new AlertDialog.Builder(WallpaperFullActivity.this);
                        alert.params.mTitle = "Allow permission";
                        AlertController.AlertParams params = alert.params;
                        params.mMessage = "Using this " + getString(R.string.app_name) + " app need storage permission is necessary.\nPlease allow this permission.";
                        params.mCancelable = false;
                        params.mPositiveButtonText = "OK";
                        params.mPositiveButtonListener = new FullPermissionClickListener(WallpaperFullActivity.this);
                        params.mNegativeButtonText = "Setting";
                        params.mNegativeButtonListener = new FullSettingsClickListener(WallpaperFullActivity.this);
                        alert.create().show();
                    }
                }
            });

    /**
     * Creates Pictures/<app_name> under public storage and names the file after the current
     * image's _id, for example "42.jpg". On API 29 and up, a MediaStore row with RELATIVE_PATH
     * "Pictures/<app_name>" is inserted and written through the resolver. Below that, the file is
     * written directly. After the JPEG is closed, the media scanner is given the resolved path.
     */
    public static void saveImage(WallpaperFullActivity context) throws IOException {
        File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getResources().getString(R.string.app_name));
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        Uri output;
        OutputStream outputStream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String filename = Constant.imageList.get(context.viewPager.getCurrentItem()).get_id() + ".jpg";
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + context.getResources().getString(R.string.app_name));
            output = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            outputStream = resolver.openOutputStream(output);
        } else {
            String filename = Constant.imageList.get(context.viewPager.getCurrentItem()).get_id() + ".jpg";
            File file = new File(imgFile, filename);
            output = Uri.fromFile(file);
            outputStream = new FileOutputStream(file);
        }
        context.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        outputStream.flush();
        outputStream.close();

        MediaScannerConnection.scanFile(context,
                new String[]{context.getPathFromUri(output)}, null, new MediaScanListener());

        context.getPathFromUri(output);
    }

    /**
     * When the resolver returns no cursor for the URI, as with a file URI, the URI's own path is
     * used. Otherwise the DATA column of the first row supplies the path.
     */
    public final String getPathFromUri(Uri output) {
        String path;
        Cursor cursor = getContentResolver().query(output, null, null, null, null);
        if (cursor == null) {
            path = output.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(idx);
            cursor.close();
        }
        return path;
    }
}
