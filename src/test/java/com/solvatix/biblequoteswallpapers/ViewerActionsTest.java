/*
 * Exercises the full-screen viewer's buttons: setting the wallpaper directly or through a chooser,
 * saving to the shared Pictures folder, the storage permission flow, and sharing. Before each
 * test, the app goes offline, opens the main screen and taps the first home thumbnail, then builds
 * the viewer from the intent that tap started. Background results are awaited by polling with
 * AppRun.settle. Outcomes are read from the custom dialog's title and message views, from
 * Robolectric shadows of the wallpaper manager and content resolver, and from started intents. The
 * static Constant fields that the grid and viewer share are cleared after each test.
 */
package com.solvatix.biblequoteswallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.WallpaperDatabase;
import app.wallpaper.ui.HomeImageFragment;
import app.wallpaper.ui.SavedImageFragment;

import com.solvatix.biblequoteswallpapers.activity.WallpaperFullActivity;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import permissions.StoragePermissions;

@RunWith(RobolectricTestRunner.class)
public class ViewerActionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The content URI expected for the temporary JPEG the viewer writes to cache; both the chooser
     * and share tests expect it.
     */
    private final Uri cacheUri = Uri.parse("content://com.solvatix.biblequoteswallpapers/cache/Image_temp.jpg");
    private WallpaperMainActivity main;
    private WallpaperFullActivity full;

    @Before
    public void openViewerFromHomeTab() throws Exception {
        AppRun.goOffline();
        main = AppRun.startToMain();
        RecyclerView home = ((HomeImageFragment) main.pagerAdapter.fragments.get(0)).recyclerView;
        ((ViewGroup) ((ViewGroup) home.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // Robolectric does not launch the started activity, so the viewer is built from the intent
        // main passed to startActivity.
        full = Robolectric.buildActivity(WallpaperFullActivity.class, AppRun.nextStarted(main)).setup().get();
    }

    @After
    public void resetStatics() {
        Constant.clickCount = 0;
        Constant.imageList = null;
        Constant.imageIndex = 0;
    }

    @Test
    public void setDirectScalesLongerSideToScreenWidthOrReportsFailure() throws Exception {
        // On a 640×800 dp screen the longer side of the set bitmap becomes 640, the screen width,
        // and 360 follows from the picture's 9:16 proportion.
        RuntimeEnvironment.setQualifiers("+w640dp-h800dp");
        // The negative button is the direct-set choice.
        answer(full.setWallpaperButton, "Set As", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Success: Wallpaper Set Successfully", shownDialog());
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(360, set.getWidth());
        assertEquals(640, set.getHeight());

        // Pointing the current item at a path that does not exist makes loading fail, which must
        // produce the failure dialog.
        Constant.imageList.get(full.viewPager.getCurrentItem()).setImage("/no/such.png");
        answer(full.setWallpaperButton, "Set As", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Faild: There are some problem occurs to set wallpaper", shownDialog());
    }

    @Test
    public void setMoreOffersCachedJpegThroughFileProviderAndReportsSuccessOnReturn() throws Exception {
        // The positive button takes the chooser route.
        answer(full.setWallpaperButton, "Set As", DialogInterface.BUTTON_POSITIVE);
        Intent chooser = started(Intent.ACTION_CHOOSER);
        assertEquals("Set image as", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(cacheUri, attach.getData());
        assertEquals("image/jpeg", attach.getType());
        InputStream in = app.getContentResolver().openInputStream(cacheUri);
        // The cached file must decode at the same height as the bitmap the viewer holds.
        assertEquals(full.currentBitmap.getHeight(), BitmapFactory.decodeStream(in).getHeight());

        // Returning RESULT_OK for the chooser gives a success dialog with an empty message and
        // hides the progress bar.
        shadowOf(full).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("Success: ", shownDialog());
        assertEquals(View.GONE, full.progressBar.getVisibility());
    }

    @Test
    public void saveWritesJpegToPicturesNamedByIdAndSavedTabListsIt() throws Exception {
        // Granting the permissions up front lets the tap save without asking.
        shadowOf(app).grantPermissions(StoragePermissions.PERMISSIONS);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The MediaStore insert is expected to create row 1, so the JPEG bytes written to that
        // row's URI are captured in this stream.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), jpeg);
        full.savedButton.performClick();
        assertEquals("Success: Image Saved Successfully", shownDialog());

        int id = Constant.imageList.get(full.viewPager.getCurrentItem()).get_id();
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The file is named by the image id: id 1 saves as 1.jpg.
        assertEquals(id + ".jpg", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Pictures/Quote Wallpapers", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(320, BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()).getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().iterator().next().contains("/Pictures/Quote Wallpapers/"));

        // The saved tab must then list exactly one wallpaper, the one with the saved id.
        main.tabLayout.getTabAt(3).view.performClick();
        SavedImageFragment saved = (SavedImageFragment) main.pagerAdapter.fragments.get(3);
        assertEquals(1, saved.recyclerView.getAdapter().getItemCount());
        assertEquals(id, saved.images.get(0).get_id());
    }

    @Test
    public void saveFailureIsReportedAndLeavesImageUnsaved() throws Exception {
        shadowOf(app).grantPermissions(StoragePermissions.PERMISSIONS);
        Constant.imageList.get(full.viewPager.getCurrentItem()).setImage("/no/such.png");
        full.savedButton.performClick();
        assertEquals("Faild: There are some problem occurs to save image", shownDialog());
        assertEquals(View.GONE, full.progressBar.getVisibility());
        // A failed save must leave no row marked saved.
        assertTrue(new WallpaperDatabase(app).getSavedImages().isEmpty());
    }

    @Test
    public void permissionGrantedWhenAskedSavesOnce() throws Exception {
        // Without permission, the tap asks for it instead of saving.
        full.savedButton.performClick();
        ShadowActivity.PermissionsRequest asked = lastAsked();
        shadowOf(app).grantPermissions(StoragePermissions.PERMISSIONS);
        // Two results of 0, one per requested permission, report both as granted.
        full.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        assertEquals("Success: Image Saved Successfully", shownDialog());
        // Queuing a task on the serial executor and waiting for it lets earlier queued background
        // saves finish; idling then runs their posted results, and one insert shows the grant
        // saved once.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(15, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedPermissionOffersToAskAgainOrOpenAppSettings() throws Exception {
        full.savedButton.performClick();
        ShadowActivity.PermissionsRequest asked = lastAsked();
        assertArrayEquals(StoragePermissions.PERMISSIONS, asked.requestedPermissions);
        // A result of -1 (PERMISSION_DENIED) for both permissions leads to the toast and the Allow
        // permission dialog.
        full.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        AlertDialog allow = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow permission", shadowOf(allow).getTitle().toString());
        // The positive button asks again, which records a new request object.
        allow.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotSame(asked, lastAsked());

        // The negative button opens this app's details settings and dismisses the dialog.
        allow.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent settings = started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals(Uri.parse("package:com.solvatix.biblequoteswallpapers"), settings.getData());
        assertFalse(allow.isShowing());
    }

    @Test
    public void shareSendsFileProviderUriOrToastsWithoutApp() throws Exception {
        full.shareButton.performClick();
        Intent share = started(Intent.ACTION_SEND);
        assertEquals("image/*", share.getType());
        assertEquals(cacheUri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // With checkActivities on, startActivity fails when no activity resolves the intent, and
        // the viewer reports this with a toast.
        shadowOf(app).checkActivities(true);
        full.shareButton.performClick();
        AppRun.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Sharing Image Not Supported by an app", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls until the viewer has requested a permission, then returns the latest request.
     */
    private ShadowActivity.PermissionsRequest lastAsked() throws Exception {
        AppRun.settle(() -> shadowOf(full).getLastRequestedPermission() != null);
        return shadowOf(full).getLastRequestedPermission();
    }

    /**
     * Polls started activities until one with the given action appears; intents with other actions
     * are dropped along the way.
     */
    private Intent started(String action) throws Exception {
        Intent[] next = new Intent[1];
        // settle asks more than once, so a match is kept rather than taken again
        AppRun.settle(() -> next[0] != null && action.equals(next[0].getAction())
                || (next[0] = shadowOf(full).getNextStartedActivity()) != null && action.equals(next[0].getAction()));
        return next[0];
    }

    /**
     * Clears earlier dialogs so settle waits for the one this tap opens, then checks its title and
     * presses the given button.
     */
    private void answer(View button, String title, int which) throws Exception {
        ShadowAlertDialog.reset();
        button.performClick();
        AppRun.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(which).performClick();
    }

    /**
     * Waits for a dialog with the custom title view and returns title and message joined as
     * "title: message". Resetting the dialog shadows makes the next call wait for a new dialog.
     */
    private String shownDialog() throws Exception {
        AppRun.settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtTileDialog) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        return ((TextView) dialog.findViewById(R.id.txtTileDialog)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.txtMessageDialog)).getText();
    }
}
