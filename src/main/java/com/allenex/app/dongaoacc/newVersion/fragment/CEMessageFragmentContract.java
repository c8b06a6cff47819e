/*
 * Pairs the view and presenter interfaces of the message list: the presenter takes a page number
 * as a string, and the view receives the parsed response through getDataSuccess.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.bean.CEHomeNewBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public class CEMessageFragmentContract {

    interface MessageFragmentView extends BaseContract.BaseView {

        void getDataSuccess(CEHomeNewBean homeNewBean);
    }

    interface MessageFragmentPresenter extends BaseContract.BasePresenter<MessageFragmentView> {

        void getData(String page);
    }
}
