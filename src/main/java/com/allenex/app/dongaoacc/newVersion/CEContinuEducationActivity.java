/*
 * Shows the user's continuing-education records as two lists, current and history, each in its own
 * RecyclerView inside one scroll view. On start the activity checks the network. When offline it
 * shows the net-error panel; otherwise the presenter fetches current records, and getDataSuccess
 * then asks for history, so history is requested only after the current request succeeds. The
 * empty panel is decided in getHistoryDataSuccess, because only then are both results known, and
 * the yearList field carries the current result across the two callbacks. Tapping a row opens the
 * certificate screen with the row's account id and a cert flag that tells current rows from
 * history rows.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenex.app.core.util.NetworkUtil;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.CEContinuAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.CEContinuBean;
import com.allenex.app.dongaoacc.newVersion.http.CEContinuApiService;
import com.allenex.app.dongaoacc.newVersion.utils.DateUtils;
import com.allenex.app.dongaoacc.newVersion.view.CEMineRecyclerView;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.utils.ToastUtil;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.view.BaseTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ContinuView so the presenter can call back getDataSuccess and getHistoryDataSuccess;
 * mPresenter is inherited from the base activity.
 */
public class CEContinuEducationActivity extends BaseMvpActivity<CEContinuEducationPresenter, CEContinuEducationContract.ContinuView> implements CEContinuEducationContract.ContinuView {

    /**
     * Scroll container holding both lists; it is hidden when offline or when both lists are empty.
     */
    private ScrollView app_sv_CEContinuEducationActivity;
    private CEMineRecyclerView app_rv_CEContinuEducationActivity;
    /**
     * Empty panel, shown only when neither the current nor the history response has records.
     */
    private LinearLayout ce_app_ll_empty_CEContinuEducationActivity;
    private BaseTextView ce_app_tv_buy_CEContinuEducationActivity;
    private BaseTextView ce_app_tv_tips_CEContinuEducationActivity;
    /**
     * Network-error panel, shown by initData when offline; either success callback hides it once
     * it has rows.
     */
    private RelativeLayout ce_app_ll_neterror_CEContinuEducationActivity;
    private TextView app_action_empty_btn;

    private BaseTextView app_tv_history_CEContinuEducationActivity;
    private CEMineRecyclerView app_rv_history_CEContinuEducationActivity;

    /**
     * Holds the current records from the last non-empty getDataSuccess and otherwise stays the
     * initial empty list; getHistoryDataSuccess reads its size to decide the empty state.
     */
    private List<CEContinuBean.YearListBean> yearList = new ArrayList<>();
    /**
     * Both callbacks reassign this field, so once history loads it points at the history adapter
     * rather than the current one.
     */
    private CEContinuAdapter ceContinuAdapter;

