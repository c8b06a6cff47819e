/*
 * Shows free courses with name, teacher and a cover image loaded by Glide, and reports taps by
 * position to an optional listener. The adapter keeps its own copy of the course list: the
 * constructor copies the given list, and updateList replaces the contents and refreshes every row.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.databinding.CeAppItemFreeBinding;
import com.allenex.app.dongaoacc.newVersion.bean.HomeBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页免费课程
 */
public class CEFreeCourseAdapter extends RecyclerView.Adapter<CEFreeCourseAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter owns this list, so later changes to the caller's list do not show until
     * updateList is called.
     */
    private final List<HomeBean.CourseTypeListBean.CourseListBean> courseList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CEFreeCourseAdapter(Context context, List<HomeBean.CourseTypeListBean.CourseListBean> courseList) {
        this.context = context;
        // The constructor's list must be non-null, since addAll on null throws. Only updateList
        // accepts null.
        this.courseList.addAll(courseList);
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateList(List<HomeBean.CourseTypeListBean.CourseListBean> list) {
        courseList.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            courseList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CeAppItemFreeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBean.CourseTypeListBean.CourseListBean course = courseList.get(position);
        holder.binding.ceAppTitleFreeitem.setText(course.getCwName());
        holder.binding.ceAppCourseTeacherFreeitem.setText(course.getCourseTeacher());
        Glide.with(context).load(course.getCourseImg()).into(holder.binding.ceAppCourseImgFreeitem);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // correct after rows move. During a removal it can be RecyclerView.NO_POSITION
                // (-1), which the listener then receives.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CeAppItemFreeBinding binding;

        ViewHolder(CeAppItemFreeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
