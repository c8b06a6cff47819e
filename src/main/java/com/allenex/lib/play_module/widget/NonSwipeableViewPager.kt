/*
 * A ViewPager whose touch handlers both return false, so swipes never change pages; pages can
 * still be changed in code, for example through setCurrentItem.
 */
package com.allenex.lib.play_module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 不处理滑动触摸事件
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // 不拦截滑动触摸事件
        return false
    }
}
