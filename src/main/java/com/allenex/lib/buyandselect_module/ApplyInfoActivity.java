/*
 * Screen that lists the current partner's profile fields and, when the server allows it, opens
 * EditInfoActivity to edit them. initData reads the isMain extra and requests the info with the
 * stored partner id and "0"; the presenter answers through getApplyInfo, which keeps the bean,
 * sets the tip text, may show the edit button and binds a fresh ApplyInfoAdapter. Tapping edit
 * sends the bean as JSON to EditInfoActivity for a result, and a return with result code 110
 * repeats the same request. Error and empty states are drawn on the EmptyViewLayout found at
 * R.id.applyempty, and its retry button repeats the request as well.
 */
package com.allenex.lib.buyandselect_module;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.SpacesItemDecoration;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.adapter.ApplyInfoAdapter;
import com.allenex.lib.buyandselect_module.bean.ApplyInfoBean;
import com.allenex.lib.buyandselect_module.http.EditInfoApiService;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ApplyInfoActivity extends BaseMvpActivity<ApplyInfoPresenter, ApplyInfoContract.ApplyInfoView> implements ApplyInfoContract.ApplyInfoView {

    private BaseTextView buyandselect_tv_tip_applyInfo;
    private RecyclerView apply_rv;
    private BaseTextView tv_right;
    private String result;
    private static final int REQUEST_CODE = 111;
    /**
     * Last bean delivered by getApplyInfo; the edit click serializes this object, so it reflects
     * the most recent load.
     */
    private ApplyInfoBean applyInfo;
    private List<ApplyInfoBean.PartnerFieldListBean> partnerFieldList;
    /**
     * Taken from the launching intent and passed unchanged to EditInfoActivity.
     */
    private String isMain;

    @Override
    public void showDataError(String error) {
        super.showDataError(error);
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            // Both elements of the error layout are set VISIBLE here, while showEmpty hides the
            // second one.
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(error);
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
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
        super.setEmptyView(emptyViewLayout);
    }

    @Override
    public void showNetError(String errorInfo) {
        super.showNetError(errorInfo);
    }

    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        // Retry sends exactly the request made in initData, so it reloads the whole screen.
        mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(), "0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_applyinfo;
    }

    @Override
    public void initView() {

        initEmptyViewLayout(R.id.applyempty);
        // Removing the action bar elevation drops its shadow so the white toolbar meets the white
        // status bar without a line.
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.buyandselecte_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        setToolBarTitle("我的信息");
        buyandselect_tv_tip_applyInfo = findViewById(R.id.buyandselect_tv_tip_applyInfo);
        apply_rv = findViewById(R.id.buyandselect_lv_apply);
        apply_rv.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.y10)));
        LinearLayoutManager linearLayoutM = new LinearLayoutManager(this);
        linearLayoutM.setOrientation(LinearLayoutManager.VERTICAL);
        apply_rv.setLayoutManager(linearLayoutM);
        tv_right = getRightView();
        tv_right.setTextColor(getResources().getColor(R.color.c1D1E));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean travels as a JSON string extra, so the editor has to parse it back with
                // the same ApplyInfoBean structure.
                String s = new Gson().toJson(applyInfo);
                Intent intent = new Intent(ApplyInfoActivity.this, EditInfoActivity.class);
                intent.putExtra("bean", s);
                intent.putExtra("isMain", isMain);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void initData() {
        isMain = getIntent().getStringExtra("isMain");
        // The second argument is the isSource value in the contract, always "0" on this screen.
        mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(), "0");
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected ApplyInfoPresenter initPresenter() {
        return new ApplyInfoPresenter(OkHttpUtils.getRetrofit().create(EditInfoApiService.class));
    }

    @Override
    public void getApplyInfo(ApplyInfoBean bean) {
        applyInfo = bean;
        // When the server sends no text, a built-in tip is shown instead; its embedded newline
        // forces the line break.
        String content = StringUtil.isEmpty(bean.getUserExtendConent()) ? "请认真填写您的基本信息,并确保信息的真实、有效,信息将\n作为反馈您学习情况的唯一凭证" : bean.getUserExtendConent();
        buyandselect_tv_tip_applyInfo.setText(content);
        // The edit button is revealed only when the flag is 1; any other value leaves its
        // visibility as it was, and a later reload never hides it again.
        if (bean.getIsUpdateFlag() == 1) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("编辑");
        }
        partnerFieldList = bean.getPartnerFieldList();
        // A new adapter is built on every load, so a reload after editing replaces the whole list.
        ApplyInfoAdapter applyInfoAdapter = new ApplyInfoAdapter(ApplyInfoActivity.this, partnerFieldList);
        apply_rv.setAdapter(applyInfoAdapter);
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().
                showDialog(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 from the editor triggers a reload; any other code, including a
        // cancelled return, keeps the data already on screen.
        if (requestCode == REQUEST_CODE && resultCode == 110) {
            mPresenter.applyInfo(BaseSp.getInstance().getPartnerId(), "0");
            result = data.getStringExtra("result");
        }
    }
}
