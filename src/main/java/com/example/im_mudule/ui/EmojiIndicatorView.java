/*
 * Horizontal row of round page dots for the emoji panel: initIndicator builds them with the first
 * one selected, and playByStartPointToNext moves the selection when the page changes.
 */
package com.example.im_mudule.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.im_mudule.util.SizeUtils;

/**
 * 表情面板的页码圆点
 */
public class EmojiIndicatorView extends LinearLayout {

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initIndicator(int count) {
        removeAllViews();
        // Each dot is 6 dp square with a 6 dp left gap; a count of 0 leaves the row empty, and a
        // second call replaces the old dots.
        int size = SizeUtils.dp2px(6);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size;
            point.setLayoutParams(params);
            point.setBackground(dot(i == 0));
            addView(point);
        }
    }

    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // Indexes at or beyond the dot count are ignored, and then neither dot changes.
        if (startPosition < getChildCount() && nextPosition < getChildCount()) {
            getChildAt(startPosition).setBackground(dot(false));
            getChildAt(nextPosition).setBackground(dot(true));
        }
    }

    private GradientDrawable dot(boolean selected) {
        // A fresh drawable is built on each call, so dots never share drawable state.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? Color.parseColor("#FF7052") : Color.parseColor("#D8D8D8"));
        return dot;
    }
}
