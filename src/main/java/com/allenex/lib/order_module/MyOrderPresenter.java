/*
 * Loads the user's order list and sends cancel-order and confirm-receipt requests for one bill. It
 * drives an MVP view through its loading, content, empty and toast states. Each method builds an
 * Rx chain from the injected MyOrderApiService, applies RxUtils.simpleTransformer, calls
 * showLoading when subscribed and hands the subscription to addSubscribe from BaseRxPresenter.
 * mView is inherited and is used as soon as a chain is subscribed, so a view must be attached
 * before any method is called.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.MyOrderApiService;

public class MyOrderPresenter extends BaseRxPresenter<MyOrderContract.MyOrderView>
        implements MyOrderContract.MyOrderPresenter {

    /**
     * Set once in the constructor; all three requests go through this service.
     */
    private MyOrderApiService apiService;

    public MyOrderPresenter(MyOrderApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData() {
        addSubscribe(apiService.myOrder()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // A null list and an empty list are handled the same way: the view gets
                    // showEmpty and never getDataSuccess, so getDataSuccess can rely on at least
                    // one order being present.
                    if (bean.getOrderList() == null || bean.getOrderList().size() == 0) {
                        mView.showEmpty();
                        return;
                    }
                    mView.showContent();
                    mView.getDataSuccess(bean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void cancelOrder(String payBillId) {
        // On success the view returns to content and gets the response bean; the network, data and
        // other error kinds all end in the same "cancel order failed" toast, so the user cannot
        // tell them apart.
        addSubscribe(apiService.cancelOrder(payBillId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.showContent();
                    mView.cancelOrderSuccess(bean);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.showToast("取消订单失败");
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.showToast("取消订单失败");
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.showToast("取消订单失败");
                    }
                }));
    }

    @Override
    public void confirmreceipt(String payBillId) {
        // Same pattern as cancelOrder, but for confirming receipt: success goes to
        // confirmreceiptSuccess, and each error kind shows a "confirm receipt failed" toast.
        addSubscribe(apiService.getConfirmreceipt(payBillId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.showContent();
                    mView.confirmreceiptSuccess(bean);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.showToast("确认收货失败");
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.showToast("确认收货失败");
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        mView.showToast("确认收货失败");
                    }
                }));
    }
}
