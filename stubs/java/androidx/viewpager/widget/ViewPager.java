/*
 * Page changes jump straight to the new page with no settling animation, so the scroll state only
 * goes between 1 and 0, unlike the library, which animates and reports 2 while settling.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ViewPager: shows the current page of its adapter full size and keeps the pages
 * next to it built. A horizontal swipe of more than a third of the width (or a fling) moves one
 * page; every page change is reported to the listeners' onPageSelected(position).
 */
public class ViewPager extends ViewGroup {

    /**
     * Page-change listener: onPageScrolled(offset, offsetPixels) while dragging,
     * onPageScrollStateChanged(state) 1 dragging / 0 idle, onPageSelected(position) page selected.
     */
    public interface OnPageChangeListener {
        /**
         * Takes no page position, unlike the library's onPageScrolled(position, positionOffset,
         * positionOffsetPixels).
         */
        void onPageScrolled(float offset, int offsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int current;
    /** Built pages: position to the key the adapter returned. */
    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    private final int touchSlop;
    private final int minFlingVelocity;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private long lastTime;
    private float velocity;
    private int dragOffset;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                this.adapter.destroyItem(this, pages.valueAt(i));
            }
        }
        pages.clear();
        this.adapter = adapter;
        current = 0;
        dragOffset = 0;
        populate();
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        populate();
        requestLayout();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Builds the current page and its neighbours and removes pages further away. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (position < current - 1 || position > current + 1 || position >= count) {
                Object key = pages.valueAt(i);
                pages.removeAt(i);
                adapter.destroyItem(this, key);
            }
        }
        // Builds the current page and always one neighbour on each side, while the library keeps
        // setOffscreenPageLimit pages on each side, one by default.
        for (int position = current - 1; position <= current + 1; position++) {
            if (position >= 0 && position < count && pages.indexOfKey(position) < 0) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.size(); i++) {
            if (adapter.isViewFromObject(child, pages.valueAt(i))) {
                return pages.keyAt(i);
            }
        }
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childWidth = Math.max(0, r - l - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, b - t - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + (positionOf(child) - current) * childWidth + dragOffset;
            child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop() + childHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() <= 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                track(ev);
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() <= 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                track(ev);
                if (dragging) {
                    drag(ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                track(ev);
                if (dragging) {
                    endDrag(ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = lastX = ev.getX();
        downY = ev.getY();
        lastTime = ev.getEventTime();
        velocity = 0;
        dragging = false;
    }

    private void track(MotionEvent ev) {
        long time = ev.getEventTime();
        if (time > lastTime) {
            velocity = (ev.getX() - lastX) * 1000f / (time - lastTime);
        }
        lastX = ev.getX();
        lastTime = time;
    }

    private void checkStartDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(1);
            }
        }
    }

    private void drag(float dx) {
        int width = getWidth();
        int count = adapter.getCount();
        // No room to pull past the first or the last page.
        if (current == 0 && dx > 0 || current == count - 1 && dx < 0) {
            // The library also stops at the edge but draws an edge glow, and nothing is drawn
            // here.
            dx = 0;
        }
        dragOffset = (int) Math.max(-width, Math.min(width, dx));
        requestLayout();
        float offset = width > 0 ? -dragOffset / (float) width : 0f;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(offset, -dragOffset);
        }
    }

    private void endDrag(float dx) {
        dragging = false;
        dragOffset = 0;
        int target = current;
        boolean far = Math.abs(dx) > getWidth() / 3f;
        // The library judges a fling by its own fixed distance and velocity in dp, not by the
        // touch slop and the system minimum fling velocity used here.
        boolean fling = Math.abs(dx) > touchSlop && Math.abs(velocity) > minFlingVelocity
                && Math.signum(velocity) == Math.signum(dx);
        if (far || fling) {
            target = dx < 0 ? current + 1 : current - 1;
        }
        if (target != current && target >= 0 && target < adapter.getCount()) {
            setCurrentItem(target);
        } else {
            requestLayout();
        }
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(0);
        }
    }
}
