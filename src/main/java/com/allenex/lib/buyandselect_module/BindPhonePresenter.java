/*
 * Runs the phone-code and bind requests of BindPhoneApiService as Rx streams and reports the
 * outcome to the attached view. Both methods follow one shape: apply RxUtils.simpleTransformer,
 * show loading on subscribe, and on success call showContent before the matching view callback.
 * Every error category, network, data or other, shows the throwable's message as a toast. Each
 * subscription is registered through addSubscribe from BaseRxPresenter.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.http.BindPhoneApiService;

public class BindPhonePresenter extends BaseRxPresenter<BindPhoneContract.BindPhoneView>
        implements BindPhoneContract.BindPhonePresenter {

    /**
     * Retrofit service supplied by the activity's initPresenter and used for both requests.
     */
    private BindPhoneApiService apiService;

    public BindPhonePresenter(BindPhoneApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getPhoneCode(String params) {

        addSubscribe(apiService.getPhoneCode(params)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    // Loading starts as soon as the stream is subscribed, before the network call
                    // completes.
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    mView.showContent();
                    // The response bean is passed to the view unchanged.
                    mView.getPhoneCode(bean);
                }, new RxUtils.DealThrowable(mView) {

                    @Override
                    protected void netError(Throwable throwable) {
                        mView.showToast(throwable.getMessage());

                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                    }
                }));


    }

    @Override
    public void bindPhone(String phone, String code) {

        // Same flow as getPhoneCode but sends phone and code; the response bean is not passed on,
        // so the view only learns that the call succeeded.
        addSubscribe(apiService.BindPhone(phone,code)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    mView.showContent();
                    mView.bindPhone();
                }, new RxUtils.DealThrowable(mView) {

                    @Override
                    protected void netError(Throwable throwable) {
                        mView.showToast(throwable.getMessage());

                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                    }
                }));

    }
}
