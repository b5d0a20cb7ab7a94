/*
 * Forwards each swipe-to-refresh gesture to the random fragment's loadImages and prints any
 * exception so it does not propagate into the refresh layout.
 */
package app.wallpaper.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RandomRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RandomImageFragment fragment;

    public RandomRefreshListener(RandomImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        try {
            this.fragment.loadImages();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
