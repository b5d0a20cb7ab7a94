package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for FragmentPagerAdapter: each page is the view of the fragment k(position) returns,
 * built through the fragment manager.
 */
public abstract class c0_2 extends n1.a_2 {
    private final y_2 fragmentManager;

    public c0_2(y_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract n_2 k(int position);

    @Override
    public Object d(ViewGroup container, int position) {
        n_2 fragment = k(position);
        View view = fragmentManager.showFragment(fragment, container);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, Object object) {
        n_2 fragment = (n_2) object;
        if (fragment.view != null) {
            container.removeView(fragment.view);
        }
        fragmentManager.hideFragment(fragment);
    }

    @Override
    public boolean e(View view, Object object) {
        return ((n_2) object).view == view;
    }
}
