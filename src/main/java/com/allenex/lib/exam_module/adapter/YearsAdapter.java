/*
 * Lists years for a selection popup, each row showing the year plus a year suffix, coloured
 * differently when its position equals the focus position. Both setters replace state and refresh
 * the list; focusPosition starts at 0, so the first row is highlighted until it is set.
 */
package com.allenex.lib.exam_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allenex.lib.exam_module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度列表，当前年度高亮
 */
public class YearsAdapter extends BaseAdapter {

    private final Context context;
    private List<String> list = new ArrayList<>();
    private int focusPosition;

    public YearsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        // Keeps the caller's list rather than a copy, so later changes to it appear after the next
        // refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the item layout's root to be a TextView; recycled rows are reused as
        // they are.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.selectyears_popup_item, parent, false));
        view.setText(list.get(position) + "年");
        view.setTextColor(context.getResources().getColor(position == focusPosition ? R.color.c4E5 : R.color.c1D1E));
        return view;
    }
}
