/*
 * NestedScrollView that caps its own height at a size read from the maxHeight attribute of the
 * MaxHeightRecyclerView styleable. The constructors that receive attributes read it, except in the
 * layout editor. onMeasure then replaces the parent's height spec with an AT_MOST spec of that
 * size.
 */
package com.allenex.lib.order_module.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.allenex.lib.order_module.R;

/**
 * 限制最大高度的 NestedScrollView
 */
public class MaxHeightScrollView extends NestedScrollView {

    /**
     * Stays 0 when the view is built from code or the attribute is absent.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are skipped in edit mode, so the layout preview measures with maxHeight 0.
        if (!isInEditMode()) {
            this.init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
            // The current field value, 0 at this point, is the fallback when the attribute is
            // missing.
            this.maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
            typedArray.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is discarded, so the view may exceed a parent shorter
        // than maxHeight. With maxHeight 0, the measured height is at most zero.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
