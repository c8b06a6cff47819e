/*
 * Fetches the class record through the injected API service and passes the result to the view,
 * reporting loading, success and failure through the view's callbacks.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.http.CEClassRecoreApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CEClassRecorePresenter extends BaseRxPresenter<CEClassRecoreContract.ClassRecoreView> implements CEClassRecoreContract.ClassRecorePresenter {
    CEClassRecoreApiService api;
    public CEClassRecorePresenter(CEClassRecoreApiService apiService) {
        this.api = apiService;
    }

    @Override
    public void getClassRecord(String year, String userCode, String accountId) {
        // The subscription is registered with addSubscribe. Loading shows on subscribe, and on
        // success the bean is handed over before the view switches to content. Errors go to
        // SimpleDealThrowable.
        addSubscribe(api.classRecord(year,userCode,accountId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(
                        classRecordBean -> {
                            mView.getClassRecordSuccess(classRecordBean);
                            mView.showContent();
                        },
                        new RxUtils.SimpleDealThrowable(mView))
        );


    }
}
