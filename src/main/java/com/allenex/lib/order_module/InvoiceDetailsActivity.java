/*
 * Shows the details of one invoice, loaded by the pay bill id that the launching Intent carries.
 * initView binds every view field and pushes the header below the status bar. initData passes the
 * id to InvoiceDetailsPresenter, which later calls getDataSuccess or one of the error hooks.
 * getDataSuccess switches between the electronic and paper layouts and fills the text views. The
 * view fields stay null until initView assigns them, so no callback that touches them may run
 * before it. onResume makes the status bar transparent each time, so the header needs a top margin
 * equal to the bar's height.
 */
package com.allenex.lib.order_module;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.bean.InvoiceDetailsBean;
import com.allenex.lib.order_module.http.MyOrderApiService;
import com.allenex.lib.order_module.utils.Utils;

/**
 * Acts as the view half of the invoice-details pair, and mPresenter is the InvoiceDetailsPresenter
 * that initPresenter builds.
 */
public class InvoiceDetailsActivity extends BaseMvpActivity<InvoiceDetailsPresenter, InvoiceDetailsContract.InvoiceDetailsView> implements InvoiceDetailsContract.InvoiceDetailsView {
    /**
     * The consignee-information and delivery-type container, label and divider views below are
     * hidden together for type "3" invoices and shown for every other type.
     */
    private LinearLayout order_ll_consigneeinformation_InvoiceDetailsActivity;
    private BaseTextView order_tv_consigneeinformation_InvoiceDetailsActivity;
    private View order_line_consigneeinformation_InvoiceDetailsActivity;
    private BaseTextView order_btv_deliveryType_InvoiceDetailsActivity;
    private LinearLayout order_ll_deliveryType_InvoiceDetailsActivity;
    private View order_line_deliveryType_InvoiceDetailsActivity;
    private BaseTextView order_tv_payBillId_InvoiceDetailsActivity;
    private BaseTextView order_tv_invoiceType_InvoiceDetailsActivity;
    private BaseTextView order_tv_invoiceTitle_InvoiceDetailsActivity;
    private BaseTextView order_tv_taxpayerNo_InvoiceDetailsActivity;
    private BaseTextView order_tv_invoiceTxt_InvoiceDetailsActivity;
    private BaseTextView order_tv_goodsPrice_InvoiceDetailsActivity;
    private BaseTextView order_tv_invoicePhone_InvoiceDetailsActivity;
    /**
     * The phone and email rows are the reverse case: they are visible only for type "3" invoices.
     */
    private LinearLayout order_ll_invoicePhone_InvoiceDetailsActivity;
    private LinearLayout order_ll_email_InvoiceDetailsActivity;
    private BaseTextView order_tv_email_InvoiceDetailsActivity;
    private LinearLayout order_ll_comment_InvoiceDetailsActivity;
    private BaseTextView order_tv_comment_InvoiceDetailsActivity;
    private BaseTextView order_tv_consigneeName_InvoiceDetailsActivity;
    private BaseTextView order_tv_telphone_InvoiceDetailsActivity;
    private BaseTextView order_tv_address_InvoiceDetailsActivity;
    private BaseTextView order_tv_deliveryType_InvoiceDetailsActivity;
    private BaseTextView order_tv_logisticsMoney_InvoiceDetailsActivity;
    private BaseTextView order_tv_logisticsNo_InvoiceDetailsActivity;
    /**
     * Header container whose top margin is set to the status-bar height in initView.
     */
    private RelativeLayout exam_rl;

    @Override
    protected InvoiceDetailsPresenter initPresenter() {
        // Builds the presenter with a MyOrderApiService implementation that Retrofit's create
        // generates from the shared Retrofit instance in OkHttpUtils.
        return new InvoiceDetailsPresenter(OkHttpUtils.getRetrofit().create(MyOrderApiService.class));
    }

