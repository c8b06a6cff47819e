/*
 * Lists the courses a partner can buy, grouped by year and study rule, and keeps a shopping cart
 * in cartList before an order is placed. Each resume calls applyInfo. If the profile is complete,
 * applyInfoSuccess loads the goods; listPartnerPeriodGoodsAppSuccess then builds the year list,
 * and ruleShow builds the rule radio buttons and a pager of GoodsFragment pages. Cart changes made
 * through addCart, deleteCart, deleteAllYear or the cart popup publish goods ids or tokens on
 * MyEventBus.sub and then call countAndPrice, which refreshes the totals and the button states.
 * Buying goes through toBuy, which checks the year order, then toConfirm and the presenter's buy
 * call; on success, buySuccess opens OrderConfirmActivity.
 */
package com.allenex.lib.order_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.MarqueeTextView;
import com.allenex.lib.base_module.view.xTabLayout.SlidingTabLayout;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.order_module.adapter.HotStarAdapter;
import com.allenex.lib.order_module.adapter.YearsAdapter;
import com.allenex.lib.order_module.bean.BuyCourseBean;
import com.allenex.lib.order_module.bean.CardBuyGoodsBean;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.allenex.lib.order_module.bean.OrderRequestBean;
import com.allenex.lib.order_module.bean.OrderSuccessBean;
import com.allenex.lib.order_module.fragment.GoodsFragment;
import com.allenex.lib.order_module.fragment.SupplementMessageDialog;
import com.allenex.lib.order_module.http.BuyCourseApiService;
import com.allenex.lib.order_module.utils.DensityUtilHelps;
import com.allenex.lib.order_module.utils.MaxHeightRecyclerView;
import com.allenex.lib.order_module.utils.MyEventBus;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Describe (购买课程)
 */
public class BuyCourseActivity extends BaseMvpActivity<BuyCoursePresenter, BuyCourseContract.BuyCourseView> implements BuyCourseContract.BuyCourseView {
    private BaseImageView order_iv_folder_BuyCourseActivity;
    private BaseTextView order_tv_buy_BuyCourseActivity, order_tv_count_BuyCourseActivity, order_tv_price_BuyCourseActivity;
    private RadioGroup order_rg_rule_BuyCourseActivity;
    private RelativeLayout order_rl_bottom_BuyCourseActivity;
    private LinearLayout order_ll_top_BuyCourseActivity;
    private RecyclerView order_rv_year_BuyCourseActivity;
    private SlidingTabLayout order_tabLayout_buyCourseActivity;
    private ViewPager order_vp_BuyCourseActivity;
    private HorizontalScrollView order_hs_rule_BuyCourseActivity;
    /**
     * Year the user last tapped. It stays empty until a tap, and applyInfoSuccess uses that to
     * choose between the year-less request and the per-year request.
     */
    private String selectYear;
    /**
     * True until a year is tapped. While true, the year list checks row 0; afterwards the row
     * whose year equals selectYear is looked up.
     */
    private boolean first = true;
    /**
     * Index into partnerPeriodYearDeployList that ruleShow reads to get the yearType. It changes
     * only when a reload after a tap finds selectYear, so it stays 0 on the first load.
     */
    private int yearPosition;//选中某个年份的位置
    /**
     * Both come from the launching intent's extras. They are handed to every GoodsViewPagerAdapter
     * and passed on to OrderConfirmActivity.
     */
    private String type, liveType;
    /**
     * The cart, shared with CartAdapter through the same list reference, so a removal here shows
     * up in the popup after setList. Every mutation in this class is followed by countAndPrice so
     * the count and total stay in step.
     */
    public List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> cartList = new ArrayList<>();
    private MarqueeTextView order_tv_tip_BuyCourseActivity;
    private RelativeLayout rl;
    private List<BuyCourseBean.PartnerPeriodYearDeployListBean> partnerPeriodYearDeployList;
    private List<BuyCourseBean.GoodsListBean> goodsList;
    /**
     * Cart popup. A new PopupWindow and layout are built each time the folder button opens it, so
     * this always points at the latest one.
     */
    private PopupWindow window;
    /**
     * Labels inside the latest cart popup. They are null until the popup is first opened, which is
     * why countAndPrice checks them before writing.
     */
    private BaseTextView count, rmb;
    /**
     * Body of the last goods response. Its isBuyOrder, isBuyOther and isMoreBuy flags drive toBuy
     * and every pager adapter built here.
     */
    private BuyCourseBean buyCourseBean;

    @Override
    protected void setEmptyView(EmptyViewLayout layout) {
        super.setEmptyView(layout);
        layout.setEmptyMessage("小主，暂无可以购买的课程");
    }

