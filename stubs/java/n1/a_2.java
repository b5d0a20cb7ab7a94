package n1;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for PagerAdapter: c() is the page count, d builds a page in the container and returns
 * its key, a removes it again, e tells whether a view belongs to a key.
 */
public abstract class a_2 {
    public abstract int c();

    public abstract Object d(ViewGroup container, int position);

    public abstract void a(ViewGroup container, Object object);

    public abstract boolean e(View view, Object object);
}
