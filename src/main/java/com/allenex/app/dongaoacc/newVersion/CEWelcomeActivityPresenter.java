/*
 * Turns three API calls into welcome-view callbacks: two version checks, with and without a
 * package argument, and one review-status query. Each call shows loading on subscribe; on success
 * it shows content before passing the result to the view. Network, data and other errors all map
 * to one failure callback per request, so the view always gets exactly one of success or failure
 * and can fall back on failure.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.CheckReviewStatusBean;
import com.allenex.app.dongaoacc.newVersion.http.CEWelcomeApiService;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CEWelcomeActivityPresenter extends BaseRxPresenter<CEWelcomeActivityContract.WelcomeView> implements CEWelcomeActivityContract.WelcomePresenter {

    private CEWelcomeApiService apiService;

    public CEWelcomeActivityPresenter(CEWelcomeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void checkVersion(String ppackage) {
        // The package argument is passed unchanged to getVersionData.
        addSubscribe(apiService.getVersionData(ppackage)
                .compose(RxUtils.<UpdateInfo>simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(dataObjectDataBaseResult -> {
                    mView.showContent();
                    mView.getCheckVersionSuccess(dataObjectDataBaseResult);
                }, new RxUtils.DealThrowable(mView) {

                    @Override
                    protected void netError(Throwable e) {
                        mView.getCheckVersionFailes();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.getCheckVersionFailes();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.getCheckVersionFailes();
                    }
                }));
    }

    @Override
    public void checkVersion() {
        // Same flow as the package variant, but calls getVersionData with no argument.
        addSubscribe(apiService.getVersionData()
                .compose(RxUtils.<UpdateInfo>simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(dataObjectDataBaseResult -> {
                    mView.showContent();
                    mView.getCheckVersionSuccess(dataObjectDataBaseResult);
                }, new RxUtils.DealThrowable(mView) {

                    @Override
                    protected void netError(Throwable e) {
                        mView.getCheckVersionFailes();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.getCheckVersionFailes();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.getCheckVersionFailes();
                    }
                }));
    }

    @Override
    public void StatusData() {
        // Interpreting the status code is left to the view; any error type ends in
        // getStatusDataFailes, which the welcome screen uses to keep navigation going.
        addSubscribe(apiService.getStatusData()
                .compose(RxUtils.<CheckReviewStatusBean>simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(dataObjectDataBaseResult -> {
                    mView.showContent();
                    mView.getStatusDataSuccess(dataObjectDataBaseResult);
                }, new RxUtils.DealThrowable(mView) {

                    @Override
                    protected void netError(Throwable e) {
                        mView.getStatusDataFailes();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.getStatusDataFailes();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.getStatusDataFailes();
                    }
                }));
    }

}
