/*
 * Stand-in for Android-PickerView 4.1.9's wheelview (com.contrarywind:wheelview, not served by any registry
 * here): instead of a turning wheel, a scrolling column that shows every item of its adapter; tapping an
 * item makes it the current one (shown in the centre colour) and tells the listener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends ScrollView {

    private final LinearLayout items;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private int visibleCount = 7;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        items.removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            Object item = adapter.getItem(i);
            TextView text = new TextView(getContext());
            text.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 16, 0, 16);
            final int index = i;
            text.setOnClickListener(v -> {
                setCurrentItem(index);
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            });
            items.addView(text);
        }
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, items.getChildCount() - 1));
        for (int i = 0; i < items.getChildCount(); i++) {
            ((TextView) items.getChildAt(i)).setTextColor(i == current ? Color.BLACK : Color.GRAY);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Looping is ignored here: the column always stops at its first and last items, whereas the
     * library's cyclic wheel wraps round from the last item back to the first.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(visibleCount * itemHeight, MeasureSpec.AT_MOST));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
