/*
 * A RecyclerView that ignores the parent's height limit when measuring, so its height grows to fit
 * all of its items.
 */
package com.allenex.app.dongaoacc.newVersion.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CEMineRecyclerView extends RecyclerView{
    public CEMineRecyclerView(Context context) {
        super(context);
    }

    public CEMineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CEMineRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits;
     * Integer.MAX_VALUE >> 2 is 536870911, the largest safe value.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // measure with an effectively unbounded height so all items are laid out
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));

    }
}
