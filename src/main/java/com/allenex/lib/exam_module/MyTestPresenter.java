/*
 * Drives an exam screen's view from three network calls: loading a course's exam data, starting an
 * exam check and fetching a questionnaire. getData first parses the stored current year as JSON
 * and stops at the no-buy state unless it is paid. Every call runs unSubscribe before
 * addSubscribe, shows loading once the request is subscribed, and on success hands the result to
 * the view and switches to content. getData reports errors through SimpleDealThrowable; the other
 * two use SimpleToastThrowable.
 */
package com.allenex.lib.exam_module;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.exam_module.bean.YearInfo;
import com.allenex.lib.exam_module.http.MyTestApiService;

public class MyTestPresenter extends BaseRxPresenter<MyTestContract.MyTestView> implements MyTestContract.MyTestPresenter {

    private MyTestApiService apiService;

    public MyTestPresenter(MyTestApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(String courseId) {
        YearInfo info = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        // Only the exact string "1" counts as paid; any other value shows the no-buy state and
        // sends no request.
        if (!info.getIsPay().equals("1")){
            mView.showNoBuy();
            return;
        }
        unSubscribe();
        addSubscribe(
                apiService.getSecondLoginApp(courseId, BaseSp.getInstance().getAccountId())
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe((disposable) -> mView.showLoading())
                        .subscribe(bean -> {
                            // A null list and an empty list both show the empty state, so
                            // getDataSuccess only gets a bean with at least one year.
                            if (bean.getYearList() == null || bean.getYearList().isEmpty()){
                                mView.showEmpty();
                            }else {
                                mView.showContent();
                                mView.getDataSuccess(bean);
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void startExamCheck(String paperId, String examId) {
        unSubscribe();
        addSubscribe(apiService.startExamCheck(paperId, examId, BaseSp.getInstance().getAccountId())
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.startExamCheckSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void getQuestionnaire(String type, String id) {
        unSubscribe();
        addSubscribe(apiService.questionnaire(type, id)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getQuestionnaireSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
