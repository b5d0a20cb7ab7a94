/*
 * Click listener that only dismisses its dialog; BaseAdActivity.showDialog attaches it to the
 * hidden No button.
 */
package wallpaper.ads;

import android.app.Dialog;
import android.view.View;

public final class NegativeDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public NegativeDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

    }
}
