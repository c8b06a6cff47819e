/*
 * Sends the study-card payment through OrderConfirmApiService as an Rx stream registered with
 * addSubscribe. The view shows loading when the stream is subscribed and is then given the result
 * bean; errors are handed to RxUtils.SimpleToastThrowable with the view.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.OrderConfirmApiService;

public class StudyCardPresenter extends BaseRxPresenter<StudyCardContract.StudyCardContractView> implements StudyCardContract.StudyCardContractPresenetr {
    private OrderConfirmApiService apiService;

    public StudyCardPresenter(OrderConfirmApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void studyCardPay(String goodsId, String year, String cardNo, String cardPwd) {
        addSubscribe(apiService.studyCardPay(goodsId, year, cardNo, cardPwd)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // Content is shown before the callback, so the loading state ends even when
                    // the bean's code reports a failed payment.
                    mView.showContent();
                    mView.studyCardPaySuccess(bean);
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
