/*
 * Runs the address-list requests on an injected AddressApiService and reports results to the
 * attached view. Each method composes its call with RxUtils.simpleTransformer, shows loading on
 * subscribe, and registers the subscription through addSubscribe so BaseRxPresenter can track it.
 * On success it either shows empty, or shows content and forwards the result; failures go to
 * RxUtils error handlers.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.AddressApiService;

public class AddressListFragmentPresenter extends BaseRxPresenter<AddressListFragmentContract.AddressListView>
        implements AddressListFragmentContract.AddressListPresenter {
    private AddressApiService apiService;

    public AddressListFragmentPresenter(AddressApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {
        // A null consignee list means empty; an empty but non-null list still goes to
        // getDataSuccess.
        addSubscribe(apiService.getAddressList()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(pickBean -> {
                    if (pickBean.getConsigneeList() == null) {
                        mView.showEmpty();
                    } else {
                        mView.showContent();
                        mView.getDataSuccess(pickBean);
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));

    }

    @Override
    public void deleteAddress(String consigneeId) {
        // All three error overrides show the same toast, so the user cannot tell a network failure
        // from a data failure.
        addSubscribe(apiService.deleteAddress(consigneeId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(data -> {
                    // showContent runs before the callback, which then refetches the list.
                    mView.showContent();
                    mView.deleteAddressSuccess();

                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable) {
                        mView.showToast("删除地址失败");
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        mView.showToast("删除地址失败");
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        mView.showToast("删除地址失败");
                    }
                }));

    }

    @Override
    public void toAddConsignee() {
        addSubscribe(apiService.toAddConsignee()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(pickBean -> {
                    // Here the emptiness test is on dictList, the field this request's result
                    // carries.
                    if (pickBean.getDictList() == null) {
                        mView.showEmpty();
                    } else {
                        mView.showContent();
                        mView.toAddConsigneeSuccess(pickBean);
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

}
