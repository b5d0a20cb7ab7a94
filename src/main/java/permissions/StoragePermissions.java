package permissions;

import android.Manifest;

/**
 * The storage permissions that saving a wallpaper and the auto-change wallpaper ask for.
 */
public final class StoragePermissions {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
