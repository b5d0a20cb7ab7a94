/*
 * Runs the splash screen against a local MockWebServer, whose address reaches the app through the
 * ads.base.url system property, and checks how each ads reply is handled. A reply with app_version
 * 2 raises an Update App dialog: its positive button opens the store listing and its negative
 * button finishes the splash. Versions 1 and 0, a false status, an HTTP 500, a stopped server and
 * no network each lead to the main screen instead. Setup and teardown clear ApiClient.retrofit and
 * Constant.adsModel, so each test builds a client for its own server and starts with no stored
 * reply.
 */
package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;

import api.ApiClient;
import app.wallpaper.WallpaperDatabase;

import com.solvatix.biblequoteswallpapers.activity.SplashActivity;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static final String PKG = "com.solvatix.biblequoteswallpapers";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free loopback port. The property must be set before any splash is built,
        // and retrofit is nulled so a client pointed at an earlier test's port is not reused.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("ads.base.url", server.url("/").toString());
        ApiClient.retrofit = null;
        Constant.adsModel = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("ads.base.url");
        ApiClient.retrofit = null;
        Constant.adsModel = null;
    }

    private SplashActivity splash(MockResponse reply) {
        // One reply is queued per launch, matching the single request each launch makes, as the
        // request count of three across three launches shows.
        server.enqueue(reply);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static MockResponse reply(String json) {
        return new MockResponse().setBody(json);
    }

    private void assertOpensMain(SplashActivity splash) throws Exception {
        assertEquals(WallpaperMainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private void tapUpdateDialog(int button) throws Exception {
        AlertDialog[] dialog = new AlertDialog[1];
        // The dialog appears only after the reply is handled, so settle polls until it is showing;
        // the one-element array lets the lambda hand the dialog back.
        AppRun.settle(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && dialog[0].isShowing());
        assertEquals("Update App", shadowOf(dialog[0]).getTitle().toString());
        dialog[0].getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionAsksToUpdateAndItsButtonsOpenStoreOrCloseSplash() throws Exception {
        ImageModel wall = new ImageModel();
        wall.setImage("wall_1.png");
        // A row for wall_1.png is stored before launch, and the splash is then expected to show an
        // image in imgDisplay.
        new WallpaperDatabase(RuntimeEnvironment.getApplication()).insertImages(new ArrayList<>(List.of(wall)));
        String newer = "{\"status\":true,\"data\":{\"app_version\":2}}";

        SplashActivity splash = splash(reply(newer));
        assertNotNull(((ImageView) splash.findViewById(R.id.imgDisplay)).getDrawable());
        tapUpdateDialog(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, store.getDataString());
        // Opening the store leaves the splash running, unlike the negative button.
        assertFalse(splash.isFinishing());

        // A second launch with the same reply raises a new dialog, which is used to test the other
        // button.
        splash = splash(reply(newer));
        tapUpdateDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherRepliesAreStoredAndOpenMainScreenOverOneClient() throws Exception {
        assertOpensMain(splash(reply("{\"status\":true,\"data\":{\"add_status\":\"1\",\"app_version\":1}}")));
        // The package name is sent as the package_name query parameter on the ads path.
        assertEquals("/ads?package_name=" + PKG, server.takeRequest().getPath());
        assertTrue(Constant.adsModel.isStatus());
        assertEquals("1", Constant.adsModel.getDataModel().getAdd_status());
        // The first launch's client is kept so later launches can be checked to reuse it rather
        // than build another.
        Object client = ApiClient.retrofit;

        assertOpensMain(splash(reply("{\"status\":true,\"data\":{\"app_version\":0}}")));
        assertOpensMain(splash(reply("{\"status\":false}")));
        // A reply with a false status still replaces the stored model.
        assertFalse(Constant.adsModel.isStatus());
        assertSame(client, ApiClient.retrofit);
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void offlineAsksNothingAndErrorReplyOrServerDownOpenMainScreen() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The mobile network info is captured before going offline and put back afterwards, so
        // later launches can reach the server.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        AppRun.goOffline();
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Offline, the splash opens main at once; the single request counted below comes from the
        // 500 launch, so the offline launch made none.
        assertEquals(WallpaperMainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);

        assertOpensMain(splash(new MockResponse().setResponseCode(500)));
        assertEquals(1, server.getRequestCount());
        // A 500 reply leaves no model stored.
        assertNull(Constant.adsModel);
        // With the server stopped the request fails, and the main screen still opens.
        server.shutdown();
        assertOpensMain(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }
}
