package ads;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.solvatix.biblequoteswallpapers.activity.WallpaperMainActivity;

/**
 * Receives the install-referrer setup result. On OK (0) it stores "isLoaded", so the main screen
 * does not run the check again.
 */
public final class InstallReferrerCallback implements InstallReferrerStateListener {

    public final WallpaperMainActivity activity;

    public InstallReferrerCallback(WallpaperMainActivity wallpaperMainActivity) {
        activity = wallpaperMainActivity;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == 0) {
            activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                    .putBoolean("isLoaded", true).apply();
        }
    }
}
