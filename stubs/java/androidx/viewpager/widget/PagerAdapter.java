package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for PagerAdapter: getCount() is the page count, instantiateItem builds a page in the
 * container and returns its key, destroyItem removes it again, isViewFromObject tells whether a
 * view belongs to a key.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);
}
