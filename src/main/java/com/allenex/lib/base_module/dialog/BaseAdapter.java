/*
 * RecyclerView adapter base for list dialogs: it inflates one layout for every row, hands each row
 * to onBind, and forwards row clicks to a listener together with the owning ListDialog. The
 * listener and dialog fields are package-private and are filled in by ListDialog when it attaches
 * the adapter. Outside a ListDialog, rows report no clicks unless these fields are set.
 */
package com.allenex.lib.base_module.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表弹窗的适配器
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BindViewHolder> {

    private final int layoutRes;
    /**
     * The list is held by reference and not copied, so changes to the caller's list appear after
     * the adapter is notified.
     */
    private final List<T> data;
    OnAdapterItemClickListener<T> onItemClickListener;
    ListDialog dialog;

    public BaseAdapter(int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        this.data = data;
    }

    protected abstract void onBind(BindViewHolder holder, int position, T item);

    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindViewHolder holder, int position) {
        T item = data.get(position);
        onBind(holder, position, item);
        // The listener is read at click time, so one set after binding still takes effect; the
        // position comes from getAdapterPosition at click time, while item is the one bound here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder, holder.getAdapterPosition(), item, dialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public interface OnAdapterItemClickListener<T> {
        void onItemClick(BindViewHolder holder, int position, T item, ListDialog dialog);
    }
}
