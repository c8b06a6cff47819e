/*
 * A RecyclerView whose measured height can be at most half the screen height; the width spec is
 * passed through unchanged.
 */
package com.allenex.lib.buyandselect_module.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 最高为屏幕一半的列表，弹窗里的课程列表用
 */
public class HeightRecyclerView extends RecyclerView {

    public HeightRecyclerView(Context context) {
        super(context);
    }

    public HeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replacing the height spec with AT_MOST lets a short list wrap its items, while a long
        // one stops at the cap and scrolls. For example, a 1920px-tall screen caps the list at
        // 960px.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
