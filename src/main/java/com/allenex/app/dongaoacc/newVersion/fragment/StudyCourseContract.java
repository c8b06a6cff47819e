/*
 * MVP contract for a course study screen. The presenter requests the listen rule, the
 * questionnaire or the listen check. The view receives one matching success callback for each.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.bean.Course;
import com.allenex.app.dongaoacc.newVersion.bean.CourseBean;
import com.allenex.app.dongaoacc.newVersion.bean.QuestionnaireBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface StudyCourseContract {

    interface StudyContractView extends BaseContract.BaseView {
        void getCourseRuleSuccess(CourseBean ruleBean,Course course);
        void getIsCanListenSuccess();

        void getQuestionnaireSuccess(QuestionnaireBean ruleBean);
    }
    interface StudyContractPresenter extends BaseContract.BasePresenter<StudyContractView> {
        /**
         * The second argument is a whole Course. The presenter reads its course id for the request
         * and passes the same Course back in getCourseRuleSuccess.
         */
        void getCourseRule(String userId, Course curriculumId);
        void getQuestionnaire(String ExamId, String year);

        void getIsCanListen(String curriculumId, String year);
    }


}
