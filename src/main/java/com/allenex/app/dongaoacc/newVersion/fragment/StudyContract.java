/*
 * MVP contract for the study screen. The view side has one callback per presenter request, so each
 * presenter method normally ends by calling its matching view method. These are getMyCourseSuccess
 * for getMyCourse, getApplyInfo for applyInfo, getIsCanListenSuccess, getCourseRuleSuccess and
 * getQuestionnaireSuccess. Both sides extend the shared BaseContract types for loading and content
 * states.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.bean.Course;
import com.allenex.app.dongaoacc.newVersion.bean.CourseBean;
import com.allenex.app.dongaoacc.newVersion.bean.MyAllCourse;
import com.allenex.app.dongaoacc.newVersion.bean.QuestionnaireBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;

public interface StudyContract {

    interface StudyContractView extends BaseContract.BaseView {
        void getApplyInfo(NeedWriteMessageBean messageBean);
        void getMyCourseSuccess(BaseBean<MyAllCourse> bean);
        void getIsCanListenSuccess();
        /**
         * Returns the Course and MyAllCourse that were handed to the presenter's getCourseRule,
         * together with the fetched rule, so the view can match the answer to its request.
         */
        void getCourseRuleSuccess(Course course, CourseBean courseBean, MyAllCourse myCourseBean);

        void getQuestionnaireSuccess(QuestionnaireBean ruleBean);
    }
    interface StudyContractPresenter extends BaseContract.BasePresenter<StudyContractView> {
        void getQuestionnaire(String examId, String year);

        /**
         * StudyPresenter forwards these two arguments to the API in the same order, naming them
         * userID and type.
         */
        void applyInfo(String type,String examSubjectID);
        void getMyCourse(String userId, String grade);
        void getIsCanListen(String userId,String curriculumId);
        void getCourseRule(Course course, String userId, String curriculumId, MyAllCourse myCourseBean);
    }


}
