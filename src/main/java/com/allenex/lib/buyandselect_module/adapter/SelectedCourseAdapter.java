/*
 * Binds a SelectedCourseBean's course list to RecyclerView rows, inflating one item layout per
 * course. The constructor and setList both cache the bean and its course list, and setList then
 * calls notifyDataSetChanged so every row rebinds. onBindViewHolder fills each row from the course
 * at its position. It reads the credit type from BaseSp to pick the unit label and derives a
 * status tag from the bean's flags. Taps on the row's image button are forwarded by position to
 * the OnItemClickListener, which must be registered before rows bind.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.SelectedCourseBean;

import java.util.List;

/**
 * description 已选课程列表
 */
public class SelectedCourseAdapter extends RecyclerView.Adapter<SelectedCourseAdapter.MyHolder> {
    /**
     * Used both to inflate row layouts and to look up the text color for the status tag.
     */
    Context context;
    SelectedCourseBean selectedCourseBean;
    /**
     * Scratch value rewritten on every bind; it only carries the status text from the branch logic
     * to the tag view within one onBindViewHolder call.
     */
    String status;
    /**
     * Taken from selectedCourseBean.getCourseList() and reassigned together with the bean, so
     * positions index the same data the bean holds.
     */
    private List<SelectedCourseBean.CourseListBean> courseList;

    /**
     * Callback receiving the adapter position of the row whose button was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Calls getCourseList() right away, so the bean must be non-null; a null list fails only
     * later, when getItemCount or binding reads it.
     */
    public SelectedCourseAdapter(Context context, SelectedCourseBean selectedCourseBean) {
        this.context = context;
        this.selectedCourseBean = selectedCourseBean;
        this.courseList = selectedCourseBean.getCourseList();
    }

    /**
     * Only rows bound after this call get a click handler, since onBindViewHolder attaches one
     * only when a listener is present.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener)
    {
        this.mOnItemClickListener=mOnItemClickLitener;
    }

    /**
     * Replaces the whole data set and forces a full rebind; no item-level change notifications are
     * sent.
     */
    public void setList(SelectedCourseBean selectedCourseBean){
        this.selectedCourseBean = selectedCourseBean;
        this.courseList = selectedCourseBean.getCourseList();
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.buyandselect_adapter_select_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.name.setText(courseList.get(position).getCwName());
        holder.teacherName.setText(courseList.get(position).getCourseTeacher());
        // BaseSp is queried again for each comparison; a credit type other than "1" to "4" leaves
        // the label text unchanged.
        if (BaseSp.getInstance().getCreditType().equals("1")){ //操作学分制显示
            holder.creditType.setText("学分:");
        }else if (BaseSp.getInstance().getCreditType().equals("2")){ //课时制显示
            holder.creditType.setText("课时:");
        }else if (BaseSp.getInstance().getCreditType().equals("3")){ //小时类型显示
            holder.creditType.setText("小时:");
        }else if (BaseSp.getInstance().getCreditType().equals("4")){ //学时显示
            holder.creditType.setText("学时:");
        }
        holder.score.setText(courseList.get(position).getCourseCredit());
        // Set on every bind, so a recycled holder cannot keep a different image.
        holder.add.setImageResource(R.mipmap.btn_reduce_nor);

        // The handler captures the bound position, so a tap reports the index the row had when it
        // was last bound.
        if (mOnItemClickListener!=null){
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

       // With isCurrency 1, status starts from the course's currencyReclass, and courseType is
       // appended only when the matching flag is 1: divideRequiredOptional for "专业",
       // currencyRequiredOptional otherwise. With any other isCurrency, status is just courseType.
       // Example: isCurrency 1, reclass "专业", divideRequiredOptional 1 and courseType "必修" give
       // "专业必修".
       if (selectedCourseBean.getIsCurrency()==1){
           if (selectedCourseBean.getCourseList().get(position).getCurrencyReclass().equals("专业")){
                   if (selectedCourseBean.getDivideRequiredOptional()==1){
                       status = selectedCourseBean.getCourseList().get(position).getCurrencyReclass()+selectedCourseBean.getCourseList().get(position).getCourseType();
                   }else {
                       status = selectedCourseBean.getCourseList().get(position).getCurrencyReclass();
                   }
           }else {
               if (selectedCourseBean.getCurrencyRequiredOptional()==1){
                   status = selectedCourseBean.getCourseList().get(position).getCurrencyReclass()+selectedCourseBean.getCourseList().get(position).getCourseType();
               }else {
                   status = selectedCourseBean.getCourseList().get(position).getCurrencyReclass();
               }
           }
       }else {
           status = courseList.get(position).getCourseType();
       }

        // A status equal to "专业" or containing "必修" gets the buyandselect_course_status_org
        // background. Anything else, for example a courseType of "选修", gets the _green one. The
        // text is white either way.
        if (status.equals("专业")||status.contains("必修")){
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
            holder.status.setBackgroundResource(R.drawable.buyandselect_course_status_org);
        }else {
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
            holder.status.setBackgroundResource(R.drawable.buyandselect_course_status_green);
        }
        holder.status.setText(status);
        // The level, hot and custom sections each show only when their string is non-empty
        // according to StringUtil.isEmpty. Otherwise they are set to GONE, so a recycled row does
        // not keep earlier content.
        if (!StringUtil.isEmpty(courseList.get(position).getCourseLevels())){
            holder.ll_courselevel.setVisibility(View.VISIBLE);
            holder.courseLevel.setText(courseList.get(position).getCourseLevels());
        }else {
            holder.ll_courselevel.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(courseList.get(position).getCourseHot())){
            holder.hot.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.hot.setLayoutManager(layoutManager);
            // courseHot must parse as a decimal int, so any other non-empty text throws
            // NumberFormatException here. A new horizontal LinearLayoutManager and HotStarsAdapter
            // are created on every bind.
            HotStarsAdapter hotStarsAdapter = new HotStarsAdapter(context,Integer.parseInt(courseList.get(position).getCourseHot()));
            holder.hot.setAdapter(hotStarsAdapter);
        }else {
            holder.hot.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(courseList.get(position).getCourseCustom())){
            holder.ll_custom.setVisibility(View.VISIBLE);
            holder.custom.setText(courseList.get(position).getCourseCustom());
        }else {
            holder.ll_custom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads courseList without a check, so a null list throws NullPointerException here.
        return courseList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        BaseTextView name, status, teacherName, score, creditType, courseLevel, custom;
        BaseImageView add;
        RecyclerView hot;
        LinearLayout ll_courselevel, ll_custom;

        public MyHolder(View itemView) {
            super(itemView);
            name = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_coursename);
            status = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_select_status);
            teacherName = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_select_name);
            score = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_select_score);
            creditType = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_select_creditType);
            ll_courselevel = (LinearLayout) itemView.findViewById(R.id.buyandselect_ll_select_courseleve);
            courseLevel = (BaseTextView) itemView.findViewById(R.id.buyandselect_tv_select_courselevel);
            add = (BaseImageView) itemView.findViewById(R.id.buyandselect_tv_select_add);
            hot = (RecyclerView) itemView.findViewById(R.id.buyandselect_rv_select_hot);
            // These two use the generic findViewById, which infers the target type, so no cast is
            // written.
            ll_custom = itemView.findViewById(R.id.buyandselect_ll_select_custom);
            custom = itemView.findViewById(R.id.buyandselect_tv_select_custom);
        }
    }
}
