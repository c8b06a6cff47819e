/*
 * Shows warm-prompt entries as an expandable list. Each WarmPromptListBean is a group with a
 * numbered bold title and an arrow, and each item of its getList() is a child with a title and
 * content. Each group row saves its arrow ImageView in ivList by group position, so
 * setIndicatorState can later swap the arrow image without rebinding. Child content whose item has
 * a non-empty URL is tinted and opens that URL in an external viewer when tapped.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.WarmPromptDetailBean;
import com.allenex.app.dongaoacc.utils.StringUtil;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName CEPromptELVAdapter
 * @Description (温馨提示)
 */
public class CEPromptELVAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<WarmPromptDetailBean.WarmPromptListBean> warmPromptList;
    /**
     * Arrow views indexed by group position. A slot is filled only when getGroupView binds that
     * group, so slots for groups never drawn stay null.
     */
    private List<ImageView> ivList;


    public CEPromptELVAdapter(Context context, List<WarmPromptDetailBean.WarmPromptListBean> warmPromptList) {
        this.context = context;
        this.warmPromptList = warmPromptList;
        ivList=new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return warmPromptList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Child count is the size of the group bean's list, so getList() must not return null for
        // any group.
        return warmPromptList.get(i).getList().size();
    }

    @Override
    public Object getGroup(int i) {
        return warmPromptList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return warmPromptList.get(i).getList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child id is the child's index within its group; for example, the first child of every
        // group gets 0.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ParentHolder holder = null;
        // A new row is inflated and its views cached in a ParentHolder tag; a recycled row reuses
        // that tag instead of calling findViewById again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ce_app_adapter_warmprompt_parent, viewGroup, false);
            holder = new ParentHolder();
            holder.nums = (BaseTextView) view.findViewById(R.id.ce_app_adapter_elv_nums);
            holder.title = (BaseTextView) view.findViewById(R.id.ce_app_adapter_elv_title);
            holder.indicator = (BaseImageView) view.findViewById(R.id.ce_app_adapter_elv_arrows);
            view.setTag(holder);
        } else {
            holder = (ParentHolder) view.getTag();
        }
        // Groups are numbered from one: position 0 shows "P1" and position 4 shows "P5".
        holder.nums.setText("P" + (groupPosition + 1));
        holder.title.setTypeface(null, Typeface.BOLD);
        holder.title.setText(warmPromptList.get(groupPosition).getTitle());
        // Pads ivList with nulls until index groupPosition exists, so set() cannot throw; with
        // size 2 and group 4, three nulls are added to reach size 5.
        while (ivList.size() <= groupPosition) {
            ivList.add(null);
        }
        ivList.set(groupPosition, holder.indicator);
        setIndicatorState(groupPosition,isExpanded);
        return view;
    }

    /**
     * Precondition: getGroupView must already have run for groupPosition, otherwise the slot is
     * missing or null. Expanded shows prompt_unfold and collapsed shows prompt_packup.
     */
    public void setIndicatorState(int groupPosition,boolean isExpanded){
        if (isExpanded) {
            ivList.get(groupPosition).setImageResource(R.mipmap.prompt_unfold);
        }else {
            ivList.get(groupPosition).setImageResource(R.mipmap.prompt_packup);
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ce_app_adapter_warmpromptdetail_child, viewGroup, false);
            holder = new ChildHolder();
            holder.explain = (BaseTextView) view.findViewById(R.id.ce_app_adapter_elv_explain);
            holder.childTitle = (BaseTextView) view.findViewById(R.id.ce_app_adapter_elv_child_title);
            holder.childContent = (BaseTextView) view.findViewById(R.id.ce_app_adapter_elv_child_content);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        // Group instructions appear once, above the first child only. Later children, and groups
        // whose instructions are empty, hide the explain view, which a recycled child view may
        // still show.
        if (!StringUtil.isEmpty(warmPromptList.get(groupPosition).getInstructions())) {
            if (childPosition == 0) {
                holder.explain.setText(warmPromptList.get(groupPosition).getInstructions());
                holder.explain.setVisibility(View.VISIBLE);
            } else {
                holder.explain.setVisibility(View.GONE);
            }
        } else {
            holder.explain.setVisibility(View.GONE);
        }
        holder.childTitle.setText(warmPromptList.get(groupPosition).getList().get(childPosition).getTitle());
        // A URL counts only if it is non-null and not empty per StringUtil. Such content gets
        // color c196 and a click listener set through ButtonUtils.
        if(warmPromptList.get(groupPosition).getList().get(childPosition).getUrl()!=null&&!StringUtil.isEmpty(warmPromptList.get(groupPosition).getList().get(childPosition).getUrl())){
            holder.childContent.setTextColor(context.getResources().getColor(R.color.c196));
            ButtonUtils.setClickListener(holder.childContent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The URL is read again at click time from the captured positions, then opened
                    // with ACTION_VIEW.
                    intent.setData(Uri.parse(warmPromptList.get(groupPosition).getList().get(childPosition).getUrl()));
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                }
            });
        }else {
            // Without a URL the content takes color c1D1, and any listener left from a recycled
            // binding is removed, so a tap does nothing.
            holder.childContent.setTextColor(context.getResources().getColor(R.color.c1D1));
            holder.childContent.setOnClickListener(null);
        }
        holder.childContent.setText(warmPromptList.get(groupPosition).getList().get(childPosition).getContent());
        return view;
    }

    class ParentHolder {
        BaseTextView nums;
        BaseTextView title;
        BaseImageView indicator;
    }

    class ChildHolder {
        BaseTextView explain;
        BaseTextView childTitle;
        BaseTextView childContent;
    }
}
