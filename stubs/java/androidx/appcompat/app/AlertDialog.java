package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for AppCompat's AlertDialog: a framework alert dialog built by its Builder from the
 * AlertController.AlertParams that the setters, or a caller directly, fill.
 */
public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context) {
        super(context);
    }

    /** Builds an alert dialog: fill the parameters, then call create(). */
    public static class Builder {

        /**
         * This field is public here and filled directly by callers. AppCompat keeps the builder's
         * parameters in a private field, and its AlertDialog extends AppCompatDialog, not the
         * framework dialog used here.
         */
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = text;
            params.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = text;
            params.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setView(View view) {
            params.mView = view;
            return this;
        }

        /** Creates the dialog from the parameters; a cancelable one also closes on an outside tap. */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (params.mTitle != null) {
                dialog.setTitle(params.mTitle);
            }
            if (params.mMessage != null) {
                dialog.setMessage(params.mMessage);
            }
            if (params.mView != null) {
                dialog.setView(params.mView);
            }
            if (params.mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            }
            if (params.mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
            }
            dialog.setCancelable(params.mCancelable);
            if (params.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }
    }
}
