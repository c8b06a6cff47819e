/*
 * Pairs an exam view with its presenter: the presenter loads or checks a paper and submits
 * answers, and the view gets the loaded paper, the submit result, a message to back out with, or
 * the end of a face-failure submission.
 */
package com.allenex.lib.exam_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.exam_module.bean.QuestionBean;
import com.allenex.lib.exam_module.bean.SubmitResultBean;

public interface ExamContract {
    public interface ExamView extends BaseContract.BaseView {
        void getDataSuccess(QuestionBean questionBean);

        void submitSuccess(SubmitResultBean submitResultBean);

        void back(String msg);

        void submitFaceFailComplete();

        void syncUserAnswerToServerApp();

    }


    public interface ExamPresenter extends BaseContract.BasePresenter<ExamView> {
        void getMobilePaperApp(String paperID);

        void startExamCheck(String yearName, String isMockExam, String userName);

        void syncUserAnswerToServerApp(String switchSubject, String paperID, int time, String answerJSONStr, String answerSign);

        /**
         * Takes the same arguments as the normal submit plus a face picture string, and reports
         * its end through submitFaceFailComplete.
         */
        void syncUserAnswerToServerAppOfFaceFail(String switchSubject, String paperID, int time, String answerJSONStr, String answerSign, String facepic);

    }
}
