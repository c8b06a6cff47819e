/*
 * Keeps the ViewPager passed to setViewPager, so the current tab can be read from that pager and
 * set on it.
 */
package com.allenex.app.dongaoacc.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页年度标签：与ViewPager联动，可读取和切换当前标签
 */
public class SlidingTabLayout extends com.allenex.lib.base_module.view.xTabLayout.SlidingTabLayout {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        super.setViewPager(vp);
    }

    public int getCurrentTab() {
        // Until setViewPager has been called this reports 0, and setCurrentTab does nothing.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }
}
