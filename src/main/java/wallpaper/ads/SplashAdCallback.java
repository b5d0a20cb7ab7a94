/*
 * Retrofit callback for the ad-settings request made by the splash screen. The response body goes
 * into Constant.adsModel for the rest of the app. Then the splash either shows an update dialog,
 * or opens WallpaperMainActivity and finishes. A failed request, a null or disabled model, and an
 * unknown package all lead to the main activity, so the update dialog is the only branch that
 * neither starts it nor finishes the splash.
 */
package wallpaper.ads;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.solvatix.biblequoteswallpapers.Constant;
import com.solvatix.biblequoteswallpapers.activity.SplashActivity;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;
import com.solvatix.biblequoteswallpapers.models.AdsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashAdCallback implements Callback<AdsModel> {

    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity){
        activity = splashActivity;
    }

    @Override
    public final void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        // Stored even when null, which Retrofit returns for an unsuccessful HTTP status; that case
        // falls to the else branch below.
        Constant.adsModel = response.body();

        try {
            int appVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            AdsModel adsModel = Constant.adsModel;

            if (adsModel != null && adsModel.isStatus()) {
                // A server version of 0 never shows the dialog. Otherwise, server 12 against
                // installed 10 shows it, while server 10 against installed 10 opens the main
                // screen.
                if (Constant.adsModel.getDataModel().getApp_version() != 0
                        && Constant.adsModel.getDataModel().getApp_version() > appVersionCode) {
                    activity.showUpdateDialog();
                } else {
                    Intent intent = new Intent(activity, WallpaperMainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                Intent intent = new Intent(activity, WallpaperMainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            Intent intent = new Intent(activity, WallpaperMainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public final void onFailure(Call<AdsModel> call, Throwable t) {
        // A network or parsing failure is only printed, and startup continues to the main screen
        // without ad settings.
        System.out.print(new StringBuilder("err_msg").append(t.getMessage()).toString());
        Intent intent = new Intent(activity, WallpaperMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
