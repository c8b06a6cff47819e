/*
 * Drives a video player view: loads lecture details, handles SMS verification, and runs the
 * study-supervision protocol for several area codes. The area code 340000 uses the AnHui service,
 * 220000, 210000 and 420000 share JiLinSupervisionService, and 110000 uses the BeiJing service.
 * The calls must come in order: requestAnHuiAccessToken stores the access token and BeiJing keys
 * in BaseSp, then a regional init call stores the study token and heartbeat interval. Heartbeats
 * and play-state changes do nothing while that token is empty. Failed supervision requests go to
 * dealThrowable, and each regional response is also sent to a log endpoint.
 */
package com.allenex.lib.play_module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BJBaseNormalBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.BaseNormalBean;
import com.allenex.lib.base_module.http.CommonParamsInterceptor;
import com.allenex.lib.base_module.http.JLBaseNormalBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.http.ServerErrorStringCode;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.download_module.utils.SharedPrefHelper;
import com.allenex.lib.play_module.bean.AccessTokenBean;
import com.allenex.lib.play_module.bean.AnHuiSupervisionInitLearnBean;
import com.allenex.lib.play_module.bean.AnHuiSupervisionResultBean;
import com.allenex.lib.play_module.bean.AnHuiSupervisionVerifyBean;
import com.allenex.lib.play_module.bean.UploadCallBackVerifyCodeBean;
import com.allenex.lib.play_module.bean.YearInfo;
import com.allenex.lib.play_module.bean.body.AnHuiInitLearningData;
import com.allenex.lib.play_module.bean.body.BeiJingHeartBeatBean;
import com.allenex.lib.play_module.bean.body.BeiJingInitStudyBean;
import com.allenex.lib.play_module.bean.body.BeiJingPauseStudyBean;
import com.allenex.lib.play_module.http.AnHuiSupervisionService;
import com.allenex.lib.play_module.http.BeiJingSupervisionApiService;
import com.allenex.lib.play_module.http.ExoPlayerApiService;
import com.allenex.lib.play_module.http.JiLinSupervisionService;
import com.allenex.lib.play_module.utils.StringUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Every request chain here is handed to BaseRxPresenter.addSubscribe except the log uploads. Those
 * subscribe with their own Observer, so they are not registered there. The fields token,
 * anHuiSupervisionVerifyBean, isRequestSupervisionResult and heartBeatSecond are shared by all
 * three regional paths, so a value written on one path is read by the others.
 */
public class ExoPlayerPresenter extends BaseRxPresenter<ExoPlayerContract.ExoPlayerView> implements ExoPlayerContract.ExoPlayerPresenter {
    /**
     * Injected by the caller, unlike the supervision services, which this class builds itself from
     * OkHttpUtils.
     */
    private ExoPlayerApiService apiService;
    private AnHuiSupervisionService anHuiSupervisionService;//安徽监管接口
    /**
     * Built once in the constructor and used for every BeiJing request and log upload.
     */
    private BeiJingSupervisionApiService beiJingSupervisionApiService;
    /**
     * Assigned only in setCode, and only for area codes 220000, 420000 and 210000, each from a
     * different Retrofit instance. setCode must therefore run before any JiLin init, heartbeat,
     * result or play-state call.
     */
    private JiLinSupervisionService jiLinSupervisionService;
    /**
     * Parsed once from BaseSp by initCurrentYear. Its year name is sent with every log upload in
     * all three regions.
     */
    private YearInfo currentYear;
    /**
     * Set by setCode. It goes into the JiLin and BeiJing request bodies and into their signed or
     * unsigned log parameters.
     */
    private String schoolCode;

    /**
     * Written by dealThrowable on codes "2", "500138" and "500999". While it is null, each of the
     * three result-query methods returns at once. Otherwise they read its pointId or pointCode for
     * the query.
     */
    private AnHuiSupervisionVerifyBean anHuiSupervisionVerifyBean;
    /**
     * 心跳间隔时间（秒）
     */
    private int heartBeatSecond = 10; // 默认10s
    /**
     * changeAnHuiPlayState switches on these values. PLAY_STATE_FINISH matches no case there, so
     * passing it sends nothing.
     */
    public static final int PLAY_STATE_CONTINUE = 0;
    public static final int PLAY_STATE_PAUSE = 1;
    public static final int PLAY_STATE_FINISH = 2;
    /**
     * 监管学习token
     */
    private String token = null;
    /**
     * Starts true. dealThrowable sets it to false when it sees code "50001", and nothing here sets
     * it back. From then on isAreaSupervision returns false for every area.
     */
    private boolean isNewSupervision = true;
    /**
     * 是否已请求安徽未审核验证接口
     */
    private boolean isRequestSupervisionResult = false;
    /**
     * 是否显示监管验证弹窗
     */
    private boolean isShowSupervision = false;
    /**
     * Set by setCode. It selects the branch in continueStudy and pauseStudy, whether
     * getSaveLogParam adds a sign, and which alert text code "0" produces. It is read with equals
     * and switch, so it must be set before any of these run.
     */
    private String areaCode;
    /**
     * orderId and courseCode are stored only so that dealThrowable can call
     * requestAnHuiAccessToken again with them when the access token has to be fetched anew.
     */
    private String orderId;
    private String courseCode;
    /**
     * Starts null and is sent with each AnHui log upload. When a log response from any of the
     * three regions carries a non-empty logFlag, that value replaces it. An upload with an empty
     * or missing flag keeps the previous value.
     */
    private String anHuiLogFlag = null;
    /**
     * Set to true only when the AnHui init response code is "200", and never cleared in this
     * class. Until then, saveUserLog blanks logAction for every AnHui log entry.
     */
    private boolean isInitLearnSuccess = false;
    /**
     * 请求安徽token失败次数
     */
    private int requestAccessToken = 0;

    /**
     * Builds the AnHui and BeiJing services right away. The JiLin-group service waits for setCode,
     * because its base address depends on the area code.
     */
    public ExoPlayerPresenter(ExoPlayerApiService apiService) {
        this.apiService = apiService;
        anHuiSupervisionService = OkHttpUtils.getRetrofitAnHui().create(AnHuiSupervisionService.class);
        beiJingSupervisionApiService = OkHttpUtils.getRetrofitBeiJing().create(BeiJingSupervisionApiService.class);
        // currentYear is still null here, so this call always parses the stored year at
        // construction.
        initCurrentYear();
    }

