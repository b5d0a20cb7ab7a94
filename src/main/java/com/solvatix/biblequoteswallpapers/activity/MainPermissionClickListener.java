/*
 * OK-button handler of the permission-denied dialog in WallpaperMainActivity: it relaunches the
 * activity's permissionLauncher with StoragePermissions.PERMISSIONS, whose callback then either
 * runs setAsWallpaper or builds this dialog again.
 */
package com.solvatix.biblequoteswallpapers.activity;

import android.content.DialogInterface;

import permissions.StoragePermissions;

public final class MainPermissionClickListener implements DialogInterface.OnClickListener {
    public final WallpaperMainActivity activity;

    public MainPermissionClickListener(final WallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.permissionLauncher.launch(StoragePermissions.PERMISSIONS);
    }
}
