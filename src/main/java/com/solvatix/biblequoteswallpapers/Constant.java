/*
 * Holds process-wide static state that several screens share: a click counter with its limit, the
 * fetched ad configuration, the current image list and index, one interstitial instance and three
 * ad unit identifiers. A static initializer loads a native library so that baseAppAdsUrl can
 * return the base URL that SplashActivity gives its HTTP client. isNetworkAvailable checks the
 * Wi-Fi and mobile links. canShowAds and showPrivacyPolicy also read adsModel, so their results
 * depend on whether adsModel has been filled in before they run.
 */
package com.solvatix.biblequoteswallpapers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.solvatix.biblequoteswallpapers.models.AdsModel;
import com.solvatix.biblequoteswallpapers.models.ImageModel;

import java.util.ArrayList;

public class Constant {

    /**
     * Shared counters that start at 0 and 5; nothing in this class changes them.
     */
    public static int clickCount = 0, limit = 5;
    /**
     * Null until assigned from outside this class, which is why every reader here checks it for
     * null first.
     */
    public static AdsModel adsModel;
    public static int imageIndex;
    public static MaxInterstitialAd interstitialAd;
    public static ArrayList<ImageModel> imageList;
    public static String bannerAdUnitId = "YOUR_AD_UNIT_ID_1", interstitialAdUnitId = "YOUR_AD_UNIT_ID_2", nativeAdUnitId = "YOUR_AD_UNIT_ID_3";

    static {
        // Runs on first use of Constant, before any call to baseAppAdsUrl; if the library cannot
        // be loaded, the class fails to initialize.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in native code; SplashActivity requires the result to be non-null and to end
     * with a slash.
     */
    public static native String baseAppAdsUrl();

    /**
     * Returns true when either Wi-Fi or mobile data is connected or still connecting, so a request
     * made right after can still fail; any other network type counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo gives null when the device has no network of that type, hence the null
        // checks.
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
            HaveConnectedWifi = true;
        }
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) {
            HaveConnectedMobile = true;
        }
        if (HaveConnectedWifi || HaveConnectedMobile) {
            Log.d("Network Available ", "YES");
            return true;
        } else {
            Log.d("Network Available ", "NO");
            return false;
        }
    }

    /**
     * Ads show only online and when the fetched config allows them: status true and add_status "1".
     * With no config there are no ads.
     */
    public static boolean canShowAds(Context context) {
        // The && chain runs left to right, so each null check guards the getter after it; for
        // example, status true with add_status "0" returns false.
        return isNetworkAvailable(context) && adsModel != null && adsModel.isStatus()
                && adsModel.getDataModel() != null && "1".equals(adsModel.getDataModel().getAdd_status());
    }

    public static void showPrivacyPolicy(Context mContext) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Privacy Policy");

        WebView wv = new WebView(mContext);
        // The remote link is used only when the config and its data model exist and the link is
        // not empty; otherwise the page bundled in assets is shown.
        if (adsModel != null && adsModel.getDataModel() != null && !adsModel.getDataModel().getPrivacy_policy_link().equals("")) {
            wv.loadUrl(adsModel.getDataModel().getPrivacy_policy_link());
        } else {
            wv.loadUrl("file:///android_asset/privacy_policy.html");
        }


        // Both overloads keep followed links inside the dialog's WebView instead of opening
        // another app; the request-based one is the one called on API 24 and later.
        wv.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }
        });

        builder.setView(wv);

        // Agree only closes the dialog; no choice is stored.
        builder.setPositiveButton(
                "Agree",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }
        );

        builder.create().show();
    }

}
