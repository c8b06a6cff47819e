/*
 * Presenter for StudyCourseContract. Each method wraps one StudyFragmentApiService call in the
 * same pipeline. The pipeline registers it with addSubscribe and applies
 * RxUtils.simpleTransformer. It shows loading when subscribed, calls the matching view callback
 * and then showContent on success, and hands errors to SimpleToastThrowable.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.bean.Course;
import com.allenex.app.dongaoacc.newVersion.http.StudyFragmentApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class StudyCoursePresenter extends BaseRxPresenter<StudyCourseContract.StudyContractView>
        implements StudyCourseContract.StudyContractPresenter {
    private StudyFragmentApiService apiService;

    public StudyCoursePresenter(StudyFragmentApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getCourseRule(String userId, Course course) {
        // course must be non-null, since its id is read while the request is being built.
        addSubscribe(apiService.listenRule(userId, course.getCourseID())
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // The Course passed in is handed back with the rule so the view knows which
                    // course it belongs to.
                    mView.getCourseRuleSuccess(bean, course);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView))
        );
    }
    @Override
    public void getQuestionnaire(String examId, String year) {
        addSubscribe(apiService.questionnaire(examId,year)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getQuestionnaireSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView))
        );
    }

    @Override
    public void getIsCanListen(String curriculumId, String year) {
        addSubscribe(apiService.getIsCanListen(curriculumId, year)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(s -> {
                    // The emitted value is not used; success alone is reported.
                    mView.getIsCanListenSuccess();
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView))
        );
    }
}
