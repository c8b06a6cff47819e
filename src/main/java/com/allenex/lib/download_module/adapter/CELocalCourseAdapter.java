/*
 * Lists locally cached courses, each with a cover image, a title, an optional badge and a count of
 * cached against total lessons, and passes delete and content taps by position to two optional
 * listeners. Rows read straight from the caller's ArrayList, and binding writes empty strings back
 * into it for a missing name or image URL.
 */
package com.allenex.lib.download_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allenex.lib.base_module.utils.glide.GlideRoundImageView;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.R;
import com.allenex.lib.download_module.bean.Course;

import java.util.ArrayList;

public class CELocalCourseAdapter extends RecyclerView.Adapter<CELocalCourseAdapter.MyHolder> {
    /**
     * Held by reference; onBindViewHolder replaces a null name or image with "" in these same
     * objects, so the caller's list sees the change.
     */
    private ArrayList<Course> models;
    private Context context;
    /**
     * Optional: delete taps are ignored until a listener is set.
     */
    private DeleteClickListener deleteClickListener;
    /**
     * Optional: content taps are ignored until a listener is set.
     */
    private ItemClickListener itemClickListener;

    public interface DeleteClickListener {
        public void deleteClick(int position);
    }

    public interface ItemClickListener {
        public void itemClick(int position);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied.
        View v = LayoutInflater.from(this.context).inflate(R.layout.ce_download_finish_list_item, null);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    public CELocalCourseAdapter(Context context, ArrayList<Course> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        if (models.get(position).getCwName() == null) {
            models.get(position).setCwName("");
        }
        if (models.get(position).getCourseImg() == null) {
            models.get(position).setCourseImg("");
        }
        // The badge shows only when getRequiredReclass is exactly the string "1"; null or any
        // other value hides it.
        if (models.get(position).getRequiredReclass() != null && models.get(position).getRequiredReclass().equals("1")) {
            holder.picture_bx.setVisibility(View.VISIBLE);
        } else {
            holder.picture_bx.setVisibility(View.GONE);
        }
        holder.course_name_tv.setText(models.get(position).getCwName());
        // Equal counts show the finished text; otherwise the cached count is shown, so 4 of 10
        // gives "已缓存4节" next to "共10节".
        if (models.get(position).getCourseCount() == models.get(position).getDownloadCount()) {
            holder.tv_learned.setText("缓存完成");
        } else {
            holder.tv_learned.setText("已缓存" + models.get(position).getDownloadCount() + "节");
        }
        holder.tv_intotle.setText("共" + models.get(position).getCourseCount() + "节");
        // Glide loads the cover with a GlideRoundImageView transform given 5, and shows
        // R.drawable.pic both while loading and if the load fails.
        Glide.with(context)
                .load(models.get(position).getCourseImg())
                .transform(new GlideRoundImageView(context, 5))
                .placeholder(R.drawable.pic)
                .error(R.drawable.pic)
                .into(holder.picture_iv);
        // The position captured at bind time is passed unchanged to whichever listener is set.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.deleteClick(position);
                }
            }
        });
        holder.course_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        BaseImageView picture_iv;
        BaseImageView picture_bx;
        BaseTextView course_name_tv;
        BaseTextView tv_intotle;
        BaseTextView tv_learned;
        LinearLayout ll_delete;
        RelativeLayout course_content;

        public MyHolder(View v) {
            super(v);
            picture_iv = (BaseImageView) v.findViewById(R.id.picture_iv);
            picture_bx = (BaseImageView) v.findViewById(R.id.picture_bx);
            course_name_tv = (BaseTextView) v.findViewById(R.id.course_name_tv);
            tv_intotle = (BaseTextView) v.findViewById(R.id.tv_intotle);
            tv_learned = (BaseTextView) v.findViewById(R.id.tv_learned);
            ll_delete = (LinearLayout) v.findViewById(R.id.ll_delete);
            course_content = (RelativeLayout) v.findViewById(R.id.course_content);
        }
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
