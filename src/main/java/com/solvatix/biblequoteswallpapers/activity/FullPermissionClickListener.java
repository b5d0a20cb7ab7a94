/*
 * Positive-button handler for a WallpaperFullActivity dialog: a click launches that activity's
 * permissionLauncher again with StoragePermissions.PERMISSIONS, so the system permission request
 * is shown once more.
 */
package com.solvatix.biblequoteswallpapers.activity;

import android.content.DialogInterface;

import permissions.StoragePermissions;

public final class FullPermissionClickListener implements DialogInterface.OnClickListener {
    public final WallpaperFullActivity activity;

    public FullPermissionClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.permissionLauncher.launch(StoragePermissions.PERMISSIONS);
    }
}
