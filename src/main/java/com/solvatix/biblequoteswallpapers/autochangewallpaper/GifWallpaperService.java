/*
 * Runs a live wallpaper that shows saved images from the app's assets one at a time, each
 * stretched to fill the screen. The service reads the saved list from the database once, and every
 * engine it creates steps through that list with its own index and timer. The timer period is
 * taken from intervalMinutes at the index stored under "inv" in the "settings" preferences, and
 * any change to those preferences restarts the timer. Surface creation, surface changes and
 * becoming visible also draw, and every draw goes through the one synchronized drawNextFrame,
 * which advances the index.
 */
package com.solvatix.biblequoteswallpapers.autochangewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.wallpaper.WallpaperDatabase;

import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GifWallpaperService extends WallpaperService {
    /**
     * Shared by every engine of this service; each engine's onCreate and preference listener
     * overwrite it with the "settings" preferences.
     */
    public SharedPreferences preferences;
    /**
     * Timer periods in minutes, indexed by the spinner position stored under "inv"; e.g. index 5
     * gives 30 minutes, or 1,800,000 ms per image.
     */
    public static int[] intervalMinutes = new int[]{1, 2, 5, 10, 20, 30, 60, 180, 360, 540, 720, 1440};
    public ArrayList<ImageModel> images;

    public void onCreate() {
        super.onCreate();
        // Loaded once per service, so images saved later reach the wallpaper only after the
        // service is created again.
        WallpaperDatabase db = new WallpaperDatabase(GifWallpaperService.this);
        try {
            images = db.getSavedImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Engine onCreateEngine() {
        return new GifEngine();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public class GifEngine extends Engine {
        public Timer timer;
        public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
        /**
         * Position in images of the next image to draw.
         */
        public int imageIndex = 0;
        /**
         * Replaced in onCreate by the stored "inv" value, which defaults to 0 (one minute).
         */
        public int intervalIndex = 5;

        public GifEngine() {
            super();
        }

        /**
         * Draws the current image stretched to the whole canvas, then moves to the next one. After
         * the last image it wraps to 0. With no saved images nothing is drawn. The timer thread
         * and the main thread both call it, so it runs under the engine's lock.
         */
        public synchronized void drawNextFrame() {
            Canvas c = null;
            try {
                c = getSurfaceHolder().lockCanvas();
                if (c != null && !images.isEmpty()) {
                    // Each image is read as an asset under "wall/" by the name in its record, and
                    // decoded anew on every draw.
                    InputStream stream = getAssets().open("wall/" + images.get(imageIndex).getImage());
                    Bitmap bmGif = BitmapFactory.decodeStream(stream);
                    stream.close();
                    if (bmGif != null) {
                        Matrix matrix = new Matrix();
                        matrix.setRectToRect(new RectF(0, 0, bmGif.getWidth(), bmGif.getHeight()),
                                new RectF(0, 0, c.getWidth(), c.getHeight()), Matrix.ScaleToFit.FILL);
                        c.drawBitmap(bmGif, matrix, null);
                        // The bitmap is decoded fresh for each frame, so its pixel memory is freed
                        // right after drawing.
                        bmGif.recycle();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The canvas is posted only if one was locked, so a failed decode still releases
                // the surface.
                if (c != null)
                    getSurfaceHolder().unlockCanvasAndPost(c);
                // Advancing in finally moves each call on even when the canvas was unavailable or
                // the asset failed to open, so with 3 images the index runs 0, 1, 2, 0.
                imageIndex++;
                if (imageIndex >= images.size())
                    imageIndex = 0;

            }
        }

        /**
         * A cancelled Timer cannot be scheduled again, so a new one is made each time; the zero
         * delay draws at once, then repeats at the chosen period.
         */
        public void restartTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (timer == null)
                timer = new Timer();
            // this task will change image on every intervalMinutes minutes
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    drawNextFrame();
                }
            }, 0, intervalMinutes[intervalIndex] * 60 * 1000);
        }

        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            preferences = getSharedPreferences("settings", MODE_PRIVATE);
            intervalIndex = preferences.getInt("inv", 0);

            // Any change to a key in "settings" rereads the interval and restarts the timer, which
            // also draws immediately. The preferences hold their listeners weakly, so the engine
            // keeps it.
            preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    preferences = sharedPreferences;
                    intervalIndex = preferences.getInt("inv", 0);
                    restartTimer();
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
            restartTimer();
            surfaceHolder.addCallback(surfaceCallback);
        }

        /**
         * Undoes each registration made in onCreate and cancels the timer, so no further draws are
         * scheduled once the engine goes.
         */
        public void onDestroy() {
            getSurfaceHolder().removeCallback(surfaceCallback);
            preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
            if (timer != null)
                timer.cancel();
            super.onDestroy();
        }

        /**
         * Each return to visibility also advances to the next image, without waiting for the
         * timer.
         */
        public void onVisibilityChanged(boolean visible) {
            if (visible)
                drawNextFrame();
        }

        public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                                       int arg3) {
                drawNextFrame();
            }

            @Override
            public void surfaceCreated(SurfaceHolder arg0) {
                drawNextFrame();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder arg0) {
            }
        };
    }
}
