package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AppCompat's AlertDialog (obfuscated as b_2): a framework alert dialog built from
 * AlertController.b_2 parameters by its builder a_2.
 */
public class b_2 extends android.app.AlertDialog {

    b_2(Context context) {
        super(context);
    }

    /** Builder: fill the parameters in a, then call a(). */
    public static class a_2 {

        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog from the parameters. */
        public b_2 a() {
            b_2 dialog = new b_2(context);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
            }
            dialog.setCancelable(a.k);
            return dialog;
        }
    }
}
