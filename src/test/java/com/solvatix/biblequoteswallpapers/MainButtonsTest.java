/*
 * Clicks each main-screen control and checks where it leads. It covers auto-change under the
 * permission and saved-image rules, and the privacy dialog both with a server link and from the
 * bundled page. It also covers rate, share with and without a sharing app, the exit dialog, and
 * the install-referrer result stored once. startOnline queues ads-config replies on a local server
 * for the launches a test makes, startOffline cuts the network so no config is fetched, and reset
 * clears the static state between tests.
 */
package com.solvatix.biblequoteswallpapers;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import api.ApiClient;
import app.wallpaper.WallpaperDatabase;
import com.solvatix.biblequoteswallpapers.activity.*;
import com.solvatix.biblequoteswallpapers.autochangewallpaper.GifWallpaperService;
import com.solvatix.biblequoteswallpapers.models.ImageModel;
import java.time.Duration;
import java.net.InetAddress;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import permissions.StoragePermissions;

@RunWith(RobolectricTestRunner.class)
public class MainButtonsTest {
    private static final String[] PERMS = StoragePermissions.PERMISSIONS;
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solvatix.biblequoteswallpapers";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @After
    public void reset() throws Exception {
        Constant.adsModel = null;
        Constant.interstitialAd = null;
        ApiClient.retrofit = null;
        System.clearProperty("ads.base.url");
        server.shutdown();
    }

    private WallpaperMainActivity startOnline(String privacyLink, int launches) throws Exception {
        // One reply is queued for each launch the test makes.
        for (int i = 0; i < launches; i++)
            server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{\"add_status\":\"1\",\"privacy_policy_link\":\"" + privacyLink + "\"}}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("ads.base.url", server.url("/").toString());
        ApiClient.retrofit = null;
        return AppRun.startToMain();
    }

    private static WallpaperMainActivity startOffline() throws Exception {
        AppRun.goOffline();
        return AppRun.startToMain();
    }

    /**
     * Marks the first unsaved image as saved and writes it back, raising the saved count by one;
     * get throws if every image is already saved.
     */
    private static void saveOneMore(WallpaperDatabase db) {
        ImageModel image = db.getAllImages().stream().filter(i -> i.getIsSaved() == 0).findFirst().get();
        image.setIsSaved(1);
        db.updateImage(image.get_id(), image);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * The alert dialog's view is a WebView, and its last loaded URL shows which privacy page was
     * used.
     */
    private static String loadedUrl(AlertDialog dialog) {
        return shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl();
    }

    @Test
    public void autoChangeOpensLiveWallpaperChooserWithTwoSaved() throws Exception {
        WallpaperMainActivity main = startOffline();
        // Granting the permissions first makes the click go straight to the saved-image rule.
        shadowOf(app).grantPermissions(PERMS);
        saveOneMore(main.imageStore);
        // One extra saved image still gives the Required dialog; a second extra one opens the live
        // wallpaper chooser for GifWallpaperService.
        main.autoSetWallpaperButton.performClick();
        assertEquals("Required!", dialogText(R.id.txtTileDialog));

        saveOneMore(main.imageStore);
        main.autoSetWallpaperButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(main, GifWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void refusalShowsAllowDialogOkAsksAgainSettingOpensAppDetails() throws Exception {
        WallpaperMainActivity main = startOffline();
        main.autoSetWallpaperButton.performClick();
        ShadowActivity.PermissionsRequest asked = null;
        // The same denial is given twice: the first round presses the positive Allow button, which
        // must ask again, and the second presses the negative button, which opens the app's
        // details screen.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // The assignment inside the assertion keeps the newest request and checks that it
            // differs from the previous round's request, so a new request was made.
            assertNotSame(asked, asked = shadowOf(main).getLastRequestedPermission());
            assertArrayEquals(PERMS, asked.requestedPermissions);
            // Both requested permissions come back denied.
            main.onRequestPermissionsResult(asked.requestCode, PERMS, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
            AlertDialog allow = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Allow permission", shadowOf(allow).getTitle());
            allow.getButton(which).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(allow.isShowing());
        }
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.solvatix.biblequoteswallpapers", details.getDataString());
        // The negative button asks for nothing more, so the last request is unchanged.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void privacyShowsLinkOnFirstOnlineLaunchOnceAndBundledPageWithoutLink() throws Exception {
        String link = "https://example.org/privacy";
        // Two replies cover the two launches this test makes.
        WallpaperMainActivity main = startOnline(link, 2);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // The first online launch must show the dialog loaded with the link from the config.
        assertEquals(link, loadedUrl(first));
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());

        // The second launch shows no new privacy dialog, so the latest alert dialog is still the
        // first one.
        AppRun.startToMain();
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        // With the cached config cleared, the privacy button loads the bundled asset page instead.
        Constant.adsModel = null;
        main.privacyButton.performClick();
        AlertDialog bundled = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(bundled.isShowing());
        assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(bundled));
    }

    @Test
    public void rateUsOpensStorePage() throws Exception {
        WallpaperMainActivity main = startOffline();
        main.rateUsButton.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void shareSendsInstallText() throws Exception {
        WallpaperMainActivity main = startOffline();
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        // Registers an activity for text/plain sends so the share has a target; the no-app test
        // leaves this out.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        main.shareButton.performClick();
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Quote Wallpapers app install from this link " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithNoAppShowsSnackbarAtBottomForItsDuration() throws Exception {
        WallpaperMainActivity main = startOffline();
        // With no activity able to take the send, a snackbar appears instead of a chooser.
        main.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = main.findViewById(R.id.snackbar_text);
        assertEquals("There is no app available for this task", text.getText().toString());
        // The snackbar's bar is two parents up from its text, and its bottom must meet the bottom
        // of the content view.
        View bar = (View) text.getParent().getParent();
        assertEquals(main.findViewById(android.R.id.content).getHeight(), bar.getBottom());

        // Advancing the looper clock by 2750 ms lets the snackbar's timeout run, after which its
        // view is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
        assertNull(main.findViewById(R.id.snackbar_text));
    }

    @Test
    public void backShowsExitDialogWhereNoKeepsAppAndYesClosesIt() throws Exception {
        WallpaperMainActivity main = startOffline();
        main.onBackPressed();
        assertEquals("Exit", dialogText(R.id.txtTileDialog));
        Dialog exit = ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and leaves the activity running; the positive
        // button finishes it.
        exit.findViewById(R.id.btnNegative).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void installReferrerOkIsStoredAndNotRunAgain() throws Exception {
        // Registers the referrer service with the intent filter the install-referrer client binds
        // to, and answers the bind with a plain Binder, so the client can connect and report a
        // setup result.
        ComponentName referrer = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = referrer.getPackageName();
        store.versionCode = 80837300;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(store);
        pm.addServiceIfNotPresent(referrer);
        pm.addIntentFilterForService(referrer, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(referrer, new Binder());
        SharedPreferences prefs = app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);

        // Two replies cover the two launches.
        startOnline("", 2);
        // The flag turns true once the setup callback reports OK.
        AppRun.settle(() -> prefs.getBoolean("isLoaded", false));
        assertTrue(prefs.getBoolean("isLoaded", false));
        // The first launch leaves one bound connection, and the second launch binds nothing new,
        // so the count stays at one.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        AppRun.startToMain();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }
}
