/*
 * The spinner appears only once a pull is released past the threshold, and it never moves, unlike
 * the library's spinner, which follows the finger during the pull.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for SwipeRefreshLayout: a FrameLayout around one scrolling child. Pulling down further
 * than a threshold while the child is at its top shows a spinner and calls the listener's
 * onRefresh().
 */
public class SwipeRefreshLayout extends FrameLayout {

    /** Refresh listener: onRefresh() is called when the user pulls to refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final int pullThreshold;
    private final ProgressBar spinner;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downX;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
    }

    public void setColorSchemeResources(int... colorResIds) {
        // Only the first color is used here, while the library's spinner cycles through all the
        // given colors.
        if (colorResIds.length > 0) {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            if (spinner.getParent() == null) {
                int size = pullThreshold * 3 / 4;
                addView(spinner, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
            spinner.setVisibility(VISIBLE);
            spinner.bringToFront();
        } else {
            spinner.setVisibility(GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The scrolling content: the first child that is not the spinner. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) {
                return child;
            }
        }
        return null;
    }

    private boolean canStartPull() {
        View target = target();
        return isEnabled() && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canStartPull()) {
                    float dy = ev.getY() - downY;
                    float dx = Math.abs(ev.getX() - downX);
                    if (dy > touchSlop && dy > dx) {
                        pulling = true;
                    }
                }
                return pulling;
            default:
                boolean wasPulling = pulling;
                pulling = false;
                return wasPulling;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return canStartPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canStartPull()) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                        pulling = true;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && ev.getY() - downY > pullThreshold && canStartPull()) {
                    pulling = false;
                    setRefreshing(true);
                    if (listener != null) {
                        // onRefresh runs at once here, while the library calls it only after the
                        // spinner has finished moving into place.
                        listener.onRefresh();
                    }
                }
                pulling = false;
                return true;
            default:
                pulling = false;
                return true;
        }
    }
}
