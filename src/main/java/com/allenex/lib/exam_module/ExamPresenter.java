/*
 * Runs an exam screen's network calls over an ExamApiService and sends each outcome to the
 * ExamView. It can run an exam check and then load the paper that the check names, load a paper by
 * id, or submit answers in a normal or a face-failure form. Each request is added with
 * addSubscribe and shows loading on subscribe. Failures of the normal submit share the submitTime
 * counter, which chooses between a toast and backing out.
 */
package com.allenex.lib.exam_module;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.base_module.utils.ObjectUtils;
import com.allenex.lib.exam_module.bean.IsExamBean;
import com.allenex.lib.exam_module.bean.QuestionBean;
import com.allenex.lib.exam_module.http.ExamApiService;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ExamPresenter extends BaseRxPresenter<ExamContract.ExamView> implements ExamContract.ExamPresenter {

    private ExamApiService apiService;
   /**
    * Counts failed normal submits for the life of the presenter; nothing shown resets it, so a
    * success in between does not restart the count.
    */
   private int submitTime=0;
    public ExamPresenter(ExamApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void startExamCheck(String yearName, String isMockExam, String userName) {
        // The paper request is chained on the check and takes its id from the check's result, so a
        // failed check means no paper request, and an error in either call goes to
        // SimpleDealThrowable.
        addSubscribe(apiService.startExamCheck(yearName, isMockExam, userName, BaseSp.getInstance().getAccountId())
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .flatMap(new Function<IsExamBean, ObservableSource<BaseBean<QuestionBean>>>() {
                    @Override
                    public ObservableSource<BaseBean<QuestionBean>> apply(IsExamBean isExamBean) throws Exception {
                        // The flatMap gets an IsExamBean, so the check's body is already unwrapped
                        // here; the paper response keeps its BaseBean wrapper and gets only the
                        // scheduler transformer, which is why its body is tested by hand below.
                        return apiService.getMobilePaperApp(isExamBean.getGetExamPaper()).compose(RxUtils.supportSchedulers());
                    }
                }).subscribe(baseBean -> {
                    // A missing body shows the server message as a data error; a null or empty
                    // question list shows the empty state; only a paper with questions reaches
                    // getDataSuccess, before showContent.
                    if (ObjectUtils.isEmpty(baseBean.getBody())) {
                        mView.showDataError(baseBean.getMsg());
                        return;
                    }
                    if (baseBean.getBody().getQuestionList() == null || baseBean.getBody().getQuestionList().isEmpty()) {
                        mView.showEmpty();
                    } else {
                        mView.getDataSuccess(baseBean.getBody());
                        mView.showContent();
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void getMobilePaperApp(String paperID) {
        addSubscribe(apiService.getMobilePaperApp(paperID).compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(baseBean -> {
                    // Only a missing body is tested here, so unlike startExamCheck a paper with no
                    // questions still goes to getDataSuccess.
                    if (ObjectUtils.isEmpty(baseBean.getBody())) {
                        mView.showDataError(baseBean.getMsg());
                        return;
                    }
                        mView.getDataSuccess(baseBean.getBody());
                        mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void syncUserAnswerToServerApp(String switchSubject, String paperID, final int time, String answerJSONStr, String answerSign) {
        unSubscribe();
        addSubscribe(apiService.syncUserAnswerToServerApp(switchSubject, paperID, time , answerJSONStr, answerSign)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                }).subscribe(baseBean -> {
                    mView.submitSuccess(baseBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    // Network, data and other errors all count the same: each is one failed submit
                    // passed to setSubmitTime.
                    @Override
                    protected void netError(Throwable throwable) {
                       setSubmitTime(throwable);
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        setSubmitTime(throwable);
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        setSubmitTime(throwable);
                    }
                }));
    }

    @Override
    public void syncUserAnswerToServerAppOfFaceFail(String switchSubject, String paperID, int time, String answerJSONStr, String answerSign, String facepic) {
        unSubscribe();
        // Calls the overload that also takes the face picture, with only the scheduler
        // transformer, so the body stays wrapped and the success handler does not read it.
        addSubscribe(apiService.syncUserAnswerToServerApp(switchSubject, paperID, time, answerJSONStr, answerSign,facepic)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(baseBean -> {
                    mView.submitFaceFailComplete();
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    // Each error path casts the view to ExamActivity to hide its extra loading, so
                    // this needs an ExamActivity view; success and every failure both end in
                    // submitFaceFailComplete.
                    @Override
                    protected void netError(Throwable throwable) {
                        ((ExamActivity)mView). hideOtherLoading();
                        mView.submitFaceFailComplete();
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        ((ExamActivity)mView). hideOtherLoading();
                        mView.submitFaceFailComplete();
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        ((ExamActivity)mView). hideOtherLoading();
                        mView.submitFaceFailComplete();
                    }
                }));

    }
    /**
     * For example, failures 1, 2 and 3 toast the message and the fourth calls back with it;
     * because the test is ==4, a fifth or later failure toasts again.
     */
    private void setSubmitTime(Throwable throwable){
        submitTime++;
        if(submitTime==4){
            mView.back(throwable.getMessage());
        }else{
            mView.showToast(throwable.getMessage());
        }
    }
}
