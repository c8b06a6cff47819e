/*
 * Pairs the phone-binding view and presenter: the presenter's getPhoneCode and bindPhone requests
 * each report success through the same-named view method.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.PhoneCodeBean;

public interface BindPhoneContract {
    interface BindPhoneView extends BaseContract.BaseView {
        void getPhoneCode(PhoneCodeBean bean);
        void bindPhone();
    }

    interface BindPhonePresenter extends BaseContract.BasePresenter<BindPhoneView> {

        void  getPhoneCode(String params);
        void  bindPhone(String phone,String code);
    }
}
