/*
 * Shows the course schedule types as a single-choice list, with the chosen row drawn bold on a
 * tinted background beside a second marker shape. A parallel list of Boolean flags, one per type,
 * records which row is chosen. The constructor seeds it from the starting index. A tap clears
 * every flag, sets the tapped one, redraws all rows and then reports the tap to the registered
 * listener. The listener must be registered before rows are bound, because the click handler is
 * attached only while one is set.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.CourseScheduleTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CourseFirstAdapter extends RecyclerView.Adapter<CourseFirstAdapter.MyHolder> {
    List<CourseScheduleTypeBean.CourseScheduleListBean> courseScheduleList;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * One flag per entry of courseScheduleList, in the same order; after construction at most one
     * is true, and none is true if selectPosition lies outside 0..size-1.
     */
    private List<Boolean> isClicks;
    private int position = 0;

    public CourseFirstAdapter(List<CourseScheduleTypeBean.CourseScheduleListBean> courseScheduleList, Context context, int selectPosition) {
        this.courseScheduleList = courseScheduleList;
        this.context = context;
        this.position = selectPosition;
        isClicks = new ArrayList<>();
        // Example: three types with selectPosition 1 give the flags false, true, false.
        for (int i = 0; i < courseScheduleList.size(); i++) {
            if (selectPosition == i) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.buyandselect_coursefirst_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        holder.app_coursefirst_name.setText(courseScheduleList.get(position).getCourseTypeName());
        // Both branches set the same three properties, so a recycled holder never keeps the look
        // of the row it showed before.
        if (isClicks.get(position)) {
            holder.app_coursefirst_name.setBackgroundColor(Color.parseColor("#F5F6FA"));
            holder.app_coursefirst_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.app_coursefirst_pointer.setBackgroundResource(R.drawable.buyandselect_coursefirsttitle_shape2);
        } else {
            holder.app_coursefirst_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.app_coursefirst_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.app_coursefirst_pointer.setBackgroundResource(R.drawable.buyandselect_coursefirsttitle_shape1);
        }

        if (mOnItemClickListener != null) {
            holder.app_coursefirst_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps exactly one row
                    // selected; notifyDataSetChanged is needed so the previously chosen row is
                    // rebound in its unselected style.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    notifyDataSetChanged();
                    // The position passed is the one captured when this row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.app_coursefirst_name, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return courseScheduleList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        BaseTextView app_coursefirst_name;
        BaseTextView app_coursefirst_pointer;

        public MyHolder(View view) {
            super(view);
            app_coursefirst_name = view.findViewById(R.id.app_coursefirst_name);
            app_coursefirst_pointer = view.findViewById(R.id.app_coursefirst_pointer);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView name, int position);
    }
}
