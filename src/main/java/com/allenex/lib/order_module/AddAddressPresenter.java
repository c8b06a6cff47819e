/*
 * Drives the add-and-edit address screen through four operations, each of which starts one
 * AddressApiService request, shows the view's loading state when the request is subscribed, and on
 * success switches the view back to content before passing the result to a matching view callback.
 * Every request is registered through addSubscribe on the base presenter. Failures go through a
 * RxUtils.DealThrowable subclass whose network, data and other branches all show the same
 * operation-specific toast, so the user sees one message for all three. mView must be attached
 * before any method runs, because every callback dereferences it.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.AddressApiService;

public class AddAddressPresenter extends BaseRxPresenter<AddAddressContract.AddAddressView> implements AddAddressContract.AddAddressPresenter {

    /**
     * Set once by the constructor and used by every request method; a null service fails on the
     * first call, not at construction.
     */
    private AddressApiService apiService;

    public AddAddressPresenter(AddressApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void add(String consigneeName, String province, String city, String area, String address) {
        // The five fields are passed through unchecked, so empty strings reach the service as they
        // are; doOnSubscribe shows loading as soon as addSubscribe subscribes, before any response
        // arrives.
        addSubscribe(apiService.addAddress(consigneeName, province, city, area, address)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                    mView.showContent();
                    // showContent runs first so the loading state is cleared before AddSuccess
                    // handles the returned data.
                    mView.AddSuccess(data);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable) {
                        mView.showToast("添加地址失败");
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.showToast("添加地址失败");
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.showToast("添加地址失败");
                    }
                }));
    }

    @Override
    public void editor(String consigneeId, String consigneeName, String province, String city, String area, String address) {
        addSubscribe(apiService.updateAddress(consigneeId, consigneeName, province, city, area, address)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                    mView.showContent();
                    // The response value is ignored here; the view is only told that the update
                    // succeeded.
                    mView.EditorSuccess();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable) {
                        mView.showToast("修改地址失败");
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.showToast("修改地址失败");
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.showToast("修改地址失败");
                    }
                }));
    }

    @Override
    public void getConsigneeIdData(String consigneeId) {
        // Fetches the address for the given consigneeId; the result goes unchanged to
        // getConsigneeIdDataSuccess.
        addSubscribe(apiService.getConsigneeIdAddress(consigneeId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                    mView.showContent();
                    mView.getConsigneeIdDataSuccess(data);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable) {
                        mView.showToast("获取地址失败");
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.showToast("获取地址失败");
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.showToast("获取地址失败");
                    }
                }));
    }

    @Override
    public void toAddConsignee() {
        // Takes no arguments; whatever bean the service returns goes to toAddConsigneeSuccess, and
        // its failures use their own toast, distinct from the address messages.
        addSubscribe(apiService.toAddConsignee()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.showContent();
                    mView.toAddConsigneeSuccess(bean);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable) {
                        mView.showToast("获取省市区失败");
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.showToast("获取省市区失败");
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.showToast("获取省市区失败");
                    }
                }));
    }
}