    /**
     * Hides the waiting indicator and switches the empty view to its error state with the server
     * message. The null check covers calls that arrive before initEmptyViewLayout has run.
     */
    @Override
    public void showDataError(String errorMessage) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(errorMessage);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void showNetError(String errorMessage) {
        super.showNetError(errorMessage);
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    /**
     * The retry button repeats the same profile request that onResume sends, with the stored
     * partner id and "1".
     */
    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(), "1");
    }

    @Override
    protected BuyCoursePresenter initPresenter() {
        // The presenter is given a BuyCourseApiService built on the Retrofit instance that
        // OkHttpUtils provides.
        return new BuyCoursePresenter(OkHttpUtils.getRetrofit().create(BuyCourseApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_buycourse;
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("购买课程");
        order_ll_top_BuyCourseActivity = findViewById(R.id.order_ll_top_BuyCourseActivity);
        order_tv_tip_BuyCourseActivity = findViewById(R.id.order_tv_tip_BuyCourseActivity);
        order_tv_count_BuyCourseActivity = findViewById(R.id.order_tv_goodscount_BuyCourseActivity);
        order_tv_price_BuyCourseActivity = findViewById(R.id.order_tv_price_BuyCourseActivity);
        order_tv_buy_BuyCourseActivity = findViewById(R.id.order_tv_buy_BuyCourseActivity);
        order_rv_year_BuyCourseActivity = findViewById(R.id.order_rv_year_BuyCourseActivity);
        order_hs_rule_BuyCourseActivity = findViewById(R.id.order_hs_rule_BuyCourseActivity);
        order_rg_rule_BuyCourseActivity = findViewById(R.id.order_rg_rule_BuyCourseActivity);
        order_tabLayout_buyCourseActivity = findViewById(R.id.order_tabLayout_BuyCourseActivity);
        order_vp_BuyCourseActivity = findViewById(R.id.order_vp_BuyCourseActivity);
        order_rl_bottom_BuyCourseActivity = findViewById(R.id.order_rl_bottom_BuyCourseActivity);
        order_iv_folder_BuyCourseActivity = findViewById(R.id.order_iv_folder_BuyCourseActivity);
        // The folder button stays disabled until countAndPrice sees a total above zero.
        order_iv_folder_BuyCourseActivity.setEnabled(false);
        rl = findViewById(R.id.empty);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from OrderConfirmActivity, so the goods and
        // the remark banner are fetched again each time.
        mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(), "1");
        super.onResume();
    }

    @Override
    public void initData() {
        // Either extra is null if the caller did not supply it; the value is only passed along,
        // never read here.
        type = getIntent().getStringExtra("type");
        liveType = getIntent().getStringExtra("liveType");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        order_rv_year_BuyCourseActivity.setLayoutManager(linearLayoutManager);
        //点击弹出/收起
        ButtonUtils.setClickListener(order_iv_folder_BuyCourseActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button toggles the popup: a tap while it is showing closes it, and
                // otherwise a fresh popup is inflated and filled from cartList.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                } else {
                    View dialog = LayoutInflater.from(BuyCourseActivity.this).inflate(R.layout.order_dialog_selected, null);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BuyCourseActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    View vv = dialog.findViewById(R.id.order_vv_selectedDialog);
                    count = dialog.findViewById(R.id.order_tv_goodscount_selectedDialog);
                    rmb = dialog.findViewById(R.id.order_tv_price_selectedDialog);
                    BaseTextView buy = dialog.findViewById(R.id.order_tv_buy_selectedDialog);
                    RelativeLayout clearAll = dialog.findViewById(R.id.order_ll_clear_selectedDialog);
                    MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) dialog.findViewById(R.id.order_rv_selected_selectedDialog);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    CartAdapter cartAdapter = new CartAdapter(BuyCourseActivity.this, cartList);
                    recyclerView.setAdapter(cartAdapter);
                    count.setText(cartList.size() + "");
                    // The total is the sum of each item's getGoodsAppPrice parsed as a double,
                    // formatted with two decimals. For example, "12.5" and "7" give 19.5, shown as
                    // "19.50".
                    double price = 0;
                    for (int p = 0; p < cartList.size(); p++) {
                        price = price + Double.parseDouble(cartList.get(p).getGoodsAppPrice());
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    String rmbText = df.format(price);
                    rmb.setText(rmbText);
                    //移除Item
                    cartAdapter.setOnItemClickListener(new CartAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            // The goods id is published before the removal so subscribers can
                            // uncheck that goods. Afterwards the totals and the list are
                            // refreshed, and an empty cart closes the popup.
                            MyEventBus.sub.onNext(cartList.get(position).getGoodsID());
                            cartList.remove(position);
                            countAndPrice();
                            cartAdapter.setList(cartList);
                            if (cartList.size() == 0) {
                                window.dismiss();
                            }
                        }
                    });
                    // Not focusable, but outside-touchable, so touches outside the popup can
                    // dismiss it.
                    window = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    window.setOutsideTouchable(true);
                    // Anchors the popup at the year list's position on screen.
                    showUp(dialog);
                    window.update();
                    //点击遮罩收起
                    ButtonUtils.setClickListener(vv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            vv.setVisibility(View.GONE);
                            window.dismiss();
                        }
                    });
                    //清空所有
                    ButtonUtils.setClickListener(clearAll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Subscribers receive the "clear" token instead of one id per item.
                            // The cart is then emptied, which makes countAndPrice disable both
                            // buttons.
                            MyEventBus.sub.onNext("clear");
                            cartList.clear();
                            countAndPrice();
                            cartAdapter.setList(cartList);
                            window.dismiss();
                        }
                    });
                    //购买列表
                    ButtonUtils.setClickListener(buy, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup is closed before the year-order check and any order
                            // request.
                            window.dismiss();
                            toBuy();
                        }
                    });
                }
            }
        });
        //购买
        ButtonUtils.setClickListener(order_tv_buy_BuyCourseActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom buy button also closes an open cart popup first, so both buy paths
                // behave the same.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                toBuy();
            }
        });
    }

    public void toBuy() {
        // An empty cart does nothing. buyCourse collects the years of deploy entries whose
        // yearType is "1", and otherYears collects the years of checked cart items in category
        // "1". Integer.parseInt throws if a year string is not numeric.
        if (cartList.size() != 0) {
            List<Integer> otherYears = new ArrayList<>();
            List<Integer> buyCourse = new ArrayList<>();
            for (int j = 0; j < partnerPeriodYearDeployList.size(); j++) {
                if (partnerPeriodYearDeployList.get(j).getYearType().equals("1")) {
                    buyCourse.add(Integer.parseInt(partnerPeriodYearDeployList.get(j).getYear()));
                }
            }
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).isChecked()) {
                    if (cartList.get(i).getCommodityCategoryId().equals("1")) {
                        otherYears.add(Integer.parseInt(cartList.get(i).getYear()));
                    }
                }
            }
            //是否只有学历教育选课
            if (otherYears.size() > 0) {
                /*
                 * 是否按顺序学习
                 * 1 校验已选择年份有哪些
                 * 2 是否配置人可以跨年份选择非历年教育
                 * 3 历年+非历年
                 * 4 仅历年
                 * 5 仅非历年
                 * */
                Collections.sort(otherYears);
                // After sorting, index 0 of each list is the lowest year, and the prefix
                // comparison below can match the two lists position by position.
                Collections.sort(buyCourse);
                // The order check applies only when isBuyOrder is "1". Otherwise, and whenever no
                // checked category "1" item is in the cart, the order goes straight to toConfirm.
                if (buyCourseBean.getIsBuyOrder().equals("1")) {
                    //开启了按顺序学习的规则
                    if (buyCourseBean.getIsBuyOther().equals("1")) {
                        //开了跨年
                        if (otherYears.size() > 1 || !otherYears.get(0).equals(buyCourse.get(0))) {
                            // Reached when isBuyOther is "1" and the selection is not exactly the
                            // single lowest year. With lowest year 2019, a selection of [2019]
                            // passes, while [2020] or [2019, 2020] shows this toast.
                            Toast.makeText(this, "继续教育学习年度，请您从低到高年度进行购买学习。", Toast.LENGTH_LONG).show();
                        } else {
                            toConfirm(cartList);
                        }
                    } else {
                        //没开跨年
                        if (!otherYears.contains(buyCourse.get(0))) {
                            // Reached when isBuyOther is not "1" and the lowest year in buyCourse
                            // is not among the selected years.
                            Toast.makeText(this, "继续教育学习年度，请您从低到高年度进行购买学习。", Toast.LENGTH_LONG).show();
                        } else {
                            if (otherYears.size() == 1) {
                                //所有历年+非历年年度集合只有一个
                                toConfirm(cartList);
                            } else {
                                //所有历年+非历年年度集合 大于1个
                                boolean yearCheck = true;
                                // The selected years must equal the first n sorted years of
                                // buyCourse. With buyCourse [2019, 2020, 2021], the selection
                                // [2019, 2020] passes, and [2019, 2021] fails at index 1.
                                for (int k = 0; k < otherYears.size(); k++) {
                                    if (!otherYears.get(k).equals(buyCourse.get(k))) {
                                        yearCheck = false;
                                        break;
                                    }
                                }
                                if (yearCheck) {
                                    toConfirm(cartList);
                                } else {
                                    Toast.makeText(this, "继续教育学习年度，请您从低到高年度进行购买学习。", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                } else {
                    //不是按顺序学习
                    toConfirm(cartList);
                }
            } else {
                //都是历年选课
                toConfirm(cartList);
            }
        }
    }

    public void toConfirm(List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> list) {
        // The category id comes from the first list entry, and only checked entries become
        // GoodsBean rows. The list must be non-empty, which toBuy ensures before calling this.
        OrderRequestBean confirmRequestBean = new OrderRequestBean();
        confirmRequestBean.setUserId(BaseSp.getInstance().getUserId());
        confirmRequestBean.setCommodityCategoryId(list.get(0).getCommodityCategoryId());
        List<OrderRequestBean.GoodsBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                OrderRequestBean.GoodsBean goods = new OrderRequestBean.GoodsBean();
                goods.setGoodsPrice(list.get(i).getGoodsAppPrice() + "");
                goods.setGoodsId(list.get(i).getGoodsID());
                list1.add(goods);
            }
        }
        confirmRequestBean.setGoods(list1);
        StringBuilder sb = new StringBuilder();
        // Joins the ids of all list entries, checked or not, with "-". For example, ids 3, 8 and
        // 11 give "3-8-11".
        for (int j = 0; j < list.size(); j++) {
            sb.append(list.get(j).getGoodsID());
            if (j != list.size() - 1) {
                sb.append("-");
            }
        }
        // Sends the user id, the request serialized by fastjson, and the joined id string; the
        // result arrives in buySuccess.
        mPresenter.buy(BaseSp.getInstance().getUserId(), JSON.toJSONString(confirmRequestBean), sb.toString());
    }

    /**
     * 在年份列表的位置显示弹窗
     */
    private void showUp(View currentView) {
        // Measures the popup content with unspecified size specs. The year list's screen
        // coordinates then become the popup's top-left corner, since NO_GRAVITY places it at those
        // exact coordinates.
        currentView.measure(0, 0);
        currentView.getMeasuredHeight();
        int[] location = new int[2];
        order_rv_year_BuyCourseActivity.getLocationOnScreen(location);
        window.showAtLocation(order_rv_year_BuyCourseActivity, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * 删除购物车中所有类别为1的商品
     */
    public void deleteAllYear() {
        // Removes every category "1" item and publishes each goods id before its removal. The i--
        // keeps the index on the element that shifted into the removed slot: for [A(1), B(1),
        // C(4)], A goes at index 0, then B at index 0, and C stays. Totals are refreshed after
        // each removal.
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getCommodityCategoryId().equals("1")) {
                MyEventBus.sub.onNext(cartList.get(i).getGoodsID());
                cartList.remove(i);
                i--;
                countAndPrice();
            }
        }
    }

    /**
     * 购物车  添加子项
     */
    public void addCart(BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean goods) {
        // The item is appended even if its goods id is already in the cart. Subscribers receive
        // "add" followed by the id, for example "add42".
        cartList.add(goods);
        MyEventBus.sub.onNext("add" + goods.getGoodsID());
        countAndPrice();
    }

    /**
     * 购物车  移除子项
     */
    public void deleteCart(String goodsID) {
        // Removes entries whose goods id matches, publishing the id before each removal and
        // refreshing the totals each time.
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getGoodsID().equals(goodsID)) {
                MyEventBus.sub.onNext(cartList.get(i).getGoodsID());
                cartList.remove(i);
                countAndPrice();
            }
        }
    }

    private void countAndPrice() {
        // Shows the item count and the summed price. The buttons depend on the total, not the
        // count, so a cart holding only free items (price "0") still shows disabled folder and buy
        // buttons.
        order_tv_count_BuyCourseActivity.setText(cartList.size() + "");
        double price = 0;
        for (int i = 0; i < cartList.size(); i++) {
            price = price + Double.parseDouble(cartList.get(i).getGoodsAppPrice());
        }
        // A zero total switches both buttons to their disabled drawables and colour and disables
        // them; any positive total restores the enabled look.
        if (price == 0) {
            order_iv_folder_BuyCourseActivity.setEnabled(false);
            order_iv_folder_BuyCourseActivity.setBackgroundResource(R.mipmap.btn_folder_dis);
            order_tv_buy_BuyCourseActivity.setBackground(getResources().getDrawable(R.drawable.order_buycourse_buy_dis));
            order_tv_buy_BuyCourseActivity.setTextColor(getResources().getColor(R.color.c8E9));
            order_tv_buy_BuyCourseActivity.setEnabled(false);
        } else {
            order_iv_folder_BuyCourseActivity.setEnabled(true);
            order_iv_folder_BuyCourseActivity.setBackgroundResource(R.drawable.order_buycourse_folder);
            order_tv_buy_BuyCourseActivity.setBackground(getResources().getDrawable(R.drawable.order_buycourse_buy));
            order_tv_buy_BuyCourseActivity.setTextColor(getResources().getColor(R.color.white));
            order_tv_buy_BuyCourseActivity.setEnabled(true);
        }
        DecimalFormat df = new DecimalFormat("0.00");
        String rmbText = df.format(price);
        order_tv_price_BuyCourseActivity.setText(rmbText);
        // Keeps the labels of an already-opened popup in step with the bottom bar.
        if (count != null) {
            count.setText(cartList.size() + "");
        }
        if (rmb != null) {
            rmb.setText(rmbText);
        }
    }

    @Override
    public void applyInfoSuccess(NeedWriteMessageBean body) {
        // An isUpdateFinish of 1 means the user can load goods. Any other value shows
        // SupplementMessageDialog inside a CenterDialog, and the goods are not requested.
        if (body.getIsUpdateFinish() == 1) {
            // Before any year is tapped, the goods request is sent without a year; after a tap,
            // the goods for selectYear are requested.
            if (StringUtil.isEmpty(selectYear)) {
                mPresenter.newListPartnerPeriodGoodsApp();
            } else {
                mPresenter.listPartnerPeriodGoodsApp(selectYear);
            }
        } else {
            CenterDialog centerDialog = new CenterDialog();
            centerDialog.setFragment(SupplementMessageDialog.getInstance("类别选择", "请先选择类别后再购买课程", "1", body));
            centerDialog.show(getSupportFragmentManager(), "CenterDialog");
        }
    }

    @Override
    public void listPartnerPeriodGoodsAppSuccess(BaseBean<BuyCourseBean> body) {
        mEmptyViewLayout.flag = true;
        // The remark banner is shown only when the remark is non-empty. An empty remark leaves the
        // banner as it was.
        buyCourseBean = body.getBody();
        if (!StringUtil.isEmpty(buyCourseBean.getBuyRemark())) {
            order_ll_top_BuyCourseActivity.setVisibility(View.VISIBLE);
            order_tv_tip_BuyCourseActivity.setText(buyCourseBean.getBuyRemark());
        }
        partnerPeriodYearDeployList = buyCourseBean.getPartnerPeriodYearDeployList();
        // A new YearsAdapter is built for every response, so the checked row is set again each
        // time.
        YearsAdapter yearsAdapter = new YearsAdapter(this, partnerPeriodYearDeployList);
        // After a tap, this finds the index whose year equals selectYear and stores it in
        // yearPosition for ruleShow. If no year matches, yearPosition keeps its earlier value and
        // no row is checked.
        if (!first) {
            for (int i = 0; i < partnerPeriodYearDeployList.size(); i++) {
                if (partnerPeriodYearDeployList.get(i).getYear().equals(selectYear)) {
                    yearPosition = i;
                    selectYear = partnerPeriodYearDeployList.get(i).getYear();
                    yearsAdapter.setCheckedPosition(i);
                    break;
                }
            }
        } else {
            // On the first load, row 0 is checked and yearPosition is still 0.
            yearsAdapter.setCheckedPosition(0);
        }
        order_rv_year_BuyCourseActivity.setAdapter(yearsAdapter);
        //选择年份
        yearsAdapter.setYearClickListener(new YearsAdapter.YearClickListener() {
            @Override
            public void yearClickListener(int position) {
                // A tap records the year, leaves first-load mode and reloads. The response then
                // rebuilds the year list, the tabs and the pager.
                selectYear = partnerPeriodYearDeployList.get(position).getYear();
                first = false;
                mPresenter.listPartnerPeriodGoodsApp(selectYear);
            }
        });
        goodsList = buyCourseBean.getGoodsList();
        //studyRuleId不为空时，把它写入该规则下的每个商品
        for (int i = 0; i < goodsList.size(); i++) {
            if (!StringUtil.isEmpty(goodsList.get(i).getStudyRuleId())) {
                for (int j = 0; j < goodsList.get(i).getStudyRuleList().size(); j++) {
                    List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> goodList = goodsList.get(i).getStudyRuleList().get(j).getGoodList();
                    for (int k = 0; k < goodList.size(); k++) {
                        goodList.get(k).setCourseRuleId(goodsList.get(i).getStudyRuleId());
                    }
                }
            }
        }
        ruleShow();
    }

    /**
     * 有二级和没有二级tabLayout的显示隐藏
     */
    private void ruleShow() {
        //非历年，或者只有一级，就不显示二级
        if ("1".equals(partnerPeriodYearDeployList.get(yearPosition).getYearType()) || goodsList.size() <= 1) {
            //非历年
            if ("1".equals(partnerPeriodYearDeployList.get(yearPosition).getYearType())) {
                // This branch is used when the selected year has yearType "1" or there is at most
                // one goods group. It uses one pager built from goodsList.get(0) and hides the
                // radio row. The tab strip is hidden for yearType "1" and shown otherwise.
                // goodsList must not be empty here.
                order_tabLayout_buyCourseActivity.setVisibility(View.GONE);
            } else {
                order_tabLayout_buyCourseActivity.setVisibility(View.VISIBLE);
            }
            order_hs_rule_BuyCourseActivity.setVisibility(View.GONE);
            order_rg_rule_BuyCourseActivity.setVisibility(View.GONE);
            // The offscreen limit equals the page count, so every rule page stays alive while the
            // user swipes.
            order_vp_BuyCourseActivity.setOffscreenPageLimit(goodsList.get(0).getStudyRuleList().size());
            GoodsViewPagerAdapter goodsViewPagerAdapter = new GoodsViewPagerAdapter(getSupportFragmentManager(), goodsList.get(0).getStudyRuleList(), buyCourseBean.getIsMoreBuy(), buyCourseBean.getIsBuyOther(), type, buyCourseBean.getIsBuyOrder(), liveType);
            order_vp_BuyCourseActivity.setAdapter(goodsViewPagerAdapter);
            order_tabLayout_buyCourseActivity.setViewPager(order_vp_BuyCourseActivity);
        } else {
            // With several groups on a year whose yearType is not "1", each group gets a radio
            // button labelled with its studyRuleName. The button ids run 0 to n-1 and are used to
            // index goodsList.
            order_tabLayout_buyCourseActivity.setVisibility(View.VISIBLE);
            order_hs_rule_BuyCourseActivity.setVisibility(View.VISIBLE);
            order_rg_rule_BuyCourseActivity.setVisibility(View.VISIBLE);
            if (order_rg_rule_BuyCourseActivity != null) {
                // Clears the buttons from the previous load before new ones are added.
                order_rg_rule_BuyCourseActivity.removeAllViews();
                List<String> strArr = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    strArr.add(goodsList.get(i).getStudyRuleName());
                }
                int k = 0;
                for (int j = 0; j < strArr.size(); j++) {
                    RadioButton radioButton = new RadioButton(this);
                    // Each call also resets the pager to the first group, so after the loop the
                    // pager shows group 0, matching the checked button.
                    setMessageRaidBtnAttribute(radioButton, strArr.get(j), k);
                    order_rg_rule_BuyCourseActivity.addView(radioButton);
                    // RadioGroup extends LinearLayout, so after addView the params cast to
                    // LinearLayout.LayoutParams, and a 20dp right margin spaces the buttons.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                    layoutParams.setMargins(0, 0, DensityUtilHelps.dp2px(this, 20), 0);
                    radioButton.setLayoutParams(layoutParams);
                    k++;
                }
            }
        }
    }

    /**
     * 设置二级tab的属性
     */
    private void setMessageRaidBtnAttribute(RadioButton radioButton, String buttonDescribe, final int id) {
        // Styles a rule button whose id is the index of its group in goodsList. Button 0 starts
        // checked, and a click rebuilds the pager from that group's rules.
        if (radioButton == null) {
            return;
        }
        // 设置特别的样式----------begain
        radioButton.setBackgroundResource(R.drawable.order_radio_group_selector);
        radioButton.setTextColor(getResources().getColorStateList(R.drawable.order_color_radiobutton));
        // A fully transparent drawable hides the radio circle, so only the selector background
        // shows the checked state.
        ColorDrawable cd = new ColorDrawable(0x00000000);//透明色
        radioButton.setButtonDrawable(cd);// 去除单选默认的按钮图片
        radioButton.setTextSize(14);
        radioButton.setId(id);
        radioButton.setText(buttonDescribe);
        // Padding is given in raw pixels, while the 30dp height below is converted with dp2px.
        radioButton.setPadding(24, 10, 24, 10);
        radioButton.setGravity(Gravity.CENTER);
        if (id == 0) {
            radioButton.setChecked(true);
        }
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured id indexes the current goodsList; a reload replaces both goodsList
                // and the buttons together.
                order_vp_BuyCourseActivity.setOffscreenPageLimit(goodsList.get(id).getStudyRuleList().size());
                GoodsViewPagerAdapter goodsViewPagerAdapter = new GoodsViewPagerAdapter(getSupportFragmentManager(), goodsList.get(id).getStudyRuleList(), buyCourseBean.getIsMoreBuy(), buyCourseBean.getIsBuyOther(), type, buyCourseBean.getIsBuyOrder(), liveType);
                order_vp_BuyCourseActivity.setAdapter(goodsViewPagerAdapter);
                order_tabLayout_buyCourseActivity.setViewPager(order_vp_BuyCourseActivity);
            }
        });
        // 设置特别的样式----------end
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtilHelps.dp2px(this, 30));
        radioButton.setLayoutParams(layoutParams);
        // Repeats the group-0 pager setup on every call, so the pager ends up on the first group.
        order_vp_BuyCourseActivity.setOffscreenPageLimit(goodsList.get(0).getStudyRuleList().size());
        GoodsViewPagerAdapter goodsViewPagerAdapter = new GoodsViewPagerAdapter(getSupportFragmentManager(), goodsList.get(0).getStudyRuleList(), buyCourseBean.getIsMoreBuy(), buyCourseBean.getIsBuyOther(), type, buyCourseBean.getIsBuyOrder(), liveType);
        order_vp_BuyCourseActivity.setAdapter(goodsViewPagerAdapter);
        order_tabLayout_buyCourseActivity.setViewPager(order_vp_BuyCourseActivity);
    }

    @Override
    public void buySuccess(OrderSuccessBean body) {
        // A code of "1" opens OrderConfirmActivity with request code 100; any other code shows the
        // server message as a toast.
        if ("1".equals(body.getCode())) {
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("payBillId", body.getPayBillId());
            intent.putExtra("type", type);
            intent.putExtra("liveType", liveType);
            //包含了免费充值卡直接购买
            if (StringUtil.isEmpty(body.getPayBillId())) {
                CardBuyGoodsBean cardBuyGoodsBean = new CardBuyGoodsBean();
                cardBuyGoodsBean.setGoodsId(cartList.get(0).getGoodsID());
                cardBuyGoodsBean.setGoodsName(cartList.get(0).getGoodsName());
                cardBuyGoodsBean.setPrice(cartList.get(0).getGoodsAppPrice());
                cardBuyGoodsBean.setYear(cartList.get(0).getYear());
                intent.putExtra("bean", cardBuyGoodsBean);
            }
            startActivityForResult(intent, 100);
        } else {
            showToast(body.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Only drops the reference to the popup; a popup still showing is not dismissed here.
        super.onDestroy();
        if (window != null) {
            window = null;
        }
    }

    @Override
    public void userLoginOtherPlace(String message) {
        // Hides loading and lets the app-level provider show its dialog with the server message.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, message);
    }

    /**
     * Lists the cart items inside the popup. Its list is the activity's cartList reference, and
     * setList swaps the reference and redraws. A click on an item's CheckBox reports its position
     * to the listener.
     */
    static class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyHolder> {
        private List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> list;
        private OnItemClickListener onItemClickListener;
        private LayoutInflater inflater;
        private Context context;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public CartAdapter(Context context, List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(inflater.inflate(R.layout.order_adapter_selected, parent, false));
        }

        public interface OnItemClickListener {
            void onItemClickListener(int position);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // The position is captured when the row is bound. After a removal,
            // notifyDataSetChanged rebinds the rows, so the remaining ones report their new
            // positions.
            if (onItemClickListener != null) {
                ButtonUtils.setClickListener(holder.add, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClickListener(position);
                    }
                });
            }
            // Rows are recycled, so the optional views are hidden first and each category block
            // below shows only what applies.
            holder.ll_courselevel.setVisibility(View.GONE);
            holder.v.setVisibility(View.GONE);
            holder.hot.setVisibility(View.GONE);
            holder.ll_custom.setVisibility(View.GONE);
            // Category "1" hides the teacher, credit and see blocks. Categories "1" and "4" show
            // the free-open label instead of the CheckBox when the price parses to 0, and category
            // "5" always shows the CheckBox.
            if ("1".equals(list.get(position).getCommodityCategoryId())) {
                holder.ll_see.setVisibility(View.GONE);
                holder.ll_teacher.setVisibility(View.GONE);
                holder.ll_credit.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(list.get(position).getGoodsAppPrice()) && Double.parseDouble(list.get(position).getGoodsAppPrice()) == 0) {
                    holder.freeopen.setVisibility(View.VISIBLE);
                    holder.add.setVisibility(View.GONE);
                } else {
                    holder.freeopen.setVisibility(View.GONE);
                    holder.add.setVisibility(View.VISIBLE);
                }
            } else if ("5".equals(list.get(position).getCommodityCategoryId())) {
                holder.ll_teacher.setVisibility(View.GONE);
                holder.ll_credit.setVisibility(View.GONE);
                holder.ll_see.setVisibility(View.GONE);
                holder.freeopen.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
            } else if ("4".equals(list.get(position).getCommodityCategoryId())) {
                holder.ll_see.setVisibility(View.GONE);
                holder.ll_teacher.setVisibility(View.VISIBLE);
                holder.ll_credit.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(list.get(position).getGoodsAppPrice()) && Double.parseDouble(list.get(position).getGoodsAppPrice()) == 0) {
                    holder.freeopen.setVisibility(View.VISIBLE);
                    holder.add.setVisibility(View.GONE);
                } else {
                    holder.freeopen.setVisibility(View.GONE);
                    holder.add.setVisibility(View.VISIBLE);
                }
                if (!StringUtil.isEmpty(list.get(position).getCourseLevels())) {
                    holder.ll_courselevel.setVisibility(View.VISIBLE);
                    holder.v.setVisibility(View.VISIBLE);
                    // Course levels longer than 8 characters are cut. For example, "ABCDEFGHIJ" is
                    // shown as "ABCDEFGH".
                    holder.courseLevel.setText(list.get(position).getCourseLevels().length() > 8 ? list.get(position).getCourseLevels().substring(0, 8) : list.get(position).getCourseLevels());
                } else {
                    holder.ll_courselevel.setVisibility(View.GONE);
                    holder.v.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(list.get(position).getCourseHot())) {
                    holder.hot.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.hot.setLayoutManager(linearLayoutManager);
                    // courseHot is parsed as an integer for HotStarAdapter; a non-numeric value
                    // throws NumberFormatException.
                    HotStarAdapter hotStarAdapter = new HotStarAdapter(context, Integer.parseInt(list.get(position).getCourseHot()));
                    holder.hot.setAdapter(hotStarAdapter);
                } else {
                    holder.hot.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(list.get(position).getCourseCustom())) {
                    holder.ll_custom.setVisibility(View.VISIBLE);
                    // Custom text is limited to its first 10 characters.
                    holder.custom.setText(list.get(position).getCourseCustom().length() > 10 ? list.get(position).getCourseCustom().substring(0, 10) : list.get(position).getCourseCustom());
                } else {
                    holder.ll_custom.setVisibility(View.GONE);
                }
            }
            holder.goodsName.setText(list.get(position).getGoodsName());
            //学分替换为之前配置的
            String creditText = BaseSp.getInstance().getCreditType().equals("1") ? "学分" : BaseSp.getInstance().getCreditType().equals("2") ? "课时" : BaseSp.getInstance().getCreditType().equals("3") ? "小时" : BaseSp.getInstance().getCreditType().equals("4") ? "学时" : "学分";
            // The unit label follows the stored credit type, "1" through "4", and any other value
            // falls back to the same label as "1".
            holder.creditunit.setText(creditText + "：");
            holder.credit.setText(list.get(position).getCourseCredit());
            holder.price.setText("" + list.get(position).getGoodsAppPrice());
            holder.teachername.setText(list.get(position).getCourseTeacher());
            // The CheckBox mirrors the item's checked flag on every bind.
            holder.add.setChecked(list.get(position).isChecked());
        }

        /**
         * 设置数据源
         */
        public void setList(List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> dataSource) {
            // Replaces the list reference and redraws every row.
            this.list = dataSource;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the views of order_adapter_selected that onBindViewHolder shows, hides or fills.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            BaseTextView goodsName, teachername, creditunit, credit, price, courseLevel, custom;
            LinearLayout ll_see, ll_teacher, ll_credit, ll_price, ll_courselevel, ll_custom;
            CheckBox add;
            BaseTextView freeopen;
            RecyclerView hot;
            View v;

            public MyHolder(View view) {
                super(view);
                goodsName = (BaseTextView) view.findViewById(R.id.order_tv_goodsname_SelectedAdapter);
                ll_teacher = (LinearLayout) view.findViewById(R.id.order_ll_teacher_SelectedAdapter);
                teachername = (BaseTextView) view.findViewById(R.id.order_tv_teachername_SelectedAdapter);
                ll_credit = (LinearLayout) view.findViewById(R.id.order_ll_credit_SelectedAdapter);
                creditunit = (BaseTextView) view.findViewById(R.id.order_tv_creditunit_SelectedAdapter);
                credit = (BaseTextView) view.findViewById(R.id.order_tv_credit_SelectedAdapter);
                ll_price = (LinearLayout) view.findViewById(R.id.order_ll_price_SelectedAdapter);
                price = (BaseTextView) view.findViewById(R.id.order_tv_price_SelectedAdapter);
                ll_see = (LinearLayout) view.findViewById(R.id.order_ll_see_SelectedAdapter);
                add = (CheckBox) view.findViewById(R.id.order_cb_add_SelectedAdapter);
                freeopen = (BaseTextView) view.findViewById(R.id.order_iv_freeopen_SelectedAdapter);
                courseLevel = (BaseTextView) view.findViewById(R.id.order_tv_courselevel_SelectedAdapter);
                ll_courselevel = (LinearLayout) view.findViewById(R.id.order_ll_courselevel_SelectedAdapte);
                ll_custom = (LinearLayout) view.findViewById(R.id.order_ll_custom_SelectedAdapte);
                custom = (BaseTextView) view.findViewById(R.id.order_tv_custom_SelectedAdapte);
                hot = (RecyclerView) view.findViewById(R.id.order_rv_hot_SelectedAdapter);
                v = view.findViewById(R.id.order_view_SelectedAdapte);
            }
        }
    }

    /**
     * Builds one GoodsFragment per StudyRuleList, with getGoodName as the tab title, and passes
     * the purchase flags, type and liveType unchanged to each page.
     */
    public static class GoodsViewPagerAdapter extends FragmentStatePagerAdapter {
        List<BuyCourseBean.GoodsListBean.StudyRuleList> goodsList;
        String isMoreBuy, isBuyOther, isBuyOrder, type, liveType;

        public GoodsViewPagerAdapter(FragmentManager fm, List<BuyCourseBean.GoodsListBean.StudyRuleList> goodsList, String isMoreBuy, String isBuyOther, String type, String isBuyOrder, String liveType) {
            super(fm);
            this.goodsList = goodsList;
            this.isBuyOther = isBuyOther;
            this.isMoreBuy = isMoreBuy;
            this.isBuyOrder = isBuyOrder;
            this.type = type;
            this.liveType = liveType;
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments are passed in the order getInstance expects: type comes before isBuyOrder,
            // as in this constructor.
            return GoodsFragment.getInstance(goodsList.get(position), isMoreBuy, isBuyOther, type, isBuyOrder, liveType);
        }

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodsList.get(position).getGoodName();
        }
    }
}
