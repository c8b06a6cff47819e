/*
 * Defines the presenter and view pair for the continuing-education screen: getData answers through
 * getDataSuccess, and getHistoryData answers through getHistoryDataSuccess.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.CEContinuBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public class CEContinuEducationContract {
    interface ContinuPresenter extends BaseContract.BasePresenter<ContinuView> {
        void getData();

        void getHistoryData();
    }

    interface ContinuView extends BaseContract.BaseView {
        void getDataSuccess(CEContinuBean ceContinuBean);

        void getHistoryDataSuccess(CEContinuBean ceContinuBean);
    }
}
