/*
 * Declares the MVP contract for the new-question screen: the view receives the save result, and
 * the presenter uploads form fields plus up to two optional image byte arrays.
 */
package com.allenex.lib.play_module;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.play_module.bean.SyncListenAbility;

import java.util.Map;

public interface NewProblemContract {
    interface NewProblemView extends BaseContract.BaseView {
        void saveQuestionSuccess(BaseBean<SyncListenAbility> data);
    }

    interface NewProblemPresenter extends BaseContract.BasePresenter<NewProblemView> {
        void saveQuestion(Map<String, String> map, byte[] bytes1, byte[] bytes2);
    }
}