    @Override
    public void getDataSuccess(InvoiceDetailsBean bean) {
        // The constant-first equals is null-safe, so a null invoice type takes the paper branch.
        // For example, "3" shows the electronic layout, and "1" or null shows the paper layout.
        if ("3".equals(bean.getInvoiceType())) {
            order_ll_consigneeinformation_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_tv_consigneeinformation_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_line_consigneeinformation_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_ll_deliveryType_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_btv_deliveryType_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_line_deliveryType_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_ll_invoicePhone_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            order_ll_email_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            // Sets the type label to "electronic invoice".
            order_tv_invoiceType_InvoiceDetailsActivity.setText("电子发票");
        } else {
            // Paper branch: shows the consignee and delivery rows, hides phone and email, and
            // labels the type "paper invoice".
            order_ll_consigneeinformation_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            order_ll_deliveryType_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            order_ll_deliveryType_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            order_btv_deliveryType_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            order_line_deliveryType_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            order_ll_invoicePhone_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_ll_email_InvoiceDetailsActivity.setVisibility(View.GONE);
            order_tv_invoiceType_InvoiceDetailsActivity.setText("纸质发票");
        }
        // These fields are filled for both invoice types. The consignee and delivery texts further
        // down are also set while their rows are hidden.
        order_tv_payBillId_InvoiceDetailsActivity.setText(bean.getPayBillId());
        order_tv_invoiceTitle_InvoiceDetailsActivity.setText(bean.getInvoiceTitle());
        order_tv_taxpayerNo_InvoiceDetailsActivity.setText(bean.getTaxpayerNo());
        order_tv_invoiceTxt_InvoiceDetailsActivity.setText(bean.getInvoiceTxt());
        // An empty comment hides its whole row so no blank label is left on screen. Otherwise the
        // row is shown and filled.
        if (StringUtil.isEmpty(bean.getComment())) {
            order_ll_comment_InvoiceDetailsActivity.setVisibility(View.GONE);
        } else {
            order_ll_comment_InvoiceDetailsActivity.setVisibility(View.VISIBLE);
            order_tv_comment_InvoiceDetailsActivity.setText(bean.getComment());
        }
        // Reads both text sizes once, in pixels, and shares them between the two price calls
        // below.
        int textSize_24 = getResources().getDimensionPixelSize(R.dimen.textSize_24);
        int textSize_30 = getResources().getDimensionPixelSize(R.dimen.textSize_30);
        // Converts the goods price string to a double through Utils.convertToDouble with 0d as its
        // second argument, then lets Utils.setPrice render it using the two sizes.
        Utils.setPrice(Utils.convertToDouble(bean.getGoodsPrice(), 0d), order_tv_goodsPrice_InvoiceDetailsActivity, textSize_24, textSize_30);
        order_tv_invoicePhone_InvoiceDetailsActivity.setText(bean.getInvoicePhone());
        order_tv_email_InvoiceDetailsActivity.setText(bean.getEmail());
        order_tv_consigneeName_InvoiceDetailsActivity.setText(bean.getConsigneeName());
        order_tv_telphone_InvoiceDetailsActivity.setText(bean.getTelphone());
        order_tv_address_InvoiceDetailsActivity.setText(bean.getAddress());
        order_tv_deliveryType_InvoiceDetailsActivity.setText(bean.getDeliveryType());
        // Renders the logistics fee the same way as the goods price.
        Utils.setPrice(Utils.convertToDouble(bean.getLogisticsMoney(), 0d), order_tv_logisticsMoney_InvoiceDetailsActivity, textSize_24, textSize_30);
        order_tv_logisticsNo_InvoiceDetailsActivity.setText(bean.getLogisticsNo());
    }

