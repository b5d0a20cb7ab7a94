/*
 * Runs the live wallpaper engine with its surface drawing into a 300×200 bitmap. startEngine seeds
 * the wallpaper table from the wall assets, builds the service and engine, points the engine's
 * surface at that bitmap and creates the engine. Tests read pixels to see which wallpaper is
 * drawn. They also change the interval through the settings activity named in the wallpaper
 * metadata, and check that the engine follows the stored "inv" preference and stops its timer when
 * destroyed.
 */
package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ads.NativeAdLoadListener;
import app.wallpaper.WallpaperDatabase;

import com.android.internal.view.BaseSurfaceHolder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.solvatix.biblequoteswallpapers.autochangewallpaper.GifWallpaperService;
import com.solvatix.biblequoteswallpapers.autochangewallpaper.PreferenceSettingActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; the engine and the interval screen read and write "inv" in this
     * file.
     */
    private final SharedPreferences settings = app.getSharedPreferences("settings", 0);
    /**
     * Every frame the engine draws lands in this bitmap, and its size matches the one passed to
     * surfaceChanged.
     */
    private final Bitmap screen = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);

    @Test
    public void engineDrawsSavedWallpapersInTurnOverWholeScreen() throws Exception {
        // Passing 1 marks every asset saved except wall_3.
        GifWallpaperService.GifEngine engine = startEngine(1);
        List<Integer> shown = new ArrayList<>();
        // Waits for imageIndex to reach 1 before the first frame is read.
        AppRun.settle(() -> engine.imageIndex == 1);
        shown.add(shownColour());
        BaseSurfaceHolder holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
        // The surface callbacks are driven by hand, create and then change to 300×200, with a
        // frame read after each call.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            shown.add(shownColour());
            callback.surfaceChanged(holder, 0, 300, 200);
            shown.add(shownColour());
        }
        engine.onVisibilityChanged(true);
        shown.add(shownColour());

        // The set must hold three distinct colours, so the first three frames are the three saved
        // wallpapers, each once, and the unsaved wall_3 never appears.
        assertEquals(new HashSet<>(Arrays.asList(colour("wall_1.png"), colour("wall_2.png"), colour("wall_4.png"))),
                new HashSet<>(shown.subList(0, 3)));
        assertEquals(shown.get(0), shown.get(3));
        engine.onDestroy();
        // A cancelled java.util.Timer throws IllegalStateException on schedule, which shows that
        // onDestroy cancelled it.
        assertThrows(IllegalStateException.class, () -> engine.timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void engineWithNoSavedWallpaperDrawsNothing() throws Exception {
        // With nothing saved, the bitmap's centre keeps its starting value of 0 after the engine
        // becomes visible.
        GifWallpaperService.GifEngine engine = startEngine(0);
        engine.onVisibilityChanged(true);
        assertEquals(0, screen.getPixel(150, 100));
        engine.onDestroy();
    }

    @Test
    public void intervalScreenStoresChoiceThatEngineReadsBack() throws Exception {
        // commit writes synchronously, so the engine created next reads 7.
        settings.edit().putInt("inv", 7).commit();
        GifWallpaperService.GifEngine engine = startEngine(1);
        assertEquals(7, engine.intervalIndex);
        // The interval screen is found as the system finds it, from the WallpaperInfo built out of
        // the service's metadata.
        String name = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0)).getSettingsActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                new Intent().setClassName(app, name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = activity.findViewById(R.id.spinnerIterval);
        // The spinner has one entry per element of intervalMinutes and preselects the stored index
        // 7.
        assertEquals(GifWallpaperService.intervalMinutes.length, spinner.getCount());
        assertEquals(7, spinner.getSelectedItemPosition());
        LinearLayout adArea = activity.findViewById(R.id.linearAdsBanner);
        // No native ad view has been added yet.
        assertEquals(0, adArea.getChildCount());

        // The current timer is kept so the check below can show that a new choice replaces it.
        Timer running = engine.timer;
        System.gc(); // the preferences hold their listeners weakly
        // Picking position 2 must store it and make the engine restart with that interval on a new
        // timer.
        pick(spinner, 2);
        assertEquals(2, settings.getInt("inv", -1));
        assertEquals(2, engine.intervalIndex);
        assertNotSame(running, engine.timer);
        engine.onDestroy();
        Timer ended = engine.timer;
        // After onDestroy the choice is still stored, but the engine keeps its cancelled timer and
        // starts no new one.
        pick(spinner, 4);
        assertEquals(4, settings.getInt("inv", -1));
        assertSame(ended, engine.timer);

        // The view is built from the app's own native-ad layout and passed through the listener
        // the screen uses, to show it ends up in the ad area.
        MaxNativeAdView ad = new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad).build(), activity);
        new NativeAdLoadListener((PreferenceSettingActivity) activity, adArea).onNativeAdLoaded(ad, new MaxAd() {
        });
        assertSame(ad, adArea.getChildAt(0));
        // The back image finishes the activity.
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Seeds the wallpapers, all but wall_3 with the given saved flag, and starts the engine on the bitmap screen as Engine.attach would. */
    private GifWallpaperService.GifEngine startEngine(int saved) throws Exception {
        ArrayList<ImageModel> rows = new ArrayList<>();
        for (String name : app.getAssets().list("wall")) {
            ImageModel row = new ImageModel();
            row.setImage(name);
            // wall_3 is always stored unsaved, so the tests can show that unsaved images are
            // skipped.
            row.setIsSaved(name.equals("wall_3.png") ? 0 : saved);
            rows.add(row);
        }
        // The rows are written before the service is built, so the engine finds them when it is
        // created.
        new WallpaperDatabase(app).insertImages(rows);
        GifWallpaperService service = Robolectric.buildService(GifWallpaperService.class).create().get();
        GifWallpaperService.GifEngine engine = (GifWallpaperService.GifEngine) service.onCreateEngine();
        BaseSurfaceHolder holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
        // lockCanvas hands out a canvas on the screen bitmap and unlockCanvasAndPost does nothing,
        // so each frame stays in the bitmap to be read.
        holder.mSurface = new Surface() {
            public Canvas lockCanvas(Rect dirty) {
                return new Canvas(screen);
            }

            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        // mDrawingAllowed is private to WallpaperService.Engine, so it is set through reflection.
        Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        drawingAllowed.setAccessible(true);
        drawingAllowed.setBoolean(engine, true);
        // onCreate comes last, once the surface and flag are in place, so any drawing it starts
        // lands on the bitmap.
        engine.onCreate(holder);
        return engine;
    }

    private int shownColour() {
        // The corner, centre and opposite corner must match, so the drawn image covers the whole
        // 300×200 screen.
        int colour = screen.getPixel(0, 0);
        assertEquals(colour, screen.getPixel(150, 100));
        assertEquals(colour, screen.getPixel(299, 199));
        return colour;
    }

    private int colour(String wallpaper) throws Exception {
        // The asset is decoded anew each call, and its top-left pixel is the colour compared
        // against frames.
        return BitmapFactory.decodeStream(app.getAssets().open("wall/" + wallpaper)).getPixel(0, 0);
    }

    private void pick(Spinner spinner, int position) {
        // Idling delivers the selection callback that setSelection posts to the main looper.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
