/*
 * Shows the account's warm prompts in an expandable list with every group expanded. initData asks
 * the presenter for details by the stored account id, and the success callback builds a new
 * adapter from the returned list. Loading, empty, data-error and network-error states go through
 * the base activity's empty-view layout, and its retry button requests the same account's data
 * again.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.view.View;
import android.widget.ExpandableListView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.CEPromptELVAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.WarmPromptDetailBean;
import com.allenex.app.dongaoacc.newVersion.http.StudyFragmentApiService;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

public class WarmPromptDetailActivity extends BaseMvpActivity<WarmPromptDetailPresenter,WarmPromptDetailContract.WarmPromptDetailContractView> implements WarmPromptDetailContract.WarmPromptDetailContractView {
    private ExpandableListView ce_app_elv_warmpromptdetail;

    /**
     * Loading is shown with the base waiting indicator rather than the empty-view layout.
     */
    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    protected void setEmptyView(EmptyViewLayout viewLayout) {
        super.setEmptyView(viewLayout);
    }

    /**
     * Hides the waiting indicator, then shows the data-error state with fixed text, ignoring
     * errorMsg; nothing is shown if the empty layout was never initialized.
     */
    @Override
    public void showDataError(String errorMsg) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage("系统异常");
        }
    }
    /**
     * After the base empty state, adjusts the empty layout's display settings, guarded against a
     * missing layout.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mEmptyViewLayout != null)
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
    }

    @Override
    public void showNetError(String netErrorMsg) {
        super.showNetError(netErrorMsg);
    }

    /**
     * Retry repeats the initial request with the stored account id.
     */
    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        mPresenter.getWarmDetail(SharedPrefHelper.getInstance().getAccountId());
    }

    @Override
    public void initView() {
        // The empty layout is set up before the list so the state callbacks can reach it; a null
        // group indicator removes the list's default expand arrow.
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("温馨提示");
        ce_app_elv_warmpromptdetail = findViewById(R.id.ce_app_elv_warmpromptdetail);
        ce_app_elv_warmpromptdetail.setGroupIndicator(null);
    }

    @Override
    public void initData() {
         mPresenter.getWarmDetail(SharedPrefHelper.getInstance().getAccountId());
    }

    @Override
    public void getWarmDetailSuccess(WarmPromptDetailBean warmPromptDetailBean) {
        mEmptyViewLayout.flag = true;
        // Each success replaces the adapter. The loop expands every group index from 0 to size −
        // 1, so for three groups it expands 0, 1 and 2.
        CEPromptELVAdapter ceRemindCalendarELVAdapter = new CEPromptELVAdapter(this,warmPromptDetailBean.getWarmPromptList());
        ce_app_elv_warmpromptdetail.setAdapter(ceRemindCalendarELVAdapter);
        for(int i =0;i<warmPromptDetailBean.getWarmPromptList().size();i++){
            ce_app_elv_warmpromptdetail.expandGroup(i);
        }
    }

    @Override
    protected WarmPromptDetailPresenter initPresenter() {
        return new WarmPromptDetailPresenter(OkHttpUtils.getRetrofit().create(StudyFragmentApiService.class));
    }

    /**
     * Hides the waiting indicator before showing the logged-in-elsewhere dialog.
     */
    @Override
    public void userLoginOtherPlace(String message) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(WarmPromptDetailActivity.this,message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_warmpromptdetail;
    }
}
