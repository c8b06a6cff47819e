/*
 * Shows the images of an answer in a RecyclerView, one row per entry of answerImgs, loaded through
 * GlideUtils. Tapping an image reports its index to the OnImgClickListener.
 */
package com.allenex.lib.play_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.glide.GlideUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.play_module.R;

public class AnswerImgsAdapter extends RecyclerView.Adapter<AnswerImgsAdapter.ImgsHolder> {
    Context context;
    String[] answerImgs;

    public AnswerImgsAdapter(Context context, String[] answerImgs) {
        this.context = context;
        this.answerImgs = answerImgs;
    }

    @Override
    public ImgsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgsHolder(LayoutInflater.from(context).inflate(R.layout.play_adapter_answerimgs, parent, false));
    }


    /**
     * Must be set before any image is tapped, because the click handler calls it without a null
     * check.
     */
    public OnImgClickListener onImgClickListener;

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public void onBindViewHolder(ImgsHolder holder, final int position) {
        // R.mipmap.pic is passed for both drawable arguments of GlideUtils.loadImage.
        GlideUtils.loadImage(context, answerImgs[position], holder.img, R.mipmap.pic, R.mipmap.pic);
        ButtonUtils.setClickListener(holder.img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, which is an index into
                // answerImgs.
                onImgClickListener.onImgClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, so answerImgs must not be null.
        return answerImgs.length;
    }

    class ImgsHolder extends RecyclerView.ViewHolder {
        BaseImageView img;

        public ImgsHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.play_iv_img_answerImgsAdapter);
        }
    }

    public interface OnImgClickListener {
        void onImgClickListener(int pos);
    }

}
