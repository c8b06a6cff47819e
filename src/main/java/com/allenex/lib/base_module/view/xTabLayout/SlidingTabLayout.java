/*
 * A horizontally scrolling tab strip bound to a ViewPager. setViewPager builds one TextView tab
 * per adapter page, titled with the page title, and a tap on a tab sets the pager's current item.
 * The shared page-change listener calls updateTabSelection on every page selection, so swipes and
 * taps both end with the same tab highlighted. Tabs are built only in setViewPager, from the
 * adapter's count at that moment.
 */
package com.allenex.lib.base_module.view.xTabLayout;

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

/**
 * 与ViewPager联动的标签栏：每页一个标签（页标题），点标签翻页，翻页选中标签
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the container stretch to the full width when the tabs are narrower
        // than the view.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        // Detaching from the previous pager stops its page changes from recoloring the new tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A pager with no adapter leaves the strip empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            final int position = i;
            // Reads the viewPager field on each tap, so the tap goes to the pager set most
            // recently.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Highlights the pager's current page right away, since onPageSelected fires only on later
        // changes.
        updateTabSelection(vp.getCurrentItem());
    }

    /**
     * Marks the tab at position as selected and colors it, and marks all other tabs unselected; a
     * position outside 0 to childCount minus 1 leaves every tab unselected. The cast holds because
     * the container only ever receives TextViews from setViewPager.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#1E7FFF") : Color.parseColor("#666666"));
        }
    }
}
