/*
 * Sends the listening-progress sync requests and hands the raw BaseBean responses to the player
 * view. Unlike MyQuestionPresenter, no checkResponseResult step is applied, so result codes are
 * checked here or left to the view. Loading is shown on subscribe, and errors go to
 * SimpleDealThrowable.
 */
package com.allenex.lib.play_module.fragment;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.play_module.http.PlayerFragmentApiService;

public class PlayerFragmentPresenter extends BaseRxPresenter<PlayerFragmentContract.PlayerFragmentView> implements PlayerFragmentContract.PlayerFragmentPresenter {
    private PlayerFragmentApiService apiService;

    public PlayerFragmentPresenter(PlayerFragmentApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void syncListenAbility(String courseId) {
        addSubscribe(apiService.syncListenAbility(courseId)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(syncListenAbilityBaseBean -> {
                    // The view is updated only when the result code is non-zero. With code 0,
                    // neither showContent nor syncListenAbilitySuccess is called.
                    if (syncListenAbilityBaseBean.getResult().getCode() != 0) {
                        mView.showContent();
                        mView.syncListenAbilitySuccess(syncListenAbilityBaseBean);
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));

    }

    @Override
    public void doSyncBegin(String testLogId) {
        addSubscribe(apiService.studyLogSync(testLogId)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(baseBean -> {
                    // This uses the same non-zero code rule as syncListenAbility, here for the
                    // study-log sync with testLogId.
                    if (baseBean.getResult().getCode() != 0) {
                        mView.showContent();
                        mView.doSyncBeginSuccess(baseBean);
                    }
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void onlineSync(String courseId, String courseWareId, String subCoursewareId, String startPercentNumber, String endPercentNumber, String videoDivideNumber, String courseStudyModeId, String videoStatus) {
        addSubscribe(apiService.onLineStudy(courseId, courseWareId, subCoursewareId, startPercentNumber, endPercentNumber, videoDivideNumber, courseStudyModeId, videoStatus)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(syncListenAbilityBaseBean -> {
                    // Unlike the two methods above, every emitted response reaches the view
                    // regardless of its result code.
                    mView.showContent();
                    mView.onlineSyncSuccess(syncListenAbilityBaseBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }
}
