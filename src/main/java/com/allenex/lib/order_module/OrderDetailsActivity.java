/*
 * Shows one order's details from a MyOrderBean.OrderListBean passed in the launching Intent under
 * the key "bean", with no network call. initView pushes the header below the status bar, binds the
 * views and reads the bean. initData then fills in the bill id, pay-type label, creation date,
 * summed price, status images and goods list. initData uses the bean set in initView, so it must
 * run after it. onResume makes the status bar transparent with light icons, and the header's top
 * margin keeps it clear of that bar.
 */
package com.allenex.lib.order_module;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.adapter.OrderAdapterAdapter;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.utils.Utils;

import java.util.List;

public class OrderDetailsActivity extends BaseActivity {
    private BaseTextView order_tv_orderNo_OrderDetailsActivity;
    private BaseTextView order_tv_payType_OrderDetailsActivity;
    private BaseTextView order_tv_createTime_OrderDetailsActivity;
    private BaseTextView order_tv_allPrice_OrderDetailsActivity;
    private ListView order_lv_OrderDetailsActivity;
    private BaseTextView order_state_text;
    private ImageView order_bg_state_OrderDetailsActivity;
    private ImageView order_state_OrderDetailsActivity;
    private View order_state_line;
    private ImageView order_phantom_OrderDetailsActivity;
    private ScrollView scrollView;
    private RelativeLayout exam_rl;
    /**
     * Read from the "bean" extra in initView. initData dereferences it and its pay type, pay
     * status and goods list directly, so the caller must pass a complete bean.
     */
    private MyOrderBean.OrderListBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_orderdetails;
    }

    @Override
    public void initView() {
        exam_rl = findViewById(R.id.exam_rl);
        //获取layoutParams
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(exam_rl.getLayoutParams());
        layoutParams.topMargin = getStatusBarHeight(BaseApplication.getContext());
        exam_rl.setLayoutParams(layoutParams);
        bean = (MyOrderBean.OrderListBean) getIntent().getSerializableExtra("bean");

        order_tv_orderNo_OrderDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_orderNo_OrderDetailsActivity);
        order_tv_payType_OrderDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_payType_OrderDetailsActivity);
        order_tv_createTime_OrderDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_createTime_OrderDetailsActivity);
        order_tv_allPrice_OrderDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_allPrice_OrderDetailsActivity);
        order_bg_state_OrderDetailsActivity = (ImageView) findViewById(R.id.order_bg_state_OrderDetailsActivity);
        order_state_OrderDetailsActivity = (ImageView) findViewById(R.id.order_state_OrderDetailsActivity);
        order_state_line = findViewById(R.id.order_state_line);
        order_state_text = (BaseTextView) findViewById(R.id.order_state_text);
        order_lv_OrderDetailsActivity = (ListView) findViewById(R.id.order_lv_OrderDetailsActivity);
        order_phantom_OrderDetailsActivity = (ImageView) findViewById(R.id.order_phantom_OrderDetailsActivity);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Starts the page scrolled to its top.
        scrollView.smoothScrollTo(0, 0);
        // 返回按钮
        ImageView exam_iv_back_MyTestActivity = (ImageView) findViewById(R.id.exam_iv_back_MyTestActivity);
        exam_iv_back_MyTestActivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume: content is not fitted to system windows, the status bar is
        // transparent and its icons are light.
        getImmersionBar()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen "status_bar_height" by name; if the lookup fails,
        // resourceId is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }


    @Override
    public void initData() {
        order_tv_orderNo_OrderDetailsActivity.setText(bean.getPayBillId());
        // Switching on a String needs a non-null pay type. Codes "1" through "14" get fixed
        // Chinese labels, and any other code leaves the text view as the layout set it.
        String payType = bean.getPayType();
        switch (payType) {
            case "1":
                order_tv_payType_OrderDetailsActivity.setText("支付宝");
                break;
            case "2":
                order_tv_payType_OrderDetailsActivity.setText("学习卡");
                break;
            case "3":
                order_tv_payType_OrderDetailsActivity.setText("账户");
                break;
            case "4":
                order_tv_payType_OrderDetailsActivity.setText("网银+账户");
                break;
            case "5":
                order_tv_payType_OrderDetailsActivity.setText("易宝支付");
                break;
            case "6":
                order_tv_payType_OrderDetailsActivity.setText("易宝+账户");
                break;
            case "7":
                order_tv_payType_OrderDetailsActivity.setText("微信支付");
                break;
            case "8":
                order_tv_payType_OrderDetailsActivity.setText("微信+账户");
                break;
            case "9":
                order_tv_payType_OrderDetailsActivity.setText("银联支付");
                break;
            case "10":
                order_tv_payType_OrderDetailsActivity.setText("银联+账户");
                break;
            case "11":
                order_tv_payType_OrderDetailsActivity.setText("第三方支付宝支付");
                break;
            case "12":
                order_tv_payType_OrderDetailsActivity.setText("第三方支付宝+账户");
                break;
            case "13":
                order_tv_payType_OrderDetailsActivity.setText("现场报名");
                break;
            case "14":
                order_tv_payType_OrderDetailsActivity.setText("网付通支付");
                break;
            default:
                break;
        }
        order_tv_createTime_OrderDetailsActivity.setText(bean.getCreatePaydate());
        // Adds up the goods prices parsed from strings, for example "30.00" and "12.50" give 42.5;
        // a price that is not a number makes Float.parseFloat throw NumberFormatException.
        float sum = 0.00f;
        List<MyOrderBean.OrderListBean.GoodsListBean> goodsList = bean.getGoodsList();
        for (int i = 0; i < goodsList.size(); i++) {
            String price = goodsList.get(i).getGoodsPrice();
            sum = sum + Float.parseFloat(price);
        }
        // Utils.setPrice receives the sum and two pixel sizes read from the dimens textSize_20 and
        // textSize_32; how it applies them is decided there.
        int textSize_20 = getResources().getDimensionPixelSize(R.dimen.textSize_20);
        int textSize_32 = getResources().getDimensionPixelSize(R.dimen.textSize_32);
        Utils.setPrice(sum, order_tv_allPrice_OrderDetailsActivity, textSize_20, textSize_32);
        String payStatus = bean.getPayStatus();
        // Status "0" uses the waiting resources with a pending label, "1" uses the complete set,
        // and "5" uses the cancel set with a refunded label. Each case sets the text, background,
        // icon, floating image and line together, and any other status leaves the layout defaults.
        switch (payStatus) {
            case "0":
                order_state_text.setText("订单待支付");
                order_bg_state_OrderDetailsActivity.setImageResource(R.mipmap.bg_order_waiting);
                order_state_OrderDetailsActivity.setImageResource(R.mipmap.ico_order_waiting);
                order_phantom_OrderDetailsActivity.setImageResource(R.mipmap.bg_floating_waiting);
                order_state_line.setBackgroundResource(R.drawable.order_orderdetails_lineblue_round);
                break;
            case "1":
                order_state_text.setText("订单已完成");
                order_bg_state_OrderDetailsActivity.setImageResource(R.mipmap.bg_order_complete);
                order_state_OrderDetailsActivity.setImageResource(R.mipmap.ico_order_complete);
                order_phantom_OrderDetailsActivity.setImageResource(R.mipmap.bg_floating_complete);
                order_state_line.setBackgroundResource(R.drawable.order_orderdetails_linegreen_round);

                break;
            case "5":
                order_state_text.setText("订单已退款");
                order_bg_state_OrderDetailsActivity.setImageResource(R.mipmap.bg_order_cancel);
                order_state_OrderDetailsActivity.setImageResource(R.mipmap.ico_order_cancel);
                order_phantom_OrderDetailsActivity.setImageResource(R.mipmap.bg_floating_cancel);
                order_state_line.setBackgroundResource(R.drawable.order_orderdetails_linegray_round);


                break;
            default:
                break;
        }
        // The adapter gets the goods list and the bill id.
        OrderAdapterAdapter adapter = new OrderAdapterAdapter(this, bean.getGoodsList(),bean.getPayBillId());
        order_lv_OrderDetailsActivity.setAdapter(adapter);

        order_lv_OrderDetailsActivity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every touch that reaches the list, so the ListView
                // neither scrolls itself nor reports item clicks.
                return true;
            }
        });

    }

    @Override
    public void userLoginOtherPlace(String content) {

    }

    @Override
    protected boolean isShowToolBar() {
        // The toolbar is hidden because the layout has its own header with a back button that
        // calls finish.
        return false;
    }
}
