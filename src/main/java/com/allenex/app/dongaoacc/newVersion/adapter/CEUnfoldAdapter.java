/*
 * Shows expandable entries built from maps. Each group map supplies "title" and "index" Strings,
 * plus a "contentList" whose String items become one text row per child. Group rows mark their
 * icon and bottom bar as selected while expanded, so their drawables can show the open state;
 * children cannot be selected.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenex.app.dongaoacc.R;

import java.util.List;
import java.util.Map;

public class CEUnfoldAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<Map<String, Object>> mGroup;
    private final LayoutInflater mInflater;
    public CEUnfoldAdapter(Context mContext, List<Map<String, Object>> mGroup) {
        this.mContext=mContext;
        this.mGroup=mGroup;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group map must hold a List under "contentList"; its size is the child count.
        return ((List)mGroup.get(groupPosition).get("contentList")).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List)mGroup.get(groupPosition).get("contentList")).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no view is recycled. Views are looked up again on every bind because
        // no holder is cached.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ce_problem_activity_item, parent, false);
        }
        String title=(String)mGroup.get(groupPosition).get("title");
        TextView status_text=(TextView)convertView.findViewById(R.id.tv_more);
        status_text.setText(title);
        String index=(String)mGroup.get(groupPosition).get("index");
        TextView indexTV=(TextView)convertView.findViewById(R.id.tv_index);
        indexTV.setText(index);
        ImageView mineIcon=(ImageView)convertView.findViewById(R.id.mine_icon);
        // Selection mirrors isExpanded on every bind, which also resets a recycled row taken from
        // another group.
        mineIcon.setSelected(isExpanded);
        LinearLayout bottomView=(LinearLayout)convertView.findViewById(R.id.bottonView);
        bottomView.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Items are cast to String, so contentList must contain only Strings.
        String content=(String)((List)mGroup.get(groupPosition).get("contentList")).get(childPosition);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ce_problem_item_item, parent, false);
        }
        TextView textView=(TextView)convertView.findViewById(R.id.tv_text);
        textView.setText(content);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are for display only.
        return false;
    }
}
