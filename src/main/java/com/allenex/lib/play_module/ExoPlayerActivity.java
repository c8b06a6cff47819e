/*
 * Runs the course player screen. initView reads the course and area codes from the Intent and
 * builds the player fragment and a six-tab pager. initData fetches the course detail once the
 * pager is laid out, and getVideoDetailSuccess stores the wares locally, picks one and plays it. A
 * one-second main-thread tick then drives position syncs, periodic callback checks and, in
 * supervised areas, play-state reports and heartbeats. Dialogs pause the video and set
 * isshowingpop, which halts the tick's work until it clears.
 */
package com.allenex.lib.play_module;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.NewSignOkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.play_module.adapter.PlayContentFrameAdapter;
import com.allenex.lib.play_module.bean.AnHuiSupervisionVerifyBean;
import com.allenex.lib.play_module.bean.CallBackBean;
import com.allenex.lib.play_module.bean.SuperviseInfoBean;
import com.allenex.lib.play_module.bean.SyncBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.bean.UploadCallBackVerifyCodeBean;
import com.allenex.lib.play_module.bean.YearInfo;
import com.allenex.lib.play_module.db.CourseDetail;
import com.allenex.lib.play_module.db.CourseDetailDb;
import com.allenex.lib.play_module.db.CourseWareDB;
import com.allenex.lib.play_module.fragment.AnHuiSupervisionNoticeDialogFragment;
import com.allenex.lib.play_module.fragment.CallBackDialog;
import com.allenex.lib.play_module.fragment.CallBackWebviewDialog;
import com.allenex.lib.play_module.fragment.CourseInfoFragment;
import com.allenex.lib.play_module.fragment.PlayerFragment;
import com.allenex.lib.play_module.fragment.SliderCaptchaDialog;
import com.allenex.lib.play_module.http.ExoPlayerApiService;
import com.allenex.lib.play_module.utils.MyEventBus;
import com.allenex.lib.play_module.widget.AntiCheatDialog;
import com.allenex.lib.play_module.widget.NonSwipeableViewPager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 听课：上方播放器，下方目录/讲义/答疑/总结/导图/AI；每秒记录学习进度，按间隔同步学习时长，
 * 按听课规则弹出回调验证，监管地区上报学习状态
 */
public class ExoPlayerActivity extends BaseMvpActivity<ExoPlayerPresenter, ExoPlayerContract.ExoPlayerView> implements ExoPlayerContract.ExoPlayerView {

    private static final int NETCHANGEPLAY = 44;
    /**
     * The period of the tick loop; the callback and heartbeat intervals are measured separately
     * against SystemClock.elapsedRealtime.
     */
    private static final long TICK_MS = 1000;

    /**
     * Replaced wholesale when the course detail arrives; notifyPlayStatus looks up the playing
     * ware's index in this list.
     */
    public ArrayList<CourseWare> arrayListCourseVedio = new ArrayList<>();
    /**
     * Starts at 1, is incremented each time a check dialog is shown, and is sent with every later
     * callback request.
     */
    public int countCallBack = 1;
    public boolean isMp3Playing;
    public boolean isPlayFromLocal;
    public boolean isPlayLocalNow;
    /**
     * Set true by every blocking dialog; onTick skips its syncing and timers while it is true.
     */
    public boolean isshowingpop;
    public boolean playModeIsChanged;
    public boolean playerIsNormal = true;
    public boolean tpIsPlaying;

    private PlayerFragment playerFragment;
    private PlayContentFrameAdapter contentAdapter;
    private CourseInfoFragment courseInfoFragment;
    private CenterDialog callBackDialog;
    private CenterDialog supervisionDialog;
    private AnHuiSupervisionNoticeDialogFragment supervisionNotice;
    private AntiCheatDialog phoneCheck;

