/*
 * Pairs the message-detail view, which receives a PushMsgDetailBean, with a presenter that
 * requests one message by user code, device token and id.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.PushMsgDetailBean;

public interface MsgDetailContract {

    interface MsgDetailView extends BaseContract.BaseView {
        void getMsgDetail(PushMsgDetailBean bean);
    }

    interface MsgDetailPresenter extends BaseContract.BasePresenter<MsgDetailView> {
        void pushMsgDetail(String userCode, String deviceToken, String id);
    }

}
