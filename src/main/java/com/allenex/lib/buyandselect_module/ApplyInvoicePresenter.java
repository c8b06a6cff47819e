/*
 * Turns each invoice contract call into an RxJava request on ApplyInvoicApiService. Every method
 * applies RxUtils.simpleTransformer, calls showLoading when subscribed, then on success calls
 * showContent followed by the matching view callback, and registers the subscription through
 * addSubscribe. The methods differ mainly in error handling: the load calls and getPayStatus use
 * SimpleDealThrowable, the two submissions use SimpleToastThrowable, and the two payment requests
 * use an inline DealThrowable that shows the error message as a toast for network, data and other
 * failures alike.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.http.ApplyInvoicApiService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ApplyInvoicePresenter extends BaseRxPresenter<ApplyInvoiceContract.ApplyInvoiceView> implements ApplyInvoiceContract.ApplyInvoicePresenter {
    private ApplyInvoicApiService apiService;

    public ApplyInvoicePresenter(ApplyInvoicApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getConsignee() {
        addSubscribe(apiService.AllAddress()
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    // Here showContent runs before the callback, the reverse of the order in
                    // ApplyInfoPresenter.
                    mView.showContent();
                    mView.getConsigneeSuccess(bean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void invoiceBefore(String com) {
        addSubscribe(apiService.InvoiceBefore(com)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    mView.showContent();
                    mView.invoiceBeforeSuccess(bean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void reapplyInvoiceInfo(String applyId) {
        addSubscribe(apiService.ReapplyInvoiceInfo(applyId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(bean -> {
                    mView.showContent();
                    mView.reapplyInvoiceInfoSuccess(bean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void applyEle(Map<String, String> pairs) {
        addSubscribe(apiService.ApplyEle(pairs)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Electronic submission reports success only for a non-null string, while
                        // applyPaper reports success without looking at its value.
                        if (s != null) {
                            mView.showContent();
                            mView.applyEleSuccess();
                        }

                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void applyPaper(Map<String, String> pairs) {
        addSubscribe(apiService.ApplyPaper(pairs)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(s -> {
                    mView.showContent();
                    mView.applyPaperSuccess();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void aliPay(String param) {
        addSubscribe(apiService.alipay(param)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(aliPayBean -> {
                    mView.showContent();
                    mView.getAliPayBeanSuccess(aliPayBean);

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
    public void wxPay(String param) {
        addSubscribe(apiService.wxpay(param)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(s -> {
                    mView.showContent();
                    // The response string is passed to the view unchanged.
                    mView.wxPaySuccess(s);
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
    public void getPayStatus(String param) {
        // The status query uses SimpleDealThrowable, not the toast-only handler of the two payment
        // requests.
        addSubscribe(apiService.getPayStatus(param)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(payStatusBean -> {
                    mView.showContent();
                    mView.getPayStatusSuccess(payStatusBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }
}
