/*
 * Backs an ExpandableListView of courses grouped by course type, with groups from the
 * CourseTypeListBean list and children from each group's course list. Group rows show the type
 * name and an expand indicator. The indicator views are remembered by group position so
 * setIndicatorState can switch the arrow image later. Child rows show course name, teacher,
 * credit, an add or selected icon from chooseFlag, and a status label whose text and colour depend
 * on flags in the ListChosenBean given to the constructor.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;

import java.util.ArrayList;
import java.util.List;

public class CourseExpandableAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Kept for its isCurrency, divideRequiredOptional and currencyRequiredOptional flags, which
     * setDataList does not replace.
     */
    ListChosenBean listChosenBean;
    private List<ListChosenBean.CourseTypeListBean> list;
    /**
     * Indexed by group position; holds the indicator view last bound for each group, with null for
     * groups not yet drawn.
     */
    private List<ImageView> ivList;
    /**
     * Scratch value rebuilt for each child in getChildView; it carries nothing between calls.
     */
    String status;

    public CourseExpandableAdapter(Context context, ListChosenBean listChosenBean) {
        this.context = context;
        this.listChosenBean = listChosenBean;
        ivList = new ArrayList<>();
        list = listChosenBean.getCourseTypeList();
    }


    /**
     * Replaces only the group list and refreshes; the status flags still come from the original
     * listChosenBean.
     */
    public void setDataList(List<ListChosenBean.CourseTypeListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getCourseList must be non-null, since its size is read directly.
        return list.get(groupPosition).getCourseList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCourseList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so a child id is unique only within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.buyandselect_adapter_select_parent, parent, false);
            holder = new ParentHolder();
            holder.name = convertView.findViewById(R.id.buyandselect_tv_select_parent);
            holder.indicator = convertView.findViewById(R.id.buyandselect_iv_select_parent);
            convertView.setTag(holder);
        } else {
            holder = (ParentHolder) convertView.getTag();
        }

        holder.name.setText(list.get(groupPosition).getCourseTypeName());
        // Pads with nulls so set() below has a slot at groupPosition; for example, with size 1 and
        // groupPosition 3, three nulls are added to reach size 4.
        while (ivList.size() <= groupPosition) {
            ivList.add(null);
        }
        ivList.set(groupPosition, holder.indicator);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;

    }

    /**
     * Expects getGroupView to have run for this position first, otherwise the list has no entry or
     * a null there and the call throws. Expanded shows btn_up_pre and collapsed shows
     * btn_down_pre.
     */
    public void setIndicatorState(int position, boolean isExpanded) {
        if (isExpanded) {
            ivList.get(position).setImageResource(R.mipmap.btn_up_pre);

        } else {
            ivList.get(position).setImageResource(R.mipmap.btn_down_pre);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.buyandselect_adapter_select_child, parent, false);
            holder = new ChildHolder();
            holder.name = convertView.findViewById(R.id.buyandselect_tv_coursename);
            holder.status = convertView.findViewById(R.id.buyandselect_tv_select_child_status);
            holder.teacherName = convertView.findViewById(R.id.buyandselect_tv_select_child_name);
            holder.score = convertView.findViewById(R.id.buyandselect_tv_select_child_score);
            holder.add = convertView.findViewById(R.id.buyandselect_iv_select_child_add);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.name.setText(list.get(groupPosition).getCourseList().get(childPosition).getCwName());
        holder.teacherName.setText(list.get(groupPosition).getCourseList().get(childPosition).getCourseTeacher());
        holder.score.setText(list.get(groupPosition).getCourseList().get(childPosition).getCourseCredit());
        // chooseFlag "0" gives the add icon and any other value the selected icon; the flag must
        // be non-null.
        if (list.get(groupPosition).getCourseList().get(childPosition).getChooseFlag().equals("0")) {
            holder.add.setImageResource(R.mipmap.ico_add);
        } else {
            holder.add.setImageResource(R.mipmap.ico_sel);
        }
        // When isCurrency is 1 the label starts from currencyReclass and may append courseType,
        // with divideRequiredOptional deciding for "专业" courses and currencyRequiredOptional for
        // the rest. Otherwise the label is courseType alone. For example, isCurrency 1,
        // currencyReclass "专业", divideRequiredOptional 1 and courseType "必修" give "专业必修".
        if (listChosenBean.getIsCurrency() == 1) {
            if (list.get(groupPosition).getCourseList().get(childPosition).getCurrencyReclass().equals("专业")) {
                if (listChosenBean.getDivideRequiredOptional() == 1) {
                    status = list.get(groupPosition).getCourseList().get(childPosition).getCurrencyReclass() + list.get(groupPosition).getCourseList().get(childPosition).getCourseType();
                } else {
                    status = list.get(groupPosition).getCourseList().get(childPosition).getCurrencyReclass();
                }
            } else {
                if (listChosenBean.getCurrencyRequiredOptional() == 1) {
                    status = list.get(groupPosition).getCourseList().get(childPosition).getCurrencyReclass() + list.get(groupPosition).getCourseList().get(childPosition).getCourseType();
                } else {
                    status = list.get(groupPosition).getCourseList().get(childPosition).getCurrencyReclass();
                }
            }
        } else {
            status = list.get(groupPosition).getCourseList().get(childPosition).getCourseType();
        }
        // Orange styling goes to labels containing "必修" or equal to exactly "专业", and every other
        // label is blue; "专业必修" from the example above is orange through its "必修" part.
        if (status.contains("必修") || status.equals("专业")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.cFF9));
            holder.status.setBackgroundResource(R.drawable.buyandselect_course_status_org);
        } else {
            holder.status.setTextColor(context.getResources().getColor(R.color.c55A));
            holder.status.setBackgroundResource(R.drawable.buyandselect_course_status_blue);
        }
        holder.status.setText(status);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentHolder {
        BaseTextView name;
        BaseImageView indicator;
    }

    class ChildHolder {
        BaseTextView name, status, teacherName, score;
        BaseImageView add;
    }
}
