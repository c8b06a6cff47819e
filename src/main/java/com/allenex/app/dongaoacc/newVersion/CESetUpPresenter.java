/*
 * Sends a logout request through the injected API service and passes the returned string to the
 * view, showing a loading state while the request is pending.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.http.CEImproveApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CESetUpPresenter extends BaseRxPresenter<CESetUpContract.CESetUpView> implements CESetUpContract.CESetUpPresenter {

    private CEImproveApiService apiService;

    public CESetUpPresenter(CEImproveApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void logout() {
        // Errors are routed to RxUtils.SimpleDealThrowable rather than the success lambda, so
        // logoutSuccess and showContent run only when the request succeeds.
        addSubscribe(apiService.logout().compose(RxUtils.<String>simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(s -> {
                    mView.logoutSuccess(s);
                    mView.showContent();
                },new RxUtils.SimpleDealThrowable(mView)));
    }
}
