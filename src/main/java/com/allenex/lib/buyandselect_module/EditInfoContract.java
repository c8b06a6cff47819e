/*
 * Pairs an edit-info view and presenter: saveInfo and getPhoneCode each take a single string
 * parameter, and each result comes back to the view as its matching bean.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.EditInfoBean;
import com.allenex.lib.buyandselect_module.bean.PhoneCodeBean;

public interface EditInfoContract {
    interface EditInfoView extends BaseContract.BaseView {
        void saveResult(EditInfoBean bean);

        void getPhoneCode(PhoneCodeBean bean);
    }

    interface EditInfoPresenter extends BaseContract.BasePresenter<EditInfoView> {
        void saveInfo(String param);

        void getPhoneCode(String param);
    }

}
