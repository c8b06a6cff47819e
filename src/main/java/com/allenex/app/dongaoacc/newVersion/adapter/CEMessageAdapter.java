/*
 * Feeds a RecyclerView with news article rows, choosing a layout per item from its showCoverPic
 * flag and filling title, thumbnail, pinned marker and view count. Every row also shows one shared
 * section title that arrives with the list and is replaced with it in updateList. Taps are
 * forwarded by position to an OnItemClickListener set through setOnItemClickLitener.
 * getItemViewType drives both onCreateViewHolder, which inflates the matching layout, and
 * onBindViewHolder, which casts the holder back to that type.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.CEHomeNewBean;
import com.allenex.lib.base_module.utils.glide.GlideRoundImageView;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.List;

/**
 * 备考
 * 首页  信息tab
 * 文章 数据列表适配器
 */
public class CEMessageAdapter extends RecyclerView.Adapter {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference; must be non-null because getItemCount and every bind read it directly.
     */
    private List<CEHomeNewBean.ItemBean.NewsItemBean> mList;
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;

    private static final int VIEW_TYPE_THREE = 3;
    /**
     * Shown as the caption on every row rather than as a per-item value.
     */
    private String title;

    public CEMessageAdapter(Context context, List<CEHomeNewBean.ItemBean.NewsItemBean> lists, String title) {
        mContext = context;
        mList = lists;
        this.title = title;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 列表点击事件
     */
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Must be set before any row is tapped, since the click handlers call it directly.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replaces list and caption together and redraws every row.
     */
    public void updateList(List<CEHomeNewBean.ItemBean.NewsItemBean> objects, String title) {
        this.mList = objects;
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // showCoverPic must be non-null: '0' maps to the first layout, '1' to the third, and any
        // other value falls back to the first.
        if (mList.get(position).getShowCoverPic().equals("0")) {
            return VIEW_TYPE_ONE;
        } else if (mList.get(position).getShowCoverPic().equals("1")) {
            return VIEW_TYPE_THREE;
        }
        return VIEW_TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class created here has to match what onBindViewHolder casts to for the same
        // view type.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_ONE:
                holder = new ViewHolderOne(inflater.inflate(R.layout.ce_app_item_message_one, parent, false));
                break;
            case VIEW_TYPE_TWO:
                holder = new ViewHolderTwo(inflater.inflate(R.layout.ce_app_item_message_two, parent, false));
                break;
            case VIEW_TYPE_THREE:
                holder = new ViewHolderThree(inflater.inflate(R.layout.ce_app_item_message_three, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the item, so it matches the holder only because both come
        // from getItemViewType for this position.
        int viewtype = getItemViewType(position);
        switch (viewtype) {
            case VIEW_TYPE_ONE:
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                viewHolderOne.ce_app_title_meaaage_one.setText(mList.get(position).getTitle());
                viewHolderOne.ce_app_meaaage_one.setText(title);
                // The thumbnail is loaded through the GlideRoundImageView transformation built
                // with the adapter's context.
                Glide.with(mContext)
                        .load(mList.get(position).getThumbUrl())
                        .transform(new GlideRoundImageView(mContext, 5))
                        .into(viewHolderOne.ce_app_Img_meaaage_one);
                // The handler captures the bind-time position and is replaced on each bind, so a
                // recycled row reports the item it now shows.
                viewHolderOne.rl_content_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(position);
                    }
                });
                // isTop '0' hides the pinned marker and '1' shows it; empty or other values leave
                // it as the recycled row had it.
                if (!TextUtils.isEmpty(mList.get(position).getIsTop()) && mList.get(position).getIsTop().equals("0")){
                    viewHolderOne.ce_app_ll_top_one.setVisibility(View.GONE);
                }else if (!TextUtils.isEmpty(mList.get(position).getIsTop()) && mList.get(position).getIsTop().equals("1")){
                    viewHolderOne.ce_app_ll_top_one.setVisibility(View.VISIBLE);
                }
                // Counts under 10000 show as they are; larger ones are divided by 10000 and cut,
                // not rounded, to one decimal with a 'w' suffix: 12345 gives 1.2345 and then 1.2w,
                // and 19999 gives 1.9999 and then 1.9w. The value must parse as an int or parseInt
                // throws.
                if (!TextUtils.isEmpty(mList.get(position).getViewNum())){
                    viewHolderOne.ce_app_ll_read_one.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(mList.get(position).getViewNum())<10000){
                        viewHolderOne.ce_app_btv_read_one.setText(mList.get(position).getViewNum());
                    }else {
                        Double b = Double.parseDouble(mList.get(position).getViewNum()) /10000;
                        String btv_read = b.toString().substring(0,b.toString().indexOf(".")+2)+"w";
                        viewHolderOne.ce_app_btv_read_one.setText(btv_read);
                    }
                }else {
                    viewHolderOne.ce_app_ll_read_one.setVisibility(View.GONE);
                }
                break;
            // Same binding as the first layout, applied to the third layout's views.
            case VIEW_TYPE_THREE:
                ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                viewHolderThree.ce_app_title_meaaage_three.setText(mList.get(position).getTitle());
                viewHolderThree.ce_app_meaaage_three.setText(title);
                Glide.with(mContext)
                        .load(mList.get(position).getThumbUrl())
                        .transform(new GlideRoundImageView(mContext, 5))
                        .into(viewHolderThree.ce_app_Img_meaaage_three);
                viewHolderThree.rl_content_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(position);
                    }
                });
                if (!TextUtils.isEmpty(mList.get(position).getIsTop()) && mList.get(position).getIsTop().equals("0")){
                    viewHolderThree.ce_app_ll_top_three.setVisibility(View.GONE);
                }else if (!TextUtils.isEmpty(mList.get(position).getIsTop()) && mList.get(position).getIsTop().equals("1")){
                    viewHolderThree.ce_app_ll_top_three.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mList.get(position).getViewNum())){
                    viewHolderThree.ce_app_ll_read_three.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(mList.get(position).getViewNum())<10000){
                        viewHolderThree.ce_app_btv_read_three.setText(mList.get(position).getViewNum());
                    }else {
                        Double b = Double.parseDouble(mList.get(position).getViewNum()) /10000;
                        String btv_read = b.toString().substring(0,b.toString().indexOf(".")+2)+"w";
                        viewHolderThree.ce_app_btv_read_three.setText(btv_read);
                    }
                }else {
                    viewHolderThree.ce_app_ll_read_three.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must be set before the adapter is attached.
        return mList.size();
    }


    /**
     * Holds the first layout's views, found once when the holder is created.
     */
    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        private BaseTextView ce_app_title_meaaage_one;
        private BaseTextView ce_app_meaaage_one;
        private BaseImageView ce_app_Img_meaaage_one;
        private RelativeLayout rl_content_one;
        private LinearLayout ce_app_ll_top_one;
        private LinearLayout ce_app_ll_read_one;
        private BaseTextView ce_app_btv_read_one;

        public ViewHolderOne(View itemView) {
            super(itemView);
            ce_app_title_meaaage_one = itemView.findViewById(R.id.ce_app_title_meaaage_one);
            ce_app_meaaage_one = itemView.findViewById(R.id.ce_app_meaaage_one);
            ce_app_Img_meaaage_one = itemView.findViewById(R.id.ce_app_Img_meaaage_one);
            rl_content_one = itemView.findViewById(R.id.rl_content_one);
            ce_app_ll_top_one = itemView.findViewById(R.id.ce_app_ll_top_one);
            ce_app_ll_read_one = itemView.findViewById(R.id.ce_app_ll_read_one);
            ce_app_btv_read_one = itemView.findViewById(R.id.ce_app_btv_read_one);
        }
    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        private BaseTextView ce_app_title_meaaage_two;
        private BaseTextView ce_app_meaaage_two;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            ce_app_title_meaaage_two = itemView.findViewById(R.id.ce_app_title_meaaage_two);
            ce_app_meaaage_two = itemView.findViewById(R.id.ce_app_meaaage_two);
        }
    }

    /**
     * Holds the third layout's views, found once when the holder is created.
     */
    public static class ViewHolderThree extends RecyclerView.ViewHolder {
        private BaseTextView ce_app_title_meaaage_three;
        private BaseTextView ce_app_meaaage_three;
        private BaseImageView ce_app_Img_meaaage_three;
        private RelativeLayout rl_content_three;
        private LinearLayout ce_app_ll_top_three;
        private LinearLayout ce_app_ll_read_three;
        private BaseTextView ce_app_btv_read_three;

        public ViewHolderThree(View itemView) {
            super(itemView);
            ce_app_title_meaaage_three = itemView.findViewById(R.id.ce_app_title_meaaage_three);
            ce_app_meaaage_three = itemView.findViewById(R.id.ce_app_meaaage_three);
            ce_app_Img_meaaage_three = itemView.findViewById(R.id.ce_app_Img_meaaage_three);
            rl_content_three = itemView.findViewById(R.id.rl_content_three);
            ce_app_ll_top_three = itemView.findViewById(R.id.ce_app_ll_top_three);
            ce_app_ll_read_three = itemView.findViewById(R.id.ce_app_ll_read_three);
            ce_app_btv_read_three = itemView.findViewById(R.id.ce_app_btv_read_three);
        }
    }
}
