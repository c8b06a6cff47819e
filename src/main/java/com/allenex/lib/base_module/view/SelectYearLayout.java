/*
 * Shows a scrollable vertical list of year strings over a frame that can be tapped to close it.
 * setAdapterList rebuilds the rows. A tap on a row reports that row's index, and a tap on the
 * frame around the list reports dismissal, both through one listener. setFocusPosition sets the
 * selected state on each row's text.
 */
package com.allenex.lib.base_module.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.allenex.lib.base_module.databinding.SelectyearsPopupItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度列表，选中的年度高亮
 */
public class SelectYearLayout extends FrameLayout {

    private final LinearLayout listLayout;
    /**
     * Row bindings in list order, so an index here matches the position given to the listener.
     */
    private final List<SelectyearsPopupItemBinding> items = new ArrayList<>();
    /**
     * This may be null. Clicks are ignored until a listener is set.
     */
    private OnClickListItemListener onClickListItemListener;

    public SelectYearLayout(Context context) {
        this(context, null);
    }

    public SelectYearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        scrollView.addView(listLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list wraps its content, so any part of the frame below it is left to the frame's own
        // click listener.
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 点击列表外的区域关闭
        setOnClickListener(v -> {
            if (onClickListItemListener != null) {
                onClickListItemListener.onViewDismiss();
            }
        });
    }

    public void setAdapterList(List<String> list) {
        // Views and bindings are cleared together, so positions restart at 0 and stay matched to
        // the new list.
        listLayout.removeAllViews();
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            // Passing true attaches the row to listLayout as it is inflated.
            SelectyearsPopupItemBinding item = SelectyearsPopupItemBinding.inflate(LayoutInflater.from(getContext()), listLayout, true);
            item.tvYear.setText(list.get(i));
            // The lambda needs an effectively final copy of the loop index.
            int position = i;
            item.getRoot().setOnClickListener(v -> {
                if (onClickListItemListener != null) {
                    onClickListItemListener.onClickListItemListener(position);
                }
            });
            items.add(item);
        }
    }

    /**
     * Exactly one row is selected when the position is in range. Any other value, such as -1,
     * deselects every row.
     */
    public void setFocusPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).tvYear.setSelected(i == position);
        }
    }

    public void setOnClickListItemListener(OnClickListItemListener onClickListItemListener) {
        this.onClickListItemListener = onClickListItemListener;
    }

    public interface OnClickListItemListener {
        void onClickListItemListener(int position);

        void onViewDismiss();
    }
}
