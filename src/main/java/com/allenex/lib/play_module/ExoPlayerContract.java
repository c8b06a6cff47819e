/*
 * Declares the view and presenter contract for the video player screen. The view side receives
 * video detail, progress-callback and supervision-code results and shows dialogs. The presenter
 * side issues those requests, plus three sets of learning-supervision calls named AnHui, BeiJing
 * and JiLin. Each set has an init, a supervision-result query taking a callback, and a heartbeat;
 * the AnHui set adds access-token and play-state calls.
 */
package com.allenex.lib.play_module;

import android.content.DialogInterface;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.play_module.bean.AnHuiSupervisionVerifyBean;
import com.allenex.lib.play_module.bean.CallBackBean;
import com.allenex.lib.play_module.bean.SuperviseInfoBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.bean.UploadCallBackVerifyCodeBean;
import com.allenex.lib.play_module.db.CourseDetail;

import kotlin.jvm.functions.Function1;

public interface ExoPlayerContract {
   public interface ExoPlayerView extends BaseContract.BaseView {
       String getLectureId();    //获取播放视频的 ID

       void getVideoDetailSuccess(CourseDetail videoDetail);

        /**
         * Receives the wrapped result of callBackListener.
         */
        void getCallBackListenerSuccess(BaseBean <CallBackBean> baseBeanList);
        void setAnHuiSupervisionDialogTimer(long delayMills);    //更新验证码弹窗定时器
        void submitCodeSuccess(BaseBean <SyncListenAbility> baseBean); //同步课堂监督码
        void uploadCallBackVerifyCodeSuccess(BaseBean<UploadCallBackVerifyCodeBean> baseBean);
        /**
         * The flag chooses whether the supervision code is shown or hidden.
         */
        void supervisionShowState(boolean isShow); //显示隐藏监督码
        void updatePlayPosition();
        void getCodeSuccess(BaseBean <SyncListenAbility> baseBean);//获取同步课堂监督码
        boolean isPlaying();
        void initAnHuiLearning();
        void initAnHuiLearnSuccess();
        void setInitAnHuiLearnRecordPlayLog(Boolean isAnHuiInitLearn);
        String getCwCode();
        void getSuperviseInfoSuccess(SuperviseInfoBean superviseInfoBean);
       /**
        * The caller's show listener is handed in with the verify data, so it can act once the
        * dialog is on screen.
        */
       void showAnHuiSupervisionDialog(AnHuiSupervisionVerifyBean anHuiSupervisionVerifyBean, DialogInterface.OnShowListener showLister);
        /**
         * Carries the message, the positive button text, a flag named isForceFinish, and the click
         * handler for that button.
         */
        void showAlertDialog(String message, String positive, boolean isForceFinish, DialogInterface.OnClickListener clickListener);

    }

    public interface ExoPlayerPresenter extends BaseContract.BasePresenter<ExoPlayerView> {
        /**
         * Lets the view read the verify data the presenter currently holds.
         */
        AnHuiSupervisionVerifyBean getAnHuiSupervisionVerifyBean();
        void getVideoDetail(String userId, String courseId, String wareId, String speedSwitch, String businessType, String localCourseFlag);

        /**
         * Every argument is a String except callBackCount, which is an int.
         */
        void callBackListener(String uid, String classId, String windowSelect, String duration, String livePlay, String sjs, String mt, String resolveType, String courseId, int callBackCount, String lectureId);

        void setCode(String userId, String key, String lectureId, String wareId);//设置监督码接口
        void getCode(String userId, String key, String wareId);//获取监督码接口

        void submitCode(String userId, String key, String lectureId, String wareId, String code, String langType);//提交监督码接口

        /**
         * Three overloads of this request. The first takes six strings, the second adds materialId
         * and courseId for eight, and the third adds totalDuration, startTime and endTime for
         * eleven.
         */
        void uploadCallBackVerifyCode(String userId, String key, String lectureId, String wareId, String code, String langType);
        void uploadCallBackVerifyCode(String userId, String key, String lectureId, String wareId, String code, String langType, String materialId, String courseId);

        void uploadCallBackVerifyCode(String userId, String key, String lectureId, String wareId, String code, String langType, String materialId, String courseId, String totalDuration, String startTime, String endTime );
        void getSuperviseInfo(String key, String type, String baseId);
        void initAnHuiLearning(String key, String type, String materialId, String courseId);
        void requestAnHuiAccessToken(String currentAccessToken, String currentPlayerId, String courseSpeed);
        /**
         * The result arrives through a Kotlin Function1 that takes a Long and returns a Long; the
         * contract fixes only that type. The boolean says whether to show the dialog.
         */
        void getAnHuiSupervisionResult(boolean isShowDialog,Function1<Long, Long> result);
        void doAnHuiHeartBeat(String currentAccessToken, String currentPlayerId);
        void changeAnHuiPlayState(int currentState, String currentAccessToken, String currentMediaPlayerId, boolean isPlayStateChange);
        void initBeiJingLearning(String key, String type, String materialId, String courseId);
        void getBeiJingSupervisionResult(boolean isShowDialog, Function1<Long, Long> result);
        void doBeiJingHeartBeat(String currentAccessToken, String currentPlayerId);
        public void initJiLinLearning(String key, String type, String materialId, String courseId);
        public void getJiLinSupervisionResult(boolean isShowDialog, Function1<Long, Long> result);
        public void doJiLinHeartBeat(String currentAccessToken, String currentPlayerId);
        /**
         * Decides from an area code and a location type whether area supervision applies.
         */
        public boolean isAreaSupervision(String areaCode, String locationType);
        /**
         * Gives the heartbeat period as an int; judging by the name, it is counted in seconds.
         */
        public int getHeartBeatSecond();
    }
}