    /**
     * Loading is shown when the request is subscribed, and success shows content before passing
     * the bean to the view. Each of the three DealThrowable error categories only toasts the
     * exception message.
     */
    @Override
    public void getVideoDetail(String courseCode, String lectureNo, String cwCode, String orderId, String userCode, String accountId) {
        addSubscribe(apiService
                .getCourseVideo(courseCode, lectureNo, cwCode, orderId, userCode, accountId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(videoDetailBean -> {
                    mView.showContent();
                    mView.getVideoDetailSuccess(videoDetailBean);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        ExoPlayerPresenter.this.mView.showToast(e.getMessage());
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        ExoPlayerPresenter.this.mView.showToast(e.getMessage());
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        ExoPlayerPresenter.this.mView.showToast(e.getMessage());
                    }
                }));
    }
    /**
     * myStudyDay is turned into a string with "" + myStudyDay, so 3 is sent as "3". Unlike the
     * other methods, the view gets the bean before showContent runs. Errors go to
     * SimpleToastThrowable.
     */
    @Override
    public void callBackListener(String courseCode, String lectureNo, String cwCode, String orderId, String userCode, String accountId, String yearName, String imei, String extraParam, int myStudyDay, String version) {
        addSubscribe(apiService
                .callBackLiatener(courseCode, lectureNo, cwCode, orderId, userCode, accountId, yearName, imei, extraParam, "" + myStudyDay, version)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(callBackListenerBean -> {
                    mView.getCallBackListenerSuccess(callBackListenerBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    /**
     * Requests an SMS code and gives the response bean to the view. Errors are handled by
     * SimpleDealThrowable.
     */
    @Override
    public void getCode(String mobile, String accountId, String type) {
        addSubscribe(apiService
                .getVerifyCode(mobile, accountId, type)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(getCodeBean -> {
                    mView.showContent();
                    mView.getCodeSuccess(getCodeBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    /**
     * Checks the code the user entered. It passes mobileType and uniqueSign through unchanged
     * alongside the mobile number and account id.
     */
    @Override
    public void submitCode(String mobile, String accountId, String mobileType, String VerifyCode, String type, String uniqueSign) {
        addSubscribe(apiService
                .checkVerifyCode(mobile, accountId, mobileType, VerifyCode, type,uniqueSign)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(submitVerifyCodeBean -> {
                    mView.showContent();
                    mView.submitCodeSuccess(submitVerifyCodeBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    /**
     * This overload and the next two only choose which apiService endpoint and argument set to
     * use. All of them pass the resulting Observable to the shared subscriber overload, so
     * loading, content and error handling are the same.
     */
    @Override
    public void uploadCallBackVerifyCode(String courseCode, String lectureNo, String cwCode, String orderId, String userCode, String smsCode, String accountId, String extraParam) {
        uploadCallBackVerifyCode(apiService
                .uploadCallBackVerifyCode(courseCode, lectureNo, cwCode, orderId, userCode, smsCode, accountId, extraParam));
    }

    @Override
    public void uploadCallBackVerifyCode(String courseCode, String lectureNo, String cwCode, String orderId, String userCode, String smsCode, String accountId, String yearName, String imei, String version, String extraParam) {
        uploadCallBackVerifyCode(apiService
                .uploadCallBackVerifyCode(courseCode, lectureNo, cwCode, orderId, userCode, smsCode, accountId, yearName, imei, version, extraParam));
    }

    @Override
    public void uploadCallBackVerifyCode(String recordNo, String userCode, String studyType, String smsCode,String courseCode, String studyToken) {
        // When StringUtil reports studyToken empty, the endpoint without a token is used.
        // Otherwise uploadCallBackVerifyCode2 is called with the token added as the last argument.
        if (StringUtil.isEmpty(studyToken)) {
            uploadCallBackVerifyCode(apiService
                    .uploadCallBackVerifyCode(recordNo, userCode, studyType, smsCode,courseCode));
        }else {
            uploadCallBackVerifyCode(apiService
                    .uploadCallBackVerifyCode2(recordNo, userCode, studyType, smsCode, courseCode,studyToken));
        }
    }

    /**
     * The shared subscriber for every verification-code upload. It shows loading on subscribe,
     * then content, then hands the UploadCallBackVerifyCodeBean response to the view.
     */
    public void uploadCallBackVerifyCode(Observable<BaseBean<UploadCallBackVerifyCodeBean>> observable) {
        addSubscribe(observable
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(uploadCallBackVerifyCodeBean -> {
                    mView.showContent();
                    mView.uploadCallBackVerifyCodeSuccess(uploadCallBackVerifyCodeBean);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    /**
     * Error handling matches getVideoDetail: network, data and other errors all toast the
     * exception message.
     */
    @Override
    public void getSuperviseInfo(String courseCode, String lectureNo, String cwCode) {
        addSubscribe(apiService
                .getSuperviseInfo(courseCode, lectureNo, cwCode)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(superviseInfoBean -> {
                    mView.showContent();
                    mView.getSuperviseInfoSuccess(superviseInfoBean);
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        ExoPlayerPresenter.this.mView.showToast(e.getMessage());
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        ExoPlayerPresenter.this.mView.showToast(e.getMessage());
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        ExoPlayerPresenter.this.mView.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Used by all regions, not only AnHui, because it also stores both BeiJing keys. Errors go to
     * dealThrowable, which can call this method again on codes 500002 and 500010 or when the token
     * has expired. Those calls always pass type "1" with the stored orderId and courseCode.
     */
    @Override
    public void requestAnHuiAccessToken(String type, String orderNo, String courseCode) {
        addSubscribe(apiService.requestSupervisionAccessToken(BaseSp.getInstance().getAccountId(), type, orderNo, courseCode).compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // A body code of "0" is the failure answer. The study token is cleared and the
                    // exit dialog is shown, and nothing is written to BaseSp.
                    if (((AccessTokenBean) bean.getBody()).getCode().equals("0")) {
                        token = null;
                        mView.showAlertDialog("系统异常，请稍后再试。", "退出听课", true, null);
                    } else {
                        // The access token and both keys are stored before the view is told
                        // anything, because the init and heartbeat calls read them back from
                        // BaseSp rather than from this response.
                        BaseSp.getInstance().setAnHuiAccessToken(((AccessTokenBean) bean.getBody()).getAccess_token());
                        BaseSp.getInstance().setBeiJingKey1(((AccessTokenBean) bean.getBody()).getKey1());
                        BaseSp.getInstance().setBeiJingKey2(((AccessTokenBean) bean.getBody()).getKey2());
                        // isShowSupervision is true only after getBeiJingSupervisionResult
                        // succeeded. In that case this refresh clears the flag once and skips
                        // asking the view to start learning. Any later refresh goes on to
                        // initAnHuiLearning.
                        if (isShowSupervision) {
                            isShowSupervision = false;
                        } else {
                            mView.initAnHuiLearning();
                        }
                    }
                }, this::dealThrowable));
    }

    /**
     * Each AnHui session starts here, and the view calls it again after many errors and after a
     * passed verification.
     */
    @Override
    public void initAnHuiLearning(String siteNo, String sEnrolNumber, String cwCode, String lectureNo) {
        // The old token is cleared before the request is made. Until the new token arrives,
        // heartbeats and play-state changes return at once instead of using a stale token.
        token = null;
        AnHuiInitLearningData data = new AnHuiInitLearningData(siteNo, sEnrolNumber);
        addSubscribe(
                anHuiSupervisionService
                        .anHuiInitLearning(BaseSp.getInstance().getAnHuiAccessToken(), data)
                        .flatMap(baseNormalBean -> {
                            // Any new init response re-opens the result query. A later
                            // getAnHuiSupervisionResult call with isRepeat false is then no longer
                            // skipped.
                            isRequestSupervisionResult = false;
                            String responseData = JSON.toJSONString(baseNormalBean);
                            String logAction = "";
                            String code = baseNormalBean.getCode();
                            // Only "200" marks the session as started. It sets the "Start" log
                            // action and isInitLearnSuccess, which stops saveUserLog from blanking
                            // later actions.
                            if (code.equals("200")) {
                                logAction = "Start";
                                isInitLearnSuccess = true;
                            }
                            // This runs before simpleNormalTransformer, so the raw response is
                            // logged as type 2 whatever code it carries. The action runs after
                            // that upload completes. For code 500138 it sends a second, type-4
                            // entry, which saveUserLog turns into Pause_Supervision with data
                            // "{}".
                            saveUserLog(cwCode, lectureNo, 2,
                                    JSON.toJSONString(data), responseData,
                                    logAction, baseNormalBean, () -> {
                                        if (code.equals("500138")) {
                                            saveUserLog(cwCode, lectureNo,
                                                    4,
                                                    JSON.toJSONString(data), responseData, "", baseNormalBean);
                                        }
                                    });
                            // The bean is passed on unchanged. Whether the chain succeeds or fails
                            // is decided by the transformer that follows, not by this step.
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .doOnSubscribe(disposable -> {
                            mView.showLoading();
                        }).subscribe(o -> {
                            // The success value is cast to a fastjson JSONObject and re-parsed
                            // into the init bean. The token and heartbeat interval from the server
                            // replace the current values, and the view is then told learning has
                            // started.
                            AnHuiSupervisionInitLearnBean anHuiSupervisionInitLearnBean = JSON.parseObject(((JSONObject)o).toJSONString(), AnHuiSupervisionInitLearnBean.class);
                            token = anHuiSupervisionInitLearnBean.getToken();
                            heartBeatSecond = anHuiSupervisionInitLearnBean.getHeartbeatIntervalInSeconds();
                            mView.initAnHuiLearnSuccess();
                        }, this::dealThrowable));
    }

    /**
     * Sends one AnHui heartbeat with the stored study token. The view drives the timing using
     * getHeartBeatSecond.
     */
    @Override
    public void doAnHuiHeartBeat(String cwCode, String lectureNo) {
        // No study token means no active session, so no request and no log entry is sent.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        addSubscribe(anHuiSupervisionService
                .anHuiHeartBeat(BaseSp.getInstance().getAnHuiAccessToken(), token)
                .flatMap(baseNormalBean -> {
                    // The chosen action is 500138 gives Pause_Supervision, a paused player gives
                    // an empty action, and a playing player gives Stop_Heartbeat. saveUserLog may
                    // still override it by code. Before isInitLearnSuccess it is always blanked.
                    String logAction = "";
                    if (baseNormalBean.getCode().equals("500138")) {
                        logAction = "Pause_Supervision";
                    } else {
                        if (!mView.isPlaying()) {
                            logAction = "";
                        } else {
                            logAction = "Stop_Heartbeat";
                        }
                    }
                    // Logged as type 3 with "token=" plus the token as the request text. For
                    // 500138, the follow-up type-4 entry is sent only if no result query has been
                    // marked done. This keeps an already answered check from being logged as a new
                    // pause.
                    saveUserLog(cwCode, lectureNo,
                            3, "token="+token, JSON.toJSONString(baseNormalBean),
                            logAction, baseNormalBean, ()->{
                                if (baseNormalBean.getCode().equals("500138")) {
                                    if (!isRequestSupervisionResult) {
                                        saveUserLog(cwCode, lectureNo,
                                                4,
                                                "token="+token, JSON.toJSONString(baseNormalBean),
                                                "Pause_Supervision", baseNormalBean);
                                    }
                                }
                            });
                    return Observable.just(baseNormalBean);
                })
                .compose(RxUtils.simpleNormalTransformer())
                .compose(RxUtils.supportSchedulers())
                .subscribe(normalBean -> {
                    // A successful heartbeat re-opens the result query, so the next verification
                    // can be checked.
                    isRequestSupervisionResult = false;
                }, this::dealThrowable));
    }

    /**
     * All three conditions must hold: the area is one of the five supervised codes, studyType is
     * "2", and isNewSupervision is still true. For example, ("110000", "2") gives true until code
     * 50001 has been seen, while ("340000", "1") gives false.
     */
    @Override
    public boolean isAreaSupervision(String areaCode, String studyType) {
        return (Objects.equals(areaCode, "340000") || Objects.equals(areaCode, "220000") || Objects.equals(areaCode, "420000") || Objects.equals(areaCode, "210000") || Objects.equals(areaCode, "110000")) && Objects.equals(studyType, "2") && isNewSupervision;
    }

    /**
     * Asks the AnHui service whether the pending verification point has been passed. The callback
     * receives the remaining time, and dealThrowable uses it to open the verification dialog.
     */
    @Override
    public void getAnHuiSupervisionResult(boolean isRepeat, Function1<Long, Long> getSupervisionStartTime) {
        if (anHuiSupervisionVerifyBean == null) {
            return;
        }
        // isRepeat forces a fresh query by clearing the done flag. Without it, a query already
        // marked done is skipped, so repeated triggers do not send duplicate requests.
        if (isRepeat) {
            isRequestSupervisionResult = false;
        }
        if (isRequestSupervisionResult) {
            return;
        }
        addSubscribe(anHuiSupervisionService
                .getAnHuiSupervisionResult(BaseSp.getInstance().getAnHuiAccessToken(), anHuiSupervisionVerifyBean.getPointId())
                .flatMap(baseNormalBean -> {
                    // A response without data is passed on without a log entry.
                    if (baseNormalBean.getData() == null) {
                        return Observable.just(baseNormalBean);
                    }
                    AnHuiSupervisionResultBean anHuiSupervisionResultBean = baseNormalBean.getData();
                    // A pass (result 1, status 1) or code E10008 is logged as type 8 with
                    // Continue_Supervision. A fail (result 0, status 2) or E10004 is logged as
                    // type 8 with an empty action. Any other combination is not logged. On a
                    // non-repeat call, either logged case also marks the query as done.
                    if ((anHuiSupervisionResultBean.getResult() == 1 && anHuiSupervisionResultBean.getStatus() == 1)
                            || baseNormalBean.getCode().equals("E10008")) {
                        if (!isRepeat) {
                            isRequestSupervisionResult = true;
                        }
                        saveUserLog(mView.getCwCode(), mView.getLectureId(),
                                8,
                                "pointId="+anHuiSupervisionVerifyBean.getPointId(),
                                JSON.toJSONString(baseNormalBean),
                                "Continue_Supervision", baseNormalBean);
                    } else if ((anHuiSupervisionResultBean.getResult() == 0 && anHuiSupervisionResultBean.getStatus() == 2)
                            || baseNormalBean.getCode().equals("E10004")) {
                        if (!isRepeat) {
                            isRequestSupervisionResult = true;
                        }
                        saveUserLog(mView.getCwCode(), mView.getLectureId(),
                                8,
                                "pointId="+anHuiSupervisionVerifyBean.getPointId(),
                                JSON.toJSONString(baseNormalBean), "", baseNormalBean);
                    }
                    // The transformer after this step decides whether the subscriber gets the
                    // result bean or dealThrowable gets an error.
                    return Observable.just(baseNormalBean);
                })
                .compose(RxUtils.simpleNormalTransformer())
                .compose(RxUtils.supportSchedulers())
                .subscribe(anHuiSupervisionResultBean -> {
                    // Any successful query marks the result as fetched, including repeat queries,
                    // which did not set the flag in the step above.
                    isRequestSupervisionResult = true;
                    // The remaining time is outTimeDate minus nowDate plus 1000, in the same units
                    // as those fields. For example, an outTimeDate of 90000 and a nowDate of 30000
                    // give 61000, which the callback receives as the dialog timer.
                    long startTime = anHuiSupervisionResultBean.getOutTimeDate() - anHuiSupervisionResultBean.getNowDate() + 1000L;
                    if (getSupervisionStartTime != null) {
                        getSupervisionStartTime.invoke(startTime);
                    }
                    // After a pass with no token, the view re-initialises without recording a play
                    // log. With a token still held, the view is told learning goes on with
                    // recording enabled.
                    if (anHuiSupervisionResultBean.getResult() == 1 && anHuiSupervisionResultBean.getStatus() == 1) {
                        // 验证通过，未初始化时调用初始化接口
                        if (TextUtils.isEmpty(token)) {
                            mView.setInitAnHuiLearnRecordPlayLog(false);
                            mView.initAnHuiLearning();
                        } else {
                            mView.setInitAnHuiLearnRecordPlayLog(true);
                            mView.initAnHuiLearnSuccess();
                        }
                    }
                }, this::dealThrowable));
    }

    /**
     * The error handler for every supervision request. A socket timeout shows the exit dialog. A
     * ServerErrorStringCode first goes through the code switch and then, separately, through the
     * message checks, so one error can trigger both. E10004 is the only case that returns before
     * the message checks. Other exception types are ignored.
     */
    private void dealThrowable(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            mView.showAlertDialog("系统异常，请稍后再试。", "退出听课", true, null);
        } else if (e instanceof ServerErrorStringCode) {
            ServerErrorStringCode errorStringCode = (ServerErrorStringCode) e;
            String code = errorStringCode.code;
            switch (code) {
                // These codes clear the token and ask the view to start learning again, with no
                // dialog shown.
                case "L10003":
                case "-19":
                case "500011":
                case "500134":
                case "500136":
                    // 重新调用初始化接口
                    token = null;
                    mView.initAnHuiLearning();
                    break;
                // Most of the codes below clear the token and show an exit dialog with a fixed
                // message and the same "退出听课" button. Because the token is cleared, heartbeats and
                // play-state calls stop until a new init succeeds.
                case "-1":
                    token = null;
                    mView.showAlertDialog("系统异常，请稍后再试。", "退出听课", true, null);
                    break;
                case "-2":
                    token = null;
                    mView.showAlertDialog("网校编码不正确，请联系在线客服", "退出听课", true, null);
                    break;
                // Code "2" carries the verification point in the error message text, not in data.
                // The dialog timer is checkEndTime minus checkStartTime, so 1000 and 61000 give
                // 60000. The token is kept, so the session is not ended here.
                case "2":
                    anHuiSupervisionVerifyBean = JSON.parseObject(errorStringCode.message.toString(), AnHuiSupervisionVerifyBean.class);
                    long supervisionStartTime = anHuiSupervisionVerifyBean.getCheckEndTime() - anHuiSupervisionVerifyBean.getCheckStartTime();
                    mView.showAnHuiSupervisionDialog(anHuiSupervisionVerifyBean, dialog -> {
                        mView.setAnHuiSupervisionDialogTimer(supervisionStartTime);
                    });
                    break;
                case "-5":
                    token = null;
                    mView.showAlertDialog("报名序号有误，请联系在线客服", "退出听课", true, null);
                    break;
                case "-6":
                case "500050":
                    token = null;
                    mView.showAlertDialog("订单未支付，请联系在线客服。", "退出听课", true, null);
                    break;
                case "-14":
                    token = null;
                    mView.showAlertDialog("当前机构课程不匹配，请联系在线客服", "退出听课", true, null);
                    break;
                case "-15":
                    token = null;
                    mView.showAlertDialog("当前课程未同步科目分类信息，请联系在线客服", "退出听课", true, null);
                    break;
                case "500070":
                    token = null;
                    mView.showAlertDialog("报名记录已取消，无法继续学习，请联系在线客服。", "退出听课", true, null);
                    break;
                case "500030":
                    token = null;
                    mView.showAlertDialog("未查询到报名信息，请联系在线客服。", "退出听课", true, null);
                    break;
                case "500060":
                    token = null;
                    mView.showAlertDialog("订单已退款，无法继续学习。", "退出听课", true, null);
                    break;
                case "500090":
                    token = null;
                    mView.showAlertDialog("课程查询有误，请联系在线客服。", "退出听课", true, null);
                    break;
                case "-17":
                    token = null;
                    mView.showAlertDialog("当前课程类型有误，请联系在线客服", "退出听课", true, null);
                    break;
                case "-16":
                    token = null;
                    mView.showAlertDialog("当前课程代码有误，请联系在线客服", "退出听课", true, null);
                    break;
                case "-22":
                    token = null;
                    mView.showAlertDialog("课程状态记录异常，若您开启多个设备或窗口同时听课，请暂停其他多余的学习端口", "退出听课", true, null);
                    break;
                case "500001":
                    token = null;
                    mView.showAlertDialog("信息有误，请联系在线客服。", "退出听课", true, null);
                    break;
                case "500137":
                    token = null;
                    // For 500137, and for 500014, 500132, 500133 and 500142 below, the dialog's
                    // button listener also asks the view to start learning again after the token
                    // has been cleared.
                    mView.showAlertDialog("不能同时学习两门课程，请退出后重新学习。", "退出听课", true, (dialog, which) -> {
                        mView.initAnHuiLearning();
                    });
                    break;
                case "500013":
                    token = null;
                    mView.showAlertDialog("学习另一门课程，当前凭证失效。请退出后重新学习。", "退出听课", true, null);
                    break;
                // Codes 500002 and 500010 fetch a new access token using the stored order and
                // course codes. Unless isShowSupervision is set, a successful refresh then asks
                // the view to re-initialise.
                case "500002":
                case "500010":
                    // 重新获取token
                    requestAnHuiAccessToken("1", orderId, courseCode);
                    break;
                case "500":
                case "500000":
                    token = null;
                    mView.showAlertDialog("系统异常，请联系在线客服。", "退出听课", true, null);
                    break;
                case "500014":
                case "500132":
                    token = null;
                    mView.showAlertDialog("学习数据异常，请退出听课并联系在线客服处理。", "退出听课", true, (dialog, which) -> {
                        mView.initAnHuiLearning();
                    });
                    break;
                case "500133":
                    token = null;
                    mView.showAlertDialog("存在其他进行中行为，请退出后重新学习。", "退出听课", true, (dialog, which) -> {
                        mView.initAnHuiLearning();
                    });
                    break;
                // Code 50001 only turns off isNewSupervision. It does not clear the token or show
                // a dialog.
                case "50001":
                    isNewSupervision = false;
                    break;
                case "50002":
                    token = null;
                    mView.showAlertDialog("安徽省会计管理服务平台未查到缴费记录，请联系在线客服。", "退出听课", true, null);
                    break;
                // Here the verification point is read from the error's data field. Its heartbeat
                // interval replaces the current one, and a non-repeat result query runs. Its
                // callback opens the dialog with the remaining time worked out in
                // getAnHuiSupervisionResult. If that query is skipped because one is already
                // marked done, no dialog opens. The callback returns null only to satisfy
                // Function1.
                case "500138":
                    // 开始验证
                    anHuiSupervisionVerifyBean = JSON.parseObject(((JSONObject)errorStringCode.data).toJSONString(), AnHuiSupervisionVerifyBean.class);
                    heartBeatSecond = anHuiSupervisionVerifyBean.getHeartbeatIntervalInSeconds();
                    getAnHuiSupervisionResult(false, startTime -> {
                        mView.showAnHuiSupervisionDialog(anHuiSupervisionVerifyBean, dialog -> {
                            mView.setAnHuiSupervisionDialogTimer(startTime);
                        });
                        return null;
                    });
                    break;
                // Unlike the result query, this timer has no 1000 added: an outTimeDate of 90000
                // and a nowDate of 30000 give exactly 60000.
                case "500999":
                    anHuiSupervisionVerifyBean = JSON.parseObject(((JSONObject)errorStringCode.data).toJSONString(), AnHuiSupervisionVerifyBean.class);
                    long startTime2 = anHuiSupervisionVerifyBean.getOutTimeDate() - anHuiSupervisionVerifyBean.getNowDate();
                    mView.showAnHuiSupervisionDialog(anHuiSupervisionVerifyBean, dialog -> {
                        mView.setAnHuiSupervisionDialogTimer(startTime2);
                    });
                    break;
                case "500142":
                    token = null;
                    mView.showAlertDialog("同时请求多个接口，请退出听课后重新进入听课页面", "退出听课", true, (dialog, which) -> {
                        mView.initAnHuiLearning();
                    });
                    break;
                // Confirming marks learning as continued and then re-initialises, in that order.
                // The return skips the message-text checks below.
                case "E10004":
                    // 验证超时
                    // 点击确定重新验证
                    mView.showAlertDialog("验证超时，请点击“确定”重新验证或继续听课。", "确定", false, (dialog, which) -> {
                        mView.initAnHuiLearnSuccess();
                        mView.initAnHuiLearning();
                    });
                    return;
                // Treated like a passed verification. With no token the view re-initialises, and
                // otherwise it continues with play logging enabled.
                case "E10008":
                    if (TextUtils.isEmpty(token)) {
                        // 调用初始化接口
                        mView.initAnHuiLearning();
                    } else {
                        mView.setInitAnHuiLearnRecordPlayLog(true);
                        mView.initAnHuiLearnSuccess();
                    }
                    break;
            }

            // Expiry is detected by message text or code "-18". The first expiry raises the
            // counter to 1 and fetches a new access token. The second raises it to 2, which resets
            // it to 0, clears the token and shows the exit dialog instead of retrying.
            if (errorStringCode.message.toString().contains("AccessToken授权已过期") || errorStringCode.code.equals("-18")) {
                // 过期重新调用token(调用两次情况，终止操作)
                requestAccessToken++;
                if (requestAccessToken == 2) {
                    requestAccessToken = 0;
                    token = null;
                    mView.showAlertDialog("系统异常，请稍后再试。", "退出听课", true, null);
                } else {
                    requestAnHuiAccessToken("1", orderId, courseCode);
                }
            } else if (errorStringCode.message.toString().contains("当前机构课程不匹配")) {
                token = null;
                mView.showAlertDialog("当前机构课程不匹配，请联系在线客服", "退出听课", true, null);
            } else if (errorStringCode.message.toString().contains("课程状态结束学习")) {
                token = null;
                mView.showAlertDialog("课程状态记录异常，若您开启多个设备或窗口同时听课，请暂停其他多余的学习端口", "退出听课", true, null);
            } else if (errorStringCode.message.toString().contains("网校编码不正确")) {
                token = null;
                mView.showAlertDialog("网校编码不正确，请联系在线客服", "退出听课", true, null);
            } else if (errorStringCode.message.toString().contains("报名序号有误")) {
                token = null;
                mView.showAlertDialog("报名序号有误，请联系在线客服", "退出听课", true, null);
            } else if (errorStringCode.message.toString().contains("未支付")) {
                token = null;
                mView.showAlertDialog("订单未支付，请联系在线客服", "退出听课", true, null);
            } else if (errorStringCode.message.toString().contains("当前课程未同步科目分类信息")) {
                token = null;
                mView.showAlertDialog("当前课程未同步科目分类信息，请联系在线客服", "退出听课", true, null);
            } else if (errorStringCode.message.toString().contains("当前课程代码有误")) {
                token = null;
                mView.showAlertDialog("当前课程代码有误，请联系在线客服", "退出听课", true, null);
            } else if (errorStringCode.message.toString().contains("当前课程类型有误")) {
                token = null;
                mView.showAlertDialog("当前课程类型有误，请联系在线客服", "退出听课", true, null);
            } else if (errorStringCode.code.equals("0")) {
                String alertMessage = areaCode.equals("110000") && errorStringCode.message.contains("参数异常")
                        ? "参数错误，请联系在线客服。"
                        : "系统异常，请联系在线客服。";
                // 学习状态有误或正在监管中时不提示
                if (errorStringCode.message.contains("学习状态有误") || errorStringCode.message.contains("正在监管中")) {
                    return;
                }
                token = null;
                mView.showAlertDialog(alertMessage, "退出听课", true, null);
            }
        }
    }

    /**
     * Returns the interval stored last: 10 by default, then whatever the latest init response or
     * 500138 verification point supplied.
     */
    @Override
    public int getHeartBeatSecond() {
        return heartBeatSecond;
    }

    /**
     * Used for all regions despite its name. continueStudy and pauseStudy branch on areaCode.
     * isRecordPlayLog decides whether the response is also logged.
     */
    @Override
    public void changeAnHuiPlayState(int playState, String cwCode, String lectureNo, boolean isRecordPlayLog) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Cleared before each play-state change, so that within one pause only the first response
        // that arrives is logged.
        this.isRecordPauseLog = false;
        switch (playState) {
            case PLAY_STATE_CONTINUE:
                continueStudy(cwCode, lectureNo, isRecordPlayLog);
                break;
            case PLAY_STATE_PAUSE:
                pauseStudy(cwCode, lectureNo, isRecordPlayLog);
                break;
        }
    }

    /**
     * The same as the overload below, with no follow-up action.
     */
    private <T> void saveUserLog(String cwCode, String lectureNo,
                                 int nowYearDetailId, String requestUrl, String logData,
                                 String logAction, BaseNormalBean<T> bean){
        saveUserLog(cwCode, lectureNo, nowYearDetailId, requestUrl, logData, logAction, bean, null);
    }
    /**
     * Uploads one AnHui log entry. The nowYearDetailId values used in this class are 2 for init, 3
     * for heartbeat, 4 for supervision pause, 5 for pause, 6 for continue and 8 for result query.
     * The request text, raw response, chosen action and latest logFlag are sent together with the
     * ExoPlayer user agent and the current time in milliseconds.
     */
    private <T> void saveUserLog(String cwCode, String lectureNo,
                                 int nowYearDetailId, String requestUrl, String logData,
                                 String logAction, BaseNormalBean<T> bean, Action action) {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
        // These overrides apply in order, and a later one wins. For example, a heartbeat returning
        // 500133 is logged as Stop_Multi_Client after init succeeded, but with an empty action
        // before it.
        switch (bean.getCode()) {
            case "500133":
            case "500132":
            case "500137":
            case "500142":
                logAction = "Stop_Multi_Client";
                break;
            case "500141":
                logAction = "";
                break;
            case "500138":
                if (nowYearDetailId == 3) {
                    logAction = "Pause_Supervision";
                }
            break;
        }
        // A type-4 entry always records Pause_Supervision with data "{}", whatever the caller
        // passed.
        if (nowYearDetailId == 4) {
            logAction = "Pause_Supervision";
            logData = "{}";
        }
        // This check comes last, so before a successful init it blanks every action set above,
        // including Pause_Supervision.
        if (!isInitLearnSuccess) {
            logAction = "";
        }
        anHuiSupervisionService.saveUserLog(sharedPrefHelper.getLoginUserCode(), sharedPrefHelper.getAccountId(),
                cwCode, lectureNo, currentYear.getYearName(), nowYearDetailId,
                requestUrl, logData, logAction, anHuiLogFlag,
                Util.getUserAgent(BaseApplication.getContext(), "BaseApplication"),
                System.currentTimeMillis())
                .compose(RxUtils.supportSchedulers())
                .subscribe(new Observer<BaseBean<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(BaseBean<Object> baseBean) {
                    // Only a fastjson JSONObject body is checked. A missing or empty logFlag
                    // leaves the stored flag unchanged.
                    Object body = baseBean.getBody();
                    if (body instanceof JSONObject) {
                        Object logFlag = ((JSONObject) body).get("logFlag");
                        if (logFlag != null && !TextUtils.isEmpty(logFlag.toString())) {
                            anHuiLogFlag = logFlag.toString();
                        }
                    }
                }

                // A failed upload is dropped with no retry. The follow-up action in onComplete
                // then never runs, so its second entry is not sent either.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // The action runs only after this upload has completed, which puts a type-4
                    // entry after its triggering entry. Any exception it throws is rethrown as a
                    // RuntimeException.
                    try {
                        if (action != null) {
                            action.run();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
    }

    /**
     * The same as the overload below, with no follow-up action.
     */
    private <T> void jiLinSaveUserLog(String cwCode, String lectureNo,
                                 int nowYearDetailId, String requestUrl, String logData,
                                 JLBaseNormalBean<T> bean) {
        jiLinSaveUserLog(cwCode, lectureNo, nowYearDetailId, requestUrl, logData, bean, null);
    }
    /**
     * JiLin-group log upload. It has no log action and no logFlag argument, and it sends a fixed
     * final argument of 0. Only type 4 changes the data, to "{}". A logFlag in the response still
     * replaces anHuiLogFlag, and the follow-up action runs only after this upload completes.
     */
    private <T> void jiLinSaveUserLog(String cwCode, String lectureNo,
                                 int nowYearDetailId, String requestUrl, String logData,
                                 JLBaseNormalBean<T> bean, Action action) {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
        if (nowYearDetailId == 4) {
            logData = "{}";
        }
        jiLinSupervisionService.jiLinSaveUserLog( sharedPrefHelper.getLoginUserCode(), sharedPrefHelper.getAccountId(),
                        cwCode, lectureNo, currentYear.getYearName(), nowYearDetailId,
                        requestUrl, logData,
                        System.currentTimeMillis(), 0)
                .compose(RxUtils.supportSchedulers())
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        Object body = baseBean.getBody();
                        if (body instanceof JSONObject) {
                            Object logFlag = ((JSONObject) body).get("logFlag");
                            if (logFlag != null && !TextUtils.isEmpty(logFlag.toString())) {
                                anHuiLogFlag = logFlag.toString();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        try {
                            if (action != null) {
                                action.run();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * The same as the overload below, with no follow-up action.
     */
    private <T> void beiJingSaveUserLog(String cwCode, String lectureNo,
                                 int nowYearDetailId, String requestUrl, String logData,
                                 BJBaseNormalBean<T> bean) {
        beiJingSaveUserLog(cwCode, lectureNo, nowYearDetailId, requestUrl, logData, bean, null);
    }
    /**
     * BeiJing log upload. It follows the same rules as the JiLin one: type 4 sends "{}", the final
     * argument is fixed at 0, and the follow-up action waits for completion.
     */
    private <T> void beiJingSaveUserLog(String cwCode, String lectureNo,
                                 int nowYearDetailId, String requestUrl, String logData,
                                 BJBaseNormalBean<T> bean, Action action) {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
        if (nowYearDetailId == 4) {
            logData = "{}";
        }
        beiJingSupervisionApiService.beiJingSaveUserLog( sharedPrefHelper.getLoginUserCode(), sharedPrefHelper.getAccountId(),
                        cwCode, lectureNo, currentYear.getYearName(), nowYearDetailId,
                        requestUrl, logData,
                        System.currentTimeMillis(), 0)
                .compose(RxUtils.supportSchedulers())
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        Object body = baseBean.getBody();
                        if (body instanceof JSONObject) {
                            Object logFlag = ((JSONObject) body).get("logFlag");
                            if (logFlag != null && !TextUtils.isEmpty(logFlag.toString())) {
                                anHuiLogFlag = logFlag.toString();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        try {
                            if (action != null) {
                                action.run();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Reads the stored current-year JSON from BaseSp and parses it with fastjson. The null check
     * means a second call would leave the first result in place.
     */
    private void initCurrentYear() {
        String currentYearStr = BaseSp.getInstance().getCurYear();
        if (currentYear == null) {
            currentYear = JSON.parseObject(currentYearStr, YearInfo.class);
        }
    }

    /**
     * Gives the view the last verification point stored by dealThrowable, or null if none has been
     * stored yet.
     */
    @Override
    public AnHuiSupervisionVerifyBean getAnHuiSupervisionVerifyBean() {
        return anHuiSupervisionVerifyBean;
    }

    /**
     * Resumes the supervised session for the current area. If the area code matches no case, no
     * request is built.
     */
    private void continueStudy(String cwCode, String lectureNo, boolean isRecordPlayLog) {
        String anHuiAccessToken = BaseSp.getInstance().getAnHuiAccessToken();
        Disposable disposable = null;
        switch (areaCode) {
            case "340000":
                // AnHui continue request. With isRecordPlayLog set, it is logged as type 6
                // "Continue" with the token in a signed JSON parameter map.
                disposable = anHuiSupervisionService.anHuiContinuePlayVideo(anHuiAccessToken, token)
                        .flatMap(baseNormalBean -> {
                            if (isRecordPlayLog) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("studyToken", token);
                                saveUserLog(cwCode, lectureNo, 6, getSaveLogParam(map),
                                        JSON.toJSONString(baseNormalBean), "Continue",
                                        baseNormalBean);
                            }
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(o -> {

                        }, this::dealThrowable);
                break;
            case "220000":
            case "210000":
            case "420000":
                // The JiLin group logs the request as the plain text "studyToken=" plus the token,
                // not as a signed map. Responses are checked by the JL transformer.
                disposable = jiLinSupervisionService.jiLinContinuePlayVideo(anHuiAccessToken, token)
                        .flatMap(baseNormalBean -> {
                            if (isRecordPlayLog) {
                                jiLinSaveUserLog(cwCode, lectureNo, 6, "studyToken="+token,
                                        JSON.toJSONString(baseNormalBean),
                                        baseNormalBean);
                            }
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleJLNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(o -> {

                        }, this::dealThrowable);
                break;
            case "110000":
                // BeiJing sends a body with the token, school code and key1. Its log map also
                // includes key1, and getSaveLogParam adds no sign for 110000.
                BeiJingPauseStudyBean beiJingPauseStudyBean = new BeiJingPauseStudyBean(token, schoolCode, BaseSp.getInstance().getBeiJingKey1());
                disposable = beiJingSupervisionApiService.beiJingContinuePlayVideo(anHuiAccessToken, beiJingPauseStudyBean)
                        .flatMap(baseNormalBean -> {
                            if (isRecordPlayLog) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("studyToken", token);
                                map.put("schoolCode", schoolCode);
                                map.put("key", BaseSp.getInstance().getBeiJingKey1());
                                beiJingSaveUserLog(cwCode, lectureNo, 6, getSaveLogParam(map),
                                        JSON.toJSONString(baseNormalBean),
                                        baseNormalBean);
                            }
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleBJNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(o -> {

                        }, this::dealThrowable);
                break;
        }

        // Only the one chain chosen above is registered.
        addSubscribe(disposable);
    }

    /**
     * Pauses the supervised session for the current area. With isRecordPlayLog set, at most one
     * type-5 "Pause" entry is logged per play-state change.
     */
    private void pauseStudy(String cwCode, String lectureNo, boolean isRecordPlayLog) {
        String anHuiAccessToken = BaseSp.getInstance().getAnHuiAccessToken();
        Disposable disposable = null;
        switch (areaCode) {
            case "340000":
                // concat sends the heartbeat and only then the pause, and concatMap handles their
                // responses in that order. The heartbeat response arrives first and sets
                // isRecordPauseLog, so the logged response body is the heartbeat's, not the
                // pause's.
                disposable = Observable
                        .concat(anHuiSupervisionService.anHuiHeartBeat(anHuiAccessToken, token),
                                anHuiSupervisionService.anHuiPausePlayVideo(anHuiAccessToken, token))
                        .concatMap(baseNormalBean -> {
                            if (!isRecordPlayLog) {
                                return Observable.just(baseNormalBean);
                            } else {
                                if (!isRecordPauseLog) {
                                    isRecordPauseLog = true;
                                    saveUserLog(cwCode, lectureNo,
                                            5, "token="+token,
                                            JSON.toJSONString(baseNormalBean),
                                            "Pause",
                                            baseNormalBean);
                                }
                            }
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(o -> {
                        }, this::dealThrowable);
                break;
            case "220000":
            case "210000":
            case "420000":
                // Same order as AnHui, but the log entry goes through jiLinSaveUserLog with a
                // signed map holding the token.
                disposable = Observable
                        .concat(jiLinSupervisionService.jiLinHeartBeat(anHuiAccessToken, token),
                                jiLinSupervisionService.jiLinPausePlayVideo(anHuiAccessToken, token))
                        .concatMap(baseNormalBean -> {
                            if (!isRecordPlayLog) {
                                return Observable.just(baseNormalBean);
                            } else {
                                if (!isRecordPauseLog) {
                                    isRecordPauseLog = true;
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("studyToken", token);
                                    jiLinSaveUserLog(cwCode, lectureNo,
                                            5, getSaveLogParam(map),
                                            JSON.toJSONString(baseNormalBean),
                                            baseNormalBean);
                                }
                            }
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleJLNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(o -> {
                        }, this::dealThrowable);
                break;
            case "110000":
                // BeiJing sends only the pause request, using the same body as continue. Its
                // single response is the one that gets logged.
                BeiJingPauseStudyBean beiJingPauseStudyBean = new BeiJingPauseStudyBean(token, schoolCode, BaseSp.getInstance().getBeiJingKey1());
                disposable = beiJingSupervisionApiService.beiJingPausePlayVideo(anHuiAccessToken, beiJingPauseStudyBean)
                        .flatMap(baseNormalBean -> {
                            if (!isRecordPlayLog) {
                                return Observable.just(baseNormalBean);
                            } else {
                                if (!isRecordPauseLog) {
                                    isRecordPauseLog = true;
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("studyToken", token);
                                    map.put("schoolCode", schoolCode);
                                    map.put("key", BaseSp.getInstance().getBeiJingKey1());
                                    beiJingSaveUserLog(cwCode, lectureNo,
                                            5, getSaveLogParam(map),
                                            JSON.toJSONString(baseNormalBean),
                                            baseNormalBean);
                                }
                            }
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleBJNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(o -> {
                        }, this::dealThrowable);
                break;
        }

        addSubscribe(disposable);
    }

    /**
     * Package-visible. changeAnHuiPlayState clears it, and the first logged pause response sets
     * it.
     */
    boolean isRecordPauseLog = false;

    // ==================== 吉林 ================
    @Override
    public void setCode(String areaCode, String schoolCode, String orderId, String courseCode) {
        this.schoolCode = schoolCode;
        this.areaCode = areaCode;
        this.orderId = orderId;
        this.courseCode = courseCode;
        // create server
        if (areaCode.equals("220000")) {
            jiLinSupervisionService = OkHttpUtils.getRetrofitJiLin().create(JiLinSupervisionService.class);
        } else if (areaCode.equals("420000")) {
            jiLinSupervisionService = OkHttpUtils.getRetrofitHuBei().create(JiLinSupervisionService.class);
        } else if (areaCode.equals("210000")) {
            jiLinSupervisionService = OkHttpUtils.getRetrofitLiaoNing().create(JiLinSupervisionService.class);
        }
    }

    /**
     * Starts a JiLin-group session using the access token already stored in BaseSp. Its success
     * fields are studyToken and heartbeatSeconds, where the AnHui response uses token and
     * heartbeatIntervalInSeconds.
     */
    @Override
    public void initJiLinLearning(String courseId, String applyNum, String cwCode, String lectureNo) {
        token = null;
        String anHuiAccessToken = BaseSp.getInstance().getAnHuiAccessToken();
        String deviceType = "4"; // 设备类型固定为 4
        // With no stored access token, nothing is sent. The token stays null from the line above,
        // so heartbeats and play-state calls do nothing until this is called again.
        if (!TextUtils.isEmpty(anHuiAccessToken)) {
            addSubscribe(
                    jiLinSupervisionService
                            .jiLinInitLearning(anHuiAccessToken, schoolCode, applyNum, courseId, deviceType)
                            .flatMap(jiLinInitLearn -> {
                                isRequestSupervisionResult = false;
                                HashMap<String, String> map = new HashMap<>();
                                map.put("schoolCode", schoolCode);
                                map.put("applyNum", applyNum);
                                map.put("courseId", courseId);
                                map.put("deviceType", deviceType);
                                // Logged as type 2 with a signed map of the four request values.
                                // After that upload completes, a 500999 response adds a type-4
                                // entry, but only while no result query is marked done.
                                jiLinSaveUserLog(cwCode, lectureNo, 2,
                                        getSaveLogParam(map), JSON.toJSONString(jiLinInitLearn),
                                        jiLinInitLearn, () -> {
                                            if (jiLinInitLearn.getCode().equals("500999")) {
                                                if (!isRequestSupervisionResult) {
                                                    jiLinSaveUserLog(cwCode, lectureNo,
                                                            4,
                                                            getSaveLogParam(map), JSON.toJSONString(jiLinInitLearn),
                                                            jiLinInitLearn);
                                                }
                                            }
                                        });
                                return Observable.just(jiLinInitLearn);
                            })
                            .compose(RxUtils.simpleJLNormalTransformer())
                            .compose(RxUtils.supportSchedulers())
                            .doOnSubscribe(disposable -> {
                                mView.showLoading();
                            })
                            .subscribe(o -> {
                                // The success value is cast to a fastjson JSONObject and
                                // re-parsed. The view is then notified through
                                // initAnHuiLearnSuccess, the same callback AnHui uses.
                                AnHuiSupervisionInitLearnBean anHuiSupervisionInitLearnBean = JSON.parseObject(((JSONObject) o).toJSONString(), AnHuiSupervisionInitLearnBean.class);
                                token = anHuiSupervisionInitLearnBean.getStudyToken();
                                heartBeatSecond = anHuiSupervisionInitLearnBean.getHeartbeatSeconds();
                                mView.initAnHuiLearnSuccess();
                            }, this::dealThrowable));
        }
    }

    /**
     * Sends one JiLin-group heartbeat with the study token. It does nothing while the token is
     * empty.
     */
    @Override
    public void doJiLinHeartBeat(String cwCode, String lectureNo) {
        if (TextUtils.isEmpty(this.token)) {
            return;
        }
        addSubscribe(
                jiLinSupervisionService
                        .jiLinHeartBeat(BaseSp.getInstance().getAnHuiAccessToken(), token)
                        .flatMap(baseNormalBean -> {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("studyToken", token);
                            jiLinSaveUserLog(cwCode, lectureNo, 3,
                                    getSaveLogParam(map), JSON.toJSONString(baseNormalBean),
                                    baseNormalBean, () -> {
                                        // For this group, 500999 is the code that produces the
                                        // follow-up supervision-pause log entry, where AnHui uses
                                        // 500138.
                                        if (baseNormalBean.getCode().equals("500999")) {
                                            if (!isRequestSupervisionResult) {
                                                jiLinSaveUserLog(cwCode, lectureNo,
                                                        4,
                                                        getSaveLogParam(map), JSON.toJSONString(baseNormalBean),
                                                        baseNormalBean);
                                            }
                                        }
                                    });
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleJLNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(normalBean -> {
                            isRequestSupervisionResult = false;
                        }, this::dealThrowable));
    }

    /**
     * The JiLin-group version of the result query. It also needs schoolCode, and its statuses
     * differ from AnHui's: 2 means passed and 4 means timed out.
     */
    @Override
    public void getJiLinSupervisionResult(boolean isRepeat, Function1<Long, Long> getSupervisionStartTime) {
        if (anHuiSupervisionVerifyBean == null) {
            return;
        }
        if (isRepeat) {
            isRequestSupervisionResult = false;
        }
        if (isRequestSupervisionResult) {
            return;
        }
        addSubscribe(jiLinSupervisionService
                .getJiLinSupervisionResult(BaseSp.getInstance().getAnHuiAccessToken(), schoolCode, anHuiSupervisionVerifyBean.getPointId())
                .flatMap(baseNormalBean -> {
                    if (baseNormalBean.getData() == null) {
                        return Observable.just(baseNormalBean);
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("schoolCode", schoolCode);
                    map.put("pointId", anHuiSupervisionVerifyBean.getPointId());
                    // Unlike the AnHui query, every response that has data is logged as type 8,
                    // whatever its status.
                    jiLinSaveUserLog(mView.getCwCode(), mView.getLectureId(),
                            8,
                            getSaveLogParam(map),
                            JSON.toJSONString(baseNormalBean), baseNormalBean);
                    return Observable.just(baseNormalBean);
                })
                .compose(RxUtils.simpleJLNormalTransformer())
                .compose(RxUtils.supportSchedulers())
                .subscribe(anHuiSupervisionResultBean -> {
                    isRequestSupervisionResult = true;
                    // Worked the same way as in the AnHui query: an outTimeDate of 90000 and a
                    // nowDate of 30000 give 61000.
                    long startTime = anHuiSupervisionResultBean.getOutTimeDate() - anHuiSupervisionResultBean.getNowDate() + 1000L;
                    if (getSupervisionStartTime != null) {
                        getSupervisionStartTime.invoke(startTime);
                    }
                    if (anHuiSupervisionResultBean.getStatus() == 2) { // 验证通过
                        // 未初始化时调用初始化接口
                        if (TextUtils.isEmpty(token)) {
                            mView.setInitAnHuiLearnRecordPlayLog(false);
                            mView.initAnHuiLearning();
                        } else {
                            mView.setInitAnHuiLearnRecordPlayLog(true);
                            mView.initAnHuiLearnSuccess();
                        }
                    }
                    // On status 4, confirming the dialog enables play logging, marks learning as
                    // continued and then re-initialises.
                    if (anHuiSupervisionResultBean.getStatus() == 4) {
                        mView.showAlertDialog("验证超时，请点击“确定”重新验证或继续听课。", "确定", false, (dialog, which) -> {
                            mView.setInitAnHuiLearnRecordPlayLog(true);
                            mView.initAnHuiLearnSuccess();
                            mView.initAnHuiLearning();
                        });
                    }
                }, this::dealThrowable));
    }

    // ==================== 北京 ================
    @Override
    public void initBeiJingLearning(String courseCode, String sEnrolNumber, String cwCode, String lectureNo) {
        token = null;
        String anHuiAccessToken = BaseSp.getInstance().getAnHuiAccessToken();
        String key1 = BaseSp.getInstance().getBeiJingKey1();
        if (!TextUtils.isEmpty(anHuiAccessToken)) {
            BeiJingInitStudyBean beiJingInitStudyBean = new BeiJingInitStudyBean(schoolCode, sEnrolNumber, courseCode, key1);
            addSubscribe(
                    beiJingSupervisionApiService
                            .beiJingInitLearning(anHuiAccessToken, beiJingInitStudyBean)
                            .flatMap(jiLinInitLearn -> {
                                isRequestSupervisionResult = false;
                                HashMap<String, String> map = new HashMap<>();
                                map.put("schoolCode", schoolCode);
                                map.put("seqNum", sEnrolNumber);
                                map.put("courseCode", courseCode);
                                map.put("key", key1);
                                // The log map uses seqNum for the enrol number and includes key1,
                                // and it is not signed for this area. A response code of "2" leads
                                // to the follow-up type-4 entry.
                                beiJingSaveUserLog(cwCode, lectureNo, 2,
                                        getSaveLogParam(map), JSON.toJSONString(jiLinInitLearn),
                                        jiLinInitLearn, () -> {
                                            if (jiLinInitLearn.getCode().equals("2")) {
                                                if (!isRequestSupervisionResult) {
                                                    beiJingSaveUserLog(cwCode, lectureNo,
                                                            4,
                                                            getSaveLogParam(map), JSON.toJSONString(jiLinInitLearn),
                                                            jiLinInitLearn);
                                                }
                                            }
                                        });
                                return Observable.just(jiLinInitLearn);
                            })
                            .compose(RxUtils.simpleBJNormalTransformer())
                            .compose(RxUtils.supportSchedulers())
                            .doOnSubscribe(disposable -> {
                                mView.showLoading();
                            })
                            .subscribe(o -> {
                                // The success value is turned back into text with toString and
                                // parsed. The heartbeat interval comes from the heartTime field.
                                AnHuiSupervisionInitLearnBean anHuiSupervisionInitLearnBean = JSON.parseObject(o.toString(), AnHuiSupervisionInitLearnBean.class);
                                token = anHuiSupervisionInitLearnBean.getStudyToken();
                                heartBeatSecond = anHuiSupervisionInitLearnBean.getHeartTime();
                                mView.initAnHuiLearnSuccess();
                            }, this::dealThrowable));
        }
    }

    /**
     * BeiJing heartbeats send key2, where init, continue, pause and the result query use key1. The
     * log map records key2 to match.
     */
    @Override
    public void doBeiJingHeartBeat(String cwCode, String lectureNo) {
        if (TextUtils.isEmpty(this.token)) {
            return;
        }
        BeiJingHeartBeatBean beiJingHeartBeatBean = new BeiJingHeartBeatBean(token, BaseSp.getInstance().getBeiJingKey2(), schoolCode);
        addSubscribe(
                beiJingSupervisionApiService
                        .beiJingHeartBeat(BaseSp.getInstance().getAnHuiAccessToken(), beiJingHeartBeatBean)
                        .flatMap(baseNormalBean -> {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("studyToken", token);
                            map.put("key", BaseSp.getInstance().getBeiJingKey2());
                            beiJingSaveUserLog(cwCode, lectureNo, 3,
                                    getSaveLogParam(map), JSON.toJSONString(baseNormalBean),
                                    baseNormalBean, () -> {
                                        if (baseNormalBean.getCode().equals("2")) {
                                            if (!isRequestSupervisionResult) {
                                                beiJingSaveUserLog(cwCode, lectureNo,
                                                        4,
                                                        getSaveLogParam(map), JSON.toJSONString(baseNormalBean),
                                                        baseNormalBean);
                                            }
                                        }
                                    });
                            return Observable.just(baseNormalBean);
                        })
                        .compose(RxUtils.simpleBJNormalTransformer())
                        .compose(RxUtils.supportSchedulers())
                        .subscribe(normalBean -> {
                            isRequestSupervisionResult = false;
                        }, this::dealThrowable));
    }

    /**
     * The BeiJing result query uses pointCode and key1 instead of pointId. Both a pass and a
     * timeout can be handled from the same response.
     */
    @Override
    public void getBeiJingSupervisionResult(boolean isRepeat, Function1<Long, Long> getSupervisionStartTime) {
        if (anHuiSupervisionVerifyBean == null) {
            return;
        }
        if (isRepeat) {
            isRequestSupervisionResult = false;
        }
        if (isRequestSupervisionResult) {
            return;
        }
        addSubscribe(beiJingSupervisionApiService
                .getbeiJingSupervisionResult(BaseSp.getInstance().getAnHuiAccessToken(), schoolCode, anHuiSupervisionVerifyBean.getPointCode(), BaseSp.getInstance().getBeiJingKey1())
                .flatMap(baseNormalBean -> {
                    // Here a response with no message is passed on without logging, whereas the
                    // other regions check data.
                    if (baseNormalBean.getMessage() == null) {
                        return Observable.just(baseNormalBean);
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("schoolCode", schoolCode);
                    map.put("pointCode", anHuiSupervisionVerifyBean.getPointCode());
                    map.put("key", BaseSp.getInstance().getBeiJingKey1());
                    beiJingSaveUserLog(mView.getCwCode(), mView.getLectureId(),
                            8,
                            getSaveLogParam(map),
                            JSON.toJSONString(baseNormalBean), baseNormalBean);
                    return Observable.just(baseNormalBean);
                })
                .compose(RxUtils.simpleBJNormalTransformer())
                .compose(RxUtils.supportSchedulers())
                .subscribe(obj -> {
                    // The success value is turned back into text with toString and parsed as the
                    // AnHui result bean, so the field names below come from that bean.
                    AnHuiSupervisionResultBean anHuiSupervisionResultBean = JSON.parseObject(obj.toString(), AnHuiSupervisionResultBean.class);
                    isRequestSupervisionResult = true;
                    // Setting isShowSupervision makes the next successful access-token refresh
                    // skip initAnHuiLearning once. Confirming the timeout dialog below clears it
                    // again.
                    isShowSupervision = true;
                    // The timer is the length of the check window plus 1000: a checkStartTime of
                    // 1000 and a checkEndTime of 61000 give 61000.
                    long startTime = anHuiSupervisionResultBean.getCheckEndTime() - anHuiSupervisionResultBean.getCheckStartTime() + 1000L;
                    if (getSupervisionStartTime != null) {
                        getSupervisionStartTime.invoke(startTime);
                    }
                    // checkStatus is compared as a string. A null value would fail here before the
                    // timeout check below runs.
                    if (anHuiSupervisionResultBean.getCheckStatus().equals("1")) { // 1验证通过
                        // 未初始化时调用初始化接口
                        if (TextUtils.isEmpty(token)) {
                            mView.setInitAnHuiLearnRecordPlayLog(false);
                            mView.initAnHuiLearning();
                        } else {
                            mView.setInitAnHuiLearnRecordPlayLog(true);
                            mView.initAnHuiLearnSuccess();
                        }
                    }
                    // The timeout check does not depend on the pass check above. Once nowTime
                    // reaches checkEndTime, the dialog names the next check time from
                    // heartBeatSecond, for example 600 gives "10分钟". Confirming it re-initialises
                    // and restores the play position.
                    if (anHuiSupervisionResultBean.getNowTime() >= anHuiSupervisionResultBean.getCheckEndTime()) {
                        mView.supervisionShowState(true);
                        // 弹卡验证超时
                        mView.showAlertDialog("验证超时，请点击“确定”继续听课并注意在"  + convertSecondsToMinutes(heartBeatSecond) + "后弹出监管验证。", "确定", false, (dialog, which) -> {
                            mView.initAnHuiLearnSuccess();
                            mView.initAnHuiLearning();
                            mView.updatePlayPosition();
                            mView.supervisionShowState(false);
                            // 重置验证弹卡状态
                            isShowSupervision = false;
                        });
                    }
                }, this::dealThrowable));
    }

    // 非北京地区附加签名后转为 JSON
    private String getSaveLogParam(Map<String, String> map) {
        CommonParamsInterceptor interceptor = new CommonParamsInterceptor(BaseSp.getInstance());
        if (!areaCode.equals("110000")) {
            map.put("sign", interceptor.GetMd5(map, "YOUR_SIGN_SALT"));
        }
        return new Gson().toJson(map);
    }

    // 将秒数转为中文时长：不足一分钟显示秒，否则显示几分钟几秒
    public static String convertSecondsToMinutes(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        if (minutes == 0) {
            return remainingSeconds + "秒";
        } else {
            if (remainingSeconds == 0) {
                return minutes + "分钟";
            } else {
                return minutes + "分钟" + remainingSeconds + "秒";
            }
        }
    }
}
