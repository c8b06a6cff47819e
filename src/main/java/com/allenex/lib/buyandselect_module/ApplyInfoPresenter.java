/*
 * Fetches ApplyInfoBean through EditInfoApiService and pushes it to the view. Both overloads build
 * the same RxJava chain: the shared transformer, showLoading on subscribe, then getApplyInfo
 * followed by showContent, with failures sent to SimpleDealThrowable. Each subscription is
 * registered through addSubscribe.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.http.EditInfoApiService;

import java.util.Map;

public class ApplyInfoPresenter extends BaseRxPresenter<ApplyInfoContract.ApplyInfoView> implements ApplyInfoContract.ApplyInfoPresenter {

    private EditInfoApiService apiService;

    public ApplyInfoPresenter(EditInfoApiService editInfoApiService) {
        this.apiService = editInfoApiService;
    }

    @Override
    public void applyInfo(String partnerIds, String isSource) {
        addSubscribe(apiService.applyInfo(partnerIds, isSource)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    // The list is bound before showContent runs, so the content state never
                    // appears empty.
                    mView.getApplyInfo(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void applyInfo(Map<String, String> pairs) {
        addSubscribe(apiService.applyInfo(pairs)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    mView.getApplyInfo(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }
}