    @Override
    public void showDataError(String msg) {
        hideOtherLoading();
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.showDataError();
            // Passes VISIBLE then GONE, whereas MyOrderActivity passes VISIBLE twice for the same
            // call.
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.GONE);
            mEmptyViewLayout.setDataErrorMessage(msg);
        }
    }

    @Override
    public void showEmpty() {
        // Keeps the base empty handling, then adjusts the empty view's two display arguments.
        super.showEmpty();
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void showNetError(String message) {
        // Keeps the base network-error handling, then sets the same display arguments as
        // showDataError.
        super.showNetError(message);
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume: the window no longer fits system windows, the status bar is
        // transparent with light icons, and init applies the settings. Content therefore draws
        // under the bar, which the margin set in initView offsets.
        getImmersionBar()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected boolean isShowToolBar() {
        // No base toolbar is shown. The layout provides its own back button, which initView wires
        // up.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_invoicedetails;
    }

    /**
     * Looks up the platform's "status_bar_height" dimen by name and returns it in pixels. If the
     * platform lacks it, getIdentifier returns 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void initView() {
        exam_rl = (RelativeLayout) findViewById(R.id.exam_rl);

        // Builds new RelativeLayout params from the container's current params so that topMargin
        // can be set and then assigned back.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(exam_rl.getLayoutParams());
        // 调整状态栏高度,避免与界面重合
        Context appContext = BaseApplication.getContext();
        // The margin is in pixels. For example, a 24dp status bar at density 3.0 gives a topMargin
        // of 72.
        layoutParams.topMargin = getStatusBarHeight(appContext);

        exam_rl.setLayoutParams(layoutParams);

        // Each cast must match the widget type in order_activity_invoicedetails, or a
        // ClassCastException is thrown at runtime.
        order_ll_consigneeinformation_InvoiceDetailsActivity = (LinearLayout) findViewById(R.id.order_ll_consigneeinformation_InvoiceDetailsActivity);
        order_ll_deliveryType_InvoiceDetailsActivity = (LinearLayout) findViewById(R.id.order_ll_deliveryType_InvoiceDetailsActivity);
        order_tv_consigneeinformation_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_consigneeinformation_InvoiceDetailsActivity);
        order_line_consigneeinformation_InvoiceDetailsActivity = findViewById(R.id.order_line_consigneeinformation_InvoiceDetailsActivity);
        order_btv_deliveryType_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_btv_deliveryType_InvoiceDetailsActivity);
        order_line_deliveryType_InvoiceDetailsActivity = findViewById(R.id.order_line_deliveryType_InvoiceDetailsActivity);
        order_tv_payBillId_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_payBillId_InvoiceDetailsActivity);
        order_tv_invoiceType_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_invoiceType_InvoiceDetailsActivity);
        order_tv_invoiceTitle_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_invoiceTitle_InvoiceDetailsActivity);
        order_tv_taxpayerNo_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_taxpayerNo_InvoiceDetailsActivity);
        order_tv_invoiceTxt_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_invoiceTxt_InvoiceDetailsActivity);
        order_tv_goodsPrice_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_goodsPrice_InvoiceDetailsActivity);
        order_tv_invoicePhone_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_invoicePhone_InvoiceDetailsActivity);
        order_ll_invoicePhone_InvoiceDetailsActivity = (LinearLayout) findViewById(R.id.order_ll_invoicePhone_InvoiceDetailsActivity);
        order_ll_email_InvoiceDetailsActivity = (LinearLayout) findViewById(R.id.order_ll_email_InvoiceDetailsActivity);
        order_tv_email_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_email_InvoiceDetailsActivity);
        order_ll_comment_InvoiceDetailsActivity = (LinearLayout) findViewById(R.id.order_ll_comment_InvoiceDetailsActivity);
        order_tv_comment_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_comment_InvoiceDetailsActivity);
        order_tv_consigneeName_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_consigneeName_InvoiceDetailsActivity);
        order_tv_telphone_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_telphone_InvoiceDetailsActivity);
        order_tv_address_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_address_InvoiceDetailsActivity);
        order_tv_deliveryType_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_deliveryType_InvoiceDetailsActivity);
        order_tv_logisticsMoney_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_logisticsMoney_InvoiceDetailsActivity);
        order_tv_logisticsNo_InvoiceDetailsActivity = (BaseTextView) findViewById(R.id.order_tv_logisticsNo_InvoiceDetailsActivity);

        // The back image is found under the id exam_iv_back_MyTestActivity, and tapping it closes
        // this screen.
        ImageView order_iv_back_MyOrderActivity = findViewById(R.id.exam_iv_back_MyTestActivity);
        order_iv_back_MyOrderActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        String payBillId = getIntent().getStringExtra("payBillId");
        // Starts the asynchronous load. Its result arrives in getDataSuccess, or as a toast on
        // failure.
        mPresenter.getData(payBillId);
    }
}
