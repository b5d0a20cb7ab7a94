package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the FragmentManager: keeps the fragments shown in its activity, builds their views
 * and passes the activity's resume and permission results on to them.
 */
public class FragmentManager {
    private final Activity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Called by the activity from onResume. */
    public final void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.view != null) {
                fragment.onResume();
            }
        }
    }

    /** Called by the activity from onPause. */
    public final void dispatchPause() {
        resumed = false;
    }

    /** Called by the activity from onRequestPermissionsResult. */
    public final void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Creates the fragment if needed, builds its view in container and resumes it when the activity is resumed. */
    final View showFragment(Fragment fragment, ViewGroup container) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
        fragment.host = activity;
        if (!fragment.created) {
            fragment.created = true;
            fragment.onCreate(null);
        }
        if (fragment.view == null) {
            fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            if (fragment.view != null && resumed) {
                fragment.onResume();
            }
        }
        return fragment.view;
    }

    /** Drops the fragment's view; the fragment itself is kept and gets a new view when shown again. */
    final void hideFragment(Fragment fragment) {
        fragment.view = null;
    }
}
