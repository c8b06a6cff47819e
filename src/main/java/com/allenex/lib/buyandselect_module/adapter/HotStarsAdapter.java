/*
 * Draws a fixed row of five star images in which the first starCount use the solid picture and the
 * rest the other one; CourseListAdapter nests it in its rows to show a course's popularity.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.buyandselect_module.R;

public class HotStarsAdapter extends RecyclerView.Adapter<HotStarsAdapter.HotStarHolder> {
    private int starCount;//多少个实心星
    private LayoutInflater inflater;
    private Context context;

    public HotStarsAdapter(Context context, int starCount) {
        this.context = context;
        this.starCount = starCount;//实心星个数
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HotStarHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new HotStarHolder(inflater.inflate(R.layout.buyandselect_adapter_hotstar, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HotStarHolder hotStarHolder, int i) {
        // Example: starCount 3 fills positions 0, 1 and 2 and leaves 3 and 4 unfilled; a count of
        // 5 or more fills all five, and 0 or less fills none.
        if (i < starCount) {
            hotStarHolder.star.setImageResource(R.mipmap.pic_star1);
        } else {
            hotStarHolder.star.setImageResource(R.mipmap.pic_star2);
        }

    }


    @Override
    public int getItemCount() {
        // The row always has five stars, whatever starCount is.
        return 5;
    }

    class HotStarHolder extends RecyclerView.ViewHolder {
        BaseImageView star;

        public HotStarHolder(@NonNull View itemView) {
            super(itemView);
            star = itemView.findViewById(R.id.buyandselect_iv_star_HotStarAdapter);
        }
    }
}
