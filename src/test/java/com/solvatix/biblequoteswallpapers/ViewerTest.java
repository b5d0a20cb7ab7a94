/*
 * Drives the wallpaper app under Robolectric from the main screen into the full-screen viewer. The
 * tests check four things: what the viewer shows, when an interstitial ad interrupts a thumbnail
 * tap, how the favourite hearts follow the shown page, and how taps toggle the bars. Each test
 * reaches the viewer the same way: it clicks a grid cell, takes the intent the main activity
 * started, and builds the viewer activity from that intent. Touches are sent as raw MotionEvents
 * and the main looper is idled by hand, so results depend on the timings chosen here. Static state
 * in Constant and ApiClient is cleared after every test.
 */
package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.view.animation.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.WallpaperAdapter;
import app.wallpaper.ui.*;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.solvatix.biblequoteswallpapers.activity.*;
import com.startapp.sdk.adsbase.StartAppAd;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Only the interstitial test enqueues a response and starts this server, while reset() shuts
     * it down after every test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void reset() throws Exception {
        // Constant and ApiClient hold static state that would otherwise carry into the next test:
        // the tap counter, the list and index the viewer opens on, the ads config, the
        // interstitial and the HTTP client built for this test's server.
        Constant.clickCount = Constant.imageIndex = 0;
        Constant.imageList = null;
        Constant.adsModel = null;
        Constant.interstitialAd = null;
        api.ApiClient.retrofit = null;
        System.clearProperty("ads.base.url");
        server.shutdown();
    }

    @Test
    public void tappingAThumbnailOpensTheViewerOnItWithinItsTabsList() throws Exception {
        AppRun.goOffline();
        WallpaperMainActivity main = AppRun.startToMain();
        // Tab 1 belongs to the pager adapter's second fragment, the RandomImageFragment read
        // below.
        main.tabLayout.getTabAt(1).view.performClick();
        RecyclerView grid = ((RandomImageFragment) main.pagerAdapter.fragments.get(1)).recyclerView;
        // The third cell (index 2) is used, so the checks prove the viewer opens on the tapped
        // item and not on the first.
        cell(grid, 2).performClick();
        // The tap stores the tab's own list and the tapped position before the viewer starts.
        assertEquals(((WallpaperAdapter) grid.getAdapter()).images, Constant.imageList);
        assertEquals(2, Constant.imageIndex);
        WallpaperFullActivity viewer = viewer(main);
        assertEquals(2, viewer.viewPager.getCurrentItem());
        Bitmap shown = ((BitmapDrawable) shown(viewer).getDrawable()).getBitmap();
        // Comparing pixels with the asset that entry names under wall/ ties the shown page to item
        // 2, not just to the pager index.
        assertTrue(shown.sameAs(BitmapFactory.decodeStream(main.getAssets().open("wall/" + Constant.imageList.get(2).getImage()))));
    }

    @Test
    public void interstitialComesOnFirstAndEveryLimitthTapWhenTheConfigAllowsAds() throws Exception {
        // This config answer has add_status "1", which the test treats as ads allowed; it is later
        // switched to "0".
        server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{\"add_status\":\"1\",\"privacy_policy_link\":\"\"}}"));
        // Port 0 on loopback lets the system pick a free port, which the URL below carries.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("ads.base.url", server.url("/").toString());
        WallpaperMainActivity main = AppRun.startToMain();
        // The listener set on the interstitial that start-up stored in Constant is read from its
        // private field, so the test can report that ad as closed.
        Field field = MaxInterstitialAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        MaxAdViewAdListener closed = (MaxAdViewAdListener) field.get(Constant.interstitialAd);
        // shown[0] counts interstitial shows and shown[1] counts StartApp shows; the two fakes
        // below do nothing but count.
        int[] shown = new int[2];
        MaxInterstitialAd ready = new MaxInterstitialAd("ready", main) {
            public boolean isReady() { return true; }
            public void showAd() { shown[0]++; }
        };
        main.startAppAd = new StartAppAd(main) {
            public void showAd() { shown[1]++; }
        };
        View thumb = cell(((HomeImageFragment) main.pagerAdapter.fragments.get(0)).recyclerView, 0);
        Constant.interstitialAd = ready;
        // On the first tap the ready interstitial shows and no activity starts yet, so the viewer
        // waits for the ad.
        thumb.performClick();
        assertArrayEquals(new int[] {1, 0}, shown);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Closing the ad lets the viewer start, and by then the used interstitial has been
        // replaced.
        closed.onAdHidden(null);
        viewer(main);
        assertNotSame(ready, Constant.interstitialAd);
        // With the counting fake back in place, any show during the next limit - 1 taps would
        // raise shown[0]; the final check proves none did.
        Constant.interstitialAd = ready;
        for (int i = 1; i < Constant.limit; i++) {
            thumb.performClick();
            viewer(main);
        }
        // This one does not override isReady, and after limit taps the tap is due again, yet the
        // viewer still opens at once and the ad is swapped.
        MaxInterstitialAd notReady = Constant.interstitialAd = new MaxInterstitialAd("none", main);
        thumb.performClick();
        viewer(main);
        assertNotSame(notReady, Constant.interstitialAd);
        Constant.adsModel.getDataModel().setAdd_status("0");
        Constant.interstitialAd = ready;
        // The counter is set to a multiple of limit, like 0 on the first tap, so only the ads-off
        // config can stop the ready interstitial here.
        Constant.clickCount = 2 * Constant.limit;
        thumb.performClick();
        viewer(main);
        // Across the loop, the unready tap and the ads-off tap, the interstitial never showed
        // again and StartApp showed once; each tap adds one to clickCount.
        assertArrayEquals(new int[] {1, 1}, shown);
        assertEquals(2 * Constant.limit + 1, Constant.clickCount);
    }

    @Test
    public void favouriteButtonAndDoubleTapFlipTheShownWallpaperWithAPulse() throws Exception {
        WallpaperFullActivity viewer = open();
        assertHearts(viewer, false);
        viewer.favoriteButton.performClick();
        pulse(viewer);
        assertHearts(viewer, true);
        // A drag from x 300 to 20 moves to page 1, which starts unfavourited, so the hearts follow
        // the shown page.
        drag(viewer.viewPager, 300, 20);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertHearts(viewer, false);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart count as a double tap and favourite page 1.
        tap(shown(viewer), t);
        tap(shown(viewer), t + 100);
        pulse(viewer);
        assertHearts(viewer, true);
        // Back on page 0, which is still favourite from the button press, the hearts are on again
        // with no tap.
        drag(viewer.viewPager, 20, 300);
        assertHearts(viewer, true);
        viewer.favoriteButton.performClick();
        pulse(viewer);
        assertHearts(viewer, false);
    }

    @Test
    public void singleTapTogglesBothBarsAndBackClosesTheViewer() throws Exception {
        WallpaperFullActivity viewer = open();
        tap(shown(viewer), SystemClock.uptimeMillis());
        assertEquals(View.GONE, viewer.topLayout.getVisibility());
        assertEquals(View.GONE, viewer.bottomLayout.getVisibility());
        // This tap comes 1000 ms after the first, far past the 100 ms double-tap gap, so it shows
        // both bars again instead of favouriting.
        tap(shown(viewer), SystemClock.uptimeMillis() + 1000);
        assertEquals(View.VISIBLE, viewer.topLayout.getVisibility());
        assertEquals(View.VISIBLE, viewer.bottomLayout.getVisibility());
        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }

    private static WallpaperFullActivity open() throws Exception {
        AppRun.goOffline();
        WallpaperMainActivity main = AppRun.startToMain();
        cell(((HomeImageFragment) main.pagerAdapter.fragments.get(0)).recyclerView, 0).performClick();
        return viewer(main);
    }

    private static WallpaperFullActivity viewer(WallpaperMainActivity main) {
        // Each call consumes one started intent, which is why the interstitial test calls this
        // after every tap that should open the viewer.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the viewer through create, start and resume with the tap's own intent.
        return Robolectric.buildActivity(WallpaperFullActivity.class, next).setup().get();
    }

    private static View cell(RecyclerView grid, int index) {
        // The grid's first child holds rows of three cells: index 2 gives row 0, column 2, and
        // index 4 would give row 1, column 1.
        return ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(index / 3)).getChildAt(index % 3);
    }

    /** The image of the page the pager lays out in view. */
    private static ImageView shown(WallpaperFullActivity viewer) {
        int i = 0;
        // Pages off screen sit at non-zero left edges, so the loop expects one page at 0 and takes
        // that page's first child as its image.
        while (viewer.viewPager.getChildAt(i).getLeft() != 0) {
            i++;
        }
        return (ImageView) ((ViewGroup) viewer.viewPager.getChildAt(i)).getChildAt(0);
    }

    /** Both hearts and the stored flag of the shown wallpaper. */
    private static void assertHearts(WallpaperFullActivity viewer, boolean on) {
        int heart = on ? R.drawable.favorite_on : R.drawable.favorite_off;
        assertEquals(heart, shadowOf(viewer.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(heart, shadowOf(viewer.zoomFavoriteButton.getDrawable()).getCreatedFromResId());
        // The stored flag is looked up by the id of the item at the pager's current position, so
        // it checks the page actually shown.
        assertEquals(on, viewer.wallpaperDatabase.isFavorite(Constant.imageList.get(viewer.viewPager.getCurrentItem()).get_id()));
    }

    /** A drawn frame (Robolectric draws none itself) starts the large heart's new pulse; it shows until the pulse ends. */
    private static void pulse(WallpaperFullActivity viewer) {
        viewer.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, viewer.zoomFavoriteButton.getVisibility());
        Animation pulse = viewer.zoomFavoriteButton.getAnimation();
        // Asking for the transformation at start time plus duration ends the pulse without
        // waiting, and the second idle runs the end work that hides the heart.
        pulse.getTransformation(pulse.getStartTime() + pulse.getDuration(), new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, viewer.zoomFavoriteButton.getVisibility());
    }

    private static void tap(View view, long t) {
        // Down and up come 10 ms apart at x 50, with the y of 200 that every touch here uses.
        touch(view, t, MotionEvent.ACTION_DOWN, 50);
        touch(view, t + 10, MotionEvent.ACTION_UP, 50);
    }

    private static void drag(View view, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, x0);
        // One move at the midpoint (160 for a drag from 300 to 20) falls between a down and an up,
        // each 20 ms away.
        touch(view, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2);
        touch(view, t + 40, MotionEvent.ACTION_UP, x1);
        // Idling 100 ms of looper time lets the pager settle before the caller checks the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, long t, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 200, 0));
    }
}
