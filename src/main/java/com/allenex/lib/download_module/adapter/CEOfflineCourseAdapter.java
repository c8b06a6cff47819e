/*
 * Lists the downloaded lessons of a course, showing each lesson's name and how far it has been
 * studied, and passes taps on the row body and on its delete area to two listeners by position.
 * Study progress is worked out on each bind from the lesson's effective study time and video
 * length strings.
 */
package com.allenex.lib.download_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.download_module.R;
import com.allenex.lib.download_module.bean.CourseWare;

import java.util.List;

public class CEOfflineCourseAdapter extends RecyclerView.Adapter<CEOfflineCourseAdapter.MyHolder> {

    private List<CourseWare> offlineList;
    private Context context;
    /**
     * Called without a null check, so it must be set before any delete tap.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Called without a null check, so it must be set before any tap on the row body.
     */
    private OnContentClickListener mOnContentClickListener = null;

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    public interface OnContentClickListener {
        public void onContentClick(int pos);
    }

    public CEOfflineCourseAdapter(List<CourseWare> offlineList, Context context) {
        this.offlineList = offlineList;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnContentClickListener(OnContentClickListener mOnContentClickListener) {
        this.mOnContentClickListener = mOnContentClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.ce_download_activity_offlinecourse_item, null);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        //布局点击内容
        ButtonUtils.setClickListener(holder.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnContentClickListener.onContentClick(position);
            }
        });
        ButtonUtils.setClickListener(holder.ll_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        holder.name_tv.setText(offlineList.get(position).getVideoName());

        // A null or empty study time means the lesson has not been studied. Otherwise both strings
        // must hold decimal integers, or parseInt throws NumberFormatException. Study time is
        // compared in milliseconds against the video length in seconds times 1000.
        if (offlineList.get(position).getEffectiveStudyTime() != null && !offlineList.get(position).getEffectiveStudyTime().equals("")) {
            Integer studyTime = Integer.parseInt(offlineList.get(position).getEffectiveStudyTime());
            Integer videoLength = Integer.valueOf(Integer.parseInt(offlineList.get(position).getVideoLen())) * 1000;
            if (studyTime < videoLength) {
                // For example, study time "125000" and length "300" give 125000 < 300000, so time
                // is 125: 2 minutes 5 seconds. A study time of 300000 or more shows the lesson as
                // finished, and integer division drops any part of a second.
                Integer time = studyTime / 1000;
                int minute = time / 60;
                int second = time % 60;
                holder.havelearned_tv.setText("已学习" + minute + "分" + second + "秒");
            } else {
                holder.havelearned_tv.setText("该课节已学完");
            }
        } else {
            holder.havelearned_tv.setText("该课节还未学习");
        }
    }

    @Override
    public int getItemCount() {
        return offlineList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView name_tv;
        TextView havelearned_tv;
        LinearLayout ll_delete;
        LinearLayout ll_content;

        public MyHolder(View v) {
            super(v);
            ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
            ll_delete = (LinearLayout) v.findViewById(R.id.ll_delete);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            havelearned_tv = (TextView) v.findViewById(R.id.havelearned_tv);
        }
    }
}
