/*
 * Click listener that only dismisses its dialog; BaseAdActivity.showDialog attaches it to the Ok
 * button.
 */
package wallpaper.ads;

import android.app.Dialog;
import android.view.View;

public final class PositiveDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public PositiveDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

    }
}
