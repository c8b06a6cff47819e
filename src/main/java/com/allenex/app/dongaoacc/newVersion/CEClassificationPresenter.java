/*
 * Runs the category screen's three network requests through the Retrofit service. Each shows
 * loading on subscribe and passes the result to the view. Every subscription goes through
 * BaseRxPresenter's addSubscribe. Second-login errors are split by kind, so only data errors reach
 * getSecondLoginError.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.http.CEClassificationApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import java.util.Map;

public class CEClassificationPresenter extends BaseRxPresenter<CEClassificationContract.ClassificationView> implements CEClassificationContract.ClassificationPresenter {

    private CEClassificationApiService apiService;

    public CEClassificationPresenter(CEClassificationApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void classification(Map<String, String> map) {
        // The data is delivered before showContent, so the list is filled before the content view
        // is shown; failures go to SimpleDealThrowable.
        addSubscribe(apiService.classification(map)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(
                        classification -> {
                            mView.getClassification(classification);
                            mView.showContent();
                        },
                        new RxUtils.SimpleDealThrowable(mView)
                )
        );
    }

    @Override
    public void secondLogin(Map<String, String> map) {
        addSubscribe(apiService.secondLogin(map)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(
                        secendUser -> {
                            mView.getSecondLogin(secendUser);
                            mView.showContent();
                        },
                        new RxUtils.DealThrowable(mView) {
                            @Override
                            protected void netError(Throwable e) {
                                CEClassificationPresenter.this.mView.showToast(e.getMessage());
                            }

                            @Override
                            protected void dataError(Throwable e) {
                                CEClassificationPresenter.this.mView.getSecondLoginError(e.getMessage());
                                CEClassificationPresenter.this.mView.showToast(e.getMessage());
                            }

                            @Override
                            protected void otherError(Throwable e) {
                                CEClassificationPresenter.this.mView.showToast(e.getMessage());
                            }
                        }
                )
        );
    }

    @Override
    public void checkVersion(String partnerId) {
        // partnerId is captured and returned with the update info, so the view can log in after
        // the version comparison.
        addSubscribe(apiService.getVersionData(partnerId).compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(
                        updateInfo -> {
                            mView.showContent();
                            mView.getCheckVersionSuccess(updateInfo, partnerId);
                        },
                        new RxUtils.SimpleDealThrowable(mView)
                )
        );
    }
}
