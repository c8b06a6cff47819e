/*
 * Asks the API service to open a course for free and reports the result to the attached view.
 * Subscribing shows loading. Success shows content and passes the returned bean on. Any error goes
 * to a toast handler built on the view. The subscription is handed to addSubscribe from the base
 * presenter.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.bean.FreeOpenBean;
import com.allenex.lib.order_module.http.FreeOpenApiService;

public class FreeOpenPresenter extends BaseRxPresenter<FreeOpenContract.FreeOpenContractView> implements FreeOpenContract.FreeOpenContractPresenetr {
    private FreeOpenApiService apiService;

    /**
     * The caller supplies the service, and every request here goes through it.
     */
    public FreeOpenPresenter(FreeOpenApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void freeOpenCourse(String classtId) {
        addSubscribe(apiService.openCourseForFree(classtId)
                .compose(RxUtils.<FreeOpenBean>simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                            mView.showContent();
                            mView.freeOpenCourseSuccess(data);
                        },
                        new RxUtils.
                                SimpleToastThrowable(mView)));
    }
}
