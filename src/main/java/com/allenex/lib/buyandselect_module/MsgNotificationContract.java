/*
 * Pairs the message-list view, which receives a PushMsgListBean, with a presenter that requests
 * the list using two strings, which MsgNotificationActivity passes as user code and partner id.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.PushMsgListBean;

public interface MsgNotificationContract {

    interface MsgView extends BaseContract.BaseView {
        void getPushMsgList(PushMsgListBean bean);
    }

    interface MsgPresenter extends BaseContract.BasePresenter<MsgView> {
        void pushMsgList(String ucode, String vid);
    }

}
