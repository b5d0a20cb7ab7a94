/*
 * Base activity with the ad helpers its subclasses call: a full-screen message dialog that carries
 * a native ad, and banner or MREC loading into a given LinearLayout. The native ad arrives
 * asynchronously through PrimaryNativeAdListener, which writes primaryAd back onto this activity.
 * If that load fails, the listener calls loadMrecAd on the same container. onDestroy then releases
 * whatever ads and loaders the fields hold.
 */
package wallpaper.ads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.solvatix.biblequoteswallpapers.Constant;
import com.solvatix.biblequoteswallpapers.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerBase;
import com.startapp.sdk.ads.banner.Mrec;

/**
 * Keeps the native ads loaded for its dialogs, and their loaders, so they can be released when
 * the activity is destroyed.
 */
public class BaseAdActivity extends AppCompatActivity  {

    /**
     * Set by PrimaryNativeAdListener when a native ad loads; null until then.
     */
    public MaxAd primaryAd;
    /**
     * Each showDialog call assigns a new loader here.
     */
    public MaxNativeAdLoader primaryAdLoader;

    /**
     * Read and written by SecondaryNativeAdListener, and released in onDestroy in the same way as
     * the primary pair.
     */
    public MaxAd secondaryAd;
    public MaxNativeAdLoader secondaryAdLoader;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Each ad is destroyed through the loader that produced it, then the loaders themselves,
        // so a load still pending is released too.
        if(primaryAd !=null){
            primaryAdLoader.destroy(primaryAd);
        }

        if(secondaryAd !=null){
            secondaryAdLoader.destroy(secondaryAd);
        }

        if(primaryAdLoader !=null){
            primaryAdLoader.destroy();
        }

        if(secondaryAdLoader !=null){
            secondaryAdLoader.destroy();
        }

        super.onDestroy();
    }

    /**
     * Builds a new view from R.layout.max_native_ad on each call. It binds the title, body,
     * advertiser, icon, media, options and call-to-action views for the loader to fill.
     */
    public final MaxNativeAdView createNativeAdView(){
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.max_native_ad )
                .setTitleTextViewId( R.id.native_title )
                .setBodyTextViewId( R.id.native_text )
                .setAdvertiserTextViewId( R.id.native_sponsored_text_view)
                .setIconImageViewId( R.id.native_icon_image )
                .setMediaContentViewGroupId( R.id.native_main_image )
                .setOptionsContentViewGroupId( R.id.ad_options_view )
                .setCallToActionButtonId( R.id.btnCTA )
                .build();

        return new MaxNativeAdView( binder, this );
    }

    /**
     * Shows the title and message with only an Ok button, then starts the native ad load. The
     * dialog is already on screen before the ad arrives, and the listener fills the ad container
     * later.
     */
    public final void showDialog(String title, String message) {

        Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        // Back presses and outside touches don't close the dialog, so its button is the only way
        // out.
        dialog.setCancelable(false);
        dialog.show();
        // Makes the dialog window fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView titleDialog = dialog.findViewById(R.id.txtTileDialog);
        TextView messageDialog = dialog.findViewById(R.id.txtMessageDialog);
        Button positiveDialogBtn = dialog.findViewById(R.id.btnPositive);
        Button negativeDialogBtn = dialog.findViewById(R.id.btnNegative);

        LinearLayout linearAdsContainer = dialog.findViewById(R.id.linearAdsBanner);

        // Initializing Native Ads.

        primaryAdLoader = new MaxNativeAdLoader( Constant.nativeAdUnitId, this );
        primaryAdLoader.setNativeAdListener(new PrimaryNativeAdListener(this, linearAdsContainer));

        MaxNativeAdView maxNativeAdView = createNativeAdView();
        primaryAdLoader.loadAd(maxNativeAdView);

        // The No button is hidden, although it still gets a dismiss listener below.
        negativeDialogBtn.setVisibility(View.GONE);

        titleDialog.setText(title);

        messageDialog.setText(message);

        positiveDialogBtn.setText("Ok");

        negativeDialogBtn.setText("No");

        positiveDialogBtn.setOnClickListener(new PositiveDismissListener(dialog));

        negativeDialogBtn.setOnClickListener(new NegativeDismissListener(dialog));
    }

    /**
     * Clears the container first, so repeated calls leave a single banner; the load starts before
     * the view is attached.
     */
    public final void loadBannerAd(LinearLayout linearLayout) {
        linearLayout.removeAllViews();

        BannerBase banner = new Banner(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Align it to the bottom of the screen
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        banner.loadAd();
        linearLayout.addView(banner, params);
    }

    /**
     * Unlike loadBannerAd, this leaves existing children in place, so the MREC is added after
     * whatever the container already holds.
     */
    public final void loadMrecAd(LinearLayout linearLayout) {
        Mrec mrec = new Mrec(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Align it to the bottom of the screen
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Requests an ad 300 wide and 250 tall.
        mrec.loadAd(300,250);

        linearLayout.addView(mrec, params);
    }
}
