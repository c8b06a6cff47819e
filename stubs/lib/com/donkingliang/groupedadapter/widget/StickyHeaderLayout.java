/*
 * Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout (served by JitPack only, not here): wraps
 * the RecyclerView and, when sticky, keeps the header of the first visible group pinned on top.
 */
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {

    private boolean sticky = true;
    private BaseViewHolder header;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        if (!sticky && header != null) {
            header.itemView.setVisibility(GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    pinHeader(recyclerView);
                }
            });
        }
    }

    private void pinHeader(RecyclerView recyclerView) {
        if (!sticky || !(recyclerView.getAdapter() instanceof GroupedRecyclerViewAdapter)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) recyclerView.getAdapter();
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int group = first < 0 ? -1 : adapter.getGroupPositionForPosition(first);
        if (group < 0 || !adapter.hasHeader(group) || first == adapter.getPositionForGroupHeader(group)) {
            if (header != null) {
                header.itemView.setVisibility(GONE);
            }
            return;
        }
        if (header == null) {
            header = adapter.onCreateViewHolder(this, GroupedRecyclerViewAdapter.TYPE_HEADER);
            addView(header.itemView);
        }
        adapter.onBindHeaderViewHolder(header, group);
        // The header is pinned here with no offset; the library's layout also slides it up as the
        // next group's header arrives.
        header.itemView.setVisibility(VISIBLE);
    }
}
