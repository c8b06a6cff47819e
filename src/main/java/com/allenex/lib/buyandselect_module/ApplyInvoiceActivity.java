/*
 * Drives the invoice request screen for one payment bill. It loads the user's consignee and the
 * bill's invoice options, lets the user pick electronic or paper delivery and a title type, checks
 * the form, and submits it through the presenter. Loading is chained: initData asks for
 * consignees, that callback asks for the invoice settings, and that callback may then fetch the
 * earlier application when reapplying. Form values pass through the BaseSp store: saveAndGetInfo
 * writes the current choices, a confirmation fragment shows them, and submitAnyInfo reads them
 * back to build the request. A paper invoice with postage then starts an Alipay or WeChat payment,
 * confirmed by a pay-status query; for WeChat the query waits for a local broadcast and for the
 * activity to be resumed.
 */
package com.allenex.lib.buyandselect_module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.buyandselect_module.bean.AliPayBean;
import com.allenex.lib.buyandselect_module.bean.ConsigneeBean;
import com.allenex.lib.buyandselect_module.bean.InvoiceBeforeBean;
import com.allenex.lib.buyandselect_module.bean.PayStatusBean;
import com.allenex.lib.buyandselect_module.bean.ReapplyBeforeBean;
import com.allenex.lib.buyandselect_module.fragment.InvoiceInfoFragment;
import com.allenex.lib.buyandselect_module.http.ApplyInvoicApiService;
import com.allenex.lib.buyandselect_module.view.InvoiceHaveEditTextView;
import com.allenex.lib.buyandselect_module.view.InvoiceTypeSelectView;
import com.allenex.lib.buyandselect_module.view.showBottomDialog;
import com.allenex.lib.pay_module.PayUtils;
import com.allenex.lib.pay_module.WXRequestBean;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves both as the MVP view the presenter calls back and as the listener for the title-type
 * bottom dialog; the titleType field and the BaseSp keys are the state these callbacks share.
 */
public class ApplyInvoiceActivity extends BaseMvpActivity<ApplyInvoicePresenter, ApplyInvoiceContract.ApplyInvoiceView> implements ApplyInvoiceContract.ApplyInvoiceView, showBottomDialog.ItemOnClickInterface {
    /**
     * Bill id from the launching intent, sent with every request; applyPaperSuccess may add an fp
     * prefix before payment, so later status queries and failure pages use the prefixed form.
     */
    private String payBillId;
    /**
     * Read from the intent. The value "2" makes invoiceBeforeSuccess load the earlier application
     * for a reapply, and any non-empty value is sent as the apply field of an electronic request.
     */
    private String apply;
    private BaseTextView buy_tv_submit_applyinvoice;//提交按钮
    private InvoiceTypeSelectView buy_selecttype_ele_applyinvoice;//电子发票
    private InvoiceTypeSelectView buy_selecttype_paper_applyinvoice;//纸质发票
    private View station_character_view;
    private BaseTextView buy_selecttype_ele_prompt;//重新申请时提示
    //基本信息
    private InvoiceHaveEditTextView buy_he_title_applyinvoice;//抬头
    private InvoiceHaveEditTextView buy_he_no_applyinvoice;//税号
    private InvoiceHaveEditTextView buy_he_content_applyinvoice;//内容
    private InvoiceHaveEditTextView buy_he_price_applyinvoice;//开票金额
    //电子发票
    private InvoiceHaveEditTextView buy_he_num_applyinvoice;//手机号
    private InvoiceHaveEditTextView buy_he_email_applyinvoice;//邮箱
    private InvoiceHaveEditTextView buy_he_comment_applyinvoice;//备 注
    //纸质发票
    private LinearLayout buy_ll_paper_applyinvoice;//纸质发票箱
    //没有地址
    private RelativeLayout buy_rl_toaddress_applyinvoice;//去选择或去添加入口，点击后进去
    private BaseTextView buy_tv_noaddress_applyinvoice;//没地址添加地址
    //有地址
    private LinearLayout buy_ll_showaddress_applyinvoice;
    private BaseTextView buy_tv_name_applyinvoice;//姓名
    private BaseTextView buy_tv_address_applyinvoice;//地址信息
    //支付方式
    private LinearLayout buy_ll_payway_applyinvoice;//支付布局
    private RelativeLayout buy_rl_weixinPay_applyinvoice;//修饰微信
    private BaseImageView wxpay;//微信支付图片
    private BaseImageView zfbpay;//支付宝支付图片
    private BaseTextView wxpaytitle;//微信支付文字
    private BaseTextView zfbpaytitle;//支付宝支付文字
    private RelativeLayout buy_rl_aliPay_applyinvoice;//修饰支付宝
    //物流信息
    private BaseTextView buy_tv_logisticsName_applyinvoice;//物流公司
    private BaseTextView buy_tv_logisticsprice_applyinvoice;//物流价格

    //开票add
    private LinearLayout buy_ll_business_content;//整个企业包住的布局
    private LinearLayout buy_ll_business_info;//需要展开和收起的布局
    private BaseTextView buy_ll_business_info_title;//展开更多或收起更多的文字
    private BaseImageView buy_ll_business_info_image;//展开更多或收起更多的图标
    private InvoiceHaveEditTextView buy_he_business_address;//企业地址
    private InvoiceHaveEditTextView buy_he_business_phone;//电话
    private InvoiceHaveEditTextView buy_he_business_bank;//开户银行
    private InvoiceHaveEditTextView buy_he_business_number;//账号

    private String logisticsType;//物流类型0:使用物流1:使用邮寄
    private String consigneeId;//收件人ID
    private int payWay = 2;//支付方式 1支付宝2微信3不用支付
    /**
     * Both are set from the first entry of the logistics list in invoiceBeforeSuccess and stay
     * null if that list is empty; the price is only stored for the confirmation fragment, while
     * the id is sent with a paper request.
     */
    private String logisticsId, logisticsPrice;//物流公司ID

    private TextView buyandselect_title_headuptype;
    private int titleType = 1;//0 个人， 1公司, 2无纳税人识别号

    private WXPayBrocastReceiver brocastReceiver;
    /**
     * True between onResume and onPause; a WeChat result that arrives while this is false is held
     * in isWXpaySuccess until the screen comes back.
     */
    private boolean isResume = false;
    /**
     * Set by the WeChat broadcast and cleared when a pay-status answer arrives, so every resume
     * between those two points repeats the status query.
     */
    private boolean isWXpaySuccess = false;

