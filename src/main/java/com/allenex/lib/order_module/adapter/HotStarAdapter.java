/*
 * Shows a fixed row of five star images, with the first starCount filled and the rest empty.
 */
package com.allenex.lib.order_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.order_module.R;

public class HotStarAdapter extends RecyclerView.Adapter<HotStarAdapter.HotStarHolder> {

    private Context context;
    private int starCount;
    private LayoutInflater inflater;

    public HotStarAdapter(Context context, int starCount) {
        this.context = context;
        this.starCount = starCount;
        // The inflater is created once here and reused for each row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HotStarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotStarHolder(inflater.inflate(R.layout.order_adapter_hotstar, parent, false));
    }

    @Override
    public void onBindViewHolder(HotStarHolder holder, int position) {
        // With starCount 3, positions 0 to 2 get pic_star1 and 3 to 4 get pic_star2. A starCount
        // of 0 or less shows all empty stars, and 5 or more shows all filled.
        if (position < starCount) {
            holder.star.setImageResource(R.mipmap.pic_star1);
        } else {
            holder.star.setImageResource(R.mipmap.pic_star2);
        }
    }

    @Override
    public int getItemCount() {
        // Always five rows, regardless of starCount.
        return 5;
    }

    class HotStarHolder extends RecyclerView.ViewHolder {
        BaseImageView star;

        public HotStarHolder(View view) {
            super(view);
            star = view.findViewById(R.id.order_iv_star_HotStarAdapter);
        }
    }
}
