/*
 * Drives the app from its launcher activity to the screen where it stops starting new ones, then
 * reports that screen. startAdsServer runs once before the test and publishes the server's address
 * as the ads.base.url system property, and stopAdsServer ends that process afterwards. start calls
 * settle in a loop until no in-package activity is started. printScreen and printViews then turn
 * the last activity into console lines and a PNG. Intents aimed at other packages are logged and
 * not followed.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, its host here. It starts the ads-config stand-in on loopback
 * and points ads.base.url at it, launches the app as a phone's launcher does (MyApplication, then
 * the launcher activity), follows the activities it opens, and prints the screen it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The child process that serves the ads config, kept so the after-class hook can destroy it.
     */
    private static Process adsServer;

    @BeforeClass
    public static void startAdsServer() throws Exception {
        // Uses the running JVM's own launcher, so the server script runs on the same Java as the
        // test.
        String java = System.getProperty("java.home") + "/bin/java";
        // Stderr is merged into stdout, so the first line read below is the first thing the script
        // writes on either stream.
        adsServer = new ProcessBuilder(java, "stubs/ads-server/AdsServer.java", "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(adsServer.getInputStream())).readLine();
        System.out.println("ads-config stand-in: " + line);
        System.setProperty("ads.base.url", line.substring(line.indexOf("http://")));
    }

    @AfterClass
    public static void stopAdsServer() {
        adsServer.destroy();
    }

    @Test
    public void start() throws Exception {
        // Started activities are followed only when they belong to this package name.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // This is the intent a home screen sends, so resolveActivity finds the activity the
        // manifest marks as launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the activity is on screen before it is
        // settled.
        Activity current = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Opened " + type.getSimpleName());
        // Each round waits for the current activity to start another one; a null from settle ends
        // the walk.
        while (true) {
            Intent next = settle(current);
            if (next == null) {
                break;
            }
            // An intent with no component, or one naming another package, is only reported; the
            // loop keeps the current activity and settles it again.
            if (next.getComponent() == null || !pkg.equals(next.getComponent().getPackageName())) {
                System.out.println("Asked the system for " + next.getAction() + " " + next.getData());
                continue;
            }
            // The new activity is built with the received intent so its extras reach it; the
            // previous activity is not finished or destroyed here.
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Opened " + type.getSimpleName());
        }
        printScreen(current);
    }

    /** Runs the main looper for a while (async tasks and network replies included); returns an activity it started. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // Sixty rounds with 50 ms sleeps give background threads about three seconds of wall time,
        // since idle alone only runs work already queued on the main looper.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so the same start is never
            // seen twice.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void printScreen(Activity activity) throws Exception {
        System.out.println();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        // The decor view is the root of the whole window, so the dump and the picture cover
        // everything in it.
        View root = activity.getWindow().getDecorView();
        printViews(root, "  ");
        if (activity instanceof WallpaperMainActivity) {
            WallpaperMainActivity main = (WallpaperMainActivity) activity;
            if (main.pagerAdapter != null) {
                int shown = main.viewPager.getCurrentItem();
                StringBuilder tabs = new StringBuilder("  tabs:");
                for (int i = 0; i < main.pagerAdapter.getCount(); i++) {
                    // The class name loses "ImageFragment", so HomeImageFragment prints as Home,
                    // and the page currently shown is put in brackets.
                    String name = main.pagerAdapter.fragments.get(i).getClass().getSimpleName().replace("ImageFragment", "");
                    tabs.append(i == shown ? " [" + name + "]" : " " + name);
                }
                System.out.println(tabs);
            }
        }
        // Math.max keeps the bitmap at least 1×1, because createBitmap rejects a zero width or
        // height from a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Dialogs still showing are drawn onto the same canvas, so the PNG has them on top of the
        // activity; dismissed ones are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog on top:");
                View dialogRoot = dialog.getWindow().getDecorView();
                printViews(dialogRoot, "  ");
                dialogRoot.draw(canvas);
            }
        }
        // The path is resolved against the working directory, and the absolute form is printed so
        // the file is easy to find.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png);
    }

    private static void printViews(View view, String indent) {
        // isShown is false for every descendant of a hidden view, so a hidden subtree is cut off
        // here at once.
        if (!view.isShown()) {
            return;
        }
        // Button is tested before TextView because Button extends TextView; in the other order,
        // buttons would print as plain text.
        if (view instanceof Button) {
            System.out.println(indent + "button: " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.isClickable() && view.getContentDescription() != null) {
            System.out.println(indent + "button: " + view.getContentDescription());
        } else if (view instanceof TabLayout) {
            System.out.println(indent + "tab bar: " + ((TabLayout) view).getTabCount() + " tabs");
        } else if (view instanceof RecyclerView && view.getGlobalVisibleRect(new Rect())) {
            RecyclerView list = (RecyclerView) view;
            System.out.println(indent + "thumbnails shown: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        }
        // Children are visited even after their parent matched, all at the same indent, so the
        // output stays flat.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
