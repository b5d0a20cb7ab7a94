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
    public int y = 1;
    /** Tab gravity: 0 fill, 1 center, 2 start. */
    public int B = 0;

    private final List<g_2> tabs = new ArrayList<>();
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
            g_2 tab = new g_2();
            tab.g = this;
            tab.position = i;
            tab.h = new i_2(getContext(), tab);
            tabs.add(tab);
            addView(tab.h);
        }
        n(true);
        select(pager.getCurrentItem());
    }

    public int getTabCount() {
        return tabs.size();
    }

    public g_2 g(int index) {
        if (index < 0 || index >= tabs.size()) {
            return null;
        }
        return tabs.get(index);
    }

    /** Lays the tab views out again for the current mode and gravity; with true their layout params are renewed. */
    public void n(boolean updateParams) {
        boolean fill = y == 1 && B == 0;
        setGravity(B == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        if (updateParams) {
            for (g_2 tab : tabs) {
                LayoutParams params = fill
                        ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                tab.h.setLayoutParams(params);
            }
        }
        requestLayout();
    }

    private void select(int position) {
        for (g_2 tab : tabs) {
            tab.h.setSelected(tab.position == position);
        }
    }

    /** A tab: icon a, owner g and its view h. */
    public static final class g_2 {
        public android.graphics.drawable.Drawable a;
        public TabLayout g;
        public i_2 h;
        int position;

        g_2() {
        }
    }

    /** The view of one tab: an icon; tapping it selects the tab's page. */
    public static final class i_2 extends LinearLayout {
        private final g_2 tab;
        private final ImageView icon;

        i_2(Context context, final g_2 tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            setClickable(true);
            icon = new ImageView(context);
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabLayout owner = tab.g;
                    if (owner != null && owner.viewPager != null) {
                        owner.viewPager.setCurrentItem(tab.position);
                    }
                }
            });
            e();
        }

        /** Shows the tab's current icon. */
        public void e() {
            icon.setImageDrawable(tab.a);
        }
    }
}
