/*
 * Fetches warm prompt details for an account and passes them to the view, showing loading while
 * the request is pending.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.WarmPromptDetailBean;
import com.allenex.app.dongaoacc.newVersion.http.StudyFragmentApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class WarmPromptDetailPresenter extends BaseRxPresenter<WarmPromptDetailContract.WarmPromptDetailContractView> implements WarmPromptDetailContract.WarmPromptDetailContractPresenter {
    StudyFragmentApiService apiService;
    public WarmPromptDetailPresenter(StudyFragmentApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getWarmDetail(String accountId) {
        // The view receives the data before showContent is called, so the list adapter is already
        // set when content is revealed; errors go to SimpleDealThrowable and skip both calls.
        addSubscribe(apiService.warmDetail(accountId)
                .compose(RxUtils.<WarmPromptDetailBean>simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(dataObjectDataBaseResult -> {
                    mView.getWarmDetailSuccess(dataObjectDataBaseResult);
                    mView.showContent();
                },new RxUtils.SimpleDealThrowable(mView)));
    }
}
