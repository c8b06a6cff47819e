/*
 * Fetches invoice preview data for a payBillId through MyOrderApiService and hands it to the view,
 * with the request kept as an Rx subscription.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.bean.ShowInvoiceBean;
import com.allenex.lib.order_module.http.MyOrderApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FinishPayFragmentPresenter extends BaseRxPresenter<FinishPayFragmentContract.FinishPayView> implements FinishPayFragmentContract.FinishPayViewPresenter {

    private MyOrderApiService apiService;

    public FinishPayFragmentPresenter(MyOrderApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The subscription is registered through addSubscribe from BaseRxPresenter. Loading is shown
     * when the request subscribes. Network, data and other errors all end in the same toast.
     */
    @Override
    public void showInvoice(String payids) {
        addSubscribe(apiService.getShowInvoice(payids)
        .compose(RxUtils.<ShowInvoiceBean>simpleTransformer())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable throwable) throws Exception {
                mView.showLoading();
            }
        })
        .subscribe(new Consumer<ShowInvoiceBean>() {
            @Override
            public void accept(ShowInvoiceBean showInvoiceBean) throws Exception {
                // showContent runs before showInvoiceSuccess so the loading state from
                // doOnSubscribe is cleared before the preview screen opens.
                mView.showContent();
                mView.showInvoiceSuccess(showInvoiceBean);
            }
        },new RxUtils.DealThrowable(mView){
            @Override
            protected void netError(Throwable e) {
                mView.showToast("查看发票失败");
            }

            @Override
            protected void dataError(Throwable e) {
                mView.showToast("查看发票失败");
            }

            @Override
            protected void otherError(Throwable e) {
                mView.showToast("查看发票失败");
            }
        }));
    }
}
