/*
 * Builds every list row as a horizontal scroll view holding a screen-wide content frame followed
 * by an 80dp red delete label, so swiping left reveals the label. Subclasses fill only the content
 * frame through getSubView, which is given the previously shown child so it can be reused. Tapping
 * the label reports that row's position to the OnItemRemoveListener, which LeftSlideRemoveListView
 * passes in.
 */
package com.allenex.lib.order_module.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左滑删除的Adapter：每一项左滑露出“删除”，点击后交给 OnItemRemoveListener；子类只提供内容View
 */
public abstract class LeftSlideRemoveAdapter extends BaseAdapter {

    protected Context mContext;
    private OnItemRemoveListener mListener;

    public LeftSlideRemoveAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Package-private, so only classes in this package, such as LeftSlideRemoveListView, can set
     * the listener.
     */
    void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.mListener = listener;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is cast as one this method built; the lookups below depend on its scroll
        // view, its inner row and the row's two children.
        HorizontalScrollView item = (HorizontalScrollView) convertView;
        FrameLayout content;
        TextView delete;
        if (item == null) {
            item = new HorizontalScrollView(mContext);
            item.setHorizontalScrollBarEnabled(false);
            LinearLayout row = new LinearLayout(mContext);
            content = new FrameLayout(mContext);
            // The content frame takes the full screen width, so the delete label starts off screen
            // and shows only after the row is scrolled.
            row.addView(content, new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
            delete = new TextView(mContext);
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.RED);
            delete.setGravity(Gravity.CENTER);
            row.addView(delete, new LinearLayout.LayoutParams(DensityUtilHelps.dp2px(mContext, 80), ViewGroup.LayoutParams.MATCH_PARENT));
            item.addView(row);
        }
        LinearLayout row = (LinearLayout) item.getChildAt(0);
        content = (FrameLayout) row.getChildAt(0);
        delete = (TextView) row.getChildAt(1);
        // The old child is handed to getSubView for reuse, and the frame is rebuilt only when a
        // different view comes back.
        View old = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        View sub = getSubView(position, old, content);
        if (sub != old) {
            content.removeAllViews();
            content.addView(sub);
        }
        // A recycled row may still be scrolled open from the item it showed before, so every bind
        // snaps it back to closed.
        item.scrollTo(0, 0);
        // Each bind sets a fresh listener that captures this row's position. mListener is read at
        // click time, so a null listener turns a tap into a no-op.
        delete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemRemove(position);
            }
        });
        return item;
    }

    public abstract View getSubView(int position, View convertView, ViewGroup parent);

    public interface OnItemRemoveListener {
        void onItemRemove(int position);
    }
}
