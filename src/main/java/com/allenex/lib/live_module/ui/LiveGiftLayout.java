/*
 * Displays a gift picker as a four-column grid with a send button and the user's coin balance. The
 * beans list is shared with the adapter. A tap on a grid item toggles that gift and clears every
 * other, so at most one gift is selected after any tap. The send button acts only once setListener
 * has supplied a listener. It then compares the selected gift's price with the balance given by
 * setUserCoins and shows a toast when the balance is too low. A tap on the outer content area
 * hides the whole layout.
 */
package com.allenex.lib.live_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.utils.imageloader.ILFactory;
import com.allenex.lib.base_module.utils.imageloader.ILoader;
import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.bean.LiveGiftInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 聊天页礼物布局
 */
public class LiveGiftLayout extends FrameLayout implements View.OnClickListener {
    private RelativeLayout giftContent;
    private ConstraintLayout consGift;
    private TextView tvGift;
    private RecyclerView recyclerGift;
    private LinearLayout llBt;
    private TextView tvUserCurrency;
    private TextView tvSend;
    private GiftAdapter adapter;
    /**
     * Image options shared by every grid cell, scaled to fit the center.
     */
    private ILoader.Options options;
    /**
     * Balance used by the send check. It is set only through setUserCoins and stays 0 until then.
     */
    private long userCoins;
    private OnChatFragmentListener mListener;

    /**
     * Must be the same list the adapter holds, because selection is changed here and then redrawn
     * through the adapter.
     */
    private List<LiveGiftInfoBean> beans = new ArrayList<>();
    private int[] mipmaps = {R.mipmap.live_gift_flower, R.mipmap.live_gift_coffee, R.mipmap.live_gift_666, R.mipmap.live_gift_sugar, R.mipmap.live_gift_plane, R.mipmap.live_gift_like, R.mipmap.live_gift_loveu, R.mipmap.live_gift_heart};
    private String[] names = {"康乃馨", "手磨咖啡", "666", "棒棒糖", "纸飞机", "比心", "加油挺你", "爱你哦"};

    public LiveGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.live_chat_gift_layout, this);
        initView();
    }

    public LiveGiftLayout(Context context) {
        this(context, null);
    }

    public LiveGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        options = new ILoader.Options(-1, -1);
        options.scaleType(ImageView.ScaleType.FIT_CENTER);
        giftContent = findViewById(R.id.rl_gift_content);
        consGift = findViewById(R.id.cons_gift);
        tvGift = findViewById(R.id.tv_gift);
        recyclerGift = findViewById(R.id.recycler_gift);
        llBt = findViewById(R.id.ll_bt);
        tvUserCurrency = findViewById(R.id.tv_user_currency);
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);

        // Hides this whole layout, not just the content area.
        giftContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        adapter = new GiftAdapter(beans);
        // Four gifts per row.
        recyclerGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerGift.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resetSelectedStatus(position);
            }
        });
    }

    public void setDatas(List<LiveGiftInfoBean> beans) {
        // Points the field and the adapter at the same list, so selection indexes match adapter
        // positions.
        this.beans = beans;
        adapter.setNewData(this.beans);

    }

    @Override
    public void onClick(View v) {
        //发送礼物
        if (v.getId() == R.id.tv_send && mListener != null) {
            // Reached only for the send button after setListener. With no gift selected, nothing
            // happens.
            LiveGiftInfoBean giftBeen = getSelectedGift();
            if (giftBeen != null) {
                // A negative gap means the price exceeds the balance. With 50 coins and a 66-coin
                // gift, the gap is -16 and the toast is shown.
                long gap = userCoins - giftBeen.getCash();
                if (gap < 0) {
                    ToastUtils.showToast("学呗币余额不足");
                }
            }
        }
    }

    class GiftAdapter extends BaseQuickAdapter<LiveGiftInfoBean, BaseViewHolder> {

        public GiftAdapter(List<LiveGiftInfoBean> data) {
            super(R.layout.live_chat_gift_layout_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveGiftInfoBean item) {
            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.item_img_gift), item.getImg(), options);
            helper.setText(R.id.tv_gift, item.getName());
            helper.setText(R.id.tv_currency, item.getCash() + "");
            // Selected items get the highlighted outline background; all others get the normal
            // one.
            helper.setBackgroundRes(R.id.ll_item_content, item.isSelected() ? R.drawable.live_gift_item_select_line : R.drawable.live_gift_item_line);
        }
    }

    /**
     * Toggles the tapped item and clears all others. Tapping position 2 while 0 is selected leaves
     * only 2 selected; tapping 2 again leaves none.
     */
    private void resetSelectedStatus(int index) {
        for (int i = 0; i < beans.size(); i++) {
            if (i == index) {
                boolean isSelect = beans.get(index).isSelected();
                beans.get(index).setSelected(!isSelect);
            } else {
                beans.get(i).setSelected(false);
            }
        }
        // Redraws every cell, because up to two items can change at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected gift, or null when none is selected.
     */
    private LiveGiftInfoBean getSelectedGift() {
        for (LiveGiftInfoBean bean : beans) {
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Clears every selection and redraws the grid.
     */
    private void resetSelectedStatus() {
        for (LiveGiftInfoBean bean : beans) {
            bean.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void setUserCoins(long coins) {
        this.userCoins = coins;
        // Shows the balance as a plain number with no unit formatting.
        tvUserCurrency.setText(coins + "");

    }

    public void setListener(OnChatFragmentListener listener) {
        this.mListener = listener;
    }
}
