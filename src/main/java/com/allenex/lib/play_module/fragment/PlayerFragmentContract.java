/*
 * Contract between the player screen and its presenter for syncing listening progress. Each
 * presenter request has a matching view callback that receives the full BaseBean.
 */
package com.allenex.lib.play_module.fragment;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.play_module.bean.OfflineSyncFailBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;

public interface PlayerFragmentContract {
    interface PlayerFragmentPresenter extends BaseContract.BasePresenter<PlayerFragmentContract.PlayerFragmentView> {
        void syncListenAbility(String courseId);

        void doSyncBegin(String testLogId);

        /**
         * Every value is passed as a String, including the percentages and the video segment
         * number.
         */
        void onlineSync(String courseId, String courseWareId, String subCoursewareId, String startPercentNumber, String endPercentNumber, String videoDivideNumber, String courseStudyModeId, String videoStatus);
    }

    interface PlayerFragmentView extends BaseContract.BaseView {

        void syncListenAbilitySuccess(BaseBean<SyncListenAbility> syncListenAbilityBaseBean);

        void doSyncBeginSuccess(BaseBean<OfflineSyncFailBean> baseBean);

        void onlineSyncSuccess(BaseBean<SyncListenAbility> syncListenAbilityBaseBean);
    }
}
