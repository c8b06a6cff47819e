/*
 * Lists the casting devices found by a Lelink browse and marks one of them as selected.
 * updateDatas copies each new result into the adapter's own list. Binding stores each row's
 * position and device as tags, and one shared click listener reads them back and forwards them to
 * OnItemClickListener. A row is highlighted when its device has the same name and IP as
 * mSelectInfo, so a new object from a later browse still matches.
 */
package com.allenex.lib.play_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.RecyclerHolder> {

    private static final String TAG = "BrowseAdapter";
    private final LayoutInflater mInflater;
    /**
     * The adapter owns this list; new results are copied in, never stored by reference.
     */
    private final List<LelinkServiceInfo> mDatas;
    private OnItemClickListener mItemClickListener;
    /**
     * The device shown as selected; it is compared by name and IP while binding, not by object
     * identity.
     */
    private LelinkServiceInfo mSelectInfo;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }


    /**
     * One listener serves every row, and the row's data comes from the tags set in
     * onBindViewHolder.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This is the position as of the row's last bind.
            int pos = (int) v.getTag(R.id.id_position);
            LelinkServiceInfo info = (LelinkServiceInfo) v.getTag(R.id.id_info);
            if (null != mItemClickListener) {
                mItemClickListener.onClick(pos, info);
            }
        }
    };

    public interface OnItemClickListener {
        void onClick(int pos, LelinkServiceInfo info);
    }

    public BrowseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_browse_main, parent, false);
        RecyclerHolder holder = new RecyclerHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        LelinkServiceInfo info = mDatas.get(position);
        // A null entry returns before the reset below, so a recycled row keeps whatever it showed
        // last.
        if (info == null) {
            return;
        }

        String name = info.getName();
        holder.textView.setText(name);
        // Colors and icon are reset on every bind because holders are recycled; without this, a
        // reused row would keep an earlier highlight.
        holder.textView.setBackgroundColor(Color.TRANSPARENT);
        holder.textView.setTag(R.id.id_position, position);
        holder.textView.setTag(R.id.id_info, info);
        holder.textView.setOnClickListener(mOnItemClickListener);

        holder.ll_backgroud.setBackgroundColor(Color.WHITE);
        holder.biv_select.setImageResource(R.drawable.btn_default);


        if (mSelectInfo == null) {
            return;
        }

        // Both name and IP must match. For example, a device with the selected name but a
        // different IP stays unhighlighted.
        if (TextUtils.equals(info.getName(), mSelectInfo.getName())
                && TextUtils.equals(mSelectInfo.getIp(), info.getIp())) {
            holder.ll_backgroud.setBackgroundResource(R.drawable.exo_tvlist_item_shape);
            holder.biv_select.setImageResource(R.drawable.btn_selected);
        }
    }

    @Override
    public int getItemCount() {
        // mDatas is final and assigned in the constructor, so the count is simply its size.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void updateDatas(List<LelinkServiceInfo> datas) {
        // A null list keeps the current rows; an empty list clears them.
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setServiceInfo(LelinkServiceInfo info) {
        // This does not redraw, so the selection shows only at the next notifyDataSetChanged.
        mSelectInfo = info;
    }
    public void setSelectServiceInfo(LelinkServiceInfo info) {
        mSelectInfo = info;
        // contains relies on LelinkServiceInfo.equals; a device that is not found is appended
        // before the redraw.
        if (!mDatas.contains(info)) {
            mDatas.add(info);
        }
        notifyDataSetChanged();
    }

    public LelinkServiceInfo getSelectServiceInfo() {
        // Returns null when the selection is no longer in the list, for example after updateDatas
        // replaced the rows with a list that lacks it.
        if (mDatas.contains(  mSelectInfo  )) {
            return mSelectInfo;
        } else {
            return null;
        }
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {
        BaseTextView textView;
        BaseImageView biv_select;
        LinearLayout ll_backgroud;

        private RecyclerHolder(View itemView) {
            super(itemView);
            textView = (BaseTextView) itemView.findViewById(R.id.textview);
            biv_select = (BaseImageView) itemView.findViewById(R.id.biv_select);
            ll_backgroud = (LinearLayout) itemView.findViewById(R.id.ll_backgroud);
        }
    }

}
