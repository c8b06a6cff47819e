/*
 * Backs a selectable list of downloaded lessons inside a dialog, showing each lesson's name, its
 * study progress and a selection icon. A tap on a row only reports its position to one listener.
 * The adapter never changes isSelected itself, so for the icon to change the caller must update
 * the entry and notify the adapter.
 */
package com.allenex.lib.download_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.download_module.R;
import com.allenex.lib.download_module.bean.CourseWare;

import java.util.List;

public class CEOfflineCourseDialogAdapter extends RecyclerView.Adapter<CEOfflineCourseDialogAdapter.MyHolder>{

    private List<CourseWare> offlineList;
    private Context context;
    /**
     * Called without a null check, so it must be set before any row is tapped.
     */
    private OnDialogClickListener mOnDialogClickListener = null;

    public interface OnDialogClickListener {
        public void onDialogClick(int pos);
    }

    public CEOfflineCourseDialogAdapter(List<CourseWare> offlineList, Context context) {
        this.offlineList = offlineList;
        this.context = context;
    }

    public void setOnDialogClickListener(OnDialogClickListener mOnDialogClickListener){
        this.mOnDialogClickListener=mOnDialogClickListener;
    }

    class MyHolder extends RecyclerView.ViewHolder{

        LinearLayout download_dialog_ll;
        TextView download_dialog_dialogname_tv;
        TextView download_dialog_havelearned_tv;
        ImageView download_dialog_iv;


        public MyHolder(View v) {
            super(v);
            download_dialog_ll = (LinearLayout) v.findViewById(R.id.download_dialog_ll);
            download_dialog_dialogname_tv=(TextView) v.findViewById(R.id.download_dialog_dialogname_tv);
            download_dialog_havelearned_tv=(TextView) v.findViewById(R.id.download_dialog_havelearned_tv);
            download_dialog_iv=(ImageView) v.findViewById(R.id.download_dialog_iv);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied.
        View v = LayoutInflater.from(this.context).inflate(R.layout.ce_download_dialog_offlinecourse_item,null);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The click is registered through ButtonUtils.setClickListener and captures the position
        // given to this bind.
        ButtonUtils.setClickListener(holder.download_dialog_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogClickListener.onDialogClick(position);
            }
        });
        holder.download_dialog_dialogname_tv.setText(offlineList.get(position).getVideoName());

        // The same progress rule as the offline course list applies: a null or empty study time
        // means unstudied; otherwise study milliseconds are compared with video length seconds
        // times 1000. For example, 59999 against "60" gives time 59 and "已学习0分59秒".
        if (offlineList.get(position).getEffectiveStudyTime() != null && !offlineList.get(position).getEffectiveStudyTime().equals("")) {
            Integer studyTime = Integer.parseInt(offlineList.get(position).getEffectiveStudyTime());
            Integer videoLength = Integer.valueOf(Integer.parseInt(offlineList.get(position).getVideoLen()))*1000;
            if ( studyTime < videoLength ){
                Integer time=studyTime/1000;
                int minute = time /60;
                int second = time %60;
                holder.download_dialog_havelearned_tv.setText("已学习" + minute + "分" + second + "秒");
            }else{
                holder.download_dialog_havelearned_tv.setText("该课节已学完");
            }
        } else {
            holder.download_dialog_havelearned_tv.setText("该课节还未学习");
        }

        // isSelected is read as a public field; true sets the icon background to
        // myclass_btn_choose and false to myclass_play_select.
        if (offlineList.get(position).isSelected) {
            holder.download_dialog_iv.setBackgroundResource(R.drawable.myclass_btn_choose);
        } else {
            holder.download_dialog_iv.setBackgroundResource(R.drawable.myclass_play_select);
        }
    }

    @Override
    public int getItemCount() {
        return offlineList.size();
    }
}
