/*
 * Carries out question cancellation for the detail screen through the injected API service. The
 * request is registered with the base presenter's subscription tracking, and the view is driven
 * through loading, content and success states in that order.
 */
package com.allenex.lib.play_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.play_module.http.QuestionAnswerApiService;

public class AnswerDetailPresenter extends BaseRxPresenter<AnswerDetailContract.AnswerDetailView> implements AnswerDetailContract.AnswerDetailPresenter{
    private QuestionAnswerApiService apiService;

    public AnswerDetailPresenter(QuestionAnswerApiService apiService) {
        this.apiService = apiService;
    }
    @Override
    public void cancleAsk(String id) {
        // The loading indicator appears as the request subscribes. On success, showContent runs
        // before onCancleAskSuccess, so the view leaves its loading state before the activity
        // finishes. Errors go to SimpleToastThrowable with the same view.
        addSubscribe(apiService.cancleAsk(id)
                    .compose(RxUtils.simpleTransformer())
                    .doOnSubscribe(disposable -> {
                        mView.showLoading();
                    })
                    .subscribe(listenAbility -> {
                        mView.showContent();
                        mView.onCancleAskSuccess(listenAbility);
                    }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
