package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support Fragment: onResume sets mCalled to show it ran; getActivity() and
 * getContext() give the host activity.
 */
public class Fragment {
    /** Set by onResume() to mark that the resume step ran. */
    public boolean mCalled;

    Activity host;
    boolean created;
    View view;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final Activity getActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }
}