    private Course course;
    private String videoID;
    private String isPhonePopUP;
    private String areaCode;
    private String courseCode;
    private String outerOrderId;
    private String supervisonType;
    private String schoolCode;
    private YearInfo currentYear;
    private CourseDetail courseDetail;
    private CourseWare playingCW;
    private CourseWareDB courseWareDB;
    private boolean isSupervision;
    /**
     * Starts true, is replaced through setInitAnHuiLearnRecordPlayLog, and is sent with every
     * play-state change.
     */
    private boolean isRecordPlayLog = true;
    /**
     * The playing state seen on the previous tick. It starts false, so the first tick that finds
     * the video playing reports a continue state.
     */
    private boolean wasPlaying;
    /**
     * 0 means not yet stamped; otherwise this is an elapsedRealtime value in ms.
     */
    private long lastCallBackTime;
    /**
     * Starts at 0, so in a supervised area the first eligible tick sends a heartbeat at once
     * unless initAnHuiLearnSuccess stamped it first.
     */
    private long lastHeartBeatTime;

    private final Handler tickHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the tick work before rescheduling itself, keeping one tick per second on the main
     * looper until onDestroy removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
            tickHandler.postDelayed(this, TICK_MS);
        }
    };

    /**
     * 网络切换到移动网络时暂停播放
     */
    private final Handler playHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Forwards each message's what code to MyEventBus.subConnect; the handler is published
            // through AppContext in initData, so other code can post to it.
            MyEventBus.subConnect.onNext(msg.what);
        }
    };

    @Override
    protected ExoPlayerPresenter initPresenter() {
        return new ExoPlayerPresenter(NewSignOkHttpUtils.getRetrofit().create(ExoPlayerApiService.class));
    }

    @Override
    public int getLayoutId() {
        // A window feature must be requested before the content view is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.exo_activity_player;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        course = JSON.parseObject(intent.getStringExtra("course"), Course.class);
        videoID = intent.getStringExtra("videoID");
        isPhonePopUP = intent.getStringExtra("isPhonePopUP");
        // Empty strings replace missing extras so that the later switch statements on areaCode,
        // and the presenter calls, never receive null.
        areaCode = nonNull(intent.getStringExtra("areaCode"));
        courseCode = nonNull(intent.getStringExtra("courseCode"));
        outerOrderId = nonNull(intent.getStringExtra("outerOrderId"));
        supervisonType = nonNull(intent.getStringExtra("supervisonType"));
        schoolCode = nonNull(intent.getStringExtra("schoolCode"));
        currentYear = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        courseWareDB = new CourseWareDB(this);

        playerFragment = PlayerFragment.getInstance(new Bundle());
        // commitNow attaches the player fragment synchronously, before the pager and its listeners
        // are set up.
        getSupportFragmentManager().beginTransaction().add(R.id.play_fl_player_exoPlayer, playerFragment).commitNow();

        // The AI tab flag is "1" only when the saved year says so; a missing year also gives "0".
        String ai = currentYear != null && "1".equals(currentYear.getIsAIQuestion()) ? "1" : "0";
        contentAdapter = new PlayContentFrameAdapter(getSupportFragmentManager(), "", "", ai);
        String[] titles = {"目录", "讲义", "答疑", "总结", "导图", "AI"};
        contentAdapter.setTitles(titles);
        NonSwipeableViewPager viewPager = findViewById(R.id.play_vp_content_exoPlayer);
        // A limit equal to the tab count keeps all six pages alive, so data pushed into them later
        // still has a live page to land on.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(contentAdapter);
        XTabLayout tabLayout = findViewById(R.id.play_tl_content_exoPlayer);
        tabLayout.setupWithViewPager(viewPager);
        contentAdapter.setOnAskClickListener(() -> {
            pauseVideo();
            // Opens the question screen by class name. endTime is formatted from the current
            // position; for example, 3725000 ms gives "01:02:05".
            startActivity(new Intent().setClassName(this, "com.allenex.lib.play_module.NewProblemActivity")
                    .putExtra("cwCode", course.getCwCode()).putExtra("lectureId", getLectureId())
                    .putExtra("pointId", "").putExtra("kcname", course.getCwName())
                    .putExtra("jcname", playingCW == null ? "" : playingCW.getVideoName()).putExtra("zsdname", "")
                    .putExtra("startTime", "00:00:00").putExtra("endTime", formatTime(playerFragment.getControllerPosition())));
        });
    }

    @Override
    public void initData() {
        // Published so that other code can reach playHandler; onDestroy clears it only if it still
        // points at this instance's handler.
        AppContext.getInstance().setPlayHandler(playHandler);
        isSupervision = mPresenter.isAreaSupervision(areaCode, supervisonType);
        if (!TextUtils.isEmpty(areaCode)) {
            mPresenter.setCode(areaCode, schoolCode, outerOrderId, courseCode);
        }
        // 目录等页面建好后再取课件
        View pager = findViewById(R.id.play_vp_content_exoPlayer);
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the detail request runs exactly once, after
                // the first layout pass.
                pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getVideoDetail();
            }
        });
        // The first tick runs one second after initData, and onTick ignores ticks until a ware is
        // playing.
        tickHandler.postDelayed(tick, TICK_MS);
    }

    private void getVideoDetail() {
        mPresenter.getVideoDetail(course.getCwCode(), BaseSp.getInstance().getUserCode(), currentYear.getYearName(),
                nonNull(isPhonePopUP), "", BaseSp.getInstance().getAccountId());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Converts milliseconds to hours, minutes and seconds; 3725000 ms is 3725 s, which gives 1
     * hour, 125 % 3600 / 60 = 2 minutes and 5 seconds.
     */
    private static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format(java.util.Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    @Override
    public void getVideoDetailSuccess(CourseDetail videoDetail) {
        courseDetail = videoDetail;
        // Only a positive interval is saved, so a 0 or missing value keeps the previously stored
        // one.
        if (videoDetail.getTimeLenDealInterval() > 0) {
            BaseSp.getInstance().setTimeLenDealInterval(videoDetail.getTimeLenDealInterval());
        }
        String userId = BaseSp.getInstance().getUserId();
        String accountId = BaseSp.getInstance().getAccountId();
        // A null ware list is treated like an empty one, which ends below with the list's error
        // state.
        ArrayList<CourseWare> wares = videoDetail.getVideoDtos() == null ? new ArrayList<>() : videoDetail.getVideoDtos();
        for (CourseWare ware : wares) {
            ware.setCourseId(course.getCwCode());
            ware.setYears(currentYear.getYearName());
            ware.setCourseCount(wares.size());
            ware.setCourseBean(JSON.toJSONString(course));
            // Serialized after the course id, year, count and course JSON are set, but before the
            // user and account ids, so the stored JSON holds the former and not the latter.
            ware.setCourseWareBean(JSON.toJSONString(ware));
            CourseWare saved = courseWareDB.find(userId, ware.getCourseId(), ware.getVideoID(), ware.getYears(), accountId);
            // A ware is inserted only when none is stored for this user, course, video, year and
            // account, so a stored record is never overwritten here.
            if (saved == null) {
                ware.setUserId(userId);
                ware.setAccountId(accountId);
                courseWareDB.insert(ware);
            }
        }
        arrayListCourseVedio = wares;
        CourseDetailDb courseDetailDb = new CourseDetailDb(this);
        CourseDetail savedDetail = courseDetailDb.find(userId, course.getCwCode());
        videoDetail.setUserId(userId);
        videoDetail.setCwCode(course.getCwCode());
        if (savedDetail == null) {
            courseDetailDb.insert(videoDetail);
        } else {
            videoDetail.setDbId(savedDetail.getDbId());
            // The saved record's database id and last played video are carried over, so an update
            // does not lose the resume point that is used just below.
            videoDetail.setCwLastPlayVideo(savedDetail.getCwLastPlayVideo());
            courseDetailDb.update(videoDetail);
        }
        if (wares.isEmpty()) {
            contentAdapter.setCourseListLoadDataError();
            return;
        }
        CourseWare first = wares.get(0);
        // An explicit videoID from the Intent takes priority over the saved last played video.
        String wanted = !TextUtils.isEmpty(videoID) ? videoID : videoDetail.getCwLastPlayVideo();
        // Without a break, the last matching ware wins. If nothing matches, or wanted is null, the
        // first ware stays selected.
        for (CourseWare ware : wares) {
            if (ware.getVideoID().equals(wanted)) {
                first = ware;
            }
        }
        playingCW = first;
        contentAdapter.setCourseInfoUrl(course);
        contentAdapter.setCourseListData(wares, course.getCwCode(), accountId);
        contentAdapter.setCourseId(course.getCwCode());
        contentAdapter.setCourseSummary(videoDetail.getSummary());
        contentAdapter.setCourseMind(videoDetail.getMindMapContent());
        contentAdapter.setCwCode(course.getCwCode());
        playVedio(first);
        // The phone check comes after playVedio, so the dialog pauses the video that has just
        // started.
        if ("1".equals(isPhonePopUP)) {
            showPhoneCheck();
        }
        // Supervision info and the access token request start only after the detail has loaded,
        // when course and lecture ids are available.
        if (isSupervision) {
            getSuperviseInfo();
            mPresenter.requestAnHuiAccessToken("0", outerOrderId, courseCode);
        }
    }

    /**
     * 每秒：记录播放位置与学习时长，到时间同步、回调验证、监管心跳
     */
    private void onTick() {
        // Ticks begin before the detail arrives, so they do nothing until a ware is playing.
        if (playerFragment == null || playerFragment.mVideoView == null || playingCW == null) {
            return;
        }
        boolean playing = playerFragment.mVideoView.isPlaying();
        // Play-state reports go out only on transitions, not on every tick.
        if (playing != wasPlaying && isSupervision) {
            changeAnHuiPlayState(playing ? ExoPlayerPresenter.PLAY_STATE_CONTINUE : ExoPlayerPresenter.PLAY_STATE_PAUSE);
        }
        wasPlaying = playing;
        // While paused or while a dialog is open, nothing is synced and neither the callback check
        // nor the heartbeat check runs.
        if (!playing || isshowingpop) {
            return;
        }
        long position = playerFragment.getControllerPosition();
        // The current position is passed to the player fragment under two sync types on every
        // playing tick.
        playerFragment.judgeTypeToSync(new SyncBean("type2", position));
        playerFragment.judgeTypeToSync(new SyncBean("type3", position));
        long now = SystemClock.elapsedRealtime();
        // Callback checks run only when the saved flag is "1" and a callback time is stored.
        if ("1".equals(BaseSp.getInstance().getCallbackflag()) && !TextUtils.isEmpty(BaseSp.getInstance().getCallbacktime())) {
            // The first eligible tick only starts the clock, so the first check waits a full
            // interval.
            if (lastCallBackTime == 0) {
                lastCallBackTime = now;
            } else if (now - lastCallBackTime >= Long.parseLong(BaseSp.getInstance().getCallbacktime()) * 60 * 1000) {
                // callbacktime is in minutes: with "10", a request fires once 600000 ms of
                // wall-clock time has passed since the last stamp. Paused time counts, but the
                // check happens only on playing ticks.
                lastCallBackTime = now;
                callBackListener(position);
            }
        }
        // getHeartBeatSecond is in seconds; the product is taken as a long before it is compared
        // with elapsed milliseconds.
        if (isSupervision && now - lastHeartBeatTime >= mPresenter.getHeartBeatSecond() * 1000L) {
            lastHeartBeatTime = now;
            heartBeat();
        }
    }

    private void callBackListener(long position) {
        // The position is sent in whole seconds, together with the running countCallBack and the
        // previous course code, or "" when there is none.
        mPresenter.callBackListener(currentYear.getYearName(), course.getCwCode(), BaseSp.getInstance().getUserCode(),
                playingCW.getVideoID(), String.valueOf(position / 1000), BaseSp.getInstance().getCallbackflag(),
                BaseSp.getInstance().getCallbacktime(), BaseSp.getInstance().getCallbackurl(),
                BaseSp.getInstance().getAccountId(), countCallBack,
                courseDetail == null ? "" : nonNull(courseDetail.getPreCwCode()));
    }

    @Override
    public void getCallBackListenerSuccess(BaseBean<CallBackBean> baseBean) {
        CallBackBean bean = baseBean.getBody();
        // No dialog is shown when the request failed, the body is missing, or the body's code is
        // "1".
        if (baseBean.getResult().getCode() != 1 || bean == null || "1".equals(bean.getCode())) {
            return;
        }
        // Counted before the dialog is shown, so the next request carries the incremented number.
        countCallBack++;
        pauseVideo();
        // Set before the dialog appears so that ticks stop syncing while verification is pending.
        isshowingpop = true;
        Fragment check;
        // The dialog type is chosen by what the response provides: an HTML page first, then a
        // slider cutout image, and otherwise a code dialog.
        if (!TextUtils.isEmpty(bean.getHtmlUrl())) {
            CallBackWebviewDialog web = CallBackWebviewDialog.Companion.newInstance(bean.getHtmlUrl());
            // Submits the ticket, the random string and the returned content from the page,
            // together with the submit URL from the response.
            web.setOnClickSubmitListener((randstr, ticket, retContent) -> mPresenter.uploadCallBackVerifyCode(course.getCwCode(),
                    BaseSp.getInstance().getUserCode(), "", nonNull(bean.getSubmit_url()), BaseSp.getInstance().getAccountId(),
                    ticket, randstr, "", "", "", retContent));
            check = web;
        } else if (!TextUtils.isEmpty(bean.getCutoutImage())) {
            SliderCaptchaDialog slider = new SliderCaptchaDialog();
            slider.setData(bean);
            slider.setOnCaptchaListener(new SliderCaptchaDialog.OnCaptchaListener() {
                @Override
                public void onSubmit(String x, String y, String token, String submitUrl) {
                    // The slider supplies its own submit URL, which is used instead of the one in
                    // the response.
                    mPresenter.uploadCallBackVerifyCode(course.getCwCode(), BaseSp.getInstance().getUserCode(), "",
                            nonNull(submitUrl), BaseSp.getInstance().getAccountId(), x, y, token);
                }

                @Override
                public void onRefreshCode(View view) {
                    // Dismissing resumes playback until the new callback response arrives and
                    // shows a fresh dialog.
                    dismissCallBack();
                    callBackListener(playerFragment.getControllerPosition());
                }
            });
            check = slider;
        } else {
            CallBackDialog dialog = CallBackDialog.getInstance(bean.getCode(), bean.getMsg(), bean.getImgUrl(), areaCode);
            dialog.setOnclickSubmitListener(new CallBackDialog.OnclickSubmitListener() {
                @Override
                public void onClickSubmit(String code) {
                    mPresenter.uploadCallBackVerifyCode(course.getCwCode(), BaseSp.getInstance().getUserCode(), code,
                            nonNull(bean.getSubmit_url()), BaseSp.getInstance().getAccountId(), "");
                }

                @Override
                public void onclickIKonwListener(View view) {
                    // Closes the dialog and resumes playback without uploading anything.
                    dismissCallBack();
                }

                @Override
                public void onRefreshCode(View view) {
                    dismissCallBack();
                    callBackListener(playerFragment.getControllerPosition());
                }
            });
            check = dialog;
        }
        // A new, non-cancelable wrapper is built each time, so the dialog can only be left through
        // its own buttons or a successful upload.
        callBackDialog = new CenterDialog();
        callBackDialog.setFragment(check);
        callBackDialog.setCancelable(false);
        callBackDialog.show(getSupportFragmentManager(), "CallBackDialog");
    }

    /**
     * Clears the dialog reference and the popup flag, then restarts playback; it is safe to call
     * when no dialog is showing.
     */
    private void dismissCallBack() {
        if (callBackDialog != null) {
            callBackDialog.dismissAllowingStateLoss();
            callBackDialog = null;
        }
        isshowingpop = false;
        startVideo();
    }

    @Override
    public void uploadCallBackVerifyCodeSuccess(BaseBean<UploadCallBackVerifyCodeBean> baseBean) {
        // On failure the dialog stays open and only the server's message is shown.
        if (baseBean.getResult().getCode() == 1) {
            dismissCallBack();
        } else {
            showToast(baseBean.getResult().getMsg());
        }
    }

    public CourseWare getPlayingCW() {
        return playingCW;
    }

    public void setPlayingCW(CourseWare playingCW) {
        this.playingCW = playingCW;
        // Refreshes the list's playing marker whenever the playing ware changes.
        notifyPlayStatus();
    }

    /**
     * 切换到课件并播放，讲义随之切换
     */
    public void playVedio(CourseWare courseWare) {
        // The ware is set and marked first, then the handout URL is switched, then the player
        // starts the new video.
        setPlayingCW(courseWare);
        contentAdapter.setCourseHandOutUrl(courseWare.getJyUrl(), true);
        playerFragment.playVedio(courseWare);
    }

    public void startPlayVideo(CourseWare courseWare) {
        playVedio(courseWare);
    }

    /**
     * 投屏中切换课件：未连接电视时在本机播放
     */
    public void tpPlayVideo(CourseWare courseWare) {
        playVedio(courseWare);
    }

    public void startVideo() {
        if (playerFragment.mVideoView != null) {
            playerFragment.mVideoView.start();
        }
    }

    public void pauseVideo() {
        if (playerFragment.mVideoView != null) {
            playerFragment.mVideoView.pause();
        }
    }

    public void setIsPlayFromLocal(boolean isPlayFromLocal) {
        this.isPlayFromLocal = isPlayFromLocal;
    }

    /**
     * 讲义中点击的时间点
     */
    public void webSeekTo(int ms) {
        if (playerFragment.mVideoView != null) {
            playerFragment.mVideoView.getController().seekTo(ms);
            // Also records the target as the player fragment's startTime.
            playerFragment.startTime = ms;
        }
    }

    public boolean isPortrait() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void showCourseInfo() {
        // The description is "" when the detail has not loaded; replace keeps at most one info
        // fragment in the container.
        courseInfoFragment = CourseInfoFragment.getInstance(courseDetail == null ? "" : courseDetail.getCwDesc(), course);
        courseInfoFragment.setCancleClickListener(() -> {
            // Closing removes the fragment and hides its container again.
            getSupportFragmentManager().beginTransaction().remove(courseInfoFragment).commitAllowingStateLoss();
            findViewById(R.id.play_fl_info_exoPlayer).setVisibility(View.GONE);
        });
        findViewById(R.id.play_fl_info_exoPlayer).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.play_fl_info_exoPlayer, courseInfoFragment).commitAllowingStateLoss();
    }

    public void getSuperviseInfo() {
        mPresenter.getSuperviseInfo(currentYear.getYearName(), course.getCwCode(), BaseSp.getInstance().getAccountId());
    }

    @Override
    public void getSuperviseInfoSuccess(SuperviseInfoBean superviseInfoBean) {
        if (superviseInfoBean != null && superviseInfoBean.getType() != 0) {
            // A type of 0 shows nothing; any other type passes the message and type to the content
            // pages.
            contentAdapter.setCourseErrorMsg(superviseInfoBean.getData(), superviseInfoBean.getType());
        }
    }

    public void refreshPlayTime(String videoID) {
        contentAdapter.refreshPlayTime(videoID);
    }

    public void refreshPlayStatus() {
        notifyPlayStatus();
    }

    public void notifyPlayStatus() {
        if (contentAdapter != null && playingCW != null) {
            // indexOf gives -1 when the playing ware is not in the current list.
            contentAdapter.notifyPlayStatus(arrayListCourseVedio.indexOf(playingCW));
        }
    }

    public void showDisconnectDialog(int type) {
        tpIsPlaying = false;
        showToast("投屏已断开");
    }

    @Override
    public String getLectureId() {
        return playingCW == null ? "" : playingCW.getVideoID();
    }

    @Override
    public String getCwCode() {
        return course.getCwCode();
    }

    @Override
    public boolean isPlaying() {
        // Reports false while the player fragment has no video view.
        return playerFragment.mVideoView != null && playerFragment.mVideoView.isPlaying();
    }

    @Override
    public void updatePlayPosition() {
        // Stores the current position as the player fragment's startTime.
        playerFragment.startTime = playerFragment.getControllerPosition();
    }

    // ==================== 听课手机号短信验证 ================

    /**
     * 听课前验证听课手机号：获取并提交短信验证码，验证通过后继续播放
     */
    private void showPhoneCheck() {
        // Pausing and raising the popup flag stop ticks from syncing until the phone is verified.
        pauseVideo();
        isshowingpop = true;
        phoneCheck = new AntiCheatDialog(this);
        phoneCheck.setOnButtonClickListener(new AntiCheatDialog.OnButtonClickListener() {
            @Override
            public void onSureListener() {
                // The confirm button closes the player instead of continuing.
                finish();
            }

            @Override
            public void onGetCodeListener() {
                mPresenter.getCode(BaseSp.getInstance().getUserCode(), BaseSp.getInstance().getMobilephone(), "1");
            }

            @Override
            public void onSubmitCodeListener(String code) {
                mPresenter.submitCode(BaseSp.getInstance().getAccountId(), course.getCwCode(), BaseSp.getInstance().getUserCode(),
                        BaseSp.getInstance().getMobilephone(), code, "1");
            }
        });
        phoneCheck.showPhoneCodeDialog();
    }

    @Override
    public void getCodeSuccess(BaseBean<SyncListenAbility> baseBean) {
        showToast(baseBean.getResult().getCode() == 1 ? "验证码已发送" : baseBean.getResult().getMsg());
    }

    @Override
    public void submitCodeSuccess(BaseBean<SyncListenAbility> baseBean) {
        // On success the countdown is cleared, the popup flag is dropped and playback resumes; on
        // failure the dialog stays open with the server's code and message.
        if (baseBean.getResult().getCode() == 1) {
            phoneCheck.clearTimer();
            isshowingpop = false;
            startVideo();
        } else {
            phoneCheck.codeErrorChangeUI(String.valueOf(baseBean.getResult().getCode()), baseBean.getResult().getMsg());
        }
    }

    // ==================== 监管 ================

    public void changeAnHuiPlayState(int playState) {
        // Passes the current course and lecture and whether a play log should be recorded.
        mPresenter.changeAnHuiPlayState(playState, getCwCode(), getLectureId(), isRecordPlayLog);
    }

    @Override
    public void initAnHuiLearning() {
        // "340000" goes to the AnHui call and "110000" to the BeiJing call; every other code, the
        // empty string included, falls through to JiLin.
        switch (areaCode) {
            case "340000":
                mPresenter.initAnHuiLearning(schoolCode, outerOrderId, getCwCode(), getLectureId());
                break;
            case "110000":
                mPresenter.initBeiJingLearning(courseCode, outerOrderId, getCwCode(), getLectureId());
                break;
            default:
                mPresenter.initJiLinLearning(courseCode, outerOrderId, getCwCode(), getLectureId());
                break;
        }
    }

    @Override
    public void initAnHuiLearnSuccess() {
        // The heartbeat clock restarts here, so the first heartbeat comes one full interval after
        // a successful init.
        lastHeartBeatTime = SystemClock.elapsedRealtime();
        // Only when a supervision dialog is showing is it closed and playback resumed.
        if (supervisionDialog != null) {
            supervisionDialog.dismissAllowingStateLoss();
            supervisionDialog = null;
            isshowingpop = false;
            startVideo();
        }
    }

    private void heartBeat() {
        switch (areaCode) {
            case "340000":
                mPresenter.doAnHuiHeartBeat(getCwCode(), getLectureId());
                break;
            case "110000":
                mPresenter.doBeiJingHeartBeat(getCwCode(), getLectureId());
                break;
            default:
                mPresenter.doJiLinHeartBeat(getCwCode(), getLectureId());
                break;
        }
    }

    @Override
    public void setInitAnHuiLearnRecordPlayLog(Boolean isAnHuiInitLearn) {
        isRecordPlayLog = isAnHuiInitLearn;
    }

    @Override
    public void showAnHuiSupervisionDialog(AnHuiSupervisionVerifyBean bean, DialogInterface.OnShowListener showLister) {
        pauseVideo();
        isshowingpop = true;
        // The first call builds and shows the dialog. Later calls refresh the existing notice and
        // invoke showLister directly with null, because the dialog is already on screen.
        if (supervisionDialog == null) {
            supervisionNotice = AnHuiSupervisionNoticeDialogFragment.Companion.newInstance(bean, areaCode);
            supervisionDialog = new CenterDialog();
            supervisionDialog.setFragment(supervisionNotice);
            supervisionDialog.setCancelable(false);
            supervisionDialog.setOnDialogCreatedListener(dialog -> dialog.setOnShowListener(showLister));
            supervisionDialog.show(getSupportFragmentManager(), "AnHuiSupervision");
        } else {
            supervisionNotice.setAnHuiSupervisionVerifyBean(bean, areaCode);
            if (showLister != null) {
                showLister.onShow(null);
            }
        }
    }

    @Override
    public void setAnHuiSupervisionDialogTimer(long delayMills) {
        // The timer starts only while the notice fragment is attached; when it expires, the
        // presenter is asked for the supervision result for this area.
        if (supervisionNotice != null && supervisionNotice.isAdded()) {
            supervisionNotice.startTimer(delayMills, () -> {
                switch (areaCode) {
                    case "110000":
                        mPresenter.getBeiJingSupervisionResult(true, null);
                        break;
                    case "340000":
                        mPresenter.getAnHuiSupervisionResult(true, null);
                        break;
                    default:
                        mPresenter.getJiLinSupervisionResult(true, null);
                        break;
                }
                // The callback has a return type, so the lambda returns null.
                return null;
            });
        }
    }

    @Override
    public void supervisionShowState(boolean isShow) {
        // Showing pauses the video, but hiding only clears the flag and does not restart playback.
        isshowingpop = isShow;
        if (isShow) {
            pauseVideo();
        }
    }

    @Override
    public void showAlertDialog(String message, String positive, boolean isForceFinish, DialogInterface.OnClickListener clickListener) {
        pauseVideo();
        // The alert cannot be dismissed by back or an outside tap. The caller's listener runs
        // first, then the screen closes if isForceFinish is set.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(positive, (dialog, which) -> {
            if (clickListener != null) {
                clickListener.onClick(dialog, which);
            }
            if (isForceFinish) {
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back is handed to the player fragment instead of closing the screen.
        if (!isPortrait()) {
            playerFragment.onBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the tick first, so no sync or heartbeat runs during teardown.
        tickHandler.removeCallbacks(tick);
        if (AppContext.getInstance().getPlayHandler() == playHandler) {
            AppContext.getInstance().setPlayHandler(null);
        }
        // Supervised sessions send a final pause state before the screen is destroyed.
        if (isSupervision) {
            changeAnHuiPlayState(ExoPlayerPresenter.PLAY_STATE_PAUSE);
        }
        super.onDestroy();
    }
}
