package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support Fragment: w is onCreate, x onCreateView, D onResume (it sets F to show
 * it ran), C onRequestPermissionsResult; m() and O() give the host activity.
 */
public class n_2 {
    /** Set by D() to mark that the resume step ran. */
    public boolean F;

    Activity host;
    boolean created;
    View view;

    public void w(Bundle savedInstanceState) {
    }

    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void D() {
        F = true;
    }

    public void C(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final Activity m() {
        return host;
    }

    public final Context O() {
        return host;
    }
}