    /**
     * A single dialog instance is kept so its selected index can be set before each opening and
     * again when a reapply restores the title type.
     */
    private showBottomDialog show;

    @Override
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);
        emptyViewLayout.setDataErrorMessage(getResources().getString(R.string.dataError));
        emptyViewLayout.setDataErrorImage(R.mipmap.pic_t);
    }

    /**
     * Replaces the base error handling with a fixed message; the pair 0 and 8 equals the values of
     * View.VISIBLE and View.GONE.
     */
    @Override
    public void showDataError(String error) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(0, 8);
            mEmptyViewLayout.setDataErrorMessage("数据错误");
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(0, 8);
        }
    }

    @Override
    public void showNetError(String error) {
        super.showNetError(error);
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setDataErrorGoneOrDisplay(0, 8);
        }
    }

    /**
     * Presenter loading is shown as the waiting dialog, not through the empty view.
     */
    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_applyinvoice;
    }

    /**
     * Runs before initData and binds every view. The header text "企业发票" and the WeChat row's
     * selected look match the field defaults titleType 1 and payWay 2.
     */
    @Override
    public void initView() {
        initEmptyViewLayout(R.id.invoiceEmpty);

        // Registered here and unregistered in onDestroy, so WeChat results are received for the
        // whole life of the activity, including while it is paused.
        brocastReceiver = new WXPayBrocastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.allenex.wxpayresult");
        LocalBroadcastManager.getInstance(this).registerReceiver(brocastReceiver, intentFilter);

        setToolBarTitle("申请发票");
        // Elevation 0 removes the action bar shadow so the white toolbar merges with the page.
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.buyandselecte_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        payBillId = getIntent().getStringExtra("payBillId");
        apply = getIntent().getStringExtra("apply");
        buy_tv_submit_applyinvoice = findViewById(R.id.buy_tv_submit_applyinvoice);
        //        基本信息
        buy_selecttype_ele_applyinvoice = findViewById(R.id.buy_selecttype_ele_applyinvoice);
        buy_selecttype_paper_applyinvoice = findViewById(R.id.buy_selecttype_paper_applyinvoice);
        station_character_view = findViewById(R.id.station_character_view);
        buy_he_title_applyinvoice = findViewById(R.id.buy_he_title_applyinvoice);
        buy_he_no_applyinvoice = findViewById(R.id.buy_he_no_applyinvoice);
        buy_he_content_applyinvoice = findViewById(R.id.buy_he_content_applyinvoice);
        buy_he_price_applyinvoice = findViewById(R.id.buy_he_price_applyinvoice);
        //       电子发票
        buy_he_num_applyinvoice = findViewById(R.id.buy_he_num_applyinvoice);
        buy_he_email_applyinvoice = findViewById(R.id.buy_he_email_applyinvoice);
        buy_he_comment_applyinvoice = findViewById(R.id.buy_he_comment_applyinvoice);
        //        纸质发票
        buy_ll_paper_applyinvoice = findViewById(R.id.buy_ll_paper_applyinvoice);
        buy_rl_toaddress_applyinvoice = findViewById(R.id.buy_rl_toaddress_applyinvoice);
        buy_tv_noaddress_applyinvoice = findViewById(R.id.buy_tv_noaddress_applyinvoice);
        buy_ll_showaddress_applyinvoice = findViewById(R.id.buy_ll_showaddress_applyinvoice);
        buy_tv_name_applyinvoice = findViewById(R.id.buy_tv_name_applyinvoice);
        buy_tv_address_applyinvoice = findViewById(R.id.buy_tv_address_applyinvoice);
        buy_ll_payway_applyinvoice = findViewById(R.id.buy_ll_payway_applyinvoice);
        buy_rl_weixinPay_applyinvoice = findViewById(R.id.buy_rl_weixinPay_applyinvoice);
        wxpay = findViewById(R.id.wxpay);
        zfbpay = findViewById(R.id.zfbpay);
        wxpaytitle = findViewById(R.id.wxpaytitle);
        zfbpaytitle = findViewById(R.id.zfbpaytitle);
        buy_rl_aliPay_applyinvoice = findViewById(R.id.buy_rl_aliPay_applyinvoice);
        buy_tv_logisticsName_applyinvoice = findViewById(R.id.buy_tv_logisticsName_applyinvoice);
        buy_tv_logisticsprice_applyinvoice = findViewById(R.id.buy_tv_logisticsprice_applyinvoice);

        buyandselect_title_headuptype = findViewById(R.id.buyandselect_title_headuptype);
        buyandselect_title_headuptype.setText("企业发票");
        buy_rl_weixinPay_applyinvoice.setSelected(true);
        buy_rl_aliPay_applyinvoice.setSelected(false);
        wxpay.setSelected(true);
        zfbpay.setSelected(false);
        wxpaytitle.setTextColor(Color.parseColor("#FFFFFF"));
        zfbpaytitle.setTextColor(Color.parseColor("#1D1E1F"));

        show = new showBottomDialog();
        show.setItemOnClickInterface(this);
        final LinearLayout buy_ll_headuptype = findViewById(R.id.buyandselect_item_headuptype);
        buy_ll_headuptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is given the current title type before it opens so its highlighted
                // row matches the form; the user's choice comes back through onItemClick.
                show.setIndex(titleType);
                show.BottomDialog(ApplyInvoiceActivity.this);
            }
        });
        buy_selecttype_ele_prompt = findViewById(R.id.buy_selecttype_ele_prompt);

        // 开票add
        buy_ll_business_content = findViewById(R.id.buy_ll_business_content);
        buy_ll_business_info = findViewById(R.id.buy_ll_business_info);
        LinearLayout buy_ll_business_info_button = findViewById(R.id.buy_ll_business_info_button);//展开更多或收起更多的点击
        buy_ll_business_info_title = findViewById(R.id.buy_ll_business_info_title);
        buy_ll_business_info_image = findViewById(R.id.buy_ll_business_info_image);
        buy_he_business_address = findViewById(R.id.buy_he_business_address);
        buy_he_business_phone = findViewById(R.id.buy_he_business_phone);
        buy_he_business_bank = findViewById(R.id.buy_he_business_bank);
        buy_he_business_number = findViewById(R.id.buy_he_business_number);

        buy_ll_business_info_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the block's own visibility: GONE expands it with the collapse label
                // and up icon, VISIBLE collapses it again; any other visibility leaves it
                // unchanged.
                switch (buy_ll_business_info.getVisibility()) {
                    case View.GONE:
                        buy_ll_business_info_title.setText("收起");
                        buy_ll_business_info_image.setImageResource(R.mipmap.ico_business_up);
                        buy_ll_business_info.setVisibility(View.VISIBLE);
                        break;
                    case View.VISIBLE:
                        buy_ll_business_info_title.setText("展开完整信息");
                        buy_ll_business_info_image.setImageResource(R.mipmap.ico_business_down);
                        buy_ll_business_info.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // If a WeChat result arrived while the screen was in the background, the status query the
        // receiver held back is made now.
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
    public void initData() {
        // First step of the load chain only; getConsigneeSuccess goes on to request the invoice
        // settings, so if this request fails they are not requested from here.
        mPresenter.getConsignee();

        // Choosing electronic shows phone, email and note, makes phone and email required, shows
        // the business block and re-enables submit, which the paper choice may have disabled for
        // lack of an address.
        buy_selecttype_ele_applyinvoice.setAllClickListener(new InvoiceTypeSelectView.OnAllClickListener() {
            @Override
            public void onAllClickListener() {
                buy_selecttype_ele_applyinvoice.setIsSelect(true);
                buy_selecttype_paper_applyinvoice.setIsSelect(false);
                buy_ll_paper_applyinvoice.setVisibility(View.GONE);
                buy_he_num_applyinvoice.setVisibility(View.VISIBLE);
                buy_he_num_applyinvoice.setMustEdit(true);
                buy_he_email_applyinvoice.setVisibility(View.VISIBLE);
                buy_he_email_applyinvoice.setMustEdit(true);
                buy_he_comment_applyinvoice.setVisibility(View.VISIBLE);
                buy_tv_submit_applyinvoice.setText("提交");
                buy_tv_submit_applyinvoice.setEnabled(true);
                buy_ll_business_content.setVisibility(View.VISIBLE);
            }
        });
        // Choosing paper hides the electronic-only fields and drops their required flags, so the
        // check() calls in the submit handler accept them empty; text already typed into them is
        // not cleared.
        buy_selecttype_paper_applyinvoice.setAllClickListener(new InvoiceTypeSelectView.OnAllClickListener() {
            @Override
            public void onAllClickListener() {
                buy_selecttype_ele_applyinvoice.setIsSelect(false);
                buy_selecttype_paper_applyinvoice.setIsSelect(true);
                buy_ll_paper_applyinvoice.setVisibility(View.VISIBLE);
                buy_he_num_applyinvoice.setVisibility(View.GONE);
                buy_he_num_applyinvoice.setMustEdit(false);
                buy_he_email_applyinvoice.setVisibility(View.GONE);
                buy_he_email_applyinvoice.setMustEdit(false);
                buy_he_comment_applyinvoice.setVisibility(View.GONE);

                // 开票add
                buy_ll_business_content.setVisibility(View.GONE);

                // Only postal delivery ("1") needs payment, so only then is the button relabelled;
                // for logistics type "0" the label set earlier stays.
                if ("1".equals(logisticsType)) {
                    buy_tv_submit_applyinvoice.setText("立即支付");
                }
                // An empty stored consignee name means no address is on file, and a paper invoice
                // cannot be submitted without one; the disabled button also makes the address row
                // open the add-address page.
                if (StringUtil.isEmpty(BaseSp.getInstance().getValueForKey("name_info"))) {
                    buy_tv_submit_applyinvoice.setEnabled(false);
                }
            }
        });

        // payWay 2 is WeChat and 1 is Alipay; the selected row gets white text (#FFFFFF) and the
        // other the dark #1D1E1F, the same styling initView applies for the default.
        ButtonUtils.setClickListener(buy_rl_weixinPay_applyinvoice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWay = 2;
                buy_rl_weixinPay_applyinvoice.setSelected(true);
                buy_rl_aliPay_applyinvoice.setSelected(false);
                wxpay.setSelected(true);
                zfbpay.setSelected(false);
                wxpaytitle.setTextColor(Color.parseColor("#FFFFFF"));
                zfbpaytitle.setTextColor(Color.parseColor("#1D1E1F"));
            }
        });
        ButtonUtils.setClickListener(buy_rl_aliPay_applyinvoice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWay = 1;
                buy_rl_weixinPay_applyinvoice.setSelected(false);
                buy_rl_aliPay_applyinvoice.setSelected(true);
                wxpay.setSelected(false);
                zfbpay.setSelected(true);
                wxpaytitle.setTextColor(Color.parseColor("#1D1E1F"));
                zfbpaytitle.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });

        ButtonUtils.setClickListener(buy_tv_submit_applyinvoice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four check() calls follow the current required flags, so hidden fields pass
                // once the type handlers or onItemClick have turned their flags off.
                if (!buy_he_title_applyinvoice.check() || !buy_he_no_applyinvoice.check() || !buy_he_num_applyinvoice.check() || !buy_he_email_applyinvoice.check()) {
                    showToast("请完善必填项信息");
                } else {
                    // Business titles (titleType 1) need a tax number matching taxpayerNoString;
                    // the text is tested untrimmed, so a trailing space fails the pattern.
                    if (titleType == 1) {
                        if (!taxpayerNoString(buy_he_no_applyinvoice.getText())) {
                            showToast("纳税人识别号格式错误");
                            return;
                        }
                    }
                    // For titleType 2 the credit code is optional: blank after trimming skips the
                    // check, otherwise it must match creditNoString.
                    if (titleType == 2) {
                        if (!StringUtil.isEmpty(buy_he_no_applyinvoice.getText().trim())) {
                            if (!creditNoString(buy_he_no_applyinvoice.getText())) {
                                showToast("统一信用代码格式错误");
                                return;
                            }
                        }
                    }
                    if (!StringUtil.isEmpty(buy_he_num_applyinvoice.getText())) {
                        // A non-empty phone must be exactly 11 characters and begin with 1; a
                        // 10-character value, or an 11-character one starting with 2, is rejected.
                        // An empty phone passes here and is left to check() when it is required.
                        if (buy_he_num_applyinvoice.getText().length() != 11 || !buy_he_num_applyinvoice.getText().startsWith("1")) {
                            showToast("请输入正确的手机号");
                            return;
                        }
                    }
                    Map<String, String> map = new HashMap<>();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    BottomDialog bottomDialog = new BottomDialog();
                    // saveAndGetInfo stores the current choices in BaseSp and returns a snapshot
                    // for the confirmation fragment; the request itself is built later from BaseSp
                    // in submitAnyInfo, only after the user confirms in the bottom dialog.
                    InvoiceInfoFragment fragment = InvoiceInfoFragment.getInstance(saveAndGetInfo(map));
                    fragment.setOnSubmitClickListener(new InvoiceInfoFragment.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClickListener(View view) {
                            submitAnyInfo();
                        }
                    });
                    bottomDialog.setFragment(fragment);
                    bottomDialog.show(fragmentManager, "CenterDialog");
                }
            }
        });

        ButtonUtils.setClickListener(buy_rl_toaddress_applyinvoice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit button's enabled state stands for "an address exists": enabled opens
                // the address list with the current consigneeId stored in BaseSp, disabled opens
                // the add-address page. Both use request code 99 and report back through
                // onActivityResult.
                if (buy_tv_submit_applyinvoice.isEnabled()) {
                    BaseSp.getInstance().setValueForKey("consigneeId", consigneeId);
                    RouterUtils.goAddressList(ApplyInvoiceActivity.this, 99);
                } else {
                    RouterUtils.goAddAddressList(ApplyInvoiceActivity.this, 99, "add");
                }
            }
        });
    }

    /**
     * 纳税人识别号：15位、18位或20位的数字或大写字母
     */
    private boolean taxpayerNoString(String taxpayerNo) {
        // Each alternative is anchored at both ends, so a 16-character value, or an 18-character
        // one holding a lower-case letter or a hyphen, fails. The pattern is compiled again on
        // every call.
        String regex = "^[A-Z0-9]{15}$|^[A-Z0-9]{18}$|^[A-Z0-9]{20}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(taxpayerNo);
        return m.matches();
    }

    /**
     * 统一信用代码：18位的数字或大写字母
     */
    private boolean creditNoString(String taxpayerNo) {
        // Same anchored form with a single length, so a 15- or 20-character value that passes
        // taxpayerNoString fails here.
        String regex = "^[A-Z0-9]{18}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(taxpayerNo);
        return m.matches();
    }

    @Override
    public void onItemClick(View view, int titleType) {
        // The parameter shadows the field, so this.titleType is updated in the switch below. This
        // first block only handles the business section: for personal (0) and no-tax-number (2)
        // titles it is hidden, collapsed and its four fields emptied, so old entries do not
        // reappear when it is shown again.
        if (titleType == 0) {
            buy_ll_business_content.setVisibility(View.GONE);

            buy_he_business_address.setText("");
            buy_he_business_phone.setText("");
            buy_he_business_bank.setText("");
            buy_he_business_number.setText("");
            buy_ll_business_info_title.setText("展开完整信息");
            buy_ll_business_info_image.setImageResource(R.mipmap.ico_business_down);
            buy_ll_business_info.setVisibility(View.GONE);
        } else if (titleType == 1) {
            // For a business title the section is shown only when electronic delivery is selected;
            // with paper it keeps its current visibility.
            String type = buy_selecttype_ele_applyinvoice.isSelect() ? "1" : "2";
            if ("1".equals(type)) {
                buy_ll_business_content.setVisibility(View.VISIBLE);
            }
        } else {
            buy_ll_business_content.setVisibility(View.GONE);


            buy_he_business_address.setText("");
            buy_he_business_phone.setText("");
            buy_he_business_bank.setText("");
            buy_he_business_number.setText("");
            buy_ll_business_info_title.setText("展开完整信息");
            buy_ll_business_info_image.setImageResource(R.mipmap.ico_business_down);
            buy_ll_business_info.setVisibility(View.GONE);
        }
        // Each case relabels the title row and the tax field and resets the required flags. The
        // tax number is required only for business titles, the title only for types 1 and 2, and
        // phone and email only when paper is not selected. The tax field is cleared on every pick,
        // even a repeat of the same type.
        switch (titleType) {
            case 0:
                buyandselect_title_headuptype.setText("个人发票");
                this.titleType = 0;
                buy_he_no_applyinvoice.setText("");
                buy_he_no_applyinvoice.setVisibility(View.GONE);
                buy_he_no_applyinvoice.setMustEdit(false);
                buy_he_title_applyinvoice.setMustEdit(false);
                if (buy_selecttype_paper_applyinvoice.isSelect()) {
                    buy_he_num_applyinvoice.setMustEdit(false);
                    buy_he_email_applyinvoice.setMustEdit(false);
                } else {
                    buy_he_num_applyinvoice.setMustEdit(true);
                    buy_he_email_applyinvoice.setMustEdit(true);
                }
                break;
            case 1:
                buyandselect_title_headuptype.setText("企业发票");
                this.titleType = 1;
                buy_he_no_applyinvoice.setText("");
                buy_he_no_applyinvoice.setKeyText("税        号");
                buy_he_no_applyinvoice.setHintText("请输入税号");
                buy_he_no_applyinvoice.setVisibility(View.VISIBLE);
                buy_he_no_applyinvoice.setMustEdit(true);
                buy_he_title_applyinvoice.setMustEdit(true);
                if (buy_selecttype_paper_applyinvoice.isSelect()) {
                    buy_he_num_applyinvoice.setMustEdit(false);
                    buy_he_email_applyinvoice.setMustEdit(false);
                } else {
                    buy_he_num_applyinvoice.setMustEdit(true);
                    buy_he_email_applyinvoice.setMustEdit(true);
                }
                break;
            case 2:
                buyandselect_title_headuptype.setText("无纳税人识别号发票");
                this.titleType = 2;
                buy_he_no_applyinvoice.setText("");
                buy_he_no_applyinvoice.setKeyText("统一社会\n信用代码\n证号");
                buy_he_no_applyinvoice.setHintText("请输入统一社会信用代码证号");
                buy_he_no_applyinvoice.setVisibility(View.VISIBLE);
                buy_he_no_applyinvoice.setMustEdit(false);
                buy_he_title_applyinvoice.setMustEdit(true);
                if (buy_selecttype_paper_applyinvoice.isSelect()) {
                    buy_he_num_applyinvoice.setMustEdit(false);
                    buy_he_email_applyinvoice.setMustEdit(false);
                } else {
                    buy_he_num_applyinvoice.setMustEdit(true);
                    buy_he_email_applyinvoice.setMustEdit(true);
                }
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submitAnyInfo() {
        // Builds the request from BaseSp, not from the views, so it relies on saveAndGetInfo
        // having run for this submission; type_info "1" means electronic, any other value paper.
        Map<String, String> map = new HashMap<>();
        if ("1".equals(BaseSp.getInstance().getValueForKey("type_info"))) {
//            电子
            map.put("payBillId", payBillId);
            map.put("titleType", BaseSp.getInstance().getValueForKey("titletype_info"));
            if (!StringUtil.isEmpty(BaseSp.getInstance().getValueForKey("title_info"))) {
                map.put("invoiceTitle", BaseSp.getInstance().getValueForKey("title_info"));
            }
            // taxpayerNo is always sent for business titles, only when non-empty for titleType 2,
            // and never for personal titles. These branches read the field, while titletype_info
            // holds the value saveAndGetInfo copied from it when the dialog opened.
            if (titleType == 1) {
                map.put("taxpayerNo", BaseSp.getInstance().getValueForKey("no_info"));
            }
            if (titleType == 2) {
                if (!(TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("no_info")))) {
                    map.put("taxpayerNo", BaseSp.getInstance().getValueForKey("no_info"));
                }
            }
            map.put("invoicePhone", BaseSp.getInstance().getValueForKey("num_info"));
            map.put("email", BaseSp.getInstance().getValueForKey("email_info"));
            map.put("deviceToken", BaseSp.getInstance().getDeviceToken());

            // The business fields and the note are optional: a blank value adds no key to the
            // request.
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("unitAddress"))) {
                map.put("unitAddress", BaseSp.getInstance().getValueForKey("unitAddress"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("unitTel"))) {
                map.put("unitTel", BaseSp.getInstance().getValueForKey("unitTel"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("unitBank"))) {
                map.put("unitBank", BaseSp.getInstance().getValueForKey("unitBank"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("bankNo"))) {
                map.put("bankNo", BaseSp.getInstance().getValueForKey("bankNo"));
            }
            if (!TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("comment_info"))) {
                map.put("comment", BaseSp.getInstance().getValueForKey("comment_info"));
            }
            if (!TextUtils.isEmpty(apply)) {
                map.put("apply", apply);
            }
            mPresenter.applyEle(map);
        } else {
//            纸质
            map.put("payBillId", payBillId);
            map.put("titleType", BaseSp.getInstance().getValueForKey("titletype_info"));
            if (!StringUtil.isEmpty(BaseSp.getInstance().getValueForKey("title_info"))) {
                map.put("invoiceTitle", BaseSp.getInstance().getValueForKey("title_info"));
            }
            if (titleType == 1) {
                map.put("taxpayerNo", BaseSp.getInstance().getValueForKey("no_info"));
            }
            if (titleType == 2) {
                if (!(TextUtils.isEmpty(BaseSp.getInstance().getValueForKey("no_info")))) {
                    map.put("taxpayerNo", BaseSp.getInstance().getValueForKey("no_info"));
                }
            }
            // A paper request uses the consignee's stored phone, not the electronic phone field,
            // and the pay way saved as text ("1", "2" or "3"); consigneeId and logisticsId come
            // straight from the fields and may be null.
            map.put("invoicePhone", BaseSp.getInstance().getValueForKey("numaddress_info"));
            map.put("payWay", BaseSp.getInstance().getValueForKey("payway_info"));
            map.put("consigneeId", consigneeId);//收件人ID
            map.put("logisticsId", logisticsId);//物流公司ID
            mPresenter.applyPaper(map);
        }
    }

    /**
     * 保存数据并且将数据取出
     */
    private Map<String, String> saveAndGetInfo(Map<String, String> map) {
        // This method writes only these five keys; every other key in the returned map is read as
        // BaseSp currently holds it. payWay is stored as text, so 2 becomes "2".
        BaseSp.getInstance().setValueForKey("type_info", buy_selecttype_ele_applyinvoice.isSelect() ? "1" : "2");
        BaseSp.getInstance().setValueForKey("payway_info", payWay + "");
        BaseSp.getInstance().setValueForKey("titletype_info", titleType + "");
        BaseSp.getInstance().setValueForKey("logisticsprice_info", logisticsPrice);
        BaseSp.getInstance().setValueForKey("logisticsType_info", logisticsType);

        map.put("type_info", BaseSp.getInstance().getValueForKey("type_info"));
        map.put("title_info", BaseSp.getInstance().getValueForKey("title_info"));
        map.put("no_info", BaseSp.getInstance().getValueForKey("no_info"));
        map.put("content_info", BaseSp.getInstance().getValueForKey("content_info"));
        map.put("price_info", BaseSp.getInstance().getValueForKey("price_info"));
        map.put("num_info", BaseSp.getInstance().getValueForKey("num_info"));
        map.put("email_info", BaseSp.getInstance().getValueForKey("email_info"));
        map.put("payway_info", BaseSp.getInstance().getValueForKey("payway_info"));
        map.put("logisticsprice_info", BaseSp.getInstance().getValueForKey("logisticsprice_info"));
        map.put("address_info", BaseSp.getInstance().getValueForKey("address_info"));
        map.put("name_info", BaseSp.getInstance().getValueForKey("name_info"));
        map.put("numaddress_info", BaseSp.getInstance().getValueForKey("numaddress_info"));
        map.put("logisticsType_info", BaseSp.getInstance().getValueForKey("logisticsType_info"));
        map.put("unitAddress", BaseSp.getInstance().getValueForKey("unitAddress"));
        map.put("unitTel", BaseSp.getInstance().getValueForKey("unitTel"));
        map.put("unitBank", BaseSp.getInstance().getValueForKey("unitBank"));
        map.put("bankNo", BaseSp.getInstance().getValueForKey("bankNo"));
        map.put("comment_info", BaseSp.getInstance().getValueForKey("comment_info"));
        return map;
    }

    @Override
    protected ApplyInvoicePresenter initPresenter() {
        // The presenter gets a Retrofit implementation of ApplyInvoicApiService built from the
        // shared OkHttpUtils client.
        return new ApplyInvoicePresenter(OkHttpUtils.getRetrofit().create(ApplyInvoicApiService.class));
    }

    @Override
    public void getConsigneeSuccess(ConsigneeBean bean) {
        // The invoice-settings request is made first, whatever the consignee list holds; its
        // answer arrives in invoiceBeforeSuccess.
        mPresenter.invoiceBefore(payBillId);
        if (bean.getConsigneeList() != null && bean.getConsigneeList().size() > 0) {
            buy_tv_submit_applyinvoice.setEnabled(true);
            buy_tv_noaddress_applyinvoice.setVisibility(View.GONE);
            buy_ll_showaddress_applyinvoice.setVisibility(View.VISIBLE);
            // Only the first consignee is used. The displayed address joins entries 3, 4 and 5 of
            // its provinceName list with the street address, and that text, the name and the phone
            // are stored in BaseSp for the confirmation fragment and the paper request.
            consigneeId = bean.getConsigneeList().get(0).getConsigneeId();
            buy_tv_name_applyinvoice.setText(bean.getConsigneeList().get(0).getConsigneeName() + "        " + bean.getConsigneeList().get(0).getTelphone());
            String provinceName = bean.getConsigneeList().get(0).getProvinceName().get(3)
                    + bean.getConsigneeList().get(0).getProvinceName().get(4)
                    + bean.getConsigneeList().get(0).getProvinceName().get(5)
                    + bean.getConsigneeList().get(0).getAddress();
            buy_tv_address_applyinvoice.setText(provinceName);
            BaseSp.getInstance().setValueForKey("numaddress_info", bean.getConsigneeList().get(0).getTelphone());
            BaseSp.getInstance().setValueForKey("address_info", provinceName);
            BaseSp.getInstance().setValueForKey("name_info", bean.getConsigneeList().get(0).getConsigneeName());
        } else {
            // The button is disabled only when paper is selected and the list is null; an empty
            // list leaves the button as it is.
            if (buy_selecttype_paper_applyinvoice.isSelect() && bean.getConsigneeList() == null) {
                buy_tv_submit_applyinvoice.setEnabled(false);
            }
        }
    }

    @Override
    public void invoiceBeforeSuccess(InvoiceBeforeBean bean) {
        // 发票类型 0:电子和纸质;1:电子;2:纸质;3:不启用

        if ("0".equals(bean.getInvoiceType())) {
            // Type "0" shows both choices with electronic preselected and hides the spacer; "1" or
            // "2" shows one preselected choice and keeps the spacer's room by making it INVISIBLE;
            // "3" hides both, selects neither and shows the server message if there is one. Any
            // other value changes nothing here.
            station_character_view.setVisibility(View.GONE);
            buy_selecttype_ele_applyinvoice.setVisibility(View.VISIBLE);
            buy_selecttype_paper_applyinvoice.setVisibility(View.VISIBLE);
            buy_selecttype_ele_applyinvoice.setIsSelect(true);
            buy_selecttype_paper_applyinvoice.setIsSelect(false);
        } else if ("1".equals(bean.getInvoiceType())) {
            buy_selecttype_ele_applyinvoice.setVisibility(View.VISIBLE);
            buy_selecttype_paper_applyinvoice.setVisibility(View.GONE);
            station_character_view.setVisibility(View.INVISIBLE);
            buy_selecttype_ele_applyinvoice.setIsSelect(true);
            buy_selecttype_paper_applyinvoice.setIsSelect(false);
        } else if ("2".equals(bean.getInvoiceType())) {
            buy_selecttype_ele_applyinvoice.setVisibility(View.GONE);
            buy_selecttype_paper_applyinvoice.setVisibility(View.VISIBLE);
            station_character_view.setVisibility(View.INVISIBLE);
            buy_selecttype_ele_applyinvoice.setIsSelect(false);
            buy_selecttype_paper_applyinvoice.setIsSelect(true);
        } else if ("3".equals(bean.getInvoiceType())) {
            if (!StringUtil.isEmpty(bean.getInvoiceMsg())) {
                showToast(bean.getInvoiceMsg());
            }
            station_character_view.setVisibility(View.GONE);
            buy_selecttype_ele_applyinvoice.setVisibility(View.GONE);
            buy_selecttype_paper_applyinvoice.setVisibility(View.GONE);
            buy_selecttype_ele_applyinvoice.setIsSelect(false);
            buy_selecttype_paper_applyinvoice.setIsSelect(false);
        }

        //        基本信息
        buy_he_content_applyinvoice.setText(bean.getInvoiceTxt());
        buy_he_price_applyinvoice.setText(bean.getGoodsPrice());
        //       物流信息
        if (bean.getLogisticsList().size() > 0) {
            // Only the first carrier is shown and kept; with an empty list logisticsId and
            // logisticsPrice keep their earlier values.
            buy_tv_logisticsName_applyinvoice.setText(bean.getLogisticsList().get(0).getLogisticsName());
            buy_tv_logisticsprice_applyinvoice.setText(bean.getLogisticsList().get(0).getLogisticsPrice());
            logisticsId = bean.getLogisticsList().get(0).getLogisticsId();
            logisticsPrice = bean.getLogisticsList().get(0).getLogisticsPrice();
        }
//        物流类型0:使用物流1:使用邮寄
        logisticsType = bean.getLogisticsType();
        // Logistics type "0" needs no payment, so payWay becomes 3 and the payment section is
        // hidden; any other value asks for payment and labels the button to pay.
        if ("0".equals(logisticsType)) {
            payWay = 3;
            buy_selecttype_paper_applyinvoice.setTip("3-5天可送达");
            buy_ll_payway_applyinvoice.setVisibility(View.GONE);
            buy_tv_submit_applyinvoice.setText("提交");
        } else {
            buy_selecttype_paper_applyinvoice.setTip("请自行支付邮寄费用");
            buy_tv_submit_applyinvoice.setText("立即支付");
        }
        // Electronic delivery sets the label back to submit, since postage applies only to paper;
        // the fields shown follow whichever choice the invoice-type block above selected.
        if (buy_selecttype_ele_applyinvoice.isSelect()) {
            buy_ll_paper_applyinvoice.setVisibility(View.GONE);
            buy_he_num_applyinvoice.setVisibility(View.VISIBLE);
            buy_he_email_applyinvoice.setVisibility(View.VISIBLE);
            buy_he_comment_applyinvoice.setVisibility(View.VISIBLE);
            buy_tv_submit_applyinvoice.setText("提交");//电子
        } else {
            buy_ll_paper_applyinvoice.setVisibility(View.VISIBLE);
            buy_he_num_applyinvoice.setVisibility(View.GONE);
            buy_he_email_applyinvoice.setVisibility(View.GONE);
            buy_he_comment_applyinvoice.setVisibility(View.GONE);
        }


        // On a reapply the earlier application is fetched and reapplyInvoiceInfoSuccess decides
        // about the business block; otherwise the block is shown only for electronic delivery.
        if ("2".equals(apply)) {
            mPresenter.reapplyInvoiceInfo(payBillId);
        } else {
            // 开票add
            String type = buy_selecttype_ele_applyinvoice.isSelect() ? "1" : "2";
            if ("1".equals(type)) {
                buy_ll_business_content.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void reapplyInvoiceInfoSuccess(ReapplyBeforeBean bean) {
        // A non-empty exception text from the server is shown above the type choice as a notice;
        // otherwise the notice is hidden and emptied.
        if (!TextUtils.isEmpty(bean.getException())) {
            buy_selecttype_ele_prompt.setVisibility(View.VISIBLE);
            buy_selecttype_ele_prompt.setText(bean.getException());
        } else {
            buy_selecttype_ele_prompt.setVisibility(View.GONE);
            buy_selecttype_ele_prompt.setText("");
        }

        // Restores the title type from the earlier application and the dialog index with it; for
        // "2" the tax field becomes the optional credit-code field. An unknown value leaves
        // titleType unchanged.
        switch (bean.getTitleType()) {
            case "0":
                buyandselect_title_headuptype.setText("个人发票");
                this.titleType = 0;
                show.setIndex(2);
                break;
            case "1":
                buyandselect_title_headuptype.setText("企业发票");
                this.titleType = 1;
                show.setIndex(1);
                break;
            case "2":
                buyandselect_title_headuptype.setText("无纳税人识别号发票");
                this.titleType = 2;
                show.setIndex(2);
                buy_he_no_applyinvoice.setMustEdit(false);
                buy_he_no_applyinvoice.setKeyText("统一社会\n信用代码\n证号");
                buy_he_no_applyinvoice.setHintText("请输入统一社会信用代码证号");
                buy_he_no_applyinvoice.setVisibility(View.VISIBLE);
                break;
        }

        // Fills the form from the earlier application; the invoiced amount replaces the price set
        // by invoiceBeforeSuccess.
        buy_he_title_applyinvoice.setText(bean.getInvoiceTitle());
        buy_he_no_applyinvoice.setText(bean.getTaxpayerNo());
        buy_he_price_applyinvoice.setText(bean.getInvoiceMoney());
        buy_he_num_applyinvoice.setText(bean.getInvoicePhone());
        buy_he_comment_applyinvoice.setText(bean.getComment());
        buy_he_email_applyinvoice.setText(bean.getEmail());

        // 开票add
        switch (bean.getTitleType()) {
            case "0":
                buy_ll_business_content.setVisibility(View.GONE);
                break;
            case "1":
                // Business details are restored only for a business title with electronic
                // delivery. The section expands when at least one of the four fields has a value;
                // a bank name alone, for example, is enough.
                String type = buy_selecttype_ele_applyinvoice.isSelect() ? "1" : "2";
                if ("1".equals(type)) {
                    buy_ll_business_content.setVisibility(View.VISIBLE);
                    buy_he_business_address.setText(bean.getUnitAddress());
                    buy_he_business_phone.setText(bean.getUnitTel());
                    buy_he_business_bank.setText(bean.getUnitBank());
                    buy_he_business_number.setText(bean.getBankNo());
                    if (!TextUtils.isEmpty(bean.getUnitAddress()) || !TextUtils.isEmpty(bean.getUnitTel()) || !TextUtils.isEmpty(bean.getUnitBank()) || !TextUtils.isEmpty(bean.getBankNo())) {
                        buy_ll_business_info_title.setText("收起");
                        buy_ll_business_info_image.setImageResource(R.mipmap.ico_business_up);
                        buy_ll_business_info.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "2":
            default:
                buy_ll_business_content.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void applyEleSuccess() {
        // Clearing BaseSp drops the stored form, address and choices so the next application
        // starts empty.
        BaseSp.getInstance().removeData();
        showToast("提交成功");
        finish();
    }

    @Override
    public void applyPaperSuccess() {
        // Logistics type "0" needs no payment, so the paper request ends like an electronic one;
        // otherwise payment starts with the stored pay way.
        if ("0".equals(logisticsType)) {
            BaseSp.getInstance().removeData();
            showToast("提交成功");
            finish();
        } else {
            // The fp prefix is added only once: bill "123" becomes "fp123", and a second paper
            // success keeps "fp123". The prefixed id is then used for status queries and failure
            // pages too.
            if (!payBillId.startsWith("fp")) {
                payBillId = "fp" + payBillId;
            }
            // A stored pay way of "3", or any value other than "1" and "2", starts no payment and
            // leaves the screen open.
            if ("1".equals(BaseSp.getInstance().getValueForKey("payway_info"))) {
                mPresenter.aliPay(payBillId);
            } else if ("2".equals(BaseSp.getInstance().getValueForKey("payway_info"))) {
                mPresenter.wxPay(payBillId);
            }
        }
    }

    private Disposable disposable1;

    @Override
    public void getAliPayBeanSuccess(AliPayBean bean) {
        // Passes the server's order string to PayUtils and keeps the Disposable so onDestroy can
        // cancel it. A closed cashier does nothing, a network error only shows a toast, 4000 and
        // unlisted codes open the failure page, and the other codes ask the server for the real
        // status.
        disposable1 = PayUtils.aliPay(bean.getContent(), ApplyInvoiceActivity.this, new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> stringStringMap) throws Exception {
                switch (stringStringMap.get("resultStatus")) {
                    // 关闭页面
                    case "6001":
                        break;
                    // 网络异常
                    case "6002":
                        showToast("网络异常");
                        break;
                    // 支付结果未知
                    case "8000":
                        mPresenter.getPayStatus(payBillId);
                        break;
                    // 正在处理
                    case "5000":
                        mPresenter.getPayStatus(payBillId);
                        break;
                    // 订单支付成功
                    case "9000":
                        mPresenter.getPayStatus(payBillId);
                        break;
                    // 订单支付失败/系统繁忙
                    case "4000":
                        RouterUtils.goFail(payBillId);
                        break;
                    // 其它问题
                    case "6004":
                        mPresenter.getPayStatus(payBillId);
                        break;
                    // 其它异常
                    default:
                        RouterUtils.goFail(payBillId);
                        break;
                }
            }
        });
    }

    private Disposable disposable;

    @Override
    public void wxPaySuccess(String wxPay) {
        // Copies the seven fields of the server's JSON into a WXRequestBean; the JSON key package
        // maps to setPackageX. The screen learns the outcome through WXPayBrocastReceiver.
        WXRequestBean requestBean = new WXRequestBean();
        JSONObject jsonObject = JSON.parseObject(wxPay);
        requestBean.setAppid(jsonObject.getString("appid"));
        requestBean.setNoncestr(jsonObject.getString("noncestr"));
        requestBean.setPackageX(jsonObject.getString("package"));
        requestBean.setPartnerid(jsonObject.getString("partnerid"));
        requestBean.setPrepayid(jsonObject.getString("prepayid"));
        requestBean.setSign(jsonObject.getString("sign"));
        requestBean.setTimestamp(jsonObject.getString("timestamp"));
        disposable = PayUtils.wxPay(ApplyInvoiceActivity.this, requestBean);
    }

    @Override
    public void getPayStatusSuccess(PayStatusBean bean) {
        // Clearing the flag stops onResume from querying again. Code "1" counts as paid and clears
        // BaseSp before the success page opens; any other code opens the failure page. In both
        // cases this activity stays open.
        isWXpaySuccess = false;
        showContent();
        if ("1".equals(bean.getCode())) {
            BaseSp.getInstance().removeData();
            startActivity(new Intent(ApplyInvoiceActivity.this, InvoicePaySuccActivity.class));
        } else {
            RouterUtils.goFail(payBillId);
        }
    }

    /**
     * Handles the local com.allenex.wxpayresult action registered in initView. The flag is set
     * first so that a broadcast received while paused leads onResume to make the status query
     * instead.
     */
    public class WXPayBrocastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compared against the same action string the IntentFilter in initView was built with.
            if (intent.getAction().equals("com.allenex.wxpayresult")) {
                isWXpaySuccess = true;
                if (isResume) {
                    mPresenter.getPayStatus(payBillId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any payment subscription still running and removes the receiver, so payment
        // callbacks and broadcasts stop reaching this activity.
        if (disposable != null) disposable.dispose();
        if (disposable1 != null) disposable1.dispose();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(brocastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode alone. Code 9 carries a chosen address in the extras: submit is
        // enabled, the address is shown, and name, phone and address text are stored in BaseSp the
        // same way getConsigneeSuccess does it.
        if (resultCode == 9) {
            buy_tv_submit_applyinvoice.setEnabled(true);
            buy_tv_noaddress_applyinvoice.setVisibility(View.GONE);
            buy_ll_showaddress_applyinvoice.setVisibility(View.VISIBLE);
            consigneeId = data.getStringExtra("consigneeId");
            buy_tv_name_applyinvoice.setText(data.getStringExtra("consigneeName") + "      " + data.getStringExtra("phone"));
            String provinceName = data.getStringExtra("province")
                    + data.getStringExtra("city")
                    + data.getStringExtra("area")
                    + data.getStringExtra("address");
            buy_tv_address_applyinvoice.setText(provinceName);
            BaseSp.getInstance().setValueForKey("numaddress_info", data.getStringExtra("phone"));
            BaseSp.getInstance().setValueForKey("address_info", provinceName);
            BaseSp.getInstance().setValueForKey("name_info", data.getStringExtra("consigneeName"));
        } else if (resultCode == 10) {
            // Result 10 relies on a flag left in BaseSp: "1" means no address remains, so submit
            // is disabled and the stored address keys are emptied; any other non-empty value reads
            // a new address from the extras. The flag is then cleared so it is not applied twice,
            // and an empty flag changes nothing.
            String flag = BaseSp.getInstance().getValueForKey("flag");
            if (!StringUtil.isEmpty(flag)) {
                if ("1".equals(flag)) {
                    buy_tv_submit_applyinvoice.setEnabled(false);
                    buy_tv_noaddress_applyinvoice.setVisibility(View.VISIBLE);
                    buy_ll_showaddress_applyinvoice.setVisibility(View.GONE);
                    BaseSp.getInstance().setValueForKey("numaddress_info", "");
                    BaseSp.getInstance().setValueForKey("address_info", "");
                    BaseSp.getInstance().setValueForKey("name_info", "");
                } else {
                    buy_tv_submit_applyinvoice.setEnabled(true);
                    buy_tv_noaddress_applyinvoice.setVisibility(View.GONE);
                    buy_ll_showaddress_applyinvoice.setVisibility(View.VISIBLE);
                    consigneeId = data.getStringExtra("consigneeId");
                    buy_tv_name_applyinvoice.setText(data.getStringExtra("consigneeName") + "      " + data.getStringExtra("phone"));
                    String provinceName = data.getStringExtra("province")
                            + data.getStringExtra("city")
                            + data.getStringExtra("area")
                            + data.getStringExtra("address");
                    buy_tv_address_applyinvoice.setText(provinceName);
                    BaseSp.getInstance().setValueForKey("numaddress_info", data.getStringExtra("phone"));
                    BaseSp.getInstance().setValueForKey("address_info", provinceName);
                    BaseSp.getInstance().setValueForKey("name_info", data.getStringExtra("consigneeName"));
                }
                BaseSp.getInstance().setValueForKey("flag", "");
            }
        }
    }

    @Override
    public void userLoginOtherPlace(String userName) {
        // Hides the loading view first so it does not cover the app provider's dialog.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, userName);
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        // Dark status-bar text on a white bar, with fitsSystemWindows so the layout starts below
        // the bar.
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }
}
