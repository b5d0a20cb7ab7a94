/*
 * Checks where ads land on the main, full-image, message and exit screens. After an online launch,
 * each ad area is expected to hold a StartApp Banner or Mrec. A newly loaded native ad must
 * replace and destroy the previous one, and onDestroy must release every ad the activity holds.
 * Each test launches through AppRun, and reset clears the static Constant and ApiClient state and
 * the base-URL property, so the next launch fetches its config afresh.
 */
package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import api.ApiClient;
import app.wallpaper.ui.HomeImageFragment;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.*;
import com.applovin.mediation.nativeAds.*;
import com.solvatix.biblequoteswallpapers.activity.*;
import com.startapp.sdk.ads.banner.*;
import java.net.InetAddress;
import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import permissions.StoragePermissions;
import wallpaper.ads.*;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    /**
     * A new server for each test instance answers the ads-config request of the launch.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void reset() throws Exception {
        // These static fields outlive the activity, so one test's config, interstitial, image list
        // and click count would otherwise leak into the next test.
        Constant.adsModel = null;
        Constant.interstitialAd = null;
        Constant.imageList = null;
        Constant.clickCount = 0;
        ApiClient.retrofit = null;
        System.clearProperty("ads.base.url");
        server.shutdown();
    }

    private WallpaperMainActivity startOnline() throws Exception {
        // A single reply is queued with an empty privacy link; it is enough for one launch's
        // config fetch.
        server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{\"add_status\":\"1\",\"privacy_policy_link\":\"\"}}"));
        // Port 0 lets the system pick a free port, and the URL is read back from the server below.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("ads.base.url", server.url("/").toString());
        // ApiClient keeps its Retrofit instance statically, so it is dropped here to make the
        // launch build a new client on the new base URL.
        ApiClient.retrofit = null;
        return AppRun.startToMain();
    }

    /**
     * The area must hold exactly one child, and it must be of the given ad type.
     */
    private static void assertOnly(Class<?> ad, ViewGroup area) {
        assertEquals(1, area.getChildCount());
        assertTrue(ad.isInstance(area.getChildAt(0)));
    }

    /**
     * Fallback means the bar is visible, the MAX banner view is gone, and a StartApp Banner is the
     * bar's only child.
     */
    private static void assertFallbackBanner(LinearLayout bar, MaxAdView banner) {
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        assertOnly(Banner.class, bar);
    }

    private static Dialog openMessageDialog(WallpaperMainActivity main) {
        // Granting storage access up front lets the click open the message dialog instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePermissions.PERMISSIONS);
        main.autoSetWallpaperButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void failedBannerGivesWayToStartAppBannerAndBarHidesOffline() throws Exception {
        WallpaperMainActivity main = startOnline();
        assertFallbackBanner(main.bannerContainer, main.bannerAd);

        // The first tab's thumbnail list; the click that follows goes three levels into its first
        // item to reach the view that opens the full image.
        ViewGroup home = ((HomeImageFragment) main.pagerAdapter.fragments.get(0)).recyclerView;
        ((ViewGroup) ((ViewGroup) home.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // The full-image screen is built from the intent the click started, then idled so its
        // banner result arrives.
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, AppRun.nextStarted(main)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFallbackBanner(full.adsBannerLayout, full.adView);

        // With the network off, the main screen hides its banner bar instead of falling back.
        AppRun.goOffline();
        assertEquals(View.GONE, AppRun.startToMain().bannerContainer.getVisibility());
    }

    @Test
    public void dialogAdAreasShowMrecOnFailureAndKeepLoadedNativeAd() throws Exception {
        WallpaperMainActivity main = startOnline();
        // Both dialog ad areas are captured before idling, so both loads finish during the same
        // idle.
        LinearLayout messageArea = openMessageDialog(main).findViewById(R.id.linearAdsBanner);
        main.onBackPressed();
        LinearLayout exitArea = ShadowDialog.getLatestDialog().findViewById(R.id.linearAdsBanner);
        shadowOf(Looper.getMainLooper()).idle();
        assertOnly(Mrec.class, messageArea);
        assertOnly(Mrec.class, exitArea);

        List<Object> destroyed = new ArrayList<>();
        // One recording loader serves as both loaders, so every destroy from either path lands in
        // the same list.
        main.primaryAdLoader = main.secondaryAdLoader = new MaxNativeAdLoader("native", main) {
            @Override public void destroy(MaxAd ad) { destroyed.add(ad); }
        };
        MaxAd first = new MaxAd() {}, second = new MaxAd() {}, exitAd = new MaxAd() {};
        new PrimaryNativeAdListener(main, messageArea).onNativeAdLoaded(main.createNativeAdView(), first);
        MaxNativeAdView shown = main.createNativeAdView();
        // A second load in the same area must destroy only the first ad and leave the new view as
        // the only child; the exit area's first load destroys nothing.
        new PrimaryNativeAdListener(main, messageArea).onNativeAdLoaded(shown, second);
        new SecondaryNativeAdListener(main, exitArea).onNativeAdLoaded(main.createNativeAdView(), exitAd);
        assertEquals(List.of(first), destroyed);
        assertSame(shown, messageArea.getChildAt(0));
        assertOnly(MaxNativeAdView.class, messageArea);
        assertOnly(MaxNativeAdView.class, exitArea);

        main.bannerAd = new MaxAdView("banner", main) {
            // The banner and interstitial are replaced by versions that record their destroy
            // calls.
            @Override public void destroy() { destroyed.add("banner"); }
        };
        Constant.interstitialAd = new MaxInterstitialAd("interstitial", main) {
            @Override public void destroy() { destroyed.add("interstitial"); }
        };
        // Compared as a set because the order in which onDestroy releases the ads is not checked;
        // the static interstitial must also be cleared.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(main);
        assertEquals(Set.of(first, "banner", "interstitial", second, exitAd), new HashSet<>(destroyed));
        assertNull(Constant.interstitialAd);
    }

    @Test
    public void messageDialogShowsTitleMessageAndOnlyOkWhichClosesIt() throws Exception {
        // Offline, no config is fetched, and with the starting saved images the button shows the
        // Required message.
        AppRun.goOffline();
        Dialog dialog = openMessageDialog(AppRun.startToMain());
        assertEquals("Required!", ((TextView) dialog.findViewById(R.id.txtTileDialog)).getText().toString());
        assertEquals("For Auto change wallpaper you need to saved more than 1 image to your device from app.",
                ((TextView) dialog.findViewById(R.id.txtMessageDialog)).getText().toString());
        // The negative button is hidden, so OK is the only way out, and pressing it dismisses the
        // dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNegative).getVisibility());
        Button ok = dialog.findViewById(R.id.btnPositive);
        assertEquals("Ok", ok.getText().toString());
        ok.performClick();
        assertFalse(dialog.isShowing());
    }
}
