/*
 * Click listener that dismisses its dialog and then finishes the given activity, so one tap closes
 * the dialog and leaves the screen.
 */
package wallpaper.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {
    public final BaseAdActivity activity;
    public final Dialog dialog;

    public DismissAndFinishListener(BaseAdActivity baseAdActivity, Dialog dialog) {
        this.activity = baseAdActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
