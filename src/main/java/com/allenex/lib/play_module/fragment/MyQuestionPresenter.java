/*
 * Runs the network requests for the question list and for cancelling a question, and reports each
 * result to the view. Every request shows loading when it is subscribed and is registered with
 * addSubscribe. On success it calls the matching view callback, and on error it passes the
 * throwable to an RxUtils handler built with the view.
 */
package com.allenex.lib.play_module.fragment;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.play_module.http.QuestionAnswerApiService;

public class MyQuestionPresenter extends BaseRxPresenter<MyQuestionContract.MyQuestionView> implements MyQuestionContract.MyQuestionPresenter {
    private QuestionAnswerApiService apiService;

    public MyQuestionPresenter(QuestionAnswerApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getQuestionList(String courseId, String coursewareQuestionType) {
        // The response goes through RxUtils.checkResponseResult and then supportSchedulers. The
        // view receives only getBody(), followed by showContent.
        addSubscribe(apiService.getQuestionList(courseId, coursewareQuestionType)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(teacherListBeanBaseBean -> {
                    mView.getQuestionListSuccess(teacherListBeanBaseBean.getBody());
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));

    }

    @Override
    public void getQuestionList1(String coursewareQuestionType) {
        // This is the same pipeline as getQuestionList, but the request carries no course id.
        addSubscribe(apiService.getQuestionList1(coursewareQuestionType)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(teacherListBeanBaseBean -> {
                    mView.getQuestionListSuccess(teacherListBeanBaseBean.getBody());
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void cancleAsk(String coursewareQuestionId) {
        // This uses simpleTransformer and the toast-style error handler. showContent runs before
        // onCancleAskSuccess, which then starts a reload in the fragment.
        addSubscribe(apiService.cancleAsk(coursewareQuestionId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(syncListenAbility -> {
                    mView.showContent();
                    mView.onCancleAskSuccess(syncListenAbility);
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
