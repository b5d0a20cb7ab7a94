/*
 * Setting-button handler of WallpaperMainActivity's permission-denied dialog: it dismisses the
 * dialog and starts the system app-details screen for this package, addressed by a package-scheme
 * URI, where storage permissions can be changed by hand; startActivity is used, so no result comes
 * back to the activity.
 */
package com.solvatix.biblequoteswallpapers.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class MainSettingsClickListener implements DialogInterface.OnClickListener {
    public final WallpaperMainActivity activity;

    public MainSettingsClickListener(final WallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);

        intent.setData(uri);
        this.activity.startActivity(intent);
    }
}
