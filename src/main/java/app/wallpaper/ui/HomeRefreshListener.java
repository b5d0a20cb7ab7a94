/*
 * Forwards each swipe-to-refresh gesture to the home fragment's loadImages and prints any
 * exception instead of letting it reach the refresh layout.
 */
package app.wallpaper.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeImageFragment fragment;

    public HomeRefreshListener(HomeImageFragment fragment) {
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
