/*
 * Fetches study-process steps for a partner id and routes the outcome. It shows loading on
 * subscribe, the empty view for a null or empty list, and otherwise showContent followed by
 * getDataSuccess; errors go to RxUtils.SimpleDealThrowable.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.http.CEHomeApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CEFlowPresenter extends BaseRxPresenter<CEFlowContract.FlowView> implements CEFlowContract.FlowPresenter {

    private CEHomeApiService apiService;

    public CEFlowPresenter(CEHomeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(String partner_id) {
        addSubscribe(apiService.getStudyProcedure(partner_id)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(entry -> {
                    // Checking for null first avoids calling size on a missing list. For example,
                    // a response with 0 steps shows the empty view and never reaches the adapter.
                    if (null == entry.getStduyProcedureList() || entry.getStduyProcedureList().size() == 0) {
                        mView.showEmpty();
                    } else {
                        mView.showContent();
                        mView.getDataSuccess(entry);
                    }
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
