/*
 * Lists course specials as cards with a background that cycles through six shapes, the special's
 * name and lesson count, a select/unselect button and a look button. Whether a special counts as
 * selected is worked out in updateList from the chooseFlag of its courses and kept in isSelect,
 * one entry per special in list order. onBindViewHolder reads isSelect to pick the button text and
 * icon, and the click handlers pass it on. isSelect is filled only by updateList, so each list
 * shown must come through updateList before rows are bound. The two buttons report through
 * separate listeners, each attached only if it was registered before binding.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.CourseScheduleTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CourseSpecialAdapter extends RecyclerView.Adapter<CourseSpecialAdapter.MyHolder> {
    private List<CourseScheduleTypeBean.CourseSpecialListBean> courseSpecialList;
    private OnItemClickListener mOnItemClickListener = null;
    private Context context;
    /**
     * Parallel to courseSpecialList: entry j is true when every course of special j has been
     * judged chosen.
     */
    private List<Boolean> isSelect = new ArrayList<>();
    private OnItemLookClickListener mOnItemLookClickListener = null;

    public CourseSpecialAdapter(Context context, List<CourseScheduleTypeBean.CourseSpecialListBean> courseSpecialList) {
        this.context = context;
        this.courseSpecialList = courseSpecialList;
    }

    /**
     * Replaces the list and rebuilds every selection flag before rebinding all rows.
     */
    public void updateList(List<CourseScheduleTypeBean.CourseSpecialListBean> courseSpecialList) {
        this.courseSpecialList = courseSpecialList;
        isSelect.clear();
        // an empty course list keeps the previous special's flag
        boolean flag = false;
        // A special is marked selected only if none of its courses has chooseFlag "0". The inner
        // loop stops at the first "0" with false and ends with true only when every course passes.
        // Example: flags "1","0" give false, while flags "1","1" give true.
        for (int j = 0; j < courseSpecialList.size(); j++) {
            for (int i = 0; i < courseSpecialList.get(j).getCourseList().size(); i++) {
                if (courseSpecialList.get(j).getCourseList().get(i).getChooseFlag().equals("0")) {
                    flag = false;
                    break;
                }
                flag = true;
            }
            isSelect.add(flag);
        }
        notifyDataSetChanged();
    }

    /**
     * 按钮点击事件
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLookClickLitener(OnItemLookClickListener mOnItemClickListener) {
        this.mOnItemLookClickListener = mOnItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.buyandselect_adapter_special_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        // Backgrounds repeat every six rows: position 0 gives (0+1)%6 = 1 and shape 1, position 5
        // gives 0 and shape 6, and position 6 starts again at shape 1.
        switch ((position + 1) % 6) {
            case 1:
                holder.buyandselect_special_item_bg.setBackgroundResource(R.drawable.buyandselect_special_item_shape_1);
                break;
            case 2:
                holder.buyandselect_special_item_bg.setBackgroundResource(R.drawable.buyandselect_special_item_shape_2);
                break;
            case 3:
                holder.buyandselect_special_item_bg.setBackgroundResource(R.drawable.buyandselect_special_item_shape_3);
                break;
            case 4:
                holder.buyandselect_special_item_bg.setBackgroundResource(R.drawable.buyandselect_special_item_shape_4);
                break;
            case 5:
                holder.buyandselect_special_item_bg.setBackgroundResource(R.drawable.buyandselect_special_item_shape_5);
                break;
            case 0:
                holder.buyandselect_special_item_bg.setBackgroundResource(R.drawable.buyandselect_special_item_shape_6);
                break;
        }

        holder.buyandselect_special_item_cwName.setText(courseSpecialList.get(position).getSpecialName());
        holder.buyandselect_special_item_lessonCount.setText(courseSpecialList.get(position).getLessonCount());

        // The text and icon follow the stored flag, not the click, so they change only after
        // updateList recomputes isSelect.
        if (isSelect.get(position)) {
            holder.buyandselect_special_item_select_text.setText("取消选择");
            holder.buyandselect_special_item_select_add.setImageResource(R.mipmap.icon_delete);
        } else {
            holder.buyandselect_special_item_select_text.setText("选择专题");
            holder.buyandselect_special_item_select_add.setImageResource(R.mipmap.icon_add);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            ButtonUtils.setClickListener(holder.buyandselect_special_item_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the requested state, the opposite of the current flag:
                    // a selected special reports false and an unselected one reports true.
                    if (isSelect.get(position)) {
                        mOnItemClickListener.onItemClick(position, false, courseSpecialList.get(position).getSpecialId());
                    } else {
                        mOnItemClickListener.onItemClick(position, true, courseSpecialList.get(position).getSpecialId());

                    }

                }
            });
        }
        if (mOnItemLookClickListener != null) {
            ButtonUtils.setClickListener(holder.buyandselect_special_item_look, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the select button, the look button passes the current flag unchanged.
                    mOnItemLookClickListener.onItemLookClick(position, isSelect.get(position), courseSpecialList.get(position).getSpecialId());
                }
            });
        }

    }

    /**
     * 条目的数量
     */
    @Override
    public int getItemCount() {
        return courseSpecialList.size();
    }

    public interface OnItemClickListener {
        //点击事件
        void onItemClick(int position, boolean isSelect, String specialId);
    }

    public interface OnItemLookClickListener {
        //点击事件
        void onItemLookClick(int position, boolean isSelect, String specialId);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        //item条目的布局
        BaseTextView buyandselect_special_item_cwName, buyandselect_special_item_lessonCount, buyandselect_special_item_select_text;
        LinearLayout buyandselect_special_item_select, buyandselect_special_item_look;
        BaseImageView buyandselect_special_item_select_add;
        RelativeLayout buyandselect_special_item_bg;

        public MyHolder(View itemView) {
            super(itemView);
            buyandselect_special_item_cwName = itemView.findViewById(R.id.buyandselect_special_item_cwName);
            buyandselect_special_item_lessonCount = itemView.findViewById(R.id.buyandselect_special_item_lessonCount);
            buyandselect_special_item_select_text = itemView.findViewById(R.id.buyandselect_special_item_select_text);
            buyandselect_special_item_select = itemView.findViewById(R.id.buyandselect_special_item_select);
            buyandselect_special_item_look = itemView.findViewById(R.id.buyandselect_special_item_look);
            buyandselect_special_item_select_add = itemView.findViewById(R.id.buyandselect_special_item_select_add);
            buyandselect_special_item_bg = itemView.findViewById(R.id.buyandselect_special_item_bg);

        }
    }
}
