/*
 * Fetches one page of news from the API service and hands it to the view. The subscription is
 * registered with addSubscribe, and the view shows loading when the subscription starts. On
 * success the view switches to content before getDataSuccess runs, and errors go to
 * RxUtils.SimpleDealThrowable with the view.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.http.CEHomeApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CEMessageFragmentPresenter extends BaseRxPresenter<CEMessageFragmentContract.MessageFragmentView> implements CEMessageFragmentContract.MessageFragmentPresenter {
    private CEHomeApiService apiService;

    public CEMessageFragmentPresenter(CEHomeApiService excellentApiService) {

        this.apiService = excellentApiService;
    }

    @Override
    public void getData(String page) {
        addSubscribe(apiService.getHomeNewBean(page)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(excellentTeacherBean -> {
                    mView.showContent();
                    mView.getDataSuccess(excellentTeacherBean);
                }, new RxUtils.SimpleDealThrowable(mView)));

    }
}
