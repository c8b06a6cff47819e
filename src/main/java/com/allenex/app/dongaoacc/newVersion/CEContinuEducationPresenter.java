/*
 * Loads current and history continuing-education records through CEContinuApiService and passes
 * each result to the view. Both requests use the same chain: show loading on subscribe, call
 * showContent and then the matching success callback, and hand errors to
 * RxUtils.SimpleDealThrowable with the view.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.http.CEContinuApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CEContinuEducationPresenter extends BaseRxPresenter<CEContinuEducationContract.ContinuView> implements CEContinuEducationContract.ContinuPresenter {

    private CEContinuApiService apiService;

    public CEContinuEducationPresenter(CEContinuApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {
        // Each subscription is registered through addSubscribe from BaseRxPresenter.
        addSubscribe(apiService.getContinuData()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(entry -> {
                    mView.showContent();
                    // Null or empty results are still passed on, and the view decides what to
                    // show.
                    mView.getDataSuccess(entry);
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void getHistoryData() {
        addSubscribe(apiService.getHistoryContinuData()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(entry -> {
                    mView.showContent();
                    mView.getHistoryDataSuccess(entry);
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
