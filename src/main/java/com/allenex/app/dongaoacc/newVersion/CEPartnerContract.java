/*
 * Defines the region page's MVP pair: the presenter's getData takes a category id string, and the
 * view receives the loaded PartnerBean through getDataSuccess.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.PartnerBean;
import com.allenex.lib.base_module.mvp.BaseContract;

/**
 * @description 选择地区页面 契约类
 */
public class CEPartnerContract {
    interface PartnerView extends BaseContract.BaseView {
        void getDataSuccess(PartnerBean partnerBean);
    }

    interface PartnerPresenter extends BaseContract.BasePresenter<PartnerView> {
        void getData(String pcateId);
    }
}
