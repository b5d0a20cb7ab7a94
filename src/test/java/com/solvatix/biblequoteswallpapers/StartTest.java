/*
 * Starts the app offline and checks that the main screen opens on the first of four tabs, with the
 * home grid shown and holding one item per asset in the wall folder.
 */
package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ui.HomeImageFragment;

import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineStartReachesMainScreenWithFourTabsAndHomeThumbnails() throws Exception {
        AppRun.goOffline();
        WallpaperMainActivity main = AppRun.startToMain();

        assertEquals(4, main.tabLayout.getTabCount());
        assertEquals(0, main.viewPager.getCurrentItem());
        int wallpapers = RuntimeEnvironment.getApplication().getAssets().list("wall").length;
        // Requiring at least two assets keeps the count match below from passing on an empty or
        // single-item grid.
        assertTrue(wallpapers > 1);
        RecyclerView home = ((HomeImageFragment) main.pagerAdapter.fragments.get(0)).recyclerView;
        assertTrue(home.isShown());
        assertEquals(wallpapers, home.getAdapter().getItemCount());
    }
}
