/*
 * Stand-in for XTabLayout 1.1.5 (com.androidkun:XTabLayout, not served by any registry here): a tab
 * strip with one tab per page of the ViewPager it is set up with; tapping a tab turns the page, turning
 * the page selects the tab, and the listeners hear of each change.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener onTabSelectedListener;
    private ViewPager viewPager;
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs reaches only HorizontalScrollView here, whereas the library's XTabLayout reads its own
     * layout attributes, such as indicator and text colours.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        strip.removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        if (count > 0) {
            select(pager.getCurrentItem());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    private void select(int position) {
        if (position == selected) {
            for (OnTabSelectedListener l : all()) {
                l.onTabReselected(tabs.get(position));
            }
            return;
        }
        Tab old = selected >= 0 && selected < tabs.size() ? tabs.get(selected) : null;
        selected = position;
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
            // The two text colours are fixed in this stub and no indicator is drawn, unlike the
            // library, which takes both from the view's attributes.
            tab.view.setTextColor(tab.position == position ? Color.parseColor("#1E7FFF") : Color.parseColor("#666666"));
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        for (OnTabSelectedListener l : all()) {
            if (old != null) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(tabs.get(position));
        }
    }

    private List<OnTabSelectedListener> all() {
        List<OnTabSelectedListener> all = new ArrayList<>(listeners);
        if (onTabSelectedListener != null) {
            all.add(onTabSelectedListener);
        }
        return all;
    }

    public class Tab {
        private final int position;
        final TextView view;

        Tab(int position, CharSequence title) {
            this.position = position;
            view = new TextView(getContext());
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> select());
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            XTabLayout.this.select(position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
