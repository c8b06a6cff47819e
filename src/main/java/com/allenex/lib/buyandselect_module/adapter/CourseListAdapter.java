/*
 * Binds one row per course in a course-selection list: name, teacher, a credit value with a unit
 * label and a coloured category tag. Each row also has an add or remove icon and optional level,
 * popularity stars and custom text. The unit label and the category text both depend on settings
 * read from the shared BaseSp instance at bind time, so a change to those settings takes effect on
 * the next rebind. Tapping the icon hands the course code, the toggled flag and the schedule id to
 * the listener without changing the course itself. The icon changes only once the list is replaced
 * through updateList or otherwise rebound.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    /**
     * Replaced by the constructor and by updateList; the adapter stores the caller's list
     * reference.
     */
    private List<ListChosenBean.CourseTypeListBean.CourseListBean> courseListBeans = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * Category text of the row being bound, recomputed on every bind and read only within
     * onBindViewHolder.
     */
    private String status;

    public CourseListAdapter(Context mContext, List<ListChosenBean.CourseTypeListBean.CourseListBean> courseListBeans) {
        this.mContext = mContext;
        this.courseListBeans = courseListBeans;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Swaps in a new list and rebinds every row; this is how a changed chooseFlag shows up on the
     * add or remove icon.
     */
    public void updateList(List<ListChosenBean.CourseTypeListBean.CourseListBean> courseListBeans) {
        this.courseListBeans = courseListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.buyandselect_item_courselistadapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.buyandselect_tv_coursename.setText(courseListBeans.get(i).getCwName());
        holder.buyandselect_tv_select_name.setText(courseListBeans.get(i).getCourseTeacher());
        holder.buyandselect_tv_select_score.setText(courseListBeans.get(i).getCourseCredit());
        // If the credit type matches none of the four codes, the label is not set, so a recycled
        // row keeps the label it showed before.
        if (BaseSp.getInstance().getCreditType().equals("1")) {
//学分模式
            holder.buyandselect_tv_select_creditType.setText("学分:");
        } else if (BaseSp.getInstance().getCreditType().equals("2")) {
//课时模式
            holder.buyandselect_tv_select_creditType.setText("课时:");
        } else if (BaseSp.getInstance().getCreditType().equals("3")) {
//小时模式
            holder.buyandselect_tv_select_creditType.setText("小时:");
        } else if (BaseSp.getInstance().getCreditType().equals("4")) {
//学时模式
            holder.buyandselect_tv_select_creditType.setText("学时:");
        }
        // The category text is built from the course's reclass and type. With the currency setting
        // "1", a reclass of "专业" consults the DivideRequiredOptional setting and any other reclass
        // consults CurrencyRequiredOptional. A value of "1" in that setting appends the course
        // type to the reclass. With any other currency setting only the course type is used.
        // Example: reclass "专业" and type "必修" with both settings "1" give "专业必修".
        if (BaseSp.getInstance().getIsCurrency().equals("1")) {
            if (courseListBeans.get(i).getCurrencyReclass().equals("专业")) {
                //专业
                if (BaseSp.getInstance().getDivideRequiredOptional().equals("1")) {
                    status = courseListBeans.get(i).getCurrencyReclass() + courseListBeans.get(i).getCourseType();
                } else {
                    status = courseListBeans.get(i).getCurrencyReclass();
                }
            } else {
                //通用,要启用通用课,做必选课和选修课的划分
                if (BaseSp.getInstance().getCurrencyRequiredOptional().equals("1")) {
                    status = courseListBeans.get(i).getCurrencyReclass() + courseListBeans.get(i).getCourseType();
                } else {
                    status = courseListBeans.get(i).getCurrencyReclass();
                }
            }
        } else {
            //不启用通用课,只做必修课选修课的划分
            status = courseListBeans.get(i).getCourseType();

        }

        // The orange tag is used when the text is exactly "专业" or contains "必修", so "专业必修" is
        // orange; any other text, including a bare reclass other than "专业", gets the green tag.
        if (status.equals("专业") || status.contains("必修")) {
            holder.buyandselect_tv_select_status.setBackgroundResource(R.drawable.buyandselect_courselist_org);
        } else {
            holder.buyandselect_tv_select_status.setBackgroundResource(R.drawable.buyandselect_courselist_green);
        }
        holder.buyandselect_tv_select_status.setText(status);
        // Only a chooseFlag of "0" shows the add icon; any other value shows the remove icon.
        if (courseListBeans.get(i).getChooseFlag().equals("0")) {
            holder.buyandselect_tv_select_add.setBackgroundResource(R.mipmap.btn_add);
        } else {
            holder.buyandselect_tv_select_add.setBackgroundResource(R.mipmap.btn_reduce_nor);

        }
        if (mOnItemClickListener != null) {
            ButtonUtils.setClickListener(holder.buyandselect_tv_select_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cwCode = courseListBeans.get(i).getCwCode();
                    // The flag sent is the opposite of the current one: "0" becomes "1" and every
                    // other value becomes "0".
                    String chooseFlag = courseListBeans.get(i).getChooseFlag().equals("0") ? "1" : "0";
                    String courseScheduleId = courseListBeans.get(i).getCourseScheduleId();
                    // i is the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(cwCode, chooseFlag, courseScheduleId, i);
                }
            });
        }

        // Each optional block is shown only when its value is non-empty and hidden otherwise, so a
        // recycled row never keeps another course's level, stars or custom text.
        if (!StringUtil.isEmpty(courseListBeans.get(i).getCourseLevels())) {
            holder.ll_courselevel.setVisibility(View.VISIBLE);
            holder.buyandselect_tv_select_courselevel.setText(courseListBeans.get(i).getCourseLevels());
        } else {
            holder.ll_courselevel.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(courseListBeans.get(i).getCourseHot())) {
            holder.hot.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            holder.hot.setLayoutManager(linearLayoutManager);
            // A new horizontal layout manager and star adapter are built on every bind.
            // getCourseHot must hold a decimal integer, since Integer.parseInt throws
            // NumberFormatException otherwise; its value sets how many of the five stars are
            // filled.
            HotStarsAdapter hotStarsAdapter = new HotStarsAdapter(mContext, Integer.parseInt(courseListBeans.get(i).getCourseHot()));
            holder.hot.setAdapter(hotStarsAdapter);
        } else {
            holder.hot.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(courseListBeans.get(i).getCourseCustom())) {
            holder.ll_custom.setVisibility(View.VISIBLE);
            holder.custom.setText(courseListBeans.get(i).getCourseCustom());
        } else {
            holder.ll_custom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return courseListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BaseTextView buyandselect_tv_coursename;
        BaseTextView buyandselect_tv_select_status;
        BaseTextView buyandselect_tv_select_name;
        BaseTextView buyandselect_tv_select_score;
        BaseImageView buyandselect_tv_select_add;
        BaseTextView buyandselect_tv_select_creditType;
        BaseTextView buyandselect_tv_select_courselevel;
        LinearLayout ll_courselevel;
        RecyclerView hot;
        BaseTextView custom;
        LinearLayout ll_custom;

        public ViewHolder(@NonNull View view) {
            super(view);
            buyandselect_tv_coursename = view.findViewById(R.id.buyandselect_tv_coursename);
            buyandselect_tv_select_status = view.findViewById(R.id.buyandselect_tv_select_status);
            buyandselect_tv_select_name = view.findViewById(R.id.buyandselect_tv_select_name);
            buyandselect_tv_select_score = view.findViewById(R.id.buyandselect_tv_select_score);
            buyandselect_tv_select_add = view.findViewById(R.id.buyandselect_tv_select_add);
            buyandselect_tv_select_creditType = view.findViewById(R.id.buyandselect_tv_select_creditType);
            buyandselect_tv_select_courselevel = view.findViewById(R.id.buyandselect_tv_select_courselevel);
            ll_courselevel = view.findViewById(R.id.buyandselect_ll_select_courseleve);
            hot = view.findViewById(R.id.buyandselect_rv_select_hot);
            ll_custom = view.findViewById(R.id.buyandselect_ll_select_custom);
            custom = view.findViewById(R.id.buyandselect_tv_select_custom);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String cwCode, String chooseFlag, String courseScheduleId, int position);
    }
}
