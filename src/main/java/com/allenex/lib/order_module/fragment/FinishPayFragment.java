/*
 * Shows a list of finished orders taken from a serialized MyOrderBean. initView reads the bean
 * from the fragment arguments and keeps only orders whose payStatus is "1" or "5" or whose
 * payBillId begins with "fp". It binds those orders to the nested ThisAdapter inside a vertical
 * RecyclerView. setBean runs the same filter on a new bean and swaps the adapter's list, so it
 * needs initView to have created the adapter and found the views first. Each row sums its goods
 * prices, picks which invoice buttons to show from the row's status strings, and opens a detail
 * screen chosen by the "fp" prefix. The view-invoice button goes through the presenter, whose
 * success callback opens ViewInvoiceActivity.
 */
package com.allenex.lib.order_module.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.SpacesItemDecoration;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.order_module.InvoiceDetailsActivity;
import com.allenex.lib.order_module.OrderDetailsActivity;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.ViewInvoiceActivity;
import com.allenex.lib.order_module.adapter.OrderAdapterAdapter;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.bean.ShowInvoiceBean;
import com.allenex.lib.order_module.http.MyOrderApiService;
import com.allenex.lib.order_module.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's FinishPayView; the adapter's view-invoice callback reaches the presenter
 * from initPresenter through mPresenter.
 */
public class FinishPayFragment extends BaseMvpFragment<FinishPayFragmentPresenter, FinishPayFragmentContract.FinishPayView> implements FinishPayFragmentContract.FinishPayView {
    /**
     * Order data; read from the arguments in initView and replaced by setBean.
     */
    private MyOrderBean bean;
    private RecyclerView recyclerView;
    /**
     * Empty-state view, shown in place of the list when the filter keeps no orders.
     */
    private LinearLayout order_rv_empty;
    /**
     * Created in initView. setBean uses it, so setBean depends on initView having run.
     */
    private ThisAdapter thisAdapter;
    /**
     * Stores the bean in the arguments Bundle under "bean" so initView can read it back;
     * putSerializable needs the bean to be Serializable.
     */
    public static FinishPayFragment getInstance(MyOrderBean bean) {
        FinishPayFragment finishPayFragment = new FinishPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        finishPayFragment.setArguments(bundle);
        return finishPayFragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_finishpay;
    }

