/*
 * Turns each HomeFragmentPresenter request into a CEHomeApiService call, registered with
 * addSubscribe. Every call shows loading on subscribe. On success, every call except getFlowData
 * calls showContent and then the matching view callback; getFlowData calls showEmpty instead when
 * its procedure list is null or empty. The two home-data requests route every error kind to
 * getDataFailes, while the rest leave errors to SimpleDealThrowable. getMobileSaveCwKcjyTime alone
 * uses supportSchedulers and passes the whole BaseBean wrapper to the view.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.http.CEHomeApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CEHomeFragmentPresenter extends BaseRxPresenter<CEHomeFragmentContract.HomeFragmentView>
        implements CEHomeFragmentContract.HomeFragmentPresenter {


    /**
     * Set once in the constructor; every request goes through it.
     */
    private CEHomeApiService apiService;

    public CEHomeFragmentPresenter(CEHomeApiService homeApiService) {
        apiService = homeApiService;
    }

    @Override
    public void getData() {
        // showLoading runs through doOnSubscribe, so the loading state appears when the request is
        // subscribed, before any response arrives.
        addSubscribe(
                apiService.getHomeBean()
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getDataSuccess(data);
                        }, new RxUtils.DealThrowable(mView) {

                            // The net, data and other overrides all make the same call, so the
                            // view gets one failure signal whatever the cause.
                            @Override
                            protected void netError(Throwable e) {
                                mView.getDataFailes();
                            }

                            @Override
                            protected void dataError(Throwable e) {
                                mView.getDataFailes();
                            }

                            @Override
                            protected void otherError(Throwable e) {
                                mView.getDataFailes();
                            }
                        })
        );
    }

    @Override
    public void getLoginData(String userId) {
        // Same flow as getData but for a user id. Its failures also go to getDataFailes, so that
        // callback alone does not tell the view which request failed.
        addSubscribe(
                apiService.getHomeLoginedBean(userId)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getLoginDataSuccess(data);
                        }, new RxUtils.DealThrowable(mView) {

                            @Override
                            protected void netError(Throwable e) {
                                mView.getDataFailes();
                            }

                            @Override
                            protected void dataError(Throwable e) {
                                mView.getDataFailes();
                            }

                            @Override
                            protected void otherError(Throwable e) {
                                mView.getDataFailes();
                            }
                        })
        );
    }

    @Override
    public void getCountUnread(String newsModule, String userId) {
        // No failure callback is specific to this request; errors are handled by
        // SimpleDealThrowable.
        addSubscribe(
                apiService.getCountUnread(newsModule, userId)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getCountUnreadSuccess(data);
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void getVerifyStudyEndTime(String kcbh) {
        // The argument is passed unchanged to the service's getVerifyStudyEndTime.
        addSubscribe(
                apiService.getVerifyStudyEndTime(kcbh)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getVerifyStudyEndTimeSuccess(data);
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void getMobileSaveCwKcjyTime(String bodyMd5Data) {
        addSubscribe(
                apiService.getMobileSaveCwKcjyTime(bodyMd5Data)
                        .compose(RxUtils.supportSchedulers())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getMobileSaveCwKcjyTimeSuccess(data);
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void getFlowData(String kcbh) {
        addSubscribe(
                apiService.getStudyProcedure(kcbh)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            // A null or zero-length procedure list shows the empty state, and
                            // getFlowDataSuccess is not called at all.
                            if (data.getStduyProcedureList() == null || data.getStduyProcedureList().size() == 0) {
                                mView.showEmpty();
                            } else {
                                mView.showContent();
                                mView.getFlowDataSuccess(data);
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void applyInfo(String objectUid, String courseId) {
        // objectUid and courseId fill the interface's type and s parameters and are passed on in
        // that order.
        addSubscribe(
                apiService.applyInfo(objectUid, courseId)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getApplyInfo(data);
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
