/*
 * Lists provinces in a RecyclerView with one selected row highlighted. isClicks holds one flag per
 * province, true only at the selected position. The constructor and updatePosition build it, and a
 * tap resets it in place before telling the registered listener. isItemHeader, getGroupName and
 * getPositionForSection read each SortModel's letter fields to group rows by initial and jump to a
 * section.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.SortModel;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;

public class PartnerProvinceAdapter extends RecyclerView.Adapter<PartnerProvinceAdapter.MyHolder> {

    private List<SortModel> provinceListBeans;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    private int position=0;
    /**
     * Selection flags parallel to provinceListBeans and indexed by adapter position, so their size
     * must match the list whenever rows are bound.
     */
    private List<Boolean> isClicks;
    public PartnerProvinceAdapter(List<SortModel>provinceListBeans, Context context,int position) {
        this.provinceListBeans = provinceListBeans;
        this.context = context;
        this.position=position;
        isClicks = new ArrayList<>();
        for (int i = 0; i < provinceListBeans.size(); i++) {
            // A position outside 0..size-1, such as -1, leaves every flag false and no row
            // selected.
            if (position == i) {//将默认的设置为选择状态
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }

    }
    /**
     * Rebuilds the flags so only position is selected, then redraws every row.
     */
    public void updatePosition(int position){
        this.position=position;
        isClicks = new ArrayList<>();
        for (int i = 0; i < provinceListBeans.size(); i++) {
            if (position == i) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
        notifyDataSetChanged();
    }
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.ce_app_provice_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.app_provice_name.setText(provinceListBeans.get(position).getProvinceName());
        // Selected row: grey background, bold text, pointer_shape2. Others: white, normal,
        // pointer_shape1. Both branches set all three, so a recycled row is fully restyled.
        if (isClicks.get(position)) {
            holder.app_provice_name.setBackgroundColor(Color.parseColor("#F5F6FA"));
            holder.app_provice_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.app_provice_pointer.setBackgroundResource(R.drawable.ce_app_home_provice_pointer_shape2);
        } else {
            holder.app_provice_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.app_provice_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.app_provice_pointer.setBackgroundResource(R.drawable.ce_app_home_provice_pointer_shape1);
        }
        // The click listener is attached only if one was registered before this row was bound.
        if (mOnItemClickListener != null) {
            holder.app_provice_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag, sets the tapped one and redraws, then reports the
                    // position, so the listener sees the new selection already applied.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i,false);
                    }
                    isClicks.set(position,true);
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return provinceListBeans.size();
    }

    /**
     * A row starts a group when it is first or its letter differs from the row above; letters A,
     * A, B give true, false, true. A position equal to the size is compared against "".
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        } else {
            String key1 = provinceListBeans.get(position - 1).getLetterName();
            String key2 = position < provinceListBeans.size() ? provinceListBeans.get(position).getLetterName() : "";
            return !key1.equals(key2);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        BaseTextView app_provice_name;
        BaseTextView app_provice_pointer;
        public MyHolder(View itemView) {
            super(itemView);
            app_provice_name = itemView.findViewById(R.id.app_provice_name);
            app_provice_pointer = itemView.findViewById(R.id.app_provice_pointer);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public String getGroupName(int position) {
        return provinceListBeans.get(position).getLetterName();
    }

    /**
     * section is compared as a character code with the upper-cased first character of
     * getLetters(). Section 'B' returns the first index whose letters start with b or B, or -1 if
     * none. Each getLetters() must be non-empty.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String pinyin = provinceListBeans.get(i).getLetters();
            char firstChar = pinyin.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
