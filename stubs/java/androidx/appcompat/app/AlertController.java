package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for AppCompat's AlertController: only its parameter holder b_2.
 */
public class AlertController {

    /** Dialog parameters: d title, f message, g/h positive, i/j negative, k cancelable. */
    public static class b_2 {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
    }
}
