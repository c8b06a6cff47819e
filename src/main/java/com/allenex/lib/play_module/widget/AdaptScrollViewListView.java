/*
 * A ListView meant to sit inside a ScrollView: it always measures to its full content height
 * instead of scrolling. The first time a measure pass runs while firstMeasure is true and a
 * listener is set, it clears the flag and tells the listener once. setFirstMeasure(true) re-arms
 * that one-shot notice.
 */
package com.allenex.lib.play_module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的列表：展开全部条目，测量完成后通知
 */
public class AdaptScrollViewListView extends ListView {

    private boolean firstMeasure = true;
    private OnMeasureDoneListener onMeasureDoneListener;

    public AdaptScrollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstMeasure(boolean firstMeasure) {
        this.firstMeasure = firstMeasure;
    }

    public void setOnMeasureDoneListener(OnMeasureDoneListener onMeasureDoneListener) {
        this.onMeasureDoneListener = onMeasureDoneListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits. AT_MOST with that size lets the list measure every row and report their
        // total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        if (firstMeasure && onMeasureDoneListener != null) {
            firstMeasure = false;
            onMeasureDoneListener.onMeasureDone();
        }
    }

    public interface OnMeasureDoneListener {
        void onMeasureDone();
    }
}
