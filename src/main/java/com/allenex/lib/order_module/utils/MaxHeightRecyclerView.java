/*
 * Caps the list's measured height with a maxHeight value read from XML. The one-argument
 * constructor leaves the cap at 0, which means no cap.
 */
package com.allenex.lib.order_module.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.order_module.R;

/**
 * 限制最大高度的 RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
            // Falls back to the current value, 0, when the attribute is absent from the layout.
            this.maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's spec is replaced entirely: with maxHeight 300px, the list measures up to
        // 300px whatever mode or size the parent passed.
        if (maxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
