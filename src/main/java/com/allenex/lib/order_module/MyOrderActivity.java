/*
 * Shows the user's orders in two tabs, unpaid and paid, each a fragment inside a ViewPager. Every
 * onResume asks MyOrderPresenter for the orders. getDataSuccess hands the single MyOrderBean to
 * the adapter, whose notifyDataSetChanged pass pushes it into both fragments through
 * getItemPosition. Cancel and confirm-receipt requests arrive on MyEventBus as a list and are
 * forwarded to the presenter, and each of their success callbacks reloads the orders. The bus
 * subscription is made in initView and disposed in onDestroy.
 */
package com.allenex.lib.order_module;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.order_module.bean.CancleResultBean;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.fragment.FinishPayFragment;
import com.allenex.lib.order_module.fragment.NoPayFragment;
import com.allenex.lib.order_module.http.MyOrderApiService;
import com.allenex.lib.order_module.utils.MyEventBus;
import com.allenex.lib.order_module.utils.Utils;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseMvpActivity<MyOrderPresenter, MyOrderContract.MyOrderView> implements MyOrderContract.MyOrderView {
    private XTabLayout order_tabLayout_MyOrderActivity;
    private ViewPager order_vp_MyOrderActivity;
    /**
     * Holds the two page fragments at fixed positions, 0 for unpaid and 1 for paid.
     * instantiateItem replaces each entry with the fragment the FragmentManager actually uses.
     */
    private List<Fragment> list;
    private ThisViewPagerAdapter adapter;

    @Override
    public void showDataError(String message) {
        // Calls the base handling first, then shows the data-error state with the message, passing
        // VISIBLE for both display arguments.
        super.showDataError(message);
        hideOtherLoading();
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(message);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }

    @Override
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);
        // Sets the text shown when there is nothing to list ("no content yet").
        emptyViewLayout.setEmptyMessage("暂无内容");
    }

    @Override
    public void showNetError(String message) {
        super.showNetError(message);
    }

    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        // The retry button reloads the order list.
        mPresenter.getData();
    }

    @Override
    protected MyOrderPresenter initPresenter() {
        return new MyOrderPresenter(OkHttpUtils.getRetrofit().create(MyOrderApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_myorder;
    }

    /**
     * Bus subscription made in initView and disposed in onDestroy.
     */
    private Disposable subscribe;

    @Override
    public void initView() {
        // Passes the pager's id to initEmptyViewLayout from the base activity.
        initEmptyViewLayout(R.id.order_vp_MyOrderActivity);
        setToolBarTitle("我的订单");
        // Zero elevation removes the action bar's shadow.
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.order_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));

        order_tabLayout_MyOrderActivity = (XTabLayout) findViewById(R.id.order_tabLayout_MyOrderActivity);
        order_tabLayout_MyOrderActivity.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        order_vp_MyOrderActivity = (ViewPager) findViewById(R.id.order_vp_MyOrderActivity);

        //接收事件总线
        subscribe = MyEventBus.sub.ofType(List.class).subscribe(new Consumer<List>() {
            @Override
            public void accept(List orderIds) throws Exception {
                // ofType lets only List events through. Element 0 is the action and element 1 is
                // the order id, converted with toString. "cancel" cancels the order; any other
                // first element confirms receipt. For example, ["cancel", 42] calls
                // cancelOrder("42"). A list with fewer than two elements throws
                // IndexOutOfBoundsException here.
                if (orderIds.get(0).equals("cancel")) {
                    //取消订单
                    mPresenter.cancelOrder(orderIds.get(1).toString());
                } else {
                    //确认收货
                    mPresenter.confirmreceipt(orderIds.get(1).toString());
                }
            }
        });


        // Both fragments start with an empty MyOrderBean so they have a bean before the first
        // load. The order must match the casts in getItemPosition and the tab titles.
        list = new ArrayList<>();
        list.add(NoPayFragment.getInstance(new MyOrderBean()));
        list.add(FinishPayFragment.getInstance(new MyOrderBean()));
        adapter = new ThisViewPagerAdapter(getSupportFragmentManager(), list, new MyOrderBean());
        // The adapter is set before setupWithViewPager so the tabs can take their labels from
        // getPageTitle.
        order_vp_MyOrderActivity.setAdapter(adapter);
        //TabLayout跟ViewPager连用
        order_tabLayout_MyOrderActivity.setupWithViewPager(order_vp_MyOrderActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including when the user comes back from another screen.
        mPresenter.getData();
    }

    @Override
    public void getDataSuccess(MyOrderBean bean) {
        // Hands the whole result to the adapter, which forwards it to both tabs.
        adapter.setOrderBeans(bean);
    }

    @Override
    public void cancelOrderSuccess(CancleResultBean bean) {
        // A toast appears only for code "1", but the list is reloaded for any code.
        if (bean.getCode().equals("1")) {
            Utils.CommonToast("取消成功");
        }
        mPresenter.getData();
    }

    @Override
    public void confirmreceiptSuccess(CancleResultBean bean) {
        if (bean.getCode().equals("1")) {
            Utils.CommonToast("收货成功");
        }
        mPresenter.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching the presenter after this screen is destroyed.
        subscribe.dispose();
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        // Opaque white status bar with dark icons and fitsSystemWindows enabled, so the layout
        // starts below the bar.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void userLoginOtherPlace(String message) {
        // Clears any loading indicator before the application provider shows its dialog with the
        // message.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, message);
    }

    public static class ThisViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab titles by position: 0 is "unpaid" and 1 is "paid". getPageTitle indexes this list,
         * so the pager cannot hold more than two pages.
         */
        private List<String> titleList = new ArrayList<>();
        private List<Fragment> list;
        private MyOrderBean orderBeans;

        public ThisViewPagerAdapter(FragmentManager fm, List<Fragment> list, MyOrderBean beans) {
            super(fm);
            this.list = list;
            titleList.add("未支付");
            titleList.add("已支付");
            orderBeans = beans;
        }

        /**
         * notifyDataSetChanged makes the ViewPager call getItemPosition for each fragment it
         * holds, which is how the new bean reaches the tabs.
         */
        public void setOrderBeans(MyOrderBean bean) {
            this.orderBeans = bean;
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * 当调用notifyDataSetChanged(),会调用该方法判断该Fragment是否有效
         *
         * @param object
         * @return
         */
        @Override
        public int getItemPosition(Object object) {
            // Matches by identity. Index 0 is cast to NoPayFragment and any other index to
            // FinishPayFragment, and each receives the current bean. Returning the index keeps the
            // existing fragment in place. An object not in the list falls back to the base class,
            // which returns POSITION_UNCHANGED.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == object) {
                    if (i == 0) {
                        ((NoPayFragment) list.get(0)).setBean(orderBeans);
                    } else {
                        ((FinishPayFragment) list.get(1)).setBean(orderBeans);
                    }
                    return i;
                }
            }
            return super.getItemPosition(object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment it already finds in the FragmentManager,
            // for example after recreation, instead of the one from getItem. Storing it keeps the
            // identity check in getItemPosition working.
            Object item = super.instantiateItem(container, position);
            list.set(position, (Fragment) item);
            return item;
        }
    }

    /**
     * Intentionally empty, because loading happens in onResume.
     */
    @Override
    public void initData() {

    }
}
