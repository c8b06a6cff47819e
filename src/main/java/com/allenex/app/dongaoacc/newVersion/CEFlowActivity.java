/*
 * Shows the study process as a list that pairs server-provided procedure steps with the nine
 * bundled images pic_1 to pic_9. initData reads the partner id from SharedPrefHelper and asks
 * CEFlowPresenter for the steps. The presenter calls getDataSuccess only for a non-empty list and
 * shows the empty view otherwise. Errors use the base class's state views, and the error button
 * reloads through initData.
 */
package com.allenex.app.dongaoacc.newVersion;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.CEFlowAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.CEStudyProcedureBean;
import com.allenex.app.dongaoacc.newVersion.http.CEHomeApiService;
import com.allenex.app.dongaoacc.newVersion.utils.FlowImageUrl;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

import java.util.ArrayList;

public class CEFlowActivity extends BaseMvpActivity<CEFlowPresenter, CEFlowContract.FlowView> implements CEFlowContract.FlowView {
    private RecyclerView app_rv_CEFlowActivity;
    private CEFlowAdapter ceFlowAdapter;

    /**
     * These state overrides only defer to the base class.
     */
    @Override
    protected void setEmptyView(EmptyViewLayout view) {
        super.setEmptyView(view);
    }

    @Override
    public void showDataError(String error) {
        super.showDataError(error);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showNetError(String error) {
        super.showNetError(error);
    }

    /**
     * Loading is shown with showWaiting instead of the base loading state.
     */
    @Override
    public void showLoading() {
        showWaiting();
    }

    /**
     * After the base handling, initData repeats the request with the stored partner id.
     */
    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        initData();
    }

    @Override
    protected CEFlowPresenter initPresenter() {
        return new CEFlowPresenter(OkHttpUtils.getRetrofit().create(CEHomeApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_flow;
    }

    @Override
    public void initView() {
        // Binds the empty-view layout before any request can report a state.
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("学习流程");
        getSupportActionBar().setElevation(0);

        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        app_rv_CEFlowActivity = findViewById(R.id.app_rv_CEFlowActivity);
    }

    @Override
    public void initData() {
        // The partner id is stored in a local named grade_id but passed as the presenter's
        // partner_id.
        String grade_id = SharedPrefHelper.getInstance().getPartnerId();
        mPresenter.getData(grade_id);
    }

    /**
     * Reached only with a non-empty procedure list. The nine images are built in order, pic_1 to
     * pic_9, and handed to CEFlowAdapter with the steps; how steps and images are matched is left
     * to the adapter.
     */
    @Override
    public void getDataSuccess(CEStudyProcedureBean ceStudyProcedureBean) {
        ArrayList<FlowImageUrl> list = new ArrayList<>();
        FlowImageUrl flowImageUrl1 = new FlowImageUrl();
        flowImageUrl1.setRes(R.drawable.pic_1);
        FlowImageUrl flowImageUrl2 = new FlowImageUrl();
        flowImageUrl2.setRes(R.drawable.pic_2);
        FlowImageUrl flowImageUrl3 = new FlowImageUrl();
        flowImageUrl3.setRes(R.drawable.pic_3);
        FlowImageUrl flowImageUrl4 = new FlowImageUrl();
        flowImageUrl4.setRes(R.drawable.pic_4);
        FlowImageUrl flowImageUrl5 = new FlowImageUrl();
        flowImageUrl5.setRes(R.drawable.pic_5);
        FlowImageUrl flowImageUrl6 = new FlowImageUrl();
        flowImageUrl6.setRes(R.drawable.pic_6);
        FlowImageUrl flowImageUrl7 = new FlowImageUrl();
        flowImageUrl7.setRes(R.drawable.pic_7);
        FlowImageUrl flowImageUrl8 = new FlowImageUrl();
        flowImageUrl8.setRes(R.drawable.pic_8);
        FlowImageUrl flowImageUrl9 = new FlowImageUrl();
        flowImageUrl9.setRes(R.drawable.pic_9);
        list.add(flowImageUrl1);
        list.add(flowImageUrl2);
        list.add(flowImageUrl3);
        list.add(flowImageUrl4);
        list.add(flowImageUrl5);
        list.add(flowImageUrl6);
        list.add(flowImageUrl7);
        list.add(flowImageUrl8);
        list.add(flowImageUrl9);
        // Each reload sets a new layout manager and adapter, replacing any earlier ones.
        app_rv_CEFlowActivity.setLayoutManager(new LinearLayoutManager(this));
        ceFlowAdapter = new CEFlowAdapter(ceStudyProcedureBean.getStduyProcedureList(), list, this);
        app_rv_CEFlowActivity.setAdapter(ceFlowAdapter);
    }
}
