/*
 * BaseAdapter for goods rows, showing each item's name and formatted price. The PayBillId given at
 * construction changes how every name is labelled, and setList swaps the backing list and redraws.
 */
package com.allenex.lib.order_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//我的订单里面的订单item
public class OrderAdapterAdapter extends BaseAdapter {
    private List<MyOrderBean.OrderListBean.GoodsListBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * An id starting with "fp" makes every row's name end with 发票. It applies to all rows, not to
     * individual items.
     */
    private String PayBillId = "";

    public OrderAdapterAdapter(Context context, List<MyOrderBean.OrderListBean.GoodsListBean> data,
                               String PayBillId) {
        inflater = LayoutInflater.from(context);
        list = data;
        this.context = context;
        this.PayBillId = PayBillId;
    }

    public void setList(List<MyOrderBean.OrderListBean.GoodsListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row recycling: a new view has its two text views looked up once and stored as its tag,
        // and a recycled view reads them back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_adapter_adapter, parent, false);
            holder.name = convertView.findViewById(R.id.order_tv_name_AdapterAdapter);
            holder.price = convertView.findViewById(R.id.order_tv_price_AdapterAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, PayBillId "fp123" with goods name "A" shows "A发票"; any other id shows "A"
        // unchanged.
        if (PayBillId.startsWith("fp")) {
            holder.name.setText(list.get(position).getGoodsName() + "发票");
        } else {
            holder.name.setText(list.get(position).getGoodsName());
        }
        // Both sizes are read in pixels from dimension resources on each bind and passed with the
        // price to Utils.setPrice. The price string must parse as a float, or Float.parseFloat
        // throws NumberFormatException.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_20);
        int dimensionPixelSize1 = context.getResources().getDimensionPixelSize(R.dimen.textSize_32);
        Utils.setPrice(Float.parseFloat(list.get(position).getGoodsPrice()), holder.price,
                dimensionPixelSize, dimensionPixelSize1);
        return convertView;
    }

    static class ViewHolder {
        BaseTextView name, price;
    }
}
