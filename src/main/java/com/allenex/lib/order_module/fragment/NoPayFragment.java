/*
 * Lists the unpaid orders from a MyOrderBean and lets the user cancel or pay each one. An order
 * counts as unpaid when its pay status is "0" and its bill id does not start with "fp". The same
 * filter runs in initView, which builds the adapter, and in setBean, which replaces the adapter's
 * list and switches between the list and the empty layout. The nested adapter sums each order's
 * goods prices, embeds a goods list, opens a cancel dialog, and before paying runs a purchase
 * check and then a date check against the stored buy end date. The fragment passes itself to the
 * adapter as the BaseEmptyView that shows the waiting state.
 */
package com.allenex.lib.order_module.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.core.BaseEmptyView;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.SpacesItemDecoration;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.order_module.OrderConfirmActivity;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.adapter.OrderAdapterAdapter;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.bean.MyOrderBean.OrderListBean;
import com.allenex.lib.order_module.utils.DateUtils;
import com.allenex.lib.order_module.utils.Utils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NoPayFragment extends BaseEmptyViewFragment {

    private RecyclerView recyclerView;
    private LinearLayout order_rv_empty;
    /**
     * Holds the latest order data, first from the arguments and later from setBean.
     */
    private MyOrderBean bean;


    public static NoPayFragment getInstance(MyOrderBean bean) {
        NoPayFragment fragment = new NoPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Refreshes the list with new data. It touches thisAdapter, recyclerView and order_rv_empty,
     * so it must only be called after initView has created them. Example: statuses 0, 1, 0 with
     * ids fp01, A12, B34 leave only B34, because fp01 has the fp prefix and A12 is not status 0.
     */
    public void setBean(MyOrderBean bean) {
        this.bean = bean;
        List<OrderListBean> orderList = bean.getOrderList();
        List<OrderListBean> noPayList = new ArrayList<>();
        if (orderList != null) {
            for (int i = 0; i < orderList.size(); i++) {
                // substring(0, 2) takes the first two characters of the bill id, so each status
                // "0" order reaching this test must have an id at least two characters long.
                if ("0".equals(orderList.get(i).getPayStatus()) && !orderList.get(i).getPayBillId().substring(0, 2).equals("fp")) {
                    noPayList.add(orderList.get(i));

                }
            }
        }
        thisAdapter.setList(noPayList);
        // After each update exactly one of the list and the empty layout is visible.
        if (noPayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            order_rv_empty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            order_rv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_nopay;
    }

    /**
     * Created in initView and reused by setBean through setList.
     */
    private ThisAdapter thisAdapter;

    @Override
    public void initView() {
        bean = (MyOrderBean) getArguments().getSerializable("bean");
        recyclerView = mView.findViewById(R.id.order_rv_NoPayFragment);
        order_rv_empty = mView.findViewById(R.id.order_rv_empty);
        recyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.y30)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<OrderListBean> orderList = bean.getOrderList();
        List<OrderListBean> noPayList = new ArrayList<>();
        if (orderList != null) {
            for (int i = 0; i < orderList.size(); i++) {
                if ("0".equals(orderList.get(i).getPayStatus()) && !orderList.get(i).getPayBillId().substring(0, 2).equals("fp")) {
                    noPayList.add(orderList.get(i));
                }
            }
        }
        // The fragment itself is passed as the BaseEmptyView, so the adapter's waiting and content
        // calls act on this screen.
        thisAdapter = new ThisAdapter(getActivity(), this, noPayList);
        recyclerView.setAdapter(thisAdapter);
    }

    @Override
    public void initData() {

    }


    /**
     * Binds one card per unpaid order. Its list is replaced as a whole through setList. The
     * context must be a FragmentActivity, because the cancel dialog uses its support fragment
     * manager and AutoDispose ties the pay check to its lifecycle.
     */
    static class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.MyHolder> {

        private final BaseEmptyView baseEmptyView;
        private FragmentActivity context;
        private LayoutInflater inflater;
        private List<OrderListBean> list;


        public ThisAdapter(FragmentActivity context, BaseEmptyView baseEmptyView, List<OrderListBean> list) {
            this.context = context;
            this.list = list;
            this.baseEmptyView = baseEmptyView;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(inflater.inflate(R.layout.order_adapter_order_nopay, parent, false));
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.orderNo.setText(list.get(position).getPayBillId());
            final List<OrderListBean.GoodsListBean> goodsList = list.get(position).getGoodsList();
            double price;
            // The total is the plain sum of the goods prices, with no quantity factor. For
            // example, prices "10.5" and "20" give 30.5, which Utils.setPrice writes into the
            // allPrice view using the two text sizes below.
            double allPrice = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                price = Float.parseFloat(goodsList.get(i).getGoodsPrice());
                allPrice = allPrice + price;
            }
            int allPriceSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_24);
            int allPriceSymbolSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_30);
            Utils.setPrice(allPrice, holder.allPrice, allPriceSize, allPriceSymbolSize);
            // A new OrderAdapterAdapter is built on every bind from this order's goods and bill
            // id.
            OrderAdapterAdapter adapter = new OrderAdapterAdapter(context, list.get(position).getGoodsList(), list.get(position).getPayBillId());
            holder.listView.setAdapter(adapter);
            // Consuming every touch stops the nested ListView from scrolling or reacting to taps
            // on its rows.
            holder.listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //返回true表示以下事件不执行，只执行本函数
                    return true;
                }
            });
            //取消订单
            ButtonUtils.setClickListener(holder.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CenterDialog dialog = new CenterDialog();
                    // The position is the one captured when the card was bound, so the dialog gets
                    // the bill id of that order.
                    dialog.setFragment(CancleOrderDialog.getInstance(list.get(position).getPayBillId()));
                    dialog.show(context.getSupportFragmentManager(), "CenterDialog");
                }
            });
            //写入费用格式
            DecimalFormat df = new DecimalFormat("0.00");
            df.format(allPrice);
            ButtonUtils.setClickListener(holder.pay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!goodsList.isEmpty()) {
                        // The goods ids are joined with "-": ids 7, 12 and 30 give "7-12-30". This
                        // string is checked together with the stored user id by beforeBuyCheck.
                        StringBuilder targetIds = new StringBuilder();
                        for (int i = 0; i < goodsList.size(); i++) {
                            targetIds.append(goodsList.get(i).getGoodsID());
                            if (i != goodsList.size() - 1) {
                                targetIds.append("-");
                            }
                        }
                        // The waiting view appears on subscribe, and doFinally restores the
                        // content after success, error or disposal. AutoDispose ends the request
                        // when the activity reaches ON_DESTROY. Only a true result goes on to
                        // goBuy. A false result ends without a message, and an error shows a
                        // toast.
                        Utils.beforeBuyCheck(BaseSp.getInstance().getUserId(), targetIds.toString())
                                .doOnSubscribe(disposable -> baseEmptyView.showWaiting())
                                .doFinally(baseEmptyView::showContent)//AutoDispose方法
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY)))

                                .subscribe(result -> {
                                    if (result) {
                                        goBuy();
                                    }
                                }, new RxUtils.SimpleToastThrowable(baseEmptyView));
                    } else {
                        // An order with no goods skips the server check and goes straight to the
                        // date check.
                        goBuy();
                    }
                }

                // Formats today's date as yyyy-MM-dd and compares it with the stored buy end date.
                // When isDateOneBigger reports today as the bigger date, a toast refuses the
                // purchase. Otherwise OrderConfirmActivity opens with the bill id and type "1". If
                // no end date is stored, nothing happens.
                private void goBuy() {
                    //判断是否在购课时间内
                    long date = System.currentTimeMillis();
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    String buyEndDate = BaseSp.getInstance().getBuyEndDate();
                    if (!TextUtils.isEmpty(buyEndDate)) {
                        if (DateUtils.isDateOneBigger(currentDate, buyEndDate)) {
                            Toast.makeText(context, "当前日期不在购课时间", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent1 = new Intent(context, OrderConfirmActivity.class);
                            intent1.putExtra("payBillId", list.get(position).getPayBillId());
                            intent1.putExtra("type", "1");
                            context.startActivity(intent1);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Replaces the list with the one given, without copying it, and redraws every row.
         */
        public void setList(List<OrderListBean> noPayList) {
            list = noPayList;
            notifyDataSetChanged();
        }

        /**
         * Holds one card's views. The pay button is shown only when the stored IsAppPay value
         * equals "1". This is checked once, when the holder is created, so a recycled holder keeps
         * the value read at that moment.
         */
        static class MyHolder extends RecyclerView.ViewHolder {
            BaseTextView orderNo, allPrice, pay, cancel;
            ListView listView;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                orderNo = itemView.findViewById(R.id.order_tv_orderNo_NoPayAdapter);
                listView = itemView.findViewById(R.id.order_lv_NoPayAdapter);
                allPrice = itemView.findViewById(R.id.order_tv_allPrice_NoPayAdapter);
                pay = itemView.findViewById(R.id.order_tv_pay_NoPayAdapter);
                cancel = itemView.findViewById(R.id.order_tv_cancel_NoPayAdapter);
                if(BaseSp.getInstance().getIsAppPay().equals("1")){
                    pay.setVisibility(View.VISIBLE);
                }else{
                    pay.setVisibility(View.GONE);
                }
            }
        }
    }
}
