/*
 * Pairs the my-exam view and presenter: the presenter loads a year's exam info, runs the exam
 * check and fetches the questionnaire, and the view gets each result or a not-purchased state.
 */
package com.allenex.lib.exam_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.exam_module.bean.IsExamBean;
import com.allenex.lib.exam_module.bean.MyExamBean;
import com.allenex.lib.exam_module.bean.QuestionnaireBean;

/**
 * 描述：我的考试
 */
public class MyTestContract {
    interface MyTestView extends BaseContract.BaseView {
        void getDataSuccess(MyExamBean myExamBean);

        void startExamCheckSuccess(IsExamBean isExamBean);

        void getQuestionnaireSuccess(QuestionnaireBean bean);

        void showNoBuy();

    }

    interface MyTestPresenter extends BaseContract.BasePresenter<MyTestView> {
        void getData(String userName);
        /**
         * The screen passes Common.exam_type as isMockExam.
         */
        void startExamCheck(String yearName,String isMockExam);
        void getQuestionnaire(String commitFlag, String accountID);
    }

}
