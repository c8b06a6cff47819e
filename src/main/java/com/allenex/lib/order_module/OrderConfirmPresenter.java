/*
 * Loads bill details, requests parameters for two payment channels and queries the pay status,
 * each for one payBillId. Every call runs through the injected OrderConfirmApiService with
 * RxUtils.simpleTransformer, shows loading on subscribe and is handed to addSubscribe from
 * BaseRxPresenter. On success the view returns to content and gets the matching OrderConfirmView
 * callback. Payment errors show the throwable's own message as a toast. Pay-status errors are
 * turned into a built result, so the view gets getPayStatusSuccess on success and on each of the
 * three error kinds.
 */
package com.allenex.lib.order_module;

import android.util.Log;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.bean.CancleResultBean;
import com.allenex.lib.order_module.http.OrderConfirmApiService;

public class OrderConfirmPresenter extends BaseRxPresenter<OrderConfirmContract.OrderConfirmView>
        implements OrderConfirmContract.OrderConfirmPresenter{
    private OrderConfirmApiService apiService;
    public OrderConfirmPresenter(OrderConfirmApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void aliPay(String payBillId) {
        // Success hands the response bean to getZhiZhuBaoBeanSuccess. Each error kind shows
        // e.getMessage() as is, with no fixed fallback text, unlike the fixed toasts in
        // MyOrderPresenter.
        addSubscribe(apiService.alipay(payBillId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.showContent();
                    mView.getZhiZhuBaoBeanSuccess(bean);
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

    @Override
    public void getData(String payBillId) {
        addSubscribe(apiService.getData(payBillId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // A bill whose goods list is null or empty shows the empty state and skips
                    // getDataSuccess.
                    if (bean.getGoodsList() == null || bean.getGoodsList().size() == 0) {
                        mView.showEmpty();
                        return;
                    }
                    mView.showContent();
                    mView.getDataSuccess(bean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void wxPay(String payBillId) {
        // The response is a String and is passed unchanged to wxPaySuccess; errors are handled
        // exactly as in aliPay.
        addSubscribe(apiService.wxpay(payBillId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.showContent();
                    mView.wxPaySuccess(bean);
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

    @Override
    public void getPayStatus(String paybillId) {
        // Success passes the server's CancleResultBean through. Every error kind instead passes a
        // new CancleResultBean("0", ""), so the view sees the same callback whether the request
        // failed or the server actually returned those values.
        addSubscribe(apiService.getPayStatus(paybillId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.showContent();
                    mView.getPayStatusSuccess(bean);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        mView.getPayStatusSuccess(new CancleResultBean("0",""));
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        mView.getPayStatusSuccess(new CancleResultBean("0",""));

                    }

                    @Override
                    protected void otherError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" before it is
                        // logged.
                        Log.e("dasda",String.valueOf(e.getMessage()));
                        mView.getPayStatusSuccess(new CancleResultBean("0",""));

                    }
                }));
    }
}
