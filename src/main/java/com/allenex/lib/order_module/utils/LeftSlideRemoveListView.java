/*
 * Keeps the remove listener and the adapter in step, whichever of them is set first. The listener
 * is stored here and copied to the adapter both when an adapter is set and when the listener
 * changes. Either way it is copied only if the adapter is a LeftSlideRemoveAdapter.
 */
package com.allenex.lib.order_module.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 左滑删除的ListView，删除交给 OnItemRemoveListener
 */
public class LeftSlideRemoveListView extends ListView {

    private LeftSlideRemoveAdapter.OnItemRemoveListener mListener;

    public LeftSlideRemoveListView(Context context) {
        super(context);
    }

    public LeftSlideRemoveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LeftSlideRemoveAdapter) {
            ((LeftSlideRemoveAdapter) adapter).setOnItemRemoveListener(mListener);
        }
    }

    public void setOnItemRemoveListener(LeftSlideRemoveAdapter.OnItemRemoveListener listener) {
        this.mListener = listener;
        // Checks the adapter currently held by the list, so an adapter of any other type is left
        // alone.
        if (getAdapter() instanceof LeftSlideRemoveAdapter) {
            ((LeftSlideRemoveAdapter) getAdapter()).setOnItemRemoveListener(listener);
        }
    }
}
