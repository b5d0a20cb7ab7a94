/*
 * Settings screen for the auto-changing wallpaper: the spinner's chosen position is written under
 * "inv" in the "settings" preferences, where the wallpaper engines' listener picks it up and
 * restarts their timer. The back image closes the screen, and a native ad is loaded into the
 * banner layout through an AppLovin MAX loader that onDestroy releases.
 */
package com.solvatix.biblequoteswallpapers.autochangewallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.solvatix.biblequoteswallpapers.Constant;
import com.solvatix.biblequoteswallpapers.R;

import ads.NativeAdLoadListener;

public class PreferenceSettingActivity extends PreferenceActivity {
    public Spinner spinner;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pref_settting_activity);
        spinner = findViewById(R.id.spinnerIterval);
        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);

        int intervalIndex = sharedPreferences.getInt("inv", 0);
        // The stored index is applied before the listener is attached, with 0 when nothing has
        // been saved yet.
        spinner.setSelection(intervalIndex);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // commit writes synchronously; the position is used directly as an index into
                // GifWallpaperService.intervalMinutes, so the spinner must offer no more than its
                // 12 entries, in the same order.
                getSharedPreferences("settings", MODE_PRIVATE).edit()
                        .putInt("inv", position).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout adLayout = findViewById(R.id.linearAdsBanner);
        nativeAdLoader = new MaxNativeAdLoader(Constant.nativeAdUnitId, this);
        // The listener receives this activity and the layout in which the loaded ad is placed.
        nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this,adLayout));

        // Maps each view id in the max_native_ad layout to the part of the ad it shows.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad)
                .setTitleTextViewId(R.id.native_title)
                .setBodyTextViewId(R.id.native_text)
                .setAdvertiserTextViewId(R.id.native_sponsored_text_view)
                .setIconImageViewId(R.id.native_icon_image)
                .setMediaContentViewGroupId(R.id.native_main_image) // Bind the MediaView (main creative) ViewGroup here.
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.btnCTA)
                .build();

        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, this);
        // The ad view is built before loading so the loader can fill it through the binder's ids.
        nativeAdLoader.loadAd(maxNativeAdView);

    }

    /** Releases the shown native ad and its loader with the screen. */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        super.onDestroy();
    }


}
