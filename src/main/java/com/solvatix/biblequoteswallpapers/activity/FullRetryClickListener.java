package com.solvatix.biblequoteswallpapers.activity;

import android.content.DialogInterface;

/**
 * More button of the "Set As" dialog: closes the dialog and opens the "Set image as" chooser
 * through ShareImageTask(0).
 */
public final class FullRetryClickListener implements DialogInterface.OnClickListener {
    public final WallpaperFullActivity activity;

    public FullRetryClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // A new task is created on each click, since an AsyncTask can only be executed once.
        activity.new ShareImageTask(0).execute();
    }
}
