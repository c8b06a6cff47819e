/*
 * Backs a year list with its own copy of YearInfo items and shows each as its year name followed
 * by "年". At most one row is marked selected, and both setters refresh the list.
 */
package com.allenex.app.dongaoacc.widget.SelectYearPopupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allenex.app.dongaoacc.newVersion.bean.YearInfo;
import com.allenex.lib.base_module.databinding.SelectyearsPopupItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度弹窗的列表，当前年度高亮
 */
public class YearsAdapter extends BaseAdapter {

    private final Context context;
    private final List<YearInfo> list = new ArrayList<>();
    /**
     * -1 matches no row, so nothing is selected until setFocusPosition is called.
     */
    private int focusPosition = -1;

    public YearsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<YearInfo> years) {
        list.clear();
        // Copies the entries, so later changes to the caller's list don't reach the adapter until
        // setList is called again.
        list.addAll(years);
        notifyDataSetChanged();
    }

    public void setFocusPosition(int position) {
        focusPosition = position;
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
        // Rebinds a recycled row instead of inflating a new one.
        SelectyearsPopupItemBinding binding = convertView == null
                ? SelectyearsPopupItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : SelectyearsPopupItemBinding.bind(convertView);
        binding.tvYear.setText(list.get(position).getYearName() + "年");
        // Also clears the selected state on a recycled row that was highlighted before.
        binding.tvYear.setSelected(position == focusPosition);
        return binding.getRoot();
    }
}
