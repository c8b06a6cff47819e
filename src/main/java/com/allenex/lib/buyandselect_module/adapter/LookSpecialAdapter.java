/*
 * Shows the courses inside one special as read-only rows. Each row fills five text views with the
 * course's name, first-level type name, reclass, type and credit, taken straight from the bean's
 * getters. The list passed to the constructor is shown until setList swaps in another one and
 * rebinds every row. No click handling is set up. The adapter keeps the given list reference, so
 * later changes to that list appear once the rows are rebound.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.CourseScheduleTypeBean;

import java.util.List;

public class LookSpecialAdapter extends RecyclerView.Adapter<LookSpecialAdapter.MyHolder> {
    Context context;
    private List<CourseScheduleTypeBean.CourseSpecialListBean.CourseListBean> courseList ;


    public LookSpecialAdapter(Context context, List<CourseScheduleTypeBean.CourseSpecialListBean.CourseListBean> courseList) {
        this.context = context;
        this.courseList = courseList;
    }
    /**
     * Replaces the displayed list and calls notifyDataSetChanged so every visible row is rebound
     * from the new one.
     */
    public void setList(List<CourseScheduleTypeBean.CourseSpecialListBean.CourseListBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.buyandselect_adapter_lookspecial_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // All five texts are set on each bind, so a recycled holder never shows values from a
        // previous course.
        myHolder.cwName.setText(courseList.get(i).getCwName());
        myHolder.courseOneTypeName.setText(courseList.get(i).getCourseOneTypeName());
        myHolder.currencyReclass.setText(courseList.get(i).getCurrencyReclass());
        myHolder.courseType.setText(courseList.get(i).getCourseType());
        myHolder.courseCredit.setText(courseList.get(i).getCourseCredit());
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        BaseTextView cwName,courseOneTypeName,currencyReclass,courseType,courseCredit;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            cwName = itemView.findViewById(R.id.buyandselect_tv_cwName);
            courseOneTypeName = itemView.findViewById(R.id.buyandselect_tv_look_courseOneTypeName);
            currencyReclass = itemView.findViewById(R.id.buyandselect_tv_look_currencyReclass);
            courseType = itemView.findViewById(R.id.buyandselect_tv_look_courseType);
            courseCredit = itemView.findViewById(R.id.buyandselect_tv_look_courseCredit);
        }
    }
}
