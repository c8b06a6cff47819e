/*
 * Presenter that loads the partner tree for a category through the injected API service and tells
 * the view to show loading, empty, content or an error. The request is registered with
 * addSubscribe from the base presenter.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.http.CELoginEnterApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class CEPartnerPresenter extends BaseRxPresenter<CEPartnerContract.PartnerView> implements CEPartnerContract.PartnerPresenter {

    private CELoginEnterApiService apiService;

    public CEPartnerPresenter(CELoginEnterApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(String categoryId) {
        addSubscribe(apiService.getAppPartnerByCategoryId(categoryId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(zsPartnerTree -> {
                    // A null or empty province list counts as no data, so the view shows its empty
                    // state and getDataSuccess is not called.
                    if (zsPartnerTree.getProvinceList() == null || zsPartnerTree.getProvinceList().size() == 0) {
                        mView.showEmpty();
                    } else {
                        mView.showContent();
                        mView.getDataSuccess(zsPartnerTree);
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

}
