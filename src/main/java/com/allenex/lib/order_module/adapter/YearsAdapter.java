/*
 * RecyclerView adapter that lists years with one highlighted row. The host sets a
 * YearClickListener that receives the tapped position. The adapter never changes checkedPosition
 * on a tap; selection moves only when the host calls setCheckedPosition, and getCheckYear then
 * returns the highlighted item's year.
 */
package com.allenex.lib.order_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.BuyCourseBean;

import java.util.List;

public class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.MyHolder> {

    Context context;
    List<BuyCourseBean.PartnerPeriodYearDeployListBean> list;

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // Rebinds the whole list so the old row loses the highlight and the new row gains it.
        notifyDataSetChanged();
    }

    public String getCheckYear() {
        // Returns the raw year even when that row displays a showYear label.
        return list.get(checkedPosition).getYear();
    }

    /**
     * Defaults to 0, so the first row is highlighted until setCheckedPosition is called.
     */
    private int checkedPosition;

    public YearsAdapter(Context context, List<BuyCourseBean.PartnerPeriodYearDeployListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.order_adapter_years, parent, false));
    }

    public interface YearClickListener {
        void yearClickListener(int position);
    }

    YearClickListener yearClickListener;

    public void setYearClickListener(YearClickListener yearClickListener) {
        this.yearClickListener = yearClickListener;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The label prefers showYear. When StringUtil.isEmpty reports it empty, the year value is
        // shown instead.
        if (!StringUtil.isEmpty(list.get(position).getShowYear())) {
            holder.year.setText(list.get(position).getShowYear());
        } else {
            holder.year.setText(list.get(position).getYear());
        }
        if (position == checkedPosition) {
            holder.itemView.setBackgroundResource(R.color.cF5F);
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
            // when the selection moves.
            holder.tag.setVisibility(View.INVISIBLE);
        }
        // Only the year text view is clickable, not the whole row. The listener receives the
        // position captured as final at bind time.
        holder.year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearClickListener.yearClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        BaseImageView tag;
        BaseTextView year;

        public MyHolder(View view) {
            super(view);
            tag = view.findViewById(R.id.order_iv_tag_YearAdapter);
            year = view.findViewById(R.id.order_tv_year_YearAdapter);
        }
    }

}
