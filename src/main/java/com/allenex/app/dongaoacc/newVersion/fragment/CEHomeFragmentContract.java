/*
 * Declares the home screen's MVP pair: each presenter request has a matching view callback that
 * receives the result bean. getDataFailes is the failure callback shared by the home-data
 * requests.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import com.allenex.app.dongaoacc.newVersion.bean.CEStudyProcedureBean;
import com.allenex.app.dongaoacc.newVersion.bean.CountUnreadBean;
import com.allenex.app.dongaoacc.newVersion.bean.HomeBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.allenex.lib.play_module.bean.OfflineSyncFailBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;

public class CEHomeFragmentContract {

    /**
     * Callbacks the presenter invokes on the main result of each request, in addition to the
     * loading, content and empty states from BaseView.
     */
    interface HomeFragmentView extends BaseContract.BaseView {
        void getDataSuccess(HomeBean bean);

        /**
         * The presenter calls this for any network, data or other error from either getData or
         * getLoginData.
         */
        void getDataFailes();

        void getLoginDataSuccess(HomeBean homeBean);

        void getVerifyStudyEndTimeSuccess(SyncListenAbility bean);

        void getMobileSaveCwKcjyTimeSuccess(BaseBean<OfflineSyncFailBean> syncData);

        void getFlowDataSuccess(CEStudyProcedureBean bean);

        void getCountUnreadSuccess(CountUnreadBean bean);

        void getApplyInfo(NeedWriteMessageBean bean);
    }

    /**
     * Each method starts one request; its result comes back through the view method with the
     * matching name.
     */
    interface HomeFragmentPresenter extends BaseContract.BasePresenter<HomeFragmentView> {

        void getData();

        void getLoginData(String userId);

        void getCountUnread(String newsModule, String userId);

        void getVerifyStudyEndTime(String courseId);

        void getMobileSaveCwKcjyTime(String bodyMapMD5data);

        void getFlowData(String courseId);

        void applyInfo(String type, String s);
    }
}
