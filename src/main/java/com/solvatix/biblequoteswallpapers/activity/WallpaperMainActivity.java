/*
 * Main wallpaper screen: onCreate shows a banner when online, wires the toolbar buttons, shows the
 * privacy policy on the first online launch, starts install-referrer setup once, preloads an
 * interstitial, and runs LoadImagesTask, which seeds the image database from the "wall" asset
 * folder and then builds the four-tab pager. The auto-set button shows the progress bar and either
 * calls setAsWallpaper or launches permissionLauncher, whose callback continues or shows a dialog
 * wired to MainPermissionClickListener and MainSettingsClickListener. setAsWallpaper opens the
 * live-wallpaper picker for GifWallpaperService only with at least two saved images. The
 * interstitial kept in Constant.interstitialAd opens WallpaperFullActivity when hidden and reloads
 * itself; onDestroy releases the banner, referrer connection and interstitial.
 */
package com.solvatix.biblequoteswallpapers.activity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.commons.InstallReferrerCommons;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.material.tabs.TabLayout;
import com.solvatix.biblequoteswallpapers.Constant;
import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.autochangewallpaper.GifWallpaperService;
import com.solvatix.biblequoteswallpapers.models.ImageModel;
import com.startapp.sdk.adsbase.StartAppAd;

import wallpaper.ads.BaseAdActivity;
import wallpaper.ads.DismissAndFinishListener;
import wallpaper.ads.DismissListener;
import ads.InstallReferrerCallback;
import wallpaper.ads.MainActivityAdListener;
import wallpaper.ads.SecondaryNativeAdListener;
import app.wallpaper.WallpaperDatabase;
import app.wallpaper.ui.FavoritesImageFragment;
import app.wallpaper.ui.HomeImageFragment;
import app.wallpaper.ui.RandomImageFragment;
import app.wallpaper.ui.SavedImageFragment;
import permissions.StoragePermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WallpaperMainActivity extends BaseAdActivity {
    /**
     * Image database created in onCreate before LoadImagesTask runs; LoadImagesTask fills it on
     * first launch and setAsWallpaper counts its saved images.
     */
    public WallpaperDatabase imageStore;
    /**
     * Shown by the auto-set button; hidden again by LoadImagesTask.onPostExecute, by
     * setAsWallpaper and by the denied-permission branch of permissionLauncher.
     */
    public ProgressBar progressBar;
    public ImageView autoSetWallpaperButton, privacyButton, rateUsButton, shareButton;
    public TabLayout tabLayout;
    /**
     * Assigned only in LoadImagesTask.onPostExecute, once the database has been seeded.
     */
    public WallpaperPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public LinearLayout bannerContainer;

    /**
     * Stays null when the device was offline during onCreate, which is why onDestroy checks it.
     */
    public MaxAdView bannerAd;
    /**
     * Created only when online and the "isLoaded" preference is false; otherwise null, and
     * onDestroy skips the unbind.
     */
    public InstallReferrerClientImpl referrerClient;

    /**
     * Tab index tinted as selected right after the pager is built.
     */
    public static final int START_PAGE = 0;
    /**
     * Indexed by tab position in LoadImagesTask.onPostExecute, so it must have at least as many
     * entries as pager fragments (four); a shorter array would throw inside that loop's try and
     * leave a tab without an icon.
     */
    public int[] tabIcons = {
            R.drawable.ic_home_icon,
            R.drawable.ic_randome_icon,
            R.drawable.ic_favourite_icon,
            R.drawable.ic_saved_icon
    };

    public StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; it is launched from the auto-set button and from
     * MainPermissionClickListener.
     */
    public ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback() {
                @Override
                public final void onActivityResult(Object result) {
                    Map<String, Boolean> resultMap = (Map<String, Boolean>) result;
                    // The outcome is decided by re-reading every permission with
                    // checkSelfPermission, not from resultMap; a single permission still denied
                    // sends the flow to the explanation dialog.
                    boolean allGranted = true;
                    for (String permission : StoragePermissions.PERMISSIONS) {
                        if (ContextCompat.checkSelfPermission(WallpaperMainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                        }
                    }
                    // With every permission granted, the auto-set request that triggered the
                    // prompt continues, and setAsWallpaper hides the progress bar itself.
                    if (allGranted){
                        setAsWallpaper();
                        Toast.makeText(WallpaperMainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
                    }else {
                        // The bar shown by the auto-set button is hidden, since setAsWallpaper
                        // does not run.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WallpaperMainActivity.this, "Permission not granted", Toast.LENGTH_SHORT).show();
                        // The dialog is filled through the builder's params fields and made
                        // non-cancelable, so it closes only through OK (re-request via
                        // MainPermissionClickListener) or Setting (app details via
                        // MainSettingsClickListener).
                        AlertDialog.Builder builder = new AlertDialog.Builder(WallpaperMainActivity.this);
                        builder.params.mTitle = "Allow permission";
                        builder.params.mMessage = "Using this " + getString(R.string.app_name) + " app need storage permission is necessary.\nPlease allow this permission.";
                        builder.params.mCancelable = false;
                        builder.params.mPositiveButtonText = "OK";
                        builder.params.mPositiveButtonListener = new MainPermissionClickListener(WallpaperMainActivity.this);
                        builder.params.mNegativeButtonText = "Setting";
                        builder.params.mNegativeButtonListener = new MainSettingsClickListener(WallpaperMainActivity.this);
                        AlertDialog notifyDialog = builder.create();
                        notifyDialog.show();
                    }
                }
            });

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly: it shows a full-screen exit dialog, and the
        // activity finishes only through the Yes button's DismissAndFinishListener. The dialog is
        // non-cancelable, so Back inside it does nothing.
        final Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();
        // The dialog fills the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txt_title = dialog.findViewById(R.id.txtTileDialog);
        TextView txt_message = dialog.findViewById(R.id.txtMessageDialog);
        TextView btn_two = dialog.findViewById(R.id.btnNegative);
        TextView btn_one = dialog.findViewById(R.id.btnPositive);
        LinearLayout linear_native_banner = dialog.findViewById(R.id.linearAdsBanner);
        // A new native ad loader is built on every Back press and stored in secondaryAdLoader; its
        // listener puts the loaded ad into the dialog's banner layout.
        secondaryAdLoader = new MaxNativeAdLoader(Constant.nativeAdUnitId,WallpaperMainActivity.this );
        secondaryAdLoader.setNativeAdListener(new SecondaryNativeAdListener(WallpaperMainActivity.this,linear_native_banner));
        secondaryAdLoader.loadAd(createNativeAdView());
        // The ad is requested either way; network state only decides whether its container is
        // visible.
        if (Constant.isNetworkAvailable(this)){
            linear_native_banner.setVisibility(View.VISIBLE);
        }else {
            linear_native_banner.setVisibility(View.GONE);
        }

        txt_title.setText("Exit");
        txt_message.setText("Are you sure want to exit from app?");
        btn_one.setText("Yes");
        btn_two.setText("No");

        // Yes dismisses the dialog and finishes the activity; No only dismisses.
        btn_one.setOnClickListener(new DismissAndFinishListener(this, dialog));

        btn_two.setOnClickListener(new DismissListener(dialog));    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the window feature must happen before setContentView, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created before any view or task uses it; LoadImagesTask checks it for null but reads it
        // right away.
        imageStore = new WallpaperDatabase(this);
        this.setContentView(R.layout.wallpaper_main_activity);

        bannerContainer = this.findViewById(R.id.linearAdsBanner);

        // The network check happens once here; if offline now, no banner is created for the
        // activity's lifetime.
        if (Constant.isNetworkAvailable(this)) {
            bannerContainer.setVisibility(View.VISIBLE);

            bannerAd = new MaxAdView(Constant.bannerAdUnitId, this);
            bannerAd.setListener(new MainActivityAdListener(this));

            // Set the ad view's width to device width
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.banner_height) );
            bannerAd.setLayoutParams( params );
            bannerContainer.addView( bannerAd );
            bannerAd.loadAd();
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        progressBar = WallpaperMainActivity.this.findViewById(R.id.my_progressBar);
        viewPager = WallpaperMainActivity.this.findViewById(R.id.pager);
        autoSetWallpaperButton = WallpaperMainActivity.this.findViewById(R.id.imgAutoSetWallpaper);
        privacyButton = WallpaperMainActivity.this.findViewById(R.id.imgPrivacy);
        rateUsButton = WallpaperMainActivity.this.findViewById(R.id.imgRateUs);
        shareButton = WallpaperMainActivity.this.findViewById(R.id.imgShare);

        // The bar is shown first so the user sees progress while permissions are checked or the
        // wallpaper flow starts.
        autoSetWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                // Below Android M permissions are granted at install time, so no runtime check is
                // needed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    setAsWallpaper();
                }else {
                    // Every entry of StoragePermissions.PERMISSIONS must be granted; any single
                    // denial triggers the system request.
                    boolean allGranted = true;
                    for (String permission : StoragePermissions.PERMISSIONS) {
                        if (ContextCompat.checkSelfPermission(WallpaperMainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                        }
                    }
                    if (allGranted){
                        setAsWallpaper();
                    }else {
                        // The answer arrives in the permissionLauncher callback, which either
                        // calls setAsWallpaper or hides the bar and shows the explanation dialog.
                        permissionLauncher.launch(StoragePermissions.PERMISSIONS);
                    }
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.showPrivacyPolicy(WallpaperMainActivity.this);
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's store listing by package name with ACTION_VIEW.
                String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a plain-text message with the app name and the store link for this
                // package.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                String packageName = getString(R.string.app_name) + " app install from this link https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, packageName);
                intent.setType("text/plain");

                // startActivity throws ActivityNotFoundException when no activity resolves the
                // intent, so the share is started only when at least one matching app exists;
                // otherwise a snackbar explains why nothing happened.
                int matchingApps = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
                if (matchingApps > 0) {
                    startActivity(intent);
                } else {
                    // Find the parent view the snackbar attaches to
                    View candidate = viewPager;
                    ViewGroup parentGroup = null;
                    // Walks up from viewPager: the first CoordinatorLayout or the content
                    // FrameLayout ends the search, and any other FrameLayout passed on the way is
                    // kept as a fallback, so the outermost one wins. For example, a pager inside a
                    // LinearLayout inside the content frame yields the content frame.
                    do {
                        if (candidate instanceof CoordinatorLayout) {
                            parentGroup = (ViewGroup) candidate;
                            break;
                        }
                        if (candidate instanceof FrameLayout) {
                            if (candidate.getId() == android.R.id.content) {
                                parentGroup = (ViewGroup) candidate;
                                break;
                            }
                            parentGroup = (ViewGroup) candidate;
                        }
                        if (candidate != null) {
                            ViewParent parent = candidate.getParent();
                            candidate = parent instanceof View ? (View) parent : null;
                        }
                    } while (candidate != null);
                    // Reached only when no CoordinatorLayout or FrameLayout lies anywhere above
                    // viewPager.
                    if (parentGroup == null) {
                        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                    }
                    Context parentContext = parentGroup.getContext();
                    LayoutInflater inflater = LayoutInflater.from(parentContext);
                    // Both style attributes must resolve (neither equals -1) for the mtrl layout
                    // to be used; otherwise the design layout is inflated.
                    TypedArray styleAttrs = parentContext.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
                    int snackbarStyle = styleAttrs.getResourceId(0, -1);
                    int textStyle = styleAttrs.getResourceId(1, -1);
                    styleAttrs.recycle();
                    SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                            snackbarStyle != -1 && textStyle != -1 ? R.layout.mtrl_layout_snackbar_include
                                    : R.layout.design_layout_snackbar_include, parentGroup, false);
                    // The inflated layout serves both as the snackbar's content and as its content
                    // view callback.
                    Snackbar snackbar = new Snackbar(parentContext, parentGroup, content, content);
                    ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView()
                            .setText("There is no app available for this task");
                    snackbar.duration = 0;
                    View snackbarView = snackbar.view;
                    // White background with the message in colorPrimary, looked up by the
                    // snackbar_text view id.
                    snackbarView.setBackgroundColor(Color.WHITE);
                    ((TextView) snackbarView.findViewById(R.id.snackbar_text))
                            .setTextColor(ContextCompat.getColor(WallpaperMainActivity.this, R.color.colorPrimary));

                    // Queue the snackbar with the snackbar manager
                    SnackbarManager manager = SnackbarManager.getInstance();
                    int duration = snackbar.getDuration();
                    SnackbarManager.Callback callback = snackbar.managerCallback;
                    // All queue changes happen under the manager's lock. If this snackbar is
                    // already current, only its duration is updated and its timeout rescheduled.
                    synchronized (manager.lock) {
                        if (manager.isCurrentSnackbarLocked(callback)) {
                            SnackbarManager.SnackbarRecord shown = manager.currentSnackbar;
                            shown.duration = duration;
                            manager.handler.removeCallbacksAndMessages(shown);
                            manager.scheduleTimeoutLocked(manager.currentSnackbar);
                            return;
                        }
                        // Reuses the pending record when it already belongs to this callback;
                        // otherwise this snackbar replaces whatever was pending.
                        SnackbarManager.SnackbarRecord next = manager.nextSnackbar;
                        if (next != null && callback != null && next.callback.get() == callback) {
                            manager.nextSnackbar.duration = duration;
                        } else {
                            manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                        }
                        SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                        // When a current snackbar exists and cancelling it succeeds, the method
                        // returns and leaves this one waiting as nextSnackbar.
                        if (current != null && manager.cancelSnackbarLocked(current, 4)) {
                            return;
                        }
                        manager.currentSnackbar = null;
                        SnackbarManager.SnackbarRecord queued = manager.nextSnackbar;
                        if (queued != null) {
                            manager.currentSnackbar = queued;
                            manager.nextSnackbar = null;
                            // The record's callback is read through get(), which can return null;
                            // then nothing is shown and the current slot is cleared.
                            SnackbarManager.Callback queuedCallback = queued.callback.get();
                            if (queuedCallback != null) {
                                queuedCallback.show();
                            } else {
                                manager.currentSnackbar = null;
                            }
                        }
                    }
                }
            }
        });

        // The privacy policy is shown once, on the first launch that has a network; when the first
        // launch is offline, the flag stays true and the policy appears on a later online launch.
        SharedPreferences sharedPref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = sharedPref.getBoolean("isFirstRun", true);
        if (Constant.isNetworkAvailable(this) && isFirstRun) {
            Constant.showPrivacyPolicy(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("isFirstRun", false).apply();
        }

        SharedPreferences installReferrerPref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Referrer setup is attempted on each online launch while "isLoaded" in the same
        // "PREFERENCE" file is still false.
        boolean isInstallReferrer = installReferrerPref.getBoolean("isLoaded", false);
        // Labelled so the SecurityException branch can leave the whole setup with break.
        installReferrer:
        if (Constant.isNetworkAvailable(this) && !isInstallReferrer) {
            referrerClient = new InstallReferrerClientImpl(this);
            InstallReferrerCallback referrerCallback = new InstallReferrerCallback(this);
            int clientState = referrerClient.clientState;
            // The client's state picks the path: state 2 with a live service and connection
            // reports 0 at once, states 1 and 3 report 3 without connecting, and any other state
            // starts a fresh setup.
            if (clientState == 2 && referrerClient.service != null && referrerClient.serviceConnection != null) {
                InstallReferrerCommons.logVerbose("Service connection is valid. No need to re-initialize.");
                referrerCallback.onInstallReferrerSetupFinished(0);
            } else if (clientState == 1) {
                InstallReferrerCommons.logWarn("Client is already in the process of connecting to the service.");
                referrerCallback.onInstallReferrerSetupFinished(3);
            } else if (clientState == 3) {
                InstallReferrerCommons.logWarn("Client was already closed and can't be reused. Please create another instance.");
                referrerCallback.onInstallReferrerSetupFinished(3);
            } else {
                InstallReferrerCommons.logVerbose("Starting install referrer service setup.");
                // An explicit component intent aimed at the Play Store's referrer service;
                // queryIntentServices confirms it exists before binding.
                Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                serviceIntent.setComponent(new ComponentName("com.android.vending",
                        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                List<ResolveInfo> services = referrerClient.applicationContext.getPackageManager().queryIntentServices(serviceIntent, 0);
                ServiceInfo serviceInfo;
                // Only the first resolved service is checked; its package must be
                // com.android.vending with a non-null name, otherwise state is reset to 0 and 2 is
                // reported.
                if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                    String servicePackage = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(servicePackage) && serviceName != null) {
                        PackageManager packageManager = referrerClient.applicationContext.getPackageManager();
                        boolean playStoreCompatible;
                        try {
                            // An installed version code below the threshold, or a missing package,
                            // counts as incompatible and reports 2.
                            playStoreCompatible = packageManager.getPackageInfo("com.android.vending",
                                    PackageManager.GET_META_DATA).versionCode >= 80837300;
                        } catch (PackageManager.NameNotFoundException e) {
                            playStoreCompatible = false;
                        }
                        if (playStoreCompatible) {
                            Intent bindIntent = new Intent(serviceIntent);
                            // The connection is stored on the client before binding so onDestroy
                            // can unbind it later.
                            InstallReferrerClientImpl.InstallReferrerServiceConnection connection = referrerClient.serviceConnection = referrerClient.new InstallReferrerServiceConnection(referrerCallback);
                            boolean bound;
                            try {
                                // A SecurityException resets state to 0, reports 4 and breaks out
                                // of the block; a false return resets state and reports 1; on
                                // success the result reaches referrerCallback through the
                                // connection.
                                bound = referrerClient.applicationContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                            } catch (SecurityException e) {
                                InstallReferrerCommons.logWarn("No permission to connect to service.");
                                referrerClient.clientState = 0;
                                referrerCallback.onInstallReferrerSetupFinished(4);
                                break installReferrer;
                            }
                            if (bound) {
                                InstallReferrerCommons.logVerbose("Service was bonded successfully.");
                            } else {
                                InstallReferrerCommons.logWarn("Connection to service is blocked.");
                                referrerClient.clientState = 0;
                                referrerCallback.onInstallReferrerSetupFinished(1);
                            }
                        } else {
                            InstallReferrerCommons.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClient.clientState = 0;
                            referrerCallback.onInstallReferrerSetupFinished(2);
                        }
                    } else {
                        InstallReferrerCommons.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                        referrerClient.clientState = 0;
                        referrerCallback.onInstallReferrerSetupFinished(2);
                    }
                } else {
                    referrerClient.clientState = 0;
                    InstallReferrerCommons.logVerbose("Install Referrer service unavailable on device.");
                    referrerCallback.onInstallReferrerSetupFinished(2);
                }
            }
        }

        // Each onCreate replaces the shared interstitial with a fresh one.
        loadInterstitialAd();

        // Started last, after all view fields are assigned, because onPostExecute uses
        // progressBar, viewPager and tabLayout.
        new LoadImagesTask().execute();
    }

    @Override
    public final void onDestroy() {
        // Null when the device was offline during onCreate.
        if (bannerAd != null) bannerAd.destroy();
        // The referrer service connection is released with the activity it reports to.
        if (referrerClient != null && referrerClient.serviceConnection != null) {
            referrerClient.applicationContext.unbindService(referrerClient.serviceConnection);
        }
        // The interstitial lives in a static field of Constant, so it is destroyed and nulled here
        // rather than outliving this activity.
        if (Constant.interstitialAd != null) {
            Constant.interstitialAd.destroy();
            Constant.interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Only page selection matters: it re-tints the tab icons so the current page's icon uses the
     * accent color.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            updateTabIcons(position);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Builds and loads a new interstitial into Constant.interstitialAd when online; offline, the
     * field keeps its previous value. Any exception during setup is printed and swallowed.
     */
    public final void loadInterstitialAd() {
        if (Constant.isNetworkAvailable(this)) {
            try {
                Constant.interstitialAd = new MaxInterstitialAd(Constant.interstitialAdUnitId, this);
                Constant.interstitialAd.loadAd();
                Constant.interstitialAd.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Closing the interstitial, wherever it was shown, opens
                        // WallpaperFullActivity and then preloads the next ad.
                        WallpaperMainActivity.this.startActivity(
                                new Intent(WallpaperMainActivity.this, WallpaperFullActivity.class));

                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pages come from the fragments list, which onPostExecute fills before setAdapter; getCount
     * and getItem read that list directly, so position i returns the i-th added fragment.
     */
    public static final class WallpaperPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public WallpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Seeds the database off the UI thread, then builds the pager on the UI thread in
     * onPostExecute.
     */
    public final class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... params) {
            // Seeding runs only while the database holds no images, so later launches skip it.
            // Each file name under assets/wall becomes one ImageModel with favorite 0, and all of
            // them are inserted in one call.
            if (imageStore != null && imageStore.getAllImages().size() <= 0) {
                try {
                    List<String> imageList = Arrays.asList(getAssets().list("wall"));
                    ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        ImageModel itemModel = new ImageModel();
                        itemModel.setImage(imageList.get(i));
                        itemModel.setFavorite(0);
                        imageModelArrayList.add(itemModel);
                    }

                    // Add images into the database
                    imageStore.insertImages(imageModelArrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);

            // Setup the View Pager
            pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
            pagerAdapter.fragments.add(new HomeImageFragment());
            pagerAdapter.fragments.add(new RandomImageFragment());
            pagerAdapter.fragments.add(new FavoritesImageFragment());
            pagerAdapter.fragments.add(new SavedImageFragment());
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);

            tabLayout = WallpaperMainActivity.this.findViewById(R.id.tablayout);
            // setupWithViewPager creates one tab per adapter page, giving four tabs.
            tabLayout.setupWithViewPager(viewPager); // connect viewpager to tab layout

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                try {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    // add icons
                    int iconRes = tabIcons[i];
                    // The icon is set on the tab's field, and the owning TabLayout and tab view
                    // are then refreshed by hand; a failure on one tab is printed and the loop
                    // moves on to the next.
                    TabLayout owner = tab.parent;
                    if (owner == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    tab.icon = AppCompatResources.getDrawable(owner.getContext(), iconRes);
                    if (owner.mode == 1 || owner.tabGravity == 2) {
                        owner.updateTabViews(true);
                    }
                    TabLayout.TabView tabView = tab.view;
                    if (tabView != null) {
                        tabView.update();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Tints the starting page explicitly; the page listener handles later selections.
            updateTabIcons(START_PAGE);
        }
    }

    /**
     * Runs only after onPostExecute has assigned tabLayout, since pageChangeListener is attached
     * there. The selected tab's icon is tinted colorAccent and the others white; SRC_IN keeps each
     * icon's shape and replaces only its color.
     */
    public final void updateTabIcons(int currentTab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            try {
                int colorAccent = ContextCompat.getColor(WallpaperMainActivity.this, R.color.colorAccent);
                int colorWhite = ContextCompat.getColor(WallpaperMainActivity.this, R.color.white);
                // set color to tab icon
                if (i == currentTab) {
                    //selected condition
                    tabLayout.getTabAt(i).icon.setColorFilter(colorAccent, PorterDuff.Mode.SRC_IN);
                } else {
                    //other condition
                    tabLayout.getTabAt(i).icon.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Requires at least two saved images: with 0 or 1 it only shows the "Required!" dialog. With 2
     * or more it clears the current wallpaper and opens the system live-wallpaper change screen
     * with GifWallpaperService preselected. Errors are printed, and the progress bar is hidden on
     * every path.
     */
    public final void setAsWallpaper() {
        try {
            if (imageStore.getSavedImages().size() > 1) {
                WallpaperManager.getInstance(this).clear();
                Intent liveWallpaperServiceIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                liveWallpaperServiceIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(this, GifWallpaperService.class));
                startActivity(liveWallpaperServiceIntent);
            } else {
                showDialog("Required!", "For Auto change wallpaper you need to saved more than 1 image to your device from app.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.GONE);
    }
}
