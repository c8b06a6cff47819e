/*
 * Presenter for StudyContract. It calls StudyFragmentApiService and reports results to the view
 * through addSubscribe-managed subscriptions. Most requests use simpleTransformer and a
 * toast-style error handler. getMyCourse instead uses supportSchedulers, passes the whole BaseBean
 * to the view, and shows a net-error state on network failure. getCourseRule and getIsCanListen
 * show no loading indicator but still call showContent on success.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.bean.Course;
import com.allenex.app.dongaoacc.newVersion.bean.MyAllCourse;
import com.allenex.app.dongaoacc.newVersion.http.StudyFragmentApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class StudyPresenter extends BaseRxPresenter<StudyContract.StudyContractView>
        implements StudyContract.StudyContractPresenter {
    StudyFragmentApiService apiService;

    public StudyPresenter(StudyFragmentApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void applyInfo(String userID, String type) {
        // The first argument goes to the API as the user id and the second as the type.
        addSubscribe(apiService.applyInfo(userID, type)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // Here, and in getMyCourse, content is shown before the callback, the reverse
                    // of the other methods.
                    mView.showContent();
                    mView.getApplyInfo(bean);
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }


    @Override
    public void getMyCourse(String userId,String grade) {
        addSubscribe(apiService.myCourse(userId,grade)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.showContent();
                    mView.getMyCourseSuccess(bean);
                }, new RxUtils.SimpleDealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        // Network failures show a net-error state with a fixed message instead of
                        // the handler's default handling.
                        StudyPresenter.this.mView.showNetError("网络异常");
                    }
                })
        );

    }

    @Override
    public void getCourseRule(Course course, String userId, String curriculumId, MyAllCourse myCourseBean) {
        // curriculumId is sent as is. course and myCourseBean are only passed back to the view
        // with the result.
        addSubscribe(apiService.listenRule(userId, curriculumId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(bean -> {
                    mView.getCourseRuleSuccess(course,bean,myCourseBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView))
        );
    }
    @Override
    public void getIsCanListen(String curriculumId, String year) {
        // Like getCourseRule, no loading indicator is shown before the request.
        addSubscribe(apiService.getIsCanListen(curriculumId, year)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(s -> {
                    mView.getIsCanListenSuccess();
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView))
        );
    }
    @Override
    public void getQuestionnaire(String ExamId, String year) {
        // This presenter calls yearQuestionnaire, while StudyCoursePresenter's getQuestionnaire
        // calls questionnaire.
        addSubscribe(apiService.yearQuestionnaire(ExamId,year)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getQuestionnaireSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView))
        );
    }

}
