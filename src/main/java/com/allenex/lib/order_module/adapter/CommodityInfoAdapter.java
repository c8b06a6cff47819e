/*
 * RecyclerView adapter that lists an order's goods, one row per GoodsListBean, showing its name
 * and app price. setList swaps in a new list and redraws all rows.
 */
package com.allenex.lib.order_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.OrderDetailsBean;

import java.util.List;

public class CommodityInfoAdapter extends RecyclerView.Adapter<CommodityInfoAdapter.MyHolder> {

    Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after the
     * next notify call. The item count is its size.
     */
    List<OrderDetailsBean.GoodsListBean> goodsListBeans;

    public CommodityInfoAdapter(Context context, List<OrderDetailsBean.GoodsListBean> goodsListBeans) {
        this.context = context;
        this.goodsListBeans = goodsListBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.order_adapter_commodity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Each bind reads the item at position for both fields. The holder caches the two text
        // views, so findViewById runs once per created row, not on every bind.
        holder.commotidy_tv_coursename.setText(goodsListBeans.get(position).getGoodsName());
        holder.commotidy_tv_goodsPrice.setText(goodsListBeans.get(position).getGoodsAppPrice());
    }

    @Override
    public int getItemCount() {
        return goodsListBeans.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        BaseTextView commotidy_tv_coursename, commotidy_tv_goodsPrice;

        public MyHolder(View view) {
            super(view);
            commotidy_tv_coursename = view.findViewById(R.id.commotidy_tv_coursename);
            commotidy_tv_goodsPrice = view.findViewById(R.id.commotidy_tv_goodsPrice);
        }
    }

    public void setList(List<OrderDetailsBean.GoodsListBean> goodList) {
        // notifyDataSetChanged rebinds every visible row because no per-item change is computed.
        goodsListBeans = goodList;
        notifyDataSetChanged();
    }

}
