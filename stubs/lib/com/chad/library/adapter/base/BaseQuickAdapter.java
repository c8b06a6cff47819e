/*
 * Stand-in for BRVAH 2.x's BaseQuickAdapter (com.chad.library.adapter.base, BaseRecyclerViewAdapterHelper,
 * not served by any registry here): one row layout bound through convert(), item clicks, and the load-more
 * footer that asks its listener for the next page when it comes into view, and shows loading, failed
 * (tap to retry) or the end.
 */
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int LOAD_MORE_VIEW = 0x00000222;
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = STATUS_DEFAULT;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnable = true;
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (hasLoadMoreView()) {
            notifyItemChanged(data.size());
        }
    }

    private boolean hasLoadMoreView() {
        return loadMoreEnable && loadMoreListener != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasLoadMoreView() ? 1 : 0);
    }

    /**
     * This stub has no header, empty or extra footer views, so an adapter position is the data
     * index itself; in the library, header views shift it, and item clicks report the position
     * minus the header count.
     */
    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? LOAD_MORE_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_VIEW) {
            // The footer is plain text here, with no progress spinner like the library's default
            // load-more view.
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(v -> {
                if (loadMoreStatus == STATUS_FAIL) {
                    setLoadMoreStatus(STATUS_DEFAULT);
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != LOAD_MORE_VIEW) {
            convert(holder, data.get(position));
            return;
        }
        TextView footer = (TextView) holder.itemView;
        if (loadMoreStatus == STATUS_DEFAULT) {
            loadMoreStatus = STATUS_LOADING;
            footer.post(() -> loadMoreListener.onLoadMoreRequested());
        }
        footer.setText(loadMoreStatus == STATUS_FAIL ? "加载失败，请点我重试" : loadMoreStatus == STATUS_END ? "没有更多数据" : "正在加载中...");
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
