/*
 * Lists continuing-education years in a RecyclerView and reports a tapped year to an optional
 * listener by its accountId. The list passed in is used as is, not copied, so changes to it appear
 * only after the caller notifies the adapter. A null list shows no rows.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.databinding.CeAppItemContinuBinding;
import com.allenex.app.dongaoacc.newVersion.bean.CEContinuBean;

import java.util.List;

/**
 * 继续教育年度：点击查看该年度的证书
 */
public class CEContinuAdapter extends RecyclerView.Adapter<CEContinuAdapter.ViewHolder> {

    private final List<CEContinuBean.YearListBean> yearList;
    private final Context context;
    /**
     * The listener is optional, and null means taps are ignored. It is read at click time, so
     * setting it after binding still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public CEContinuAdapter(List<CEContinuBean.YearListBean> yearList, Context context) {
        this.yearList = yearList;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CeAppItemContinuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CEContinuBean.YearListBean year = yearList.get(position);
        // The year string is shown with a 年度 suffix appended.
        holder.binding.ceContinuItemYear.setText(year.getYear() + "年度");
        holder.binding.ceContinuItemStart.setText(year.getStartDate());
        holder.binding.ceContinuItemFinish.setText(year.getEndDate());
        holder.binding.ceContinuItemStudyStatus.setText(year.getStudyStatus());
        holder.binding.ceContinuItemBegin.setText(year.getCertificateStatus());
        // The handler captures this bind's item, so a tap sends the accountId of the year bound
        // here. Rebinding the holder replaces the handler.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(year.getAccountId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearList == null ? 0 : yearList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CeAppItemContinuBinding binding;

        ViewHolder(CeAppItemContinuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the accountId of the tapped year.
     */
    public interface OnItemClickListener {
        void onItemClick(String accountId);
    }
}
