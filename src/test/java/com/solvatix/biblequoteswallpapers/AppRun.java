package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solvatix.biblequoteswallpapers.activity.SplashActivity;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app the way a user meets it: from the splash, on the main looper, waiting for its background work. */
public final class AppRun {

    private AppRun() {
    }

    /** Turns the mobile and Wi-Fi networks off (Robolectric starts with mobile connected). */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** Runs the main looper until the condition holds, for fifteen seconds at most. */
    public static void settle(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The activity that the given one started next, waited for. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the app from its splash and returns the main screen with its tabs built. */
    public static WallpaperMainActivity startToMain() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(WallpaperMainActivity.class.getName(), next.getComponent().getClassName());
        WallpaperMainActivity main = Robolectric.buildActivity(WallpaperMainActivity.class, next).setup().get();
        settle(() -> main.tabLayout != null);
        return main;
    }
}
