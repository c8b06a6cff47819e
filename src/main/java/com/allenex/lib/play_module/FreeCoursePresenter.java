/*
 * Fetches one course's video detail for FreeCourseView, showing loading while the request runs and
 * routing the result to either the success callback or a toast.
 */
package com.allenex.lib.play_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.play_module.http.FreeCourseApiService;

public class FreeCoursePresenter extends BaseRxPresenter<FreeCourseContract.FreeCourseView>
        implements FreeCourseContract.FreeCoursePresenter {

    FreeCourseApiService apiService;

    public FreeCoursePresenter(FreeCourseApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getVideoDetail(String cwCode, String app, String year, String fromSD, String force,
                               String accountId) {
        // All six arguments are passed unchanged to the API call; the resulting subscription is
        // handed to addSubscribe.
        addSubscribe(apiService.getCourseVideo(cwCode, app, year, fromSD, force,accountId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(s -> {
                    // showContent runs before the callback, so the loading state is cleared even
                    // when the callback hands off to the player.
                    mView.showContent();
                    mView.getVideoDetailSuccess(s);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.showToast(e.getMessage());
                    }
                }));
    }
}