    /**
     * Fills the current list when the response has at least one year entry, then requests history
     * even for a null or empty response, so the empty-state check can run once both results are
     * in.
     */
    @Override
    public void getDataSuccess(CEContinuBean ceContinuBean) {
        if (null != ceContinuBean && null != ceContinuBean.getYearList() && ceContinuBean.getYearList().size() != 0) {
            yearList = ceContinuBean.getYearList();
            app_sv_CEContinuEducationActivity.setVisibility(View.VISIBLE);
            app_rv_CEContinuEducationActivity.setVisibility(View.VISIBLE);
            ce_app_ll_empty_CEContinuEducationActivity.setVisibility(View.GONE);
            ce_app_ll_neterror_CEContinuEducationActivity.setVisibility(View.GONE);
            app_rv_CEContinuEducationActivity.setLayoutManager(new LinearLayoutManager(this));
            ceContinuAdapter = new CEContinuAdapter(ceContinuBean.getYearList(), this);
            app_rv_CEContinuEducationActivity.setAdapter(ceContinuAdapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ce_continu_divider));
            app_rv_CEContinuEducationActivity.addItemDecoration(dividerItemDecoration);
            // Rows from the current list open the certificate screen with cert set to 1 and the
            // clicked row's account id.
            ceContinuAdapter.setOnItemClickLitener(new CEContinuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String accountId) {
                    Intent intent = new Intent(CEContinuEducationActivity.this, CECertificateActivity.class);
                    intent.putExtra("cert", "1");
                    intent.putExtra("accountId", accountId);
                    startActivity(intent);
                }
            });
        }
        // Sits outside the if so history loads whether or not current data came back; if the
        // current request errors, this callback never runs and history is not fetched.
        mPresenter.getHistoryData();
    }

    /**
     * Mirrors getDataSuccess for the history list, revealing its heading and RecyclerView, then
     * shows the empty panel if both results are empty.
     */
    @Override
    public void getHistoryDataSuccess(CEContinuBean ceContinuBean) {
        if (null != ceContinuBean && null != ceContinuBean.getYearList() && ceContinuBean.getYearList().size() != 0) {
            app_sv_CEContinuEducationActivity.setVisibility(View.VISIBLE);
            app_tv_history_CEContinuEducationActivity.setVisibility(View.VISIBLE);
            app_rv_history_CEContinuEducationActivity.setVisibility(View.VISIBLE);
            ce_app_ll_empty_CEContinuEducationActivity.setVisibility(View.GONE);
            ce_app_ll_neterror_CEContinuEducationActivity.setVisibility(View.GONE);
            app_rv_history_CEContinuEducationActivity.setLayoutManager(new LinearLayoutManager(this));
            ceContinuAdapter = new CEContinuAdapter(ceContinuBean.getYearList(), this);
            app_rv_history_CEContinuEducationActivity.setAdapter(ceContinuAdapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ce_continu_divider));
            app_rv_history_CEContinuEducationActivity.addItemDecoration(dividerItemDecoration);
            ceContinuAdapter.setOnItemClickLitener(new CEContinuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String accountId) {
                    Intent intent = new Intent(CEContinuEducationActivity.this, CECertificateActivity.class);
                    // History rows pass cert 2 so the certificate screen can tell them from
                    // current rows, which pass 1.
                    intent.putExtra("cert", "2");
                    intent.putExtra("accountId", accountId);
                    startActivity(intent);
                }
            });
        }

        // Empty only when both are empty. For example, if current had 0 entries (yearList still
        // the initial empty list) and history returned null or 0 entries, the panel shows; if
        // current had 3 entries, the panel stays hidden even with no history.
        if (yearList.size() == 0 && (null == ceContinuBean || null == ceContinuBean.getYearList() || ceContinuBean.getYearList().size() == 0)) {
            app_sv_CEContinuEducationActivity.setVisibility(View.GONE);
            ce_app_ll_neterror_CEContinuEducationActivity.setVisibility(View.GONE);
            ce_app_ll_empty_CEContinuEducationActivity.setVisibility(View.VISIBLE);
            // The buy button gets its listener only in the empty state.
            ce_app_tv_buy_CEContinuEducationActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先判断appPay=1，才能跳转，然后再判断购课截止日期
                    if (SharedPrefHelper.getInstance().getIsAppPay().equals("1")) {
                        // Today's date is reduced to yyyy-MM-dd text, dropping the time of day,
                        // before it is compared with the stored buy end date.
                        long currentTimeMillis = System.currentTimeMillis();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String dateOnly = simpleDateFormat.format(currentTimeMillis);
                        // With no stored end date the click does nothing further. Otherwise, a
                        // true result from isDateOneBigger shows a toast and stops, and a false
                        // result routes to the buy-course screen with argument 1.
                        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getBuyEndDate())) {
                            if (DateUtils.isDateOneBigger(dateOnly, SharedPrefHelper.getInstance().getBuyEndDate())) {
                                ToastUtil.toast(CEContinuEducationActivity.this, "当前日期不在购课时间");
                                return;
                            } else {
                                RouterUtils.goBuyCourse("1");
                            }
                        }
                    } else {
                        // Any appPay value other than 1 leads only to this message.
                        ToastUtil.toast(CEContinuEducationActivity.this, "该地区暂未开通移动端购买课程，请您在电脑端完成购买，选择移动端听课学习。");
                    }
                }
            });
        }
    }

    /**
     * Builds the presenter on a Retrofit implementation of CEContinuApiService.
     */
    @Override
    protected CEContinuEducationPresenter initPresenter() {
        return new CEContinuEducationPresenter(OkHttpUtils.getRetrofit().create(CEContinuApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_continu;
    }

    /**
     * Binds the views and sets up the toolbar; the retry button reruns getData, which goes through
     * the same current-then-history chain.
     */
    @Override
    public void initView() {
        setToolBarTitle("继续教育记录");
        getSupportActionBar().setElevation(0);
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        app_sv_CEContinuEducationActivity = findViewById(R.id.app_sv_CEContinuEducationActivity);
        app_rv_CEContinuEducationActivity = findViewById(R.id.app_rv_CEContinuEducationActivity);
        ce_app_ll_empty_CEContinuEducationActivity = findViewById(R.id.ce_app_ll_empty_CEContinuEducationActivity);
        ce_app_tv_buy_CEContinuEducationActivity = findViewById(R.id.ce_app_tv_buy_CEContinuEducationActivity);
        ce_app_tv_tips_CEContinuEducationActivity = findViewById(R.id.ce_app_tv_tips_CEContinuEducationActivity);
        ce_app_ll_neterror_CEContinuEducationActivity = findViewById(R.id.ce_app_ll_neterror_CEContinuEducationActivity);
        app_action_empty_btn = findViewById(R.id.app_action_empty_btn);
        app_action_empty_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData();
            }
        });

        app_tv_history_CEContinuEducationActivity = findViewById(R.id.app_tv_history_CEContinuEducationActivity);
        app_rv_history_CEContinuEducationActivity = findViewById(R.id.app_rv_history_CEContinuEducationActivity);
    }

    /**
     * When offline, only the net-error panel shows and no request is made; when online, getData
     * starts the current-then-history chain.
     */
    @Override
    public void initData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            app_sv_CEContinuEducationActivity.setVisibility(View.GONE);
            ce_app_ll_neterror_CEContinuEducationActivity.setVisibility(View.VISIBLE);
            ce_app_ll_empty_CEContinuEducationActivity.setVisibility(View.GONE);
        } else {
            mPresenter.getData();
        }
    }

    /**
     * Stops the loading indicator and shows the app provider's dialog with the given message.
     */
    @Override
    public void userLoginOtherPlace(String msg) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).
                getAppProvider().showDialog(this, msg);
    }
}
