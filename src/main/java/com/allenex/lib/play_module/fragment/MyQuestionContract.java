/*
 * Declares an MVP contract for questions and answers: a view interface with success callbacks for
 * a question list and for cancelling a question, and a presenter bound to that view which exposes
 * list queries by course and a cancel by question id.
 */
package com.allenex.lib.play_module.fragment;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.play_module.bean.QuestionAndAnswerBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;

public interface MyQuestionContract {


    interface MyQuestionView extends BaseContract.BaseView {
        void getQuestionListSuccess(QuestionAndAnswerBean bean);

        void onCancleAskSuccess(SyncListenAbility bean);

    }

    interface MyQuestionPresenter extends BaseContract.BasePresenter<MyQuestionView> {

        void getQuestionList(String maxId, String courseId);

        void getQuestionList1(String courseId);

        void cancleAsk(String questionId);
    }
}
