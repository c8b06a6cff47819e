/*
 * Shows an order before payment and carries out payment by WeChat Pay, Alipay or study-card
 * activation. It works in one of two modes: with a "payBillId" extra it asks the presenter to load
 * the order, and without one it builds a single item from the "bean" extra and offers only
 * study-card activation. The selected method lives in payWay, and the pay button acts on it. The
 * presenter reports back through the view methods implemented here, which fill the goods list,
 * total and options or start the pay SDKs. WeChat results arrive as a local broadcast, while
 * Alipay results arrive in a callback; each leads to a pay-status request whose answer opens the
 * success or failure screen.
 */
package com.allenex.lib.order_module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.order_module.adapter.CommodityInfoAdapter;
import com.allenex.lib.order_module.bean.CancleResultBean;
import com.allenex.lib.order_module.bean.CardBuyGoodsBean;
import com.allenex.lib.order_module.bean.OrderDetailsBean;
import com.allenex.lib.order_module.bean.ZhiFuBaoPayBean;
import com.allenex.lib.order_module.fragment.StudyCardDialog;
import com.allenex.lib.order_module.http.OrderConfirmApiService;
import com.allenex.lib.order_module.utils.MaxHeightRecyclerView;
import com.allenex.lib.order_module.utils.Utils;
import com.allenex.lib.pay_module.PayUtils;
import com.allenex.lib.pay_module.WXRequestBean;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单确认的Activity
 **/

public class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmPresenter,OrderConfirmContract.OrderConfirmView> implements OrderConfirmContract.OrderConfirmView{

