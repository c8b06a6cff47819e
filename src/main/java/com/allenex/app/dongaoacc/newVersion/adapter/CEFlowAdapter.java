/*
 * Shows the study procedure as a numbered flow. Each row takes its title and content from the step
 * list, a one-based step number, and an icon chosen by cycling through the icons list. A
 * connecting line is drawn under every row except the last. A null step list yields no rows.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.databinding.CeAppItemFlowBinding;
import com.allenex.app.dongaoacc.newVersion.bean.CEStudyProcedureBean;
import com.allenex.app.dongaoacc.newVersion.utils.FlowImageUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习流程：每一步的图标、标题与说明，步骤之间连线
 */
public class CEFlowAdapter extends RecyclerView.Adapter<CEFlowAdapter.ViewHolder> {

    private final List<CEStudyProcedureBean.StduyProcedureListBean> stduyProcedureList;
    /**
     * The icons list must be non-empty whenever there are steps, since the icon index is taken
     * modulo its size and a size of 0 throws ArithmeticException.
     */
    private final ArrayList<FlowImageUrl> icons;
    private final Context context;

    public CEFlowAdapter(List<CEStudyProcedureBean.StduyProcedureListBean> stduyProcedureList, ArrayList<FlowImageUrl> icons, Context context) {
        this.stduyProcedureList = stduyProcedureList;
        this.icons = icons;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CeAppItemFlowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CEStudyProcedureBean.StduyProcedureListBean step = stduyProcedureList.get(position);
        holder.binding.ceAppTitleCEFlowActivity.setText(step.getTitle());
        holder.binding.ceAppContentCEFlowActivity.setText(step.getContent());
        holder.binding.ceAppLineCEFlowActivity.setText(String.valueOf(position + 1));
        // Icons repeat when there are more steps than icons: with 3 icons, position 4 uses index 4
        // % 3 = 1, the second icon.
        holder.binding.ceAppPicCEFlowActivity.setImageResource(icons.get(position % icons.size()).getRes());
        // Only the last row hides the line. Because a row is judged when it is bound, rows already
        // bound keep their line state until they are bound again.
        holder.binding.llLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return stduyProcedureList == null ? 0 : stduyProcedureList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CeAppItemFlowBinding binding;

        ViewHolder(CeAppItemFlowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
