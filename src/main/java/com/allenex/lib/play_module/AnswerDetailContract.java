/*
 * Pairs one presenter command, cancelling a question by its id, with the view callback it triggers
 * when the request succeeds.
 */
package com.allenex.lib.play_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.play_module.bean.SyncListenAbility;

public interface AnswerDetailContract {
    interface AnswerDetailView extends BaseContract.BaseView {
        void onCancleAskSuccess(SyncListenAbility listenAbility);
    }

    interface AnswerDetailPresenter extends BaseContract.BasePresenter<AnswerDetailView> {
        void cancleAsk(String id);
    }
}