    /**
     * Subscription returned by PayUtils.wxPay; disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Goods passed in the "bean" extra; used only in study-card mode, when payBillId is empty.
     */
    private CardBuyGoodsBean cardBuyGoodsBean;
    /**
     * Horizontal strip of goods, filled by ThisAdapter.
     */
    private RecyclerView order_rc_goods_OrderConfirmActivity;
    /**
     * Row showing the goods count; it opens the goods popup and is hidden when fewer than two
     * goods exist or in study-card mode.
     */
    private RelativeLayout order_rl_count_OrderConfirmActivity;
    private BaseTextView order_tv_count_OrderConfirmActivity;
    private BaseTextView order_tv_allPrice_OrderConfirmActivity;
    /**
     * Container for the WeChat and Alipay options, hidden in study-card mode.
     */
    private LinearLayout order_ll_wx_ali_OrderConfirmActivity;
    private LinearLayout order_ll_weixinPay_OrderConfirmActivity;
    private BaseImageView order_iv_wx_OrderConfirmActivity;
    private BaseTextView order_tv_wx_OrderConfirmActivity;
    private LinearLayout order_ll_zhifubaoPay_OrderConfirmActivity;
    private BaseTextView order_tv_ali_OrderConfirmActivity;
    private BaseImageView order_iv_ali_OrderConfirmActivity;
    private LinearLayout order_ll_cardPay_OrderConfirmActivity;
    private BaseImageView order_iv_card_OrderConfirmActivity;
    private BaseTextView order_tv_card_OrderConfirmActivity;
    /**
     * Pay button; its text changes between "立即支付" and "激活学习卡" to match payWay.
     */
    private BaseTextView order_tv_pay_OrderConfirmActivity;
    /**
     * type and liveType come from the intent and are passed unchanged to StudyCardDialog and
     * PaySuccessActivity.
     */
    private String type;
    private String liveType;
    /**
     * Selected payment method: 1 is WeChat, 2 is Alipay, 3 is study card. It starts at 1, so
     * WeChat is selected until a tile is tapped, unless initData forces 3.
     */
    private int payWay = 1;
    /**
     * Order id from the intent; empty or absent selects study-card mode, and every pay and status
     * call uses it.
     */
    private String payBillId;
    /**
     * yearType, year and goodsId are copied from the first goods item in getDataSuccess and are
     * then forwarded to StudyCardDialog or PaySuccessActivity.
     */
    private String yearType;
    private String year;
    /**
     * Subscription returned by PayUtils.aliPay; disposed in onDestroy.
     */
    private Disposable disposable1;
    private OrderDetailsBean bean;
    /**
     * Goods popup from showSelectedDialog, kept so its close button can dismiss it.
     */
    private PopupWindow pop;
    private WXPayBrocastReceiver brocastReceiver;
    /**
     * True between onResume and onPause, so a WeChat result is queried only while this screen is
     * in front.
     */
    private boolean isResume = false;
    /**
     * Set by the WeChat broadcast and cleared in getPayStatusSuccess. It records a result that
     * arrived while the screen was paused, so that onResume can query it later.
     */
    private boolean isWXpaySuccess = false;
    private String goodsId;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (isWXpaySuccess) {
            mPresenter.getPayStatus(payBillId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void setEmptyView(EmptyViewLayout mEmptyViewLayout) {
        super.setEmptyView(mEmptyViewLayout);
    }

    @Override
    public void showDataError(String error) {
        hideOtherLoading();
        if(mEmptyViewLayout!=null){
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(error);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if(mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void showNetError(String error) {
        super.showNetError(error);
    }

    @Override
    public void errorButtonListener(){
        super.errorButtonListener();
        mPresenter.getData(payBillId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_orderconfirm;
    }

    @Override
    public void initView() {
        // Enables dimming behind this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        brocastReceiver = new WXPayBrocastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.allenex.wxpayresult");
        LocalBroadcastManager.getInstance(this).registerReceiver(brocastReceiver,filter);
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("订单确认");
        // Removes the toolbar shadow. This assumes the base activity has installed a support
        // action bar.
        getSupportActionBar().setElevation(0);
        type = getIntent().getStringExtra("type");
        liveType = getIntent().getStringExtra("liveType");
        payBillId = getIntent().getStringExtra("payBillId");
        cardBuyGoodsBean = (CardBuyGoodsBean) getIntent().getSerializableExtra("bean");
        order_rc_goods_OrderConfirmActivity = (RecyclerView) findViewById(R.id.order_rc_goods_OrderConfirmActivity);
        order_rl_count_OrderConfirmActivity = (RelativeLayout) findViewById(R.id.order_rl_count_OrderConfirmActivity);
        order_tv_count_OrderConfirmActivity = (BaseTextView) findViewById(R.id.order_tv_count_OrderConfirmActivity);
        order_tv_allPrice_OrderConfirmActivity = (BaseTextView) findViewById(R.id.order_tv_allPrice_OrderConfirmActivity);
        order_ll_wx_ali_OrderConfirmActivity = (LinearLayout) findViewById(R.id.order_ll_wx_ali_OrderConfirmActivity);
        order_ll_weixinPay_OrderConfirmActivity = (LinearLayout) findViewById(R.id.order_ll_weixinPay_OrderConfirmActivity);
        order_ll_zhifubaoPay_OrderConfirmActivity = (LinearLayout) findViewById(R.id.order_ll_zhifubaoPay_OrderConfirmActivity);
        order_ll_cardPay_OrderConfirmActivity = (LinearLayout) findViewById(R.id.order_ll_cardPay_OrderConfirmActivity);
        order_iv_wx_OrderConfirmActivity = (BaseImageView) findViewById(R.id.order_iv_wx_OrderConfirmActivity);
        order_tv_wx_OrderConfirmActivity = (BaseTextView) findViewById(R.id.order_tv_wx_OrderConfirmActivity);
        order_tv_ali_OrderConfirmActivity = (BaseTextView) findViewById(R.id.order_tv_ali_OrderConfirmActivity);
        order_iv_ali_OrderConfirmActivity = (BaseImageView) findViewById(R.id.order_iv_ali_OrderConfirmActivity);
        order_iv_card_OrderConfirmActivity = (BaseImageView) findViewById(R.id.order_iv_card_OrderConfirmActivity);
        order_tv_card_OrderConfirmActivity = (BaseTextView) findViewById(R.id.order_tv_card_OrderConfirmActivity);
        order_tv_pay_OrderConfirmActivity = (BaseTextView) findViewById(R.id.order_tv_pay_OrderConfirmActivity);
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        order_rc_goods_OrderConfirmActivity.setLayoutManager(manager);
        if (!StringUtil.isEmpty(payBillId)){
            mPresenter.getData(payBillId);
        }else{
            List<OrderDetailsBean.GoodsListBean> list = new ArrayList<>();
            OrderDetailsBean.GoodsListBean bean1 = new OrderDetailsBean.GoodsListBean();
            bean1.setGoodsAppPrice(cardBuyGoodsBean.getPrice());
            bean1.setGoodsName(cardBuyGoodsBean.getGoodsName());
            list.add(bean1);
            ThisAdapter adapter = new ThisAdapter(this,list);
            order_rc_goods_OrderConfirmActivity.setAdapter(adapter);
            order_rl_count_OrderConfirmActivity.setVisibility(View.GONE);
            int smallSize = getResources().getDimensionPixelSize(R.dimen.textSize_24);
            int bigSize = getResources().getDimensionPixelSize(R.dimen.textSize_30);
            Utils.setPrice(Float.parseFloat(cardBuyGoodsBean.getPrice()),order_tv_allPrice_OrderConfirmActivity,smallSize,bigSize);
            order_ll_wx_ali_OrderConfirmActivity.setVisibility(View.GONE);
            // Forces study-card payment and styles the card tile as selected, since it is the only
            // option left.
            payWay = 3;
            order_ll_cardPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wx);
            order_iv_card_OrderConfirmActivity.setBackgroundResource(R.mipmap.study_card_sel);
            order_tv_card_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D65));
            order_tv_pay_OrderConfirmActivity.setText("激活学习卡");
        }
        ButtonUtils.setClickListener(order_tv_pay_OrderConfirmActivity, new View.OnClickListener() {
            // Holds the most recently created study-card dialog.
            private StudyCardDialog instance;

            @Override
            public void onClick(View v) {
                // Routes by payWay. WeChat and Alipay ask the presenter for pay data. A study card
                // opens StudyCardDialog inside a BottomDialog, taking goods id and year from the
                // card bean in study-card mode, or from the loaded order otherwise.
                if (payWay == 1){
                    mPresenter.wxPay(payBillId);
                }else if (payWay == 2){
                    //支付宝支付
                    mPresenter.aliPay(payBillId);
                }else if (payWay == 3){
                    //激活学习卡
                    if (StringUtil.isEmpty(payBillId)){
                        instance = StudyCardDialog
                                .getInstance(type, liveType, cardBuyGoodsBean.getGoodsId(), cardBuyGoodsBean.getYear());
                    }else{
                        instance = StudyCardDialog
                                .getInstance(type, liveType, goodsId, year);
                    }

                    BottomDialog bottomDialog = new BottomDialog();
                    bottomDialog.setFragment(instance);
                    bottomDialog.show(getSupportFragmentManager(),"BottomDialog");
                }
            }
        });
        initCheckPayType();
    }

    private void initCheckPayType() {

        ButtonUtils.setClickListener(order_ll_weixinPay_OrderConfirmActivity, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payWay = 1;
                order_tv_pay_OrderConfirmActivity.setText("立即支付");
                order_ll_weixinPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wx);
                order_iv_wx_OrderConfirmActivity.setBackgroundResource(R.mipmap.btn_weixin_sel);
                order_tv_wx_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D65));
                order_ll_zhifubaoPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wxnor);
                order_iv_ali_OrderConfirmActivity.setBackgroundResource(R.mipmap.btn_zhifubao_nor);
                order_tv_ali_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D1E));
                order_ll_cardPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wxnor);
                order_iv_card_OrderConfirmActivity.setBackgroundResource(R.mipmap.study_card_nor);
                order_tv_card_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D1E));
            }
        });
        ButtonUtils.setClickListener(order_ll_zhifubaoPay_OrderConfirmActivity, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payWay = 2;
                order_tv_pay_OrderConfirmActivity.setText("立即支付");
                order_ll_weixinPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wxnor);
                order_iv_wx_OrderConfirmActivity.setBackgroundResource(R.mipmap.btn_weixin_nor);
                order_tv_wx_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D1E));
                order_ll_zhifubaoPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wx);
                order_iv_ali_OrderConfirmActivity.setBackgroundResource(R.mipmap.btn_zhifubao_sel);
                order_tv_ali_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D65));
                order_ll_cardPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wxnor);
                order_iv_card_OrderConfirmActivity.setBackgroundResource(R.mipmap.study_card_nor);
                order_tv_card_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D1E));
            }
        });
        ButtonUtils.setClickListener(order_ll_cardPay_OrderConfirmActivity, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payWay = 3;
                order_tv_pay_OrderConfirmActivity.setText("激活学习卡");
                order_ll_weixinPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wxnor);
                order_iv_wx_OrderConfirmActivity.setBackgroundResource(R.mipmap.btn_weixin_nor);
                order_tv_wx_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D1E));
                order_ll_zhifubaoPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wxnor);
                order_iv_ali_OrderConfirmActivity.setBackgroundResource(R.mipmap.btn_zhifubao_nor);
                order_tv_ali_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D1E));
                order_ll_cardPay_OrderConfirmActivity.setBackgroundResource(R.drawable.order_orderconfirm_wx);
                order_iv_card_OrderConfirmActivity.setBackgroundResource(R.mipmap.study_card_sel);
                order_tv_card_OrderConfirmActivity.setTextColor(getResources().getColor(R.color.c1D65));
            }

        });

    }

    @Override
    public void getZhiZhuBaoBeanSuccess(ZhiFuBaoPayBean bean) {
        disposable1 = PayUtils.aliPay(bean.getContent(), this, new Consumer<Map<String, String>>() {

            @Override
            public void accept(Map<String, String> map) throws Exception {
                // 9000, 8000, 6004 and 5000 all lead to a status query, because the final state
                // must be confirmed for this payBillId. 6001 (cancelled) does nothing, so the user
                // stays here and can retry. 6002 shows a network toast. 4000 and any other code
                // open PayFailActivity with the order id.
                String resultStatus = map.get("resultStatus");
                switch (resultStatus) {
                    case "4000":
                        //系统异常
                        Intent intent = new Intent(OrderConfirmActivity.this,PayFailActivity.class);
                        intent.putExtra("payBillId",payBillId);
                        startActivity(intent);
                        break;
                    case "5000":
                        //重复请求
                        mPresenter.getPayStatus(payBillId);
                        break;
                    case "6001":
                        //用户中途取消
                        break;
                    case "6002":
                        //网络异常
                        Utils.CommonToast("网络异常");
                        break;
                    case "6004":
                        //支付结果未知
                        //有可能支付成功,需要去查询后台
                        mPresenter.getPayStatus(payBillId);
                        break;
                    case "8000":
                        //支付结果未知
                        //有可能支付成功,需要去查询后台
                        mPresenter.getPayStatus(payBillId);
                        break;
                    case "9000":
                        //支付成功
                        mPresenter.getPayStatus(payBillId);
                        break;
                    default:
                        //支付失败
                        Intent failIntent = new Intent(OrderConfirmActivity.this,PayFailActivity.class);
                        failIntent.putExtra("payBillId",payBillId);
                        startActivity(failIntent);
                        break;
                }
            }
        });
    }

    @Override
    public void getDataSuccess(OrderDetailsBean bean) {
        yearType = bean.getGoodsList().get(0).getYearType();
        year = bean.getGoodsList().get(0).getYear();
        goodsId = bean.getGoodsList().get(0).getGoodsID();
        // With one item there is no popup to open, so the count row is hidden; the count text is
        // set either way.
        if (bean.getGoodsList().size()<2){
            order_rl_count_OrderConfirmActivity.setVisibility(View.GONE);
        }
        order_tv_count_OrderConfirmActivity.setText("共"+bean.getGoodsList().size()+"件");
        // A bankOrCard value of "1" hides the study-card option, leaving WeChat and Alipay only.
        if ("1".equals(bean.getBankOrCard())){
            order_ll_cardPay_OrderConfirmActivity.setVisibility(View.GONE);
        }
        ThisAdapter adapter = new ThisAdapter(this,bean.getGoodsList());
        order_rc_goods_OrderConfirmActivity.setAdapter(adapter);
        // Sums the item prices as floats. For example, "19.9" and "30" give 49.9, which
        // Utils.setPrice draws using the 24 and 30 text sizes. A price string that is not numeric
        // throws a NumberFormatException.
        float priceAll = 0f;
        for (int i = 0; i < bean.getGoodsList().size(); i++) {
            priceAll = priceAll+Float.parseFloat(bean.getGoodsList().get(i).getGoodsAppPrice());
        }
        int smallSize = getResources().getDimensionPixelSize(R.dimen.textSize_24);
        int bigSize = getResources().getDimensionPixelSize(R.dimen.textSize_30);
        Utils.setPrice(priceAll,order_tv_allPrice_OrderConfirmActivity,smallSize,bigSize);
        // The count row opens a popup listing every goods item.
        ButtonUtils.setClickListener(order_rl_count_OrderConfirmActivity, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSelectedDialog(bean.getGoodsList());
            }
        });
    }

    @Override
    public void wxPaySuccess(String s) {
        WXRequestBean wxRequestBean = new WXRequestBean();
        JSONObject jsonObject = JSON.parseObject(s);
        wxRequestBean.setAppid(jsonObject.getString("appid"));
        wxRequestBean.setNoncestr(jsonObject.getString("noncestr"));
        wxRequestBean.setPackageX(jsonObject.getString("package"));
        wxRequestBean.setPartnerid(jsonObject.getString("partnerid"));
        wxRequestBean.setPrepayid(jsonObject.getString("prepayid"));
        wxRequestBean.setSign(jsonObject.getString("sign"));
        wxRequestBean.setTimestamp(jsonObject.getString("timestamp"));
        disposable = PayUtils.wxPay(this,wxRequestBean);

    }

    @Override
    public void getPayStatusSuccess(CancleResultBean bean) {
        isWXpaySuccess = false;
        showContent();
        if ("1".equals(bean.getCode())){
            //支付成功
            Intent intent = new Intent(OrderConfirmActivity.this,PaySuccessActivity.class);
            intent.putExtra("yearType",yearType);
            intent.putExtra("year",year);
            intent.putExtra("type",type);
            intent.putExtra("liveType",liveType);
            // The extra key is spelled "accoundId"; the receiving screen must read the same key.
            intent.putExtra("accoundId",bean.getAccountId());
            intent.putExtra("payBillId",payBillId);
            startActivity(intent);
        }else{
            //支付失败
            Intent intent  = new Intent(this,PayFailActivity.class);
            intent.putExtra("payBillId",payBillId);
            startActivity(intent);
        }
    }

    @Override
    protected OrderConfirmPresenter initPresenter() {
        return new OrderConfirmPresenter(OkHttpUtils.getRetrofit().create(OrderConfirmApiService.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null){
            disposable.dispose();
        }
        if (disposable1 != null){
            disposable1.dispose();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(brocastReceiver);
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public void userLoginOtherPlace(String s) {
        hideOtherLoading();
        BaseApplication app = (BaseApplication) BaseApplication.getContext();
        app.getAppProvider().showDialog(this,s);
    }

    /**
     * 继承自广播,用于收到支付回调后,进入支付成功或者失败页面
     */
    public class WXPayBrocastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.allenex.wxpayresult")){
                isWXpaySuccess  = true;
                if (isResume) {
                    mPresenter.getPayStatus(payBillId);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reports RESULT_OK whether or not payment happened, then closes the screen.
     */
    private void back() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 处理硬件返回键的back事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选中的商品的弹出框
     * @param goodsList
     */
    private void showSelectedDialog(List<OrderDetailsBean.GoodsListBean> goodsList) {
        // Inflates a full-screen popup listing every goods item and dims the activity window to
        // half opacity while it is open. The dismiss listener restores full opacity, so every
        // close path, including the close button, brightens the window again.
        View contentView = LayoutInflater.from(this).inflate(R.layout.order_dialog_selected_commodity, null);
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundAlpha(0.5f);
        // A background drawable is set on the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);
        pop.setAnimationStyle(R.style.BootomAnimation);
        BaseImageView close = (BaseImageView) contentView.findViewById(R.id.buyandselect_dialog_selected_close);
        BaseTextView quantity = (BaseTextView) contentView.findViewById(R.id.order_quantity_dialog_selected);
        // Shows the item count, for example "3" for three goods.
        quantity.setText(""+goodsList.size());
        MaxHeightRecyclerView goodsRecyclerView = (MaxHeightRecyclerView) contentView.findViewById(R.id.order_lv_dialog_selected);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecyclerView.setLayoutManager(manager);
        CommodityInfoAdapter adapter1 = new CommodityInfoAdapter(this, goodsList);
        goodsRecyclerView.setAdapter(adapter1);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        contentView.measure(0,0);
        int height = contentView.getMeasuredHeight();
        int[] locations = new int[2];
        close.getLocationOnScreen(locations);
        // Anchored to a view inside the popup's own content and placed at the bottom of the
        // screen, using the style from R.style.BootomAnimation.
        pop.showAtLocation(close, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 当弹出PopupWindow的时候背景变暗
      * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.5f while the popup is shown and 1f
        // after it is dismissed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 展示数据的Adapter
     */
    public static class ThisAdapter extends RecyclerView.Adapter{

        private static final int VIEW_TYPE_THREE = 3;
        private static final int VIEW_TYPE_TWO = 2;
        private static final int VIEW_TYPE_ONE = 1;

        private Context context;
        private List<OrderDetailsBean.GoodsListBean> list;
        private LayoutInflater inflater;

        /**
         * Keeps the given list as is; later changes to it show only after the adapter is notified
         * or replaced.
         */
        public ThisAdapter(Context context,List<OrderDetailsBean.GoodsListBean> list){
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ONE){
                return new MyHolderOne(inflater.inflate(R.layout.order_adapter_orderconfirm,parent,false));
            } else if (viewType == VIEW_TYPE_TWO) {
                return new MyHolderTwo(inflater.inflate(R.layout.order_adapter_orderconfirm2,parent,false));
            }else{
                return new MyHolderOne(inflater.inflate(R.layout.order_adapter_orderconfirm3,parent,false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (list.size()>1){
                if (list.size()>2){
                    if (position == list.size()){
                        return VIEW_TYPE_THREE;
                    }else {
                        return VIEW_TYPE_ONE;
                    }

                }else {
                    return VIEW_TYPE_ONE;
                }
            }else {
                return VIEW_TYPE_TWO;
            }
        }

        @Override
        public int getItemCount() {
            if(list.size()>2){
                return list.size()+1;
            }else{
                return list.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == VIEW_TYPE_ONE){
                int smallSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_24);
                int bigSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_30);
                // The price string is parsed as a float, then widened to double for
                // Utils.setPrice.
                double price = Float.parseFloat(list.get(position).getGoodsAppPrice());
                Utils.setPrice(price,((MyHolderOne)holder).price,smallSize,bigSize);
                ((MyHolderOne)holder).name.setText(list.get(position).getGoodsName());
            } else if (getItemViewType(position) == VIEW_TYPE_TWO){
                int smallSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_24);
                int bigSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_30);
                double price = Float.parseFloat(list.get(position).getGoodsAppPrice());
                Utils.setPrice(price,((MyHolderTwo)holder).price2,smallSize,bigSize);
                ((MyHolderTwo)holder).name2.setText(list.get(position).getGoodsName());
            }
        }

        /**
         * Holder for the normal and trailing layouts. The trailing layout is expected to hold the
         * same two ids, though only normal items fill them.
         */
        class MyHolderOne extends RecyclerView.ViewHolder{
            BaseTextView name;
            BaseTextView price;
            public MyHolderOne(View itemView) {
                super(itemView);
                name = (BaseTextView) itemView.findViewById(R.id.order_tv_name_ConfirmAdapter);
                price = (BaseTextView) itemView.findViewById(R.id.order_tv_price_ConfirmAdapter);
            }
        }

        /**
         * Holder for the single-item layout, which uses its own "ConfirmAdapter2" view ids.
         */
        class MyHolderTwo extends RecyclerView.ViewHolder{
            BaseTextView name2;
            BaseTextView price2;
            public MyHolderTwo(View itemView) {
                super(itemView);
                name2 = (BaseTextView) itemView.findViewById(R.id.order_tv_name_ConfirmAdapter2);
                price2 = (BaseTextView) itemView.findViewById(R.id.order_tv_price_ConfirmAdapter2);
            }
        }

    }

}