    /**
     * Replaces the shown orders with those of a new bean. It applies the same filter as initView,
     * sets both listeners again, scrolls to the top and switches between the list and the empty
     * view.
     */
    public void setBean(MyOrderBean bean) {
        this.bean = bean;
        List<MyOrderBean.OrderListBean> listAll = bean.getOrderList();
        List<MyOrderBean.OrderListBean> list = new ArrayList<>();
        if (listAll != null) {
            for (int i = 0; i < listAll.size(); i++) {
                String payStatus = listAll.get(i).getPayStatus();
                // Keeps an order when payStatus is "1" or "5", or when payBillId starts with "fp".
                // For example, payStatus "2" with id "fp123" is kept, and payStatus "2" with id
                // "AB123" is dropped. substring(0, 2) needs a non-null id of at least two
                // characters.
                if ("1".equals(payStatus)|| "5".equals(payStatus) || listAll.get(i).getPayBillId().substring(0,2).equals("fp")) {
                    list.add(listAll.get(i));
                }
            }
        }
        thisAdapter.setList(list);
        // The listeners are set again because these anonymous classes capture the new local list;
        // the earlier ones still index into the previous list.
        thisAdapter.setShowInvoiceClickListener(new ThisAdapter.ShowInvoiceClickListener() {
            @Override
            public void showInvoiceClickListener(String payBillId) {
                mPresenter.showInvoice(payBillId);
            }
        });
        thisAdapter.setOnItemClickListener(new ThisAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Rows whose id starts with "fp" open InvoiceDetailsActivity with just the id; all
                // other rows open OrderDetailsActivity with the whole row bean.
                if (list.get(position).getPayBillId().substring(0, 2).equals("fp")) {
                    Intent intent = new Intent(getActivity(), InvoiceDetailsActivity.class);
                    intent.putExtra("payBillId", list.get(position).getPayBillId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("bean", list.get(position));
                    startActivity(intent);
                }
            }
        });
        recyclerView.scrollTo(0, 0);
        // If the filter kept nothing, the RecyclerView is hidden and order_rv_empty is shown.
        if(list.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            order_rv_empty.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.GONE);
            order_rv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the bean from the arguments, finds the views, builds the filtered list and the
     * adapter, and attaches them. Unlike setBean, it does not toggle the empty view.
     */
    @Override
    public void initView(){
        bean = (MyOrderBean) getArguments().getSerializable("bean");
        recyclerView = mView.findViewById(R.id.order_rv_FinishPayActivity);
        order_rv_empty = mView.findViewById(R.id.order_rv_empty);
        recyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Row spacing comes from the y30 dimension, converted to pixels.
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.y30)));
        //只获取我的订单中已完成订单
        List<MyOrderBean.OrderListBean> listAll = bean.getOrderList();
        List<MyOrderBean.OrderListBean> list = new ArrayList<>();
        if (listAll != null) {
            for (int i = 0; i < listAll.size(); i++) {
                String payStatus = listAll.get(i).getPayStatus();
                if ("1".equals(payStatus) || "5".equals(payStatus) || listAll.get(i).getPayBillId().substring(0, 2).equals("fp")) {
                    list.add(listAll.get(i));
                }
            }
        }
        // The adapter keeps a reference to this same list object until setBean swaps it for
        // another.
        thisAdapter = new ThisAdapter(getActivity(),list);
        thisAdapter.setShowInvoiceClickListener(new ThisAdapter.ShowInvoiceClickListener() {
            @Override
            public void showInvoiceClickListener(String payBillId) {
                mPresenter.showInvoice(payBillId);
            }
        });
        thisAdapter.setOnItemClickListener(new ThisAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (list.get(position).getPayBillId().substring(0, 2).equals("fp")) {
                    Intent intent = new Intent(getActivity(), InvoiceDetailsActivity.class);
                    intent.putExtra("payBillId", list.get(position).getPayBillId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("bean", list.get(position));
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(thisAdapter);
    }

    @Override
    protected FinishPayFragmentPresenter initPresenter() {
        // The presenter gets a MyOrderApiService proxy created by the shared Retrofit instance
        // from OkHttpUtils.
        return new FinishPayFragmentPresenter(OkHttpUtils.getRetrofit().create(MyOrderApiService.class));
    }

    /**
     * Called by the presenter after a successful invoice lookup. It passes the preview URL under
     * "message" and the OFD and XML URLs under "ofdMessage" and "xmlMessage".
     */
    @Override
    public void showInvoiceSuccess(ShowInvoiceBean bean) {
        Intent intent = new Intent(getContext(), ViewInvoiceActivity.class);
        //跳转至预览页面
        intent.putExtra("message", Uri.parse(bean.getFwfpurl()).toString());
        intent.putExtra("ofdMessage", bean.getOfdUrl());
        intent.putExtra("xmlMessage",bean.getXmlUrl());
        startActivity(intent);
    }

    /**
     * Binds each kept order to a card showing its id, the total goods price, a nested goods
     * ListView and the invoice action buttons. Both click listeners are optional callbacks that
     * the fragment sets.
     */
    static class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.MyHolder> {

        private Context context;
        private LayoutInflater inflater;
        private List<MyOrderBean.OrderListBean> list;
        /**
         * Called with the payBillId minus its first two characters when the view-invoice button is
         * pressed.
         */
        private ShowInvoiceClickListener showInvoiceClickListener;
        public interface ShowInvoiceClickListener{
            void showInvoiceClickListener(String payBillId);
        }
        public void setShowInvoiceClickListener(ShowInvoiceClickListener showInvoiceClickListener){
            this.showInvoiceClickListener = showInvoiceClickListener;
        }
        private OnItemClickListener onItemClickListener;
        public interface OnItemClickListener{
            void onItemClickListener(int position);
        }
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Keeps the list by reference and builds the inflater from the given context.
         */
        public ThisAdapter(Context context, List<MyOrderBean.OrderListBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return  new MyHolder(inflater.inflate(R.layout.order_adapter_order_finishpay,parent,false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Row clicks are wired only when an item listener has been set; in that case the
            // nested ListView is also made non-clickable, unpressed and disabled.
            if(onItemClickListener != null){
                holder.listView.setClickable(false);
                holder.listView.setPressed(false);
                holder.listView.setEnabled(false);
                // The callback reports the position captured when the row was bound.
                ButtonUtils.setClickListener(holder.itemView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClickListener(position);
                    }
                });
            }
            holder.orderNo.setText(list.get(position).getPayBillId());
            // Adds up each goods price parsed as a float; for example, "19.90" and "0.10" give
            // 20.0. The goods list must be non-null and every price must parse as a float.
            float allPriceText = 0f;
            List<MyOrderBean.OrderListBean.GoodsListBean> goodsList = list.get(position).getGoodsList();
            for (int i = 0; i < goodsList.size(); i++) {
                allPriceText = allPriceText + Float.parseFloat(goodsList.get(i).getGoodsPrice());
            }
            int startSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_24);
            int endSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_30);
            // Utils.setPrice renders the total into allPrice, given the 24 and 30 text-size
            // dimensions in pixels.
            Utils.setPrice(allPriceText, holder.allPrice, startSize, endSize);
            // A new OrderAdapterAdapter is created on every bind from the row's goods and its
            // payBillId.
            OrderAdapterAdapter adapter = new OrderAdapterAdapter(context, list.get(position).getGoodsList(), list.get(position).getPayBillId());
            holder.listView.setAdapter(adapter);
            // Touches on the nested goods list open the same detail screen as a row click, but
            // only on ACTION_UP. Returning true consumes every touch event, so the ListView never
            // handles them itself.
            holder.listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (list.get(position).getPayBillId().substring(0, 2).equals("fp")) {
                            Intent intent = new Intent(context, InvoiceDetailsActivity.class);
                            intent.putExtra("payBillId", list.get(position).getPayBillId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, OrderDetailsActivity.class);
                            intent.putExtra("bean", list.get(position));
                            context.startActivity(intent);
                        }
                    }
                    return true;
                }
            });

            // For "fp" rows the status image is hidden and toShowTicket picks the buttons. "0" can
            // show only confirm-receipt, and only when payStatus is "4" and invoiceStatus is "5";
            // "1" shows only view-invoice. Any other value leaves the button visibility from the
            // holder's previous bind.
            if (list.get(position).getPayBillId().substring(0, 2).equals("fp")) {
                holder.state.setVisibility(View.GONE);
                if ("0".equals(list.get(position).getToShowTicket())) {
                    holder.check.setVisibility(View.GONE);
                    holder.processing.setVisibility(View.GONE);
                    holder.applyfor.setVisibility(View.GONE);
                    holder.afresh.setVisibility(View.GONE);
                    if (list.get(position).getPayStatus().equals("4") && list.get(position).getInvoiceStatus().equals("5")) {
                        holder.confirmreceipt.setVisibility(View.VISIBLE);
                    } else {
                        holder.confirmreceipt.setVisibility(View.GONE);
                    }
                } else if ("1".equals(list.get(position).getToShowTicket())) {
                    holder.check.setVisibility(View.VISIBLE);
                    holder.processing.setVisibility(View.GONE);
                    holder.confirmreceipt.setVisibility(View.GONE);
                    holder.applyfor.setVisibility(View.GONE);
                    holder.afresh.setVisibility(View.GONE);
                }
            } else {
                //其它的都显示状态标签
                holder.state.setVisibility(View.VISIBLE);
                //申请发票/已申请
                if ("0".equals(list.get(position).getIsCanTicket())) {
                    // When isCanTicket is "0", the apply, check and confirm buttons are hidden;
                    // invoiceStatus then decides between the processing label and the re-apply
                    // button.
                    holder.applyfor.setVisibility(View.GONE);
                    holder.check.setVisibility(View.GONE);
                    holder.confirmreceipt.setVisibility(View.GONE);
                    // Switching on a null invoiceStatus throws. A value not listed leaves afresh
                    // and processing as the previous bind left them.
                    switch (list.get(position).getInvoiceStatus()) {
                        case "1"://已申请
                            holder.afresh.setVisibility(View.GONE);
                            holder.processing.setVisibility(View.VISIBLE);
                            holder.processing.setText("已申请");
                            break;
                        case "4"://问题发票
                            // Status "4" shows the re-apply button only when invoiceType is "3",
                            // and shows the label for any other non-empty type. An empty or null
                            // invoiceType changes neither view.
                            if (!TextUtils.isEmpty(list.get(position).getInvoiceType())) {
                                if (list.get(position).getInvoiceType().equals("3")) {
                                    holder.afresh.setVisibility(View.VISIBLE);
                                    holder.processing.setVisibility(View.GONE);
                                }else {
                                    holder.afresh.setVisibility(View.GONE);
                                    holder.processing.setVisibility(View.VISIBLE);
                                    holder.processing.setText("问题发票");
                                }
                            }
                            break;
                        case "2"://已生效
                            holder.afresh.setVisibility(View.GONE);
                            holder.processing.setVisibility(View.VISIBLE);
                            holder.processing.setText("已生效");
                            break;
                        case "3"://正在处理
                            holder.afresh.setVisibility(View.GONE);
                            holder.processing.setVisibility(View.VISIBLE);
                            holder.processing.setText("正在处理...");
                            break;
                        case "5"://已寄送
                            holder.afresh.setVisibility(View.GONE);
                            holder.processing.setVisibility(View.VISIBLE);
                            holder.processing.setText("已寄送");
                            break;
                        case "6"://已废弃
                            holder.afresh.setVisibility(View.GONE);
                            holder.processing.setVisibility(View.VISIBLE);
                            holder.processing.setText("已废弃");
                            break;
                        case "7"://电子发票开票成功
                            holder.afresh.setVisibility(View.GONE);
                            holder.processing.setVisibility(View.VISIBLE);
                            holder.processing.setText("电子发票开票成功");
                            break;
                    }
                }
                //申请发票/申请发票
                else if ("1".equals(list.get(position).getIsCanTicket())) {
                    // When isCanTicket is "1", the apply button is the only action shown.
                    holder.applyfor.setVisibility(View.VISIBLE);
                    holder.check.setVisibility(View.GONE);
                    holder.processing.setVisibility(View.GONE);
                    holder.confirmreceipt.setVisibility(View.GONE);
                    holder.afresh.setVisibility(View.GONE);
                }
                //stateIV的图片根据payStatus显示
                switch (list.get(position).getPayStatus()) {
                    // Only payStatus "1", "2" and "5" set an image; any other value keeps the
                    // image from the previous bind.
                    case "1":
                        holder.state.setImageResource(R.mipmap.pic_done);
                        break;
                    case "2":
                        holder.state.setImageResource(R.mipmap.pic_cancel);
                        break;
                    case "5":
                        holder.state.setImageResource(R.mipmap.pic_back);
                        break;
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String format = decimalFormat.format(allPriceText);
            // Apply and re-apply both call RouterUtils.goApplyInvoice with the payBillId and
            // differ only in the second argument: "1" here, "2" for afresh.
            ButtonUtils.setClickListener(holder.applyfor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtils.goApplyInvoice(list.get(position).getPayBillId(), "1");
                }
            });
            //查看发票
            ButtonUtils.setClickListener(holder.check, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the first two characters before the lookup; for example, "fp1024"
                    // becomes "1024". The check button is made visible only on "fp" rows, and this
                    // needs showInvoiceClickListener to be set.
                    showInvoiceClickListener.showInvoiceClickListener(list.get(position).getPayBillId().substring(2));
                }
            });
            ButtonUtils.setClickListener(holder.confirmreceipt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps ConfirmReceiptDialog for this payBillId in a CenterDialog. The context
                    // must be an AppCompatActivity for the cast that gets the FragmentManager.
                    CenterDialog dialog = new CenterDialog();
                    dialog.setFragment(ConfirmReceiptDialog.getInstance(list.get(position).getPayBillId()));
                    dialog.show((((AppCompatActivity)context).getSupportFragmentManager()), "CenterDialog");
                }
            });
            ButtonUtils.setClickListener(holder.afresh, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtils.goApplyInvoice(list.get(position).getPayBillId(), "2");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once per inflation, so each bind only sets content.
         */
        static class MyHolder extends RecyclerView.ViewHolder {

            BaseTextView orderNo;
            ListView listView;
            BaseTextView allPrice;
            BaseImageView state;
            BaseTextView applyfor;
            BaseTextView confirmreceipt;
            BaseTextView check;
            BaseTextView processing;
            BaseTextView afresh;

            public MyHolder(View itemView) {
                super(itemView);
                orderNo = itemView.findViewById(R.id.order_tv_orderNo_FinishPayAdapter);
                listView = itemView.findViewById(R.id.order_lv_FinishPayAdapter);
                allPrice = itemView.findViewById(R.id.order_tv_allPrice_FinishPayAdapter);
                state = itemView.findViewById(R.id.order_iv_state_FinishPayAdapter);
                applyfor = itemView.findViewById(R.id.order_tv_applyfor_finishPayAdapter);
                confirmreceipt = itemView.findViewById(R.id.order_tv_confirmreceipt_finishPayAdapter);
                check = itemView.findViewById(R.id.order_tv_check_finishPayAdapter);
                processing = itemView.findViewById(R.id.order_tv_processing_finishPayAdapter);
                afresh = itemView.findViewById(R.id.order_tv_afresh_finishPayAdapter);
            }
        }

        /**
         * Swaps in a whole new list and redraws every row through notifyDataSetChanged.
         */
        public void setList(List<MyOrderBean.OrderListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
