/*
 * View holder shared by dialogs and list rows. It caches child views by id and offers chained
 * setters for text, colour, visibility and click wiring. The click listener has to be stored
 * before any ids are wired, because addOnClickListener attaches whatever listener is stored at
 * that moment.
 */
package com.allenex.lib.base_module.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 弹窗与列表项的View持有者
 */
public class BindViewHolder extends RecyclerView.ViewHolder {

    /**
     * Found views are keyed by id, so repeated setters skip findViewById.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private View.OnClickListener clickListener;

    public BindViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, which reads back as absent, so the search
        // repeats on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // This cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public BindViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BindViewHolder setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    /**
     * @param visible true显示，false隐藏(GONE)
     */
    public BindViewHolder setGone(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BindViewHolder addOnClickListener(int... ids) {
        // Ids not found in the item view are skipped; if no listener was stored yet, the found
        // views get no handler.
        for (int id : ids) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
        return this;
    }
}
