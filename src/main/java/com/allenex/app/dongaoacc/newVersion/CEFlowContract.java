/*
 * Pairs the study-process presenter and view: getData takes a partner id and answers through
 * getDataSuccess with the step list.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.CEStudyProcedureBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public class CEFlowContract {
    interface FlowPresenter extends BaseContract.BasePresenter<CEFlowContract.FlowView> {
        void getData(String partner_id);
    }

    interface FlowView extends BaseContract.BaseView {
        void getDataSuccess(CEStudyProcedureBean ceStudyProcedureBean);
    }
}
