/*
 * Click listener whose only action is to dismiss the dialog it was built with; the activity stays
 * open.
 */
package wallpaper.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
