/*
 * Loads one invoice's details for InvoiceDetailsActivity through the RxJava call getInvoiceDetails
 * on MyOrderApiService. Subscribing shows the loading state. Success shows content and hands over
 * the bean. Any failure ends in the same toast.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.MyOrderApiService;

public class InvoiceDetailsPresenter extends BaseRxPresenter<InvoiceDetailsContract.InvoiceDetailsView> implements InvoiceDetailsContract.InvoiceDetailsPresenter {

    /**
     * Supplied by the activity's initPresenter and used for every request.
     */
    private MyOrderApiService apiService;

    public InvoiceDetailsPresenter(MyOrderApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(String payBillId) {
        // The stream goes through RxUtils.simpleTransformer before subscribing, and the resulting
        // subscription is handed to addSubscribe from BaseRxPresenter.
        addSubscribe(
                apiService.getInvoiceDetails(payBillId).compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(bean -> {
                                    // Switches the view to its content state first, then fills the
                                    // fields with the bean.
                                    mView.showContent();
                                    mView.getDataSuccess(bean);
                                }
                                , new RxUtils.DealThrowable(mView) {
                                    // All three error hooks of RxUtils.DealThrowable show the same
                                    // text, "failed to get invoice details", so the user cannot
                                    // tell the error kinds apart.
                                    @Override
                                    protected void netError(Throwable throwable) {
                                        mView.showToast("获取发票详情失败");
                                    }

                                    @Override
                                    protected void dataError(Throwable throwable) {
                                        mView.showToast("获取发票详情失败");
                                    }

                                    @Override
                                    protected void otherError(Throwable throwable) {
                                        mView.showToast("获取发票详情失败");
                                    }
                                })
        );
    }
}
