package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Material TabLayout: a row with one tab view per page of a ViewPager. Tapping a
 * tab selects its page, and the selected tab follows the pager.
 */
public class TabLayout extends LinearLayout {
    /** Tab mode: 1 fixed (tabs share the width), 0 scrollable (tabs wrap their content). */
    public int mode = 1;
    /** Tab gravity: 0 fill, 1 center, 2 start. */
    public int tabGravity = 0;

    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(float offset, int offsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes one tab per page of the pager's adapter and links tab taps and page changes. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        if (pager != viewPager && pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab();
            tab.parent = this;
            tab.position = i;
            tab.view = new TabView(getContext(), tab);
            tabs.add(tab);
            addView(tab.view);
        }
        updateTabViews(true);
        select(pager.getCurrentItem());
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        if (index < 0 || index >= tabs.size()) {
            return null;
        }
        return tabs.get(index);
    }

    /** Lays the tab views out again for the current mode and gravity; with true their layout params are renewed. */
    public void updateTabViews(boolean updateParams) {
        boolean fill = mode == 1 && tabGravity == 0;
        setGravity(tabGravity == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        if (updateParams) {
            for (Tab tab : tabs) {
                LayoutParams params = fill
                        ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                tab.view.setLayoutParams(params);
            }
        }
        requestLayout();
    }

    private void select(int position) {
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
        }
    }

    /** A tab: its icon, the TabLayout it belongs to and its view. */
    public static final class Tab {
        public android.graphics.drawable.Drawable icon;
        public TabLayout parent;
        public TabView view;
        int position;

        Tab() {
        }
    }

    /** The view of one tab: an icon; tapping it selects the tab's page. */
    public static final class TabView extends LinearLayout {
        private final Tab tab;
        private final ImageView icon;

        TabView(Context context, final Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            setClickable(true);
            icon = new ImageView(context);
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabLayout owner = tab.parent;
                    if (owner != null && owner.viewPager != null) {
                        owner.viewPager.setCurrentItem(tab.position);
                    }
                }
            });
            update();
        }

        /** Shows the tab's current icon. */
        public void update() {
            icon.setImageDrawable(tab.icon);
        }
    }
}
