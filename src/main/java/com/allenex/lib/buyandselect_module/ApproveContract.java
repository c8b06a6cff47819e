/*
 * Declares both sides of the identity check: the presenter's token requests and result callbacks,
 * and the view methods that receive their replies.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.ApproveBean;
import com.allenex.lib.buyandselect_module.bean.CallBackStatusBean;

public interface ApproveContract {
    /**
     * Both methods receive the raw BaseBean, so checking the result code and the body is left to
     * the view.
     */
    interface ApplyTokenView extends BaseContract.BaseView {
        void getApplyToken(BaseBean<ApproveBean> bodyBean);

        void getCallBack(BaseBean<CallBackStatusBean> bodyBean);
    }

    interface ApplyTokenPresenter extends BaseContract.BasePresenter<ApplyTokenView> {
        void applyToken(String validatenum,String realname,String idcardno);
        void unloginApplyToken(String times,String realName,String cardNo,String userID);
        /**
         * Overloads. ApproveActivity uses the userID form only for flag "3".
         */
        void callBack(String timeStamp,String code);
        void callBack(String timeStamp,String code,String userID);
    }
}
