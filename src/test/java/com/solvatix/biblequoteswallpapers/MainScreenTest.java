/*
 * Drives the main wallpaper screen through Robolectric, checking database seeding, the four tab
 * pages, pull-to-refresh shuffling, the favourites and saved lists, and tab icon tinting. Each
 * test calls AppRun.goOffline and starts the main activity. It then finds a page by where the
 * ViewPager lays it out, and reads that page's grid through the RecyclerView adapter and its child
 * rows. Refreshes and swipes are made by sending synthetic touch events. The static Constant
 * fields shared with the app are cleared after each test, so clicks from one test cannot leak into
 * the next.
 */
package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.*;

import com.solvatix.biblequoteswallpapers.activity.*;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowInstrumentation;

import permissions.StoragePermissions;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Built on the Robolectric application context, so tests can read the rows the screens show
     * and delete them directly through dbHelper.
     */
    private final WallpaperDatabase db = new WallpaperDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void offline() {
        AppRun.goOffline();
    }

    @After
    public void reset() {
        // The chained assignment zeroes both counters at once; the fields are static and outlive
        // each activity, so they must be cleared by hand.
        Constant.clickCount = Constant.imageIndex = 0;
        Constant.imageList = null;
    }

    @Test
    public void firstLaunchSeedsEachWallpaperOnceAndLaterLaunchesAddNothing() throws Exception {
        // The second launch checks that seeding happens once: a second insert would list each name
        // twice and fail the exact list match below.
        AppRun.startToMain();
        AppRun.startToMain();
        List<String> names = new ArrayList<>();
        for (ImageModel m : db.getAllImages()) {
            names.add(m.getImage());
            // Seeded rows must be neither favourite nor saved; a sum of 0 covers both flags, as
            // long as neither is negative.
            assertEquals(0, m.getFavorite() + m.getIsSaved());
        }
        // Sorting in natural String order removes row order from the comparison, while an exact
        // list match still catches duplicates that a set would hide.
        names.sort(null);
        assertEquals(Arrays.asList(RuntimeEnvironment.getApplication().getAssets().list("wall")), names);
    }

    @Test
    public void homeAndRandomShowEveryWallpaperAndPullingDownReloadsThemShuffled() throws Exception {
        WallpaperMainActivity main = AppRun.startToMain();
        // Home is page 0 and random is page 1; both must pass the same checks.
        View[] pages = {page(main, 0), page(main, 1)};
        for (View page : pages) {
            // Sets compare contents only, because refreshes reorder; grid also checks that each
            // thumbnail matches its asset.
            assertEquals(new HashSet<>(Arrays.asList(main.getAssets().list("wall"))), new HashSet<>(grid(page)));
            Set<List<String>> orders = new HashSet<>();
            // With four wallpapers there are 24 possible orders, so six pulls giving one order
            // would point to a reload that does not shuffle.
            for (int i = 0; i < 6; i++) {
                orders.add(pull(page));
            }
            assertTrue(orders.size() > 1);
        }
        // Deleting from the table behind the app means the next pull must query again, not reuse
        // what it loaded before.
        db.dbHelper.getWritableDatabase().delete("wallpaper", "id=1", null);
        for (View page : pages) {
            assertEquals(3, pull(page).size());
            assertFalse(empty(page));
        }
        // With every row gone, the no-category text must show and the grid must hold no cells.
        db.dbHelper.getWritableDatabase().delete("wallpaper", null, null);
        for (View page : pages) {
            assertEquals(0, pull(page).size());
            assertTrue(empty(page));
        }
    }

    @Test
    public void favouriteSetInTheViewerShowsInFavouritesWhenTheScreenResumes() throws Exception {
        WallpaperMainActivity main = AppRun.startToMain();
        // Selecting tab 1 puts the favourites page beside the current one, where page() can locate
        // it.
        tab(main, 1);
        assertTrue(empty(page(main, 2)));
        // The tap fills Constant.imageList and imageIndex, which together name the wallpaper the
        // viewer opens.
        cell(page(main, 1), 0).performClick();
        String picked = Constant.imageList.get(Constant.imageIndex).getImage();
        // Robolectric does not launch started activities itself, so the viewer is built from the
        // intent that main started.
        WallpaperFullActivity viewer =
                Robolectric.buildActivity(WallpaperFullActivity.class, AppRun.nextStarted(main)).setup().get();
        viewer.favoriteButton.performClick();
        viewer.backButton.performClick();
        // The return to main is simulated by calling onResume directly; the favourites page is
        // expected to reload there.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        tab(main, 2);
        assertFalse(empty(page(main, 2)));
        assertEquals(Arrays.asList(picked), grid(page(main, 2)));

        // Toggling favourite again from the favourites page's own cell must remove it once main
        // resumes.
        cell(page(main, 2), 0).performClick();
        viewer = Robolectric.buildActivity(WallpaperFullActivity.class, AppRun.nextStarted(main)).setup().get();
        viewer.favoriteButton.performClick();
        viewer.backButton.performClick();
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        assertTrue(empty(page(main, 2)));
        assertEquals(0, grid(page(main, 2)).size());
    }

    @Test
    public void savedShowsTheWallpapersMarkedSavedAndEmptyTextWhenNone() throws Exception {
        WallpaperMainActivity main = AppRun.startToMain();
        tab(main, 3);
        assertTrue(empty(page(main, 3)));
        tab(main, 0);
        // The row is marked saved directly in the database while home is showing, so the saved tab
        // must query again when it is selected.
        ImageModel saved = db.getAllImages().get(0);
        saved.setIsSaved(1);
        db.updateImage(saved.get_id(), saved);
        tab(main, 3);
        assertFalse(empty(page(main, 3)));
        assertEquals(Arrays.asList(saved.getImage()), grid(page(main, 3)));

        db.dbHelper.getWritableDatabase().delete("wallpaper", null, null);
        // A grant result of 0 (PERMISSION_GRANTED) makes the saved fragment reload; with every row
        // deleted, it must show the empty text.
        main.pagerAdapter.fragments.get(3).onRequestPermissionsResult(0, StoragePermissions.PERMISSIONS, new int[] {0});
        assertTrue(empty(page(main, 3)));
        assertEquals(0, grid(page(main, 3)).size());
    }

    @Test
    public void selectedTabIconTakesTheAccentByTapAndSwipeOthersWhite() throws Exception {
        WallpaperMainActivity main = AppRun.startToMain();
        assertTabs(main, 0);
        tab(main, 2);
        assertTabs(main, 2);
        // A leftward drag from x 300 to x 20 pages from favourites to saved (index 3), and the
        // icon tint must follow the swipe.
        drag(main.viewPager, 300, 100, 20, 100);
        assertTabs(main, 3);
    }

    /**
     * Checks that the pager is on the selected tab and that each of the four icons is its own
     * drawable, tinted with the accent colour in SRC_IN mode when selected and white otherwise;
     * PorterDuffColorFilter equality compares colour and mode.
     */
    private static void assertTabs(WallpaperMainActivity main, int selected) {
        int[] icons = {R.drawable.ic_home_icon, R.drawable.ic_randome_icon, R.drawable.ic_favourite_icon, R.drawable.ic_saved_icon};
        assertEquals(selected, main.viewPager.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) main.tabLayout.getTabAt(i).view.getChildAt(0)).getDrawable();
            assertEquals(icons[i], shadowOf(icon).getCreatedFromResId());
            int color = main.getColor(i == selected ? R.color.colorAccent : R.color.white);
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
        }
    }

    /**
     * Taps the tab, then runs 100 ms of posted main-looper work so the page switch and any reload
     * finish before assertions.
     */
    private static void tab(WallpaperMainActivity main, int tab) {
        main.tabLayout.getTabAt(tab).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The page of a tab, found where the pager lays it out. */
    private static View page(WallpaperMainActivity main, int tab) {
        ViewPager pager = main.viewPager;
        for (int i = 0; ; i++) {
            // The wanted child's left edge sits at (tab − current) × width; for example, with
            // current 1 and width 320, tab 2 starts at 320 and tab 0 at −320. The search has no
            // bound, so the page must already be laid out.
            if (pager.getChildAt(i).getLeft() == (tab - pager.getCurrentItem()) * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
    }

    /**
     * Any visibility other than VISIBLE, whether GONE or INVISIBLE, counts as not empty.
     */
    private static boolean empty(View page) {
        return page.findViewById(R.id.txtNoCategory).getVisibility() == View.VISIBLE;
    }

    /**
     * The recycler's first child holds one row group per three images, so index 4 maps to row 1,
     * column 1.
     */
    private static ViewGroup cell(View page, int index) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(R.id.image_recylerview)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) rows.getChildAt(index / 3)).getChildAt(index % 3);
    }

    /** The wallpapers the page's grid shows, checked to lie in rows of three, each drawn from its asset. */
    private static List<String> grid(View page) throws Exception {
        RecyclerView recycler = page.findViewById(R.id.image_recylerview);
        // A page whose adapter is not yet set counts as showing nothing.
        List<ImageModel> images = recycler.getAdapter() == null ? new ArrayList<>() : ((WallpaperAdapter) recycler.getAdapter()).images;
        // The row count is size divided by three, rounded up: 7 images give (7 + 2) / 3 = 3 rows.
        assertEquals((images.size() + 2) / 3, ((ViewGroup) recycler.getChildAt(0)).getChildCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Full rows hold three cells and the last holds the rest: for 7 images, index 6 is in
            // a row of min(3, 7 − 6) = 1.
            assertEquals(Math.min(3, images.size() - i / 3 * 3), ((ViewGroup) cell(page, i).getParent()).getChildCount());
            Bitmap thumb = ((BitmapDrawable) ((ImageView) cell(page, i).getChildAt(0)).getDrawable()).getBitmap();
            names.add(images.get(i).getImage());
            // Bitmap.sameAs compares dimensions and pixels, so the thumbnail must equal the asset
            // as decoded.
            assertTrue(thumb.sameAs(BitmapFactory.decodeStream(page.getContext().getAssets().open("wall/" + names.get(i)))));
        }
        return names;
    }

    private static List<String> pull(View page) throws Exception {
        // A downward drag from y 10 to y 300 on the swipe container starts a refresh; the spinner
        // must already be stopped after the drag's 100 ms idle.
        drag(page.findViewById(R.id.swipeContainer), 100, 10, 100, 300);
        assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.swipeContainer)).isRefreshing());
        return grid(page);
    }

    /**
     * Sends down, a move to the midpoint and up, 20 ms apart, then idles the main looper for 100
     * ms so the gesture's posted work runs.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
