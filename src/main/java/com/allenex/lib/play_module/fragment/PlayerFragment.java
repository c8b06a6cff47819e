/*
 * Plays one course video or audio at a time inside the player activity with ExoPlayer, taking the
 * source from downloaded files or from network URLs, and tracks how long the user has watched so
 * it can be reported to the server. playVedio works out the resume position and the source path.
 * play loads subtitles and, for downloaded media that has stored play parameters, decrypts the key
 * and rewrites the local m3u8 through getKeyTxt before setVideoURI builds the media source.
 * Position ticks passed to judgeTypeToSync feed insertStudyLog, which adds watched time to the
 * local study-log and courseware tables for offline play, or only marks the video for online
 * reporting. doSync then calls either onLineSync or the batched offline upload built by
 * getListenStr, and the presenter callbacks at the end update local records, clear them, or stop
 * playback and release the player according to the result code.
 */
package com.allenex.lib.play_module.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.DateUtil;
import com.allenex.app.core.util.FileUtil;
import com.allenex.app.core.util.LogUtils;
import com.allenex.app.core.util.NetworkUtil;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.NewSignOkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.view.SyncOfflineFailFragment;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.bean.ListenStr;
import com.allenex.lib.play_module.bean.OfflineSyncFailBean;
import com.allenex.lib.play_module.bean.SyncBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.bean.VideoStr;
import com.allenex.lib.play_module.bean.YearInfo;
import com.allenex.lib.play_module.bean.YearStr;
import com.allenex.lib.play_module.customEoxPlayer.PlayerControlView;
import com.allenex.lib.play_module.customEoxPlayer.PlayerView;
import com.allenex.lib.play_module.db.Common;
import com.allenex.lib.play_module.db.CourseDetail;
import com.allenex.lib.play_module.db.CourseDetailDb;
import com.allenex.lib.play_module.db.CourseWareDB;
import com.allenex.lib.play_module.db.CwStudyLog;
import com.allenex.lib.play_module.db.CwStudyLogDB;
import com.allenex.lib.play_module.db.DownloadDB;
import com.allenex.lib.play_module.db.PlayParamsBean;
import com.allenex.lib.play_module.db.PlayParamsDB;
import com.allenex.lib.play_module.http.PlayerFragmentApiService;
import com.allenex.lib.play_module.subtitle.widget.SubtitleView;
import com.allenex.lib.play_module.utils.AESHelper;
import com.allenex.lib.play_module.utils.DialogManager;
import com.allenex.lib.play_module.utils.MyEventBus;
import com.allenex.lib.play_module.utils.NetWorkUtils;
import com.allenex.lib.play_module.utils.SignUtils;
import com.allenex.lib.play_module.utils.StringUtil;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.hpplay.sdk.source.api.LelinkSourceSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class PlayerFragment extends BaseMvpFragment<PlayerFragmentPresenter, PlayerFragmentContract.PlayerFragmentView> implements PlayerFragmentContract.PlayerFragmentView {

    public PlayerView mVideoView;//视频控件
    /**
     * Controller taken from mVideoView in initData; its public position and scrubbing fields
     * supply the playback position used for resume, mode switches and sync.
     */
    private PlayerControlView mediaController;
    /**
     * Holds per-course details; insertStudyLog stores the last played video id here.
     */
    CourseDetailDb courseDetailDB;
    /**
     * Used for downloaded media, while httpDataSourceFactory below is used for network streams;
     * getDataSourceFactory picks between them.
     */
    private DataSource.Factory fileDataSourceFactory;
    private ExoPlayerActivity activity;
    private DataSource.Factory httpDataSourceFactory;
    /**
     * Courseware currently playing; replaced in playVedio and read by nearly every method, so it
     * must be set before play, setVideoURI or insertStudyLog run.
     */
    public CourseWare cw;

    private DownloadDB db;
    private ProgressBar pb;
    /**
     * Source path or URL chosen by playVedio; play and getKeyTxt hand it to setVideoURI.
     */
    private String paths;
    /**
     * Time of the last offline batch upload; doSyncBegin allows one upload per 30 seconds.
     */
    private long lastPostTime;

    private SimpleExoPlayer player; // 播放器实例，负责音频或视频播放
    private boolean isOnline;//当前视频是否是在线播放
    /**
     * subscribe3 to subscribe5 hold the event-bus subscriptions made in initData; they are
     * disposed in onDestroy and in every path that calls mVideoView.release().
     */
    private Disposable subscribe3, subscribe4, subscribe5, subscribe2;
    /**
     * Set to true in onPause to mark a return from the background, together with reStartTime.
     */
    private boolean isStart;
    /**
     * Static, so the throttle on "type3" sync ticks in judgeTypeToSync carries over between
     * fragment instances; it starts at 0, so the first tick always syncs.
     */
    private static long lastTime;
    private TextView download;
    private TextView load;
    /**
     * Playback position captured in onPause.
     */
    private long reStartTime;
    private PlayParamsDB playParamsDB;
    /**
     * Event code on MyEventBus.subConnect that makes the fragment pause playback.
     */
    private static final int NETCHANGEPLAY = 44;
    private SubtitleView media_subtitle;
    public String userId;
    private String userCode;
    /**
     * Logs included in the most recent upload payload; rebuilt by getListenStr and used by the
     * upload callbacks to reset or delete exactly those logs.
     */
    List<CwStudyLog> cwStudyLogList;
    /**
     * cwCode of the course passed in the activity intent, used as the curriculum id of study logs
     * and database lookups.
     */
    private String courseId;
    /**
     * Year name parsed from the saved current-year JSON; part of the study-log lookup key.
     */
    private String mYear;
    private String curriculumName;
    CwStudyLogDB cwStudyLogDB;
    CourseWareDB courseWareDB;
    /**
     * Study-log row last read or created by insertStudyLog; onLineSync reads its curriculum id.
     */
    CwStudyLog cwLog;
    /**
     * URL of the last subtitle entry of type "ass" found in play.
     */
    String subtitlePath;
    private boolean seekto;
    /**
     * Position in milliseconds where the next study interval starts and where playback seeks to;
     * insertStudyLog advances it to the end position each time it records time.
     */
    public long startTime = 0;
    public String createdTime;
    /**
     * Cleared and rebuilt in setVideoURI; when an intro is played it gets one inner list whose
     * flags mark intro and outro sources as true and the course source as false.
     */
    private List<List<Boolean>> lists = new ArrayList<>();//是否是广告的集合
    /**
     * The first "type2" tick after the fragment is created only sets this flag; later ticks also
     * ask the activity to refresh the shown play time.
     */
    private boolean isFirstUpdateListenTime = false;

    /**
     * Name of the folder under the app cache directory used by the OkHttp cache; initVideo deletes
     * it and starts a new cache there.
     */
    private static final String VIDEO_CACHE = "VideoHttpCache";
    /**
     * Seconds credited per successful online sync; read in onLineSync and added as milliseconds in
     * onlineSyncSuccess.
     */
    private int timeLenDealInterval;
    /**
     * Courseware captured when an online sync request is sent, so the response updates that
     * courseware even if cw has changed meanwhile.
     */
    private CourseWare syncCourseWare;
    /**
     * Non-empty while an online-played video has unreported time; doOnlineStudy sets it and
     * offline logging clears it.
     */
    public String onlineVideoId;//当前播放在线播放的Id
    /**
     * Position string supplied by the caller of onLineSync during projection; onlineSyncSuccess
     * saves it as the last play time.
     */
    private String tpPosition;
    private String tipMsg;
    /**
     * Becomes true once a "sync" event arrives, which lets doSync upload offline logs even while
     * the current video plays online.
     */
    private boolean syncDownload = false;

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static PlayerFragment getInstance(Bundle bundle) {
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the presenter around a Retrofit service created by NewSignOkHttpUtils; the
     * presenter's callbacks come back to the *Success methods below.
     */
    @Override
    protected PlayerFragmentPresenter initPresenter() {
        return new PlayerFragmentPresenter(NewSignOkHttpUtils.getRetrofit().create(PlayerFragmentApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.exo_fragment_play;
    }

    /**
     * Looks up the player views and reads user and course parameters; isPlay is set to 1 here and
     * back to 0 in onDestroy.
     */
    @Override
    public void initView() {
        AppContext.getInstance().isPlay = 1;
        mVideoView = (PlayerView) mView.findViewById(R.id.exo_play);
        pb = (ProgressBar) mView.findViewById(R.id.exo_probar);
        download = mView.findViewById(R.id.exo_download_rate);
        load = mView.findViewById(R.id.exo_load_rate);
        media_subtitle = mView.findViewById(R.id.media_subtitle);
        mVideoView.setBackgroundColor(Color.parseColor("#394946"));
        initStartTime();
        BaseSp.getInstance().setLastLearnTime(System.currentTimeMillis());
    }

    /**
     * Creates the study-log, courseware and course-detail database helpers and reloads user
     * parameters; called from both initView and initData.
     */
    private void initStartTime() {
        cwStudyLogDB = new CwStudyLogDB(getActivity());
        courseWareDB = new CourseWareDB(getActivity());
        courseDetailDB = new CourseDetailDb(getActivity());
        getParam();
    }

    /**
     * Reads the year name from the saved current-year JSON, the course cwCode from the intent's
     * "course" JSON extra, and the user code and id from BaseSp.
     */
    private void getParam() {
        mYear = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearName();
        courseId = JSON.parseObject(getActivity().getIntent().getStringExtra("course"), Course.class).getCwCode();
        userCode = BaseSp.getInstance().getUserCode();
        userId = BaseSp.getInstance().getUserId();
    }

    /**
     * Runs after initView, since it needs mVideoView; it prepares the data sources and subscribes
     * to the three event buses that drive switching, pausing and syncing.
     */
    @Override
    public void initData() {
        mediaController = mVideoView.getController();
        db = new DownloadDB(getActivity());
        playParamsDB = new PlayParamsDB(getActivity());
        activity = (ExoPlayerActivity) getActivity();
        initStartTime();
        initVideo();
        // A list event whose first item is "switch" carries the next courseware as JSON in its
        // second item; countCallBack is set before playVedio and the activity refreshes its play
        // status afterwards.
        subscribe3 = MyEventBus.subswitch.ofType(List.class)
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Exception {
                        //切换课件
                        if (list.get(0).equals("switch")) {
                            CourseWare currentCw = JSON.parseObject((String) list.get(1), CourseWare.class);
                            activity.countCallBack = 1;
                            playVedio(currentCw);
                            activity.refreshPlayStatus();
                        }
                    }
                });
        //断开连接
        subscribe4 = MyEventBus.subConnect.ofType(Integer.class)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        // Only the NETCHANGEPLAY code is handled; it pauses playback if it is
                        // running.
                        if (code == NETCHANGEPLAY) {
                            if (mVideoView.isPlaying()) {
                                mVideoView.pause();
                            }
                        }
                    }
                });
        //开启同步
        subscribe5 = MyEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String msg) throws Exception {
                // A "sync" message turns on syncDownload before calling doSync, so the offline
                // branch of doSync can run even during online play.
                if (msg.equals("sync")) {
                    syncDownload = true;
                    doSync();
                }
            }
        });
    }

    @Override
    public void showLoading() {
    }

    /**
     * 根据类型进行同步
     * @param syncBean 同步数据
     */
    public void judgeTypeToSync(SyncBean syncBean) {
        if (syncBean.getTypeName().equals("type1")) {
            startTime = (syncBean.getTime() / 1000) * 1000L;
        } else if (syncBean.getTypeName().equals("type2")) {
            if (activity.getPlayingCW() != null) {
                Log.e("TAG", "fragment" + syncBean.getTime() + "---" + isFirstUpdateListenTime);
                // While the user drags the seek bar nothing is logged, but startTime is still
                // moved below, so the jump caused by dragging is never counted as watched time.
                if (!mediaController.scrubbing) {
                    insertStudyLog((syncBean.getTime() / 1000) * 1000);
                    if (!isFirstUpdateListenTime) {
                        isFirstUpdateListenTime = true;
                    } else {
                        // Later ticks ask the activity to refresh the play time of the current
                        // video, only while both cw and the activity's playing courseware exist.
                        if (cw != null && activity.getPlayingCW() != null) {
                            activity.refreshPlayTime(cw.getVideoID());
                        }
                    }
                }
                startTime = (syncBean.getTime() / 1000) * 1000L;
            }
        } else if (syncBean.getTypeName().equals("type3")) {
            // Syncs when at least (interval minus 10) seconds have passed since the last sync;
            // with an interval of 60 this needs 50000 ms.
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastTime) >= (BaseSp.getInstance().gettimeLenDealInterval() - 10) * 1000) {
                doSync();
                lastTime = currentTime;
            }
        }
    }

    /**
     * Position in milliseconds as held by the controller, which onLineSync and mode switches also
     * read.
     */
    public long getControllerPosition() {
        //返回控制器当前的播放位置
        return mediaController.position;
    }

    @Override
    public void onPause() {
        // The position is captured before pausing so it reflects where the user left playback.
        isStart = true;//是否从后台回来
        reStartTime = mVideoView.getCurrentPosition();//进入后台的播放时间
        super.onPause();
        mVideoView.pause();//暂停播放
        activity.changeAnHuiPlayState(1);
        if (mVideoView == null) {
            return;
        }
        // Only offline playback with a position past 0 uploads here; time from online playback is
        // reported through onLineSync instead.
        if (mVideoView.getCurrentPosition() > 0 && !isOnline) {
            doSync();
        }
        //更新学习时间
        BaseSp.getInstance().setLastLearnTime(System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the activity is showing a popup, playback stays paused after resuming.
        if (activity.isshowingpop) {
            mVideoView.pause();
        }
    }

    /**
     * Deletes the HTTP cache folder so each fragment starts with an empty cache, then builds the
     * OkHttp client and the two data-source factories that setVideoURI uses.
     */
    private void initVideo() {
        File httpCacheDir = new File(getActivity().getCacheDir(), VIDEO_CACHE);
        if (httpCacheDir.exists()) {
            FileUtil.deleteFile(httpCacheDir.getAbsolutePath());
        }
        // Cache limit of 100 * 1024 * 1024 = 104857600 bytes.
        Cache cache = new Cache(httpCacheDir, 100 * 1024 * 1024);
        // Connect and write time out after 15 seconds, reads after 30, and failed connections are
        // retried.
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        httpDataSourceFactory = new OkHttpDataSourceFactory(client,
                Util.getUserAgent(getContext(), "BaseApplication"));
        fileDataSourceFactory = new DefaultDataSourceFactory(activity,
                Util.getUserAgent(getContext(), "BaseApplication"));
        mVideoView.setBackgroundColor(Color.parseColor("#394946"));
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //更新学习时间
        BaseSp.getInstance().setLastLearnTime(System.currentTimeMillis());

    }

    /**
     * Hides the controller and forces portrait orientation; each step is skipped when its object
     * is null.
     */
    public void onBack() {
        if (mediaController != null) {
            mediaController.setGone();
        }
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //更新学习时间
        BaseSp.getInstance().setLastLearnTime(System.currentTimeMillis());
    }

    /**
     * Plays the courseware without replay, so a stored local position may override the server one.
     */
    public void playVedio(CourseWare cw) {
        playVedio(cw, false);
    }

    /**
     * Chooses a resume position, decides between downloaded and online sources, builds the source
     * path, and then calls play directly or after a network check.
     */
    public void playVedio(CourseWare currentCw, boolean isReplay) {
        seekto = false;//播放
        startTime = 0;
        //根据视频ID获取视频数据
        CourseWare dbCw = courseWareDB.find(BaseSp.getInstance().getUserId(), currentCw.getCourseId(), currentCw.getVideoID(),
                currentCw.getYears(), BaseSp.getInstance().getAccountId());
        // The previous video is stopped and its logs uploaded only when it was playing offline.
        if (cw != null && !isOnline) {
            mVideoView.stopPlayback();//停止当前播放
            doSync();//同步数据
        }
        cw = currentCw;
        activity.setPlayingCW(currentCw);
        if (!TextUtils.isEmpty(cw.getVideoLastPlayTime())) {//上一次的播放时间戳来记录了
            startTime = Integer.valueOf(cw.getVideoLastPlayTime()) * 1000;
            // Unless replaying, the locally stored position wins when it is at or past the
            // server's; e.g. server "120" and local "150" give startTime 150000.
            if (dbCw != null && !isReplay) {
                if (!TextUtils.isEmpty(dbCw.getVideoLastPlayTime()) && (startTime <= Integer.valueOf(dbCw.getVideoLastPlayTime()) * 1000)) {
                    startTime = Integer.valueOf(dbCw.getVideoLastPlayTime()) * 1000;
                }
            }
        } else {
            if (dbCw != null) {
                if (!TextUtils.isEmpty(dbCw.getVideoLastPlayTime())) {
                    startTime = Integer.valueOf(dbCw.getVideoLastPlayTime()) * 1000;//上一次的播放时间
                }
            }
        }
        //课件的播放时长
        if (dbCw != null) {
            if (!TextUtils.isEmpty(dbCw.getVideoLen())) {
                // With a length of 600 s and startTime 595000, 600000 - 595000 = 5000 is under
                // 10000, so playback restarts at 0.
                long videoLen = Integer.valueOf(dbCw.getVideoLen()) * 1000;//代表课件的播放时长
                if (videoLen - startTime < 10000) {//如果上次离剩余开始时间相差小于10秒，则说明已经播放完毕了，那么就从头开始播放
                    startTime = 0;
                }
            }
        }
        pb.setVisibility(View.GONE);
        mVideoView.setBackgroundColor(Color.parseColor("#394946"));
        //得到视频地址
        boolean isDownloaded = db.CheckIsDownloaded(BaseSp.getInstance().getUserId(), cw.getCourseId(),
                cw.getYears() + BaseSp.getInstance().getAccountId(), cw.getVideoID());
        isOnline = !isDownloaded;
        if (isDownloaded) {//如果当前已经下载，直接调用离线播放
            activity.isPlayLocalNow = true;
            if (activity.isMp3Playing) {//是否为音频模式
                // Downloaded media lives under the download path in a folder named
                // userId_courseId_videoId_yearsAccountId, with audio/audio.mp3 and
                // video/vedio.m3u8 inside.
                paths = FileUtil.getDownloadPath(getActivity()) + BaseSp.getInstance().getUserId() + "_" +
                        currentCw.getCourseId() + "_" +
                        currentCw.getVideoID() + "_" +
                        currentCw.getYears() + BaseSp.getInstance().getAccountId() + "/audio/audio.mp3";
                // Without a downloaded audio file the video file is used instead, and audio mode
                // is switched off in both the activity and the controller.
                if (!new File(paths).exists()) {
                    paths = FileUtil.getDownloadPath(getActivity()) + BaseSp.getInstance().getUserId() + "_" +
                            currentCw.getCourseId() + "_" +
                            currentCw.getVideoID() + "_" +
                            currentCw.getYears() + BaseSp.getInstance().getAccountId() + "/video/vedio.m3u8";
                    showToast("当前课程没有音频资源");
                    activity.isMp3Playing = false;
                    activity.playModeIsChanged = false;//切换模式
                    if (mediaController != null) {
                        mediaController.getExo_rl_mp3().setVisibility(View.GONE);
                        mediaController.getExo_mp3().setChecked(false);
                    }
                }
            } else {
                paths = FileUtil.getDownloadPath(getActivity()) + BaseSp.getInstance().getUserId() + "_" +
                        currentCw.getCourseId() + "_" +
                        currentCw.getVideoID() + "_" +
                        currentCw.getYears() + BaseSp.getInstance().getAccountId() + "/video/vedio.m3u8";
            }
            play(isDownloaded);
        } else if (activity.isPlayFromLocal) {
            paths = FileUtil.getDownloadPath(getActivity()) + BaseSp.getInstance().getUserId() + "_" +
                    currentCw.getCourseId() + "_" +
                    currentCw.getVideoID() + "_" +
                    currentCw.getYears() + BaseSp.getInstance().getAccountId() + "/video/vedio.m3u8";
            activity.isPlayFromLocal = false;
            activity.isPlayLocalNow = true;
            play(isDownloaded);
        } else {
            activity.isPlayLocalNow = false;
            // Online playback uses the audio URL in audio mode and the video URL otherwise.
            if (activity.isMp3Playing) {
                paths = currentCw.getAudio();
            } else {
                paths = currentCw.getVideoUrl();
            }
            boolean isNoCellularPlay = BaseSp.getInstance().getIsNoCellularPlay();
            NetWorkUtils netWorkUtils = new NetWorkUtils(getActivity());
            // Network type 0 shows a message dialog and does not play; type 2 (cellular) plays
            // directly only if the user allowed cellular play or the warning is turned off; type 1
            // (WiFi) plays; other values start nothing.
            if (netWorkUtils.getNetType() == 0) {//当前无网络
                if (getActivity() != null) {
                    DialogManager.showMsgDialog(getActivity(), getResources().getString(R.string.dialog_message_vedio),
                            getResources().getString(R.string.dialog_title_vedio), "确定");
                    if (mediaController != null) {
                        activity.playerIsNormal = false;
                        pb.setVisibility(View.GONE);
                    }
                }
            } else if (netWorkUtils.getNetType() == 2) {
                //当前为运营商网络
                if (!isNoCellularPlay) {
                    if (Common.isShowNetDialog) {
                        DialogManager.showNormalDialog(getActivity(), getResources().getString(R.string.dialog_warnning_vedio),
                                "提示", "取消", "确定",
                                new DialogManager.CustomDialogCloseListener() {
                                    @Override
                                    public void yesClick() {
                                        // Confirming plays the video and turns off the cellular
                                        // warning through the app provider; cancelling closes the
                                        // activity.
                                        play(isDownloaded);
                                        ((BaseApplication) BaseApplication.getContext()).getAppProvider().setShowNetDialog(false);
                                    }

                                    @Override
                                    public void noClick() {
                                        pb.setVisibility(View.GONE);
                                        activity.finish();
                                    }
                                });
                    } else {
                        play(isDownloaded);
                    }

                } else {
                    play(isDownloaded);
                }
            } else if (netWorkUtils.getNetType() == 1) {
                //当前为WiFi连接
                play(isDownloaded);
            }

        }
    }

    /**
     * Loads subtitles unless only the audio/video mode changed, then starts playback; downloaded
     * media with stored play parameters goes through key decryption in getKeyTxt, everything else
     * goes straight to setVideoURI.
     */
    private void play(boolean isDownloaded) {
        if (!activity.playModeIsChanged) {
            // A subtitle id of 0 means no subtitles; otherwise the loop keeps the URL of the last
            // entry of type "ass".
            if (cw.getSubtitleInfo().getSubtitleId() != 0) {
                //有字幕
                for (int p = 0; p < cw.getSubtitleInfo().getSubtitleList().size(); p++) {
                    if (cw.getSubtitleInfo().getSubtitleList().get(p).getType().equals("ass")) {
                        subtitlePath = cw.getSubtitleInfo().getSubtitleList().get(p).getUrl();
                    }
                }
                if (!StringUtil.isEmpty(subtitlePath)) {
                    // Subtitles are loaded in both modes but only shown in video mode.
                    if (!activity.isMp3Playing) {
                        media_subtitle.setVisibility(View.VISIBLE);
                    } else {
                        media_subtitle.setVisibility(View.GONE);
                    }
                    mediaController.loadSubtitle(getSubtitleDictionary(), subtitlePath, media_subtitle);
                } else {
                    media_subtitle.setVisibility(View.GONE);
                    mediaController.loadSutitleSuccess = false;
                }
            } else {
                media_subtitle.setVisibility(View.GONE);
                mediaController.loadSutitleSuccess = false;
            }
        }


        // Stored play parameters for this user, course and video; their presence decides whether
        // the key-decryption path is used.
        PlayParamsBean paramById = playParamsDB.getParamById(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getVideoID());
        if (paramById != null) {
            if (!TextUtils.isEmpty(paths)) {
                if (isDownloaded) {
                    // The local file path is rebuilt from cw and the current audio mode rather
                    // than taken from paths.
                    String path;
                    if (activity.isMp3Playing) {
                        path = FileUtil.getDownloadPath(getActivity()) + BaseSp.getInstance().getUserId() + "_" +
                                cw.getCourseId() + "_" +
                                cw.getVideoID() + "_" +
                                cw.getYears() + BaseSp.getInstance().getAccountId() + "/audio/audio.mp3";
                    } else {
                        path = FileUtil.getDownloadPath(getActivity()) + BaseSp.getInstance().getUserId() + "_" +
                                cw.getCourseId() + "_" +
                                cw.getVideoID() + "_" +
                                cw.getYears() + BaseSp.getInstance().getAccountId() + "/video/vedio.m3u8";
                    }
                    // A missing type defaults to "1" before it is parsed as the int passed to
                    // SignUtils.getKey.
                    if (TextUtils.isEmpty(paramById.getType())) {
                        paramById.setType("1");
                    }
                    try {
                        // The stored key is Base64-decoded and AES-decrypted with a key from
                        // SignUtils.getKey(app, vid, type) and an IV from SignUtils.getIV(vid);
                        // the result is passed to getKeyTxt as a string with a null head.
                        getKeyTxt(null, path, new String(AESHelper.decrypt(Base64.decode(paramById.getKey(), Base64.DEFAULT), SignUtils.getKey(paramById.getApp(), paramById.getVid(), Integer.parseInt(paramById.getType())).getBytes(),
                                SignUtils.getIV(paramById.getVid()).getBytes())), isDownloaded);
                    } catch (Exception e) {

                    }
                } else {
                    setVideoURI(paths, isDownloaded);
                    mediaController.setCourseWare(cw, isDownloaded);
                }
            } else {
                Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
            }

        } else {
            if (!TextUtils.isEmpty(paths)) {
                setVideoURI(paths, isDownloaded);
                mediaController.setCourseWare(cw, isDownloaded);
            } else {
                Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the per-video subtitle folder as
     * /storage/emulated/0/Android/data/<package>/files/subtitle/<courseId>_<videoId>/.
     */
    private String getSubtitleDictionary() {
        String dic = "/storage/emulated/0/Android/data" +
                File.separator + getActivity().getPackageName() +
                File.separator + "files" +
                File.separator + "subtitle"+
                File.separator + cw.getCourseId() + "_" + cw.getVideoID()+
                File.separator;
        return dic;
    }


    /**
     * 写入解密后的key，并把本地m3u8中的key地址改为本地文件
     *
     * @param head         ts地址前缀
     * @param path         本地m3u8文件路径
     * @param responses    解密后的key
     * @param isDownloaded 是否为本地资源
     */
    public void getKeyTxt(String head, String path, String responses, boolean isDownloaded) {
        try {
            File file = new File(getAbsPath(cw) + "keyText.txt");//本地保存key的文件
            if (!file.exists()) {//如果不存在，则新建文件
                file.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(file);//写入文件内容
            //写入获取到的ExoKey
            fileWriter.write(responses);
            fileWriter.flush();
            fileWriter.close();

            File filem3u8 = new File(path);//本地m3u8文件

            FileReader fileReader = new FileReader(filem3u8);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuffer stringBuffer = new StringBuffer();//StringBuffer代替String对象
            String line = null;
            // Becomes true once a key line has been seen; only segment lines after that may get
            // the head prefix.
            boolean isKey = false;
            while ((line = bufferedReader.readLine()) != null) {//读取m3u8文件里有的数据
                if (line.contains("EXT-X-KEY")) {
                    isKey = true;
                }
                if (line.contains("EXT-X-KEY")) {//解析m3u8中key的Url
                    String[] s = line.split(",");
                    String s1 = s[1].split("URI=")[1].trim();//key的Url
                    String keyUrl = s1.substring(1, s1.length() - 1);
                    line = s[0] + ",URI=\"" + "file://" + getAbsPathOnLineKey(cw) + "\"" + (s.length > 2 ? "," + s[2] : "");
                } else {
                    // Segment lines without "http:" get the head prefix only after a key line;
                    // with the null head passed from play they stay unchanged.
                    if (line.contains(".ts")) {//ts流绝对路径前需要拼接
                        if (isKey) {//m3u8一定带有key才需要加附加字符串
                            if (!line.contains("http:")) {
                                if (head != null) {
                                    line = head + line;
                                }
                            }
                        }
                    }
                }
                // Every line is written back followed by CRLF.
                stringBuffer.append(line);//添加字符到对象内
                stringBuffer.append("\r\n");//添加字符到对象内
            }
            bufferedReader.close();
            // Opened with append false, so the original m3u8 content is replaced.
            FileWriter fileWriter1 = new FileWriter(filem3u8, false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter1);
            bufferedWriter.write(stringBuffer.toString());
            bufferedWriter.flush();
            bufferedWriter.close();
            if (!TextUtils.isEmpty(paths)) {
                setVideoURI(paths, isDownloaded);
                mediaController.setCourseWare(cw, isDownloaded);
            } else {
                Toast.makeText(getActivity(), "视频数据错误", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回本地key文件路径
     */
    public String getAbsPathOnLineKey(CourseWare cw) {
        return getAbsPath(cw) + "keyText.txt";
    }

    /**
     * 返回本地online.m3u8路径
     */
    public String getAbsPathOnLineM3u8(CourseWare cw) {
        return getAbsPath(cw) + "online.m3u8";
    }

    /**
     * 返回下载的保存路径地址
     */
    public String getAbsPath(CourseWare cw) {
        return FileUtil.getDownloadPath(getActivity()) +
                getRelativePath(cw);
    }

    /**
     * 离线播放视频的路径
     */
    public String getRelativePath(CourseWare cw) {
        return userId + "_" + cw.getCourseId() + "_" + cw.getVideoID() + "_" + this.cw.getYears() + BaseSp.getInstance().getAccountId() + "/";
    }

    /**
     * 记录从上次位置到当前位置的学习时长
     * @param mEndTime 当前播放位置
     */
    public synchronized void insertStudyLog(long mEndTime) {
        if (mVideoView == null) {
            return;
        }
        // A zero or negative interval, such as after seeking backwards, records nothing and saves
        // no position.
        if (mEndTime - startTime > 0) {
            // An empty effective study time is set to "0" so the Integer.valueOf calls below can
            // parse it.
            if (cw.getEffectiveStudyTime() == null || "".equals(cw.getEffectiveStudyTime())) {
                cw.setEffectiveStudyTime("" + 0);
            }
            // Logs are keyed by user code, video id, year name and course id.
            cwLog = cwStudyLogDB.query(userCode,
                    cw.getVideoID(), mYear + "",
                    courseId);
            if (cwLog == null) {
                cwLog = new CwStudyLog();
                cwLog.setCwid(cw.getVideoID());
                cwLog.setCwName(cw.getVideoName());
                cwLog.setCurriculumId(courseId);
                if (curriculumName != null) {
                    cwLog.setCurriculumName(curriculumName);
                }
                if (mYear != null) {
                    cwLog.setmYear(mYear);
                    cwLog.setmAccountId(BaseSp.getInstance().getAccountId());
                }
                cwLog.setStartTime(startTime);
                cwLog.setEndTime(mEndTime);
                cwLog.setStatus(1); //insert
                cwLog.setUserId(userCode);
                cwLog.setTotalTime(mVideoView.getDuration());
                // The interval length also dates the log: createdTime is now minus the interval,
                // e.g. 15000 ms gives a time 15 seconds ago.
                long createTime = (mEndTime - startTime);
                createdTime = DateUtil.getTime(DateUtil.getCurrentTimeInLong() - createTime);
                cwLog.setCreatedTime(createdTime);
                cwLog.setLastUpdateTime(DateUtil.getCurrentTimeInString());
                // An interval above 60000 ms, e.g. startTime 10000 and mEndTime 75000, shows the
                // error dialog, which releases the player, and the new log is never stored.
                if (createTime > 60 * 1000) {
                    showErrorDialog("播放发生错误，请点击确定");
                    return;
                } else if (createTime > 0) {
                    if (!isOnline) {//离线播放
                        // Offline credit is capped at the video length: with a 600 s video (600000
                        // ms), 595000 already credited and a 10000 ms interval, only 5000 is
                        // logged and the effective time becomes 600000.
                        if (Integer.valueOf(cw.getEffectiveStudyTime()) + createTime >= Integer.valueOf(cw.getVideoLen()) * 1000) {
                            //如果视频播放时间大于视频总时间
                            //计算出来真实听课时间
                            cwLog.setWatchedAt(Integer.valueOf(cw.getVideoLen()) * 1000 - Integer.valueOf(cw.getEffectiveStudyTime()));
                            cwLog.setNativeWatcheAt(Integer.valueOf(cw.getVideoLen()) * 1000 - Integer.valueOf(cw.getEffectiveStudyTime()));
                            cw.setEffectiveStudyTime("" + Integer.valueOf(cw.getVideoLen()) * 1000);
                        } else {
                            cwLog.setWatchedAt(createTime);
                            cwLog.setNativeWatcheAt(createTime);//设置有效学习时长
                            String newTime = Integer.valueOf(cw.getEffectiveStudyTime()) + createTime + "";
                            cw.setEffectiveStudyTime(newTime);
                        }
                        this.startTime = mEndTime;
                        cwStudyLogDB.insert(cwLog);
                        cwStudyLogDB.updateRecordByEntity(cwLog);
                        // Clearing the online id keeps doSync on the offline upload path.
                        onlineVideoId = "";
                    } else {
                        // Online playback only marks the video; its time is credited by the server
                        // through onLineSync.
                        doOnlineStudy(mEndTime, cw.getVideoID());
                    }
                }
            } else {
                if (mEndTime == 0) {
                    // An end position of 0 is replaced by the player's current position.
                    mEndTime = mVideoView.getCurrentPosition();//播放时间
                }
                long compareTime = mEndTime - this.startTime;
                String lastUpdateTime = DateUtil.getCurrentTimeInString();
                long currentTimeInLong = DateUtil.getCurrentTimeInLong();
                // The interval is limited by the time since the log was created; e.g. a log
                // created 20 seconds ago caps a 30000 ms interval at 20000.
                String createdTime = cwLog.getCreatedTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = sdf.parse(createdTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long createTimeCompare = currentTimeInLong - date.getTime();
                if (createTimeCompare < compareTime) {
                    compareTime = createTimeCompare;
                }
                Log.e("TAG", "create--" + createdTime + "compareTime--" + compareTime + "lastUpdateTime----" + cwLog.getLastUpdateTime());
                // The same 60000 ms limit as for new logs applies here.
                if (compareTime > 60 * 1000) {
                    showErrorDialog("播放发生错误，请点击确定");
                    return;
                } else if (compareTime > 0) {
                    if (!isOnline) {//不是在线播放
                        // Adds the interval to both watched totals and to the courseware's
                        // effective time, then moves startTime to mEndTime.
                        cwLog.setWatchedAt(cwLog.getWatchedAt() + compareTime);
                        cwLog.setNativeWatcheAt(cwLog.getNativeWatcheAt() + compareTime);
                        String newTime = Integer.valueOf(cw.getEffectiveStudyTime()) + compareTime + "";
                        cw.setEffectiveStudyTime(newTime + "");
                        cwLog.setLastUpdateTime(lastUpdateTime);
                        cwLog.setEndTime(mEndTime);
                        cwLog.setStartTime(startTime);
                        this.startTime = mEndTime;
                        cwStudyLogDB.updateRecordByEntity(cwLog);
                        onlineVideoId = "";
                    } else {
                        doOnlineStudy(mEndTime, cw.getVideoID());
                    }
                }
            }
            // For offline playback the resume point is saved in seconds, e.g. mEndTime 125000 is
            // stored as "125", on both cw and its database row.
            if (!isOnline) {
                CourseWare dbCw = courseWareDB.find(BaseSp.getInstance().getUserId(),
                        courseId, cw.getVideoID(), cw.getYears(), BaseSp.getInstance().getAccountId());
                cw.setVideoLastPlayTime(mEndTime / 1000 + "");
                cw.setEffectiveStudyTime(cw.getEffectiveStudyTime());
                if (dbCw != null) {
                    dbCw.setVideoLastPlayTime(cw.getVideoLastPlayTime() + "");
                    dbCw.setEffectiveStudyTime(Integer.valueOf(cw.getEffectiveStudyTime()) + "");
                    courseWareDB.update(dbCw);
                }
                CwStudyLog studyLog = cwStudyLogDB.query(userCode, cw.getVideoID(), mYear + "", courseId);
                // A stored log with watchedAt of 0 or less is raised to 1 ms; getListenStr divides
                // by 1000, so this alone still reports a listen time of 0.
                if (studyLog != null && studyLog.getWatchedAt() <= 0) {
                    studyLog.setWatchedAt(1);
                    cwStudyLogDB.updateRecordByEntity(studyLog);
                }
            }

            // Records this video as the course's last played video.
            CourseDetail courseDetail = courseDetailDB.find(userId, courseId);
            if (courseDetail != null) {
                courseDetail.setCwLastPlayVideo(cw.getVideoID());
                courseDetailDB.update(courseDetail);
            }

        }

    }

    /**
     * Only stores the video id; the time itself is reported later by onLineSync.
     */
    private void doOnlineStudy(long endTime, String videoId) {
        onlineVideoId = videoId;
    }

    /**
     * Sends an online listen report only when a video is pending and its credited seconds are
     * below its length, e.g. 300000 ms gives 300, below 600.
     */
    public void onLineSync(String tpPosition) {
        timeLenDealInterval = BaseSp.getInstance().gettimeLenDealInterval();
        if (!StringUtil.isEmpty(onlineVideoId)) {
            if (Integer.parseInt(cw.getEffectiveStudyTime()) / 1000 < Integer.parseInt(cw.getVideoLen())) {
                syncCourseWare = cw;
                YearInfo yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
                // Without a projection position the controller position in seconds is sent;
                // otherwise the given position is sent and kept in tpPosition for the response
                // handler.
                if (StringUtil.isEmpty(tpPosition)) {
                    mPresenter.onlineSync(BaseSp.getInstance().getUserCode(),
                            yearInfo.getYearName(), cwLog.getCurriculumId(), onlineVideoId,
                            mediaController.position / 1000 + "", timeLenDealInterval + "", "1", BaseSp.getInstance().getAccountId());
                } else {
                    this.tpPosition = tpPosition;
                    mPresenter.onlineSync(BaseSp.getInstance().getUserCode(),
                            yearInfo.getYearName(), syncCourseWare.getCourseId(), onlineVideoId,
                            tpPosition, timeLenDealInterval + "", "1", BaseSp.getInstance().getAccountId());
                }
            }
        }

    }

    /**
     * Pauses local and projected playback, shows the message through the app provider, then
     * releases the player and view and disposes the subscriptions, so this fragment cannot play
     * again afterwards.
     */
    private void showErrorDialog(String msg) {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        if (activity.tpIsPlaying) {
            LelinkSourceSDK.getInstance().pause();
        }
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showErrorMsgDialog(activity, msg, "", "");
        if (player != null) {
            player.release();
        }
        mVideoView.release();
        subscribe3.dispose();
        subscribe4.dispose();
        subscribe5.dispose();
    }

    /**
     * 用于配置视频资源
     * @param isDownloaded 当前是否为使用本地资源播放
     */
    private void setVideoURI(String url, boolean isDownloaded) {
        mediaController.list = activity.arrayListCourseVedio;
        MediaSource mediaSource;
        if (url.endsWith(".mp3")) {
            media_subtitle.setVisibility(View.GONE);
            // After an audio/video mode switch playback keeps the controller's position;
            // otherwise, while the video is not fully credited, the start is limited to the
            // credited time, e.g. 300000 becomes 200000 when 200000 ms are credited of 600 s.
            if (activity.playModeIsChanged) {
                startTime = mediaController.position;
                activity.playModeIsChanged = false;
            } else {
                if (Integer.valueOf(cw.getEffectiveStudyTime()) < Integer.valueOf(cw.getVideoLen()) * 1000L) {
                    if (startTime > Integer.valueOf(cw.getEffectiveStudyTime())) {
                        startTime = Integer.valueOf(cw.getEffectiveStudyTime());
                    }
                }
            }
            mediaSource = new ProgressiveMediaSource.Factory(getDataSourceFactory(isDownloaded)).createMediaSource(Uri.parse(url));
            // Every call releases any previous player and creates a new one, so only one player
            // instance is active.
            if (player != null) {
                player.release();
            }
            player = getExoPlayer();
            // Normal speed and pitch of 1.
            PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
            player.setPlaybackParameters(playbackParameters);
            mVideoView.setPlayer(player);
            player.prepare(mediaSource);// 设置视频源
            player.setPlayWhenReady(true);
            // Seeking after prepare applies the start position chosen above.
            mediaController.seekTo(startTime);
        } else {
            /**
             * 根据当前课件是否有片头和片尾进行创建资源
             */
            if (!isDownloaded && (StringUtil.isEmpty(cw.getEffectiveStudyTime()) || cw.getEffectiveStudyTime().equals("0")) && cw.getHasVideoTitle() == 1) {
                if (player != null) {
                    player.release();
                }
                player = getExoPlayer();
                PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
                player.setPlaybackParameters(playbackParameters);
                //设置播放器
                mVideoView.setPlayer(player);
                lists.clear();
                //片头
                MediaSource source = new HlsMediaSource.Factory(getDataSourceFactory(isDownloaded))
                        .createMediaSource(Uri.parse(cw.getVideoTitleURL()));
                //课件
                MediaSource source2 = new HlsMediaSource.Factory(getDataSourceFactory(isDownloaded))
                        .createMediaSource(Uri.parse(url));
                //片尾
                if (cw.getHasVideoTail() == 1) {
                    MediaSource source3 = new HlsMediaSource.Factory(getDataSourceFactory(isDownloaded))
                            .createMediaSource(Uri.parse(cw.getVideoTailURL()));
                    ConcatenatingMediaSource concatenatingMediaSource =
                            new ConcatenatingMediaSource(source, source2, source3);
                    List<Boolean> list = new ArrayList<Boolean>();
                    list.add(true);
                    list.add(false);
                    list.add(true);
                    lists.add(list);
                    mVideoView.setVideoIsForAdsList(lists);
                    player.prepare(concatenatingMediaSource);// 设置视频源
                    player.setPlayWhenReady(true);
                } else {
                    ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(source, source2);
                    List<Boolean> list = new ArrayList<Boolean>();
                    list.add(true);
                    list.add(false);
                    lists.add(list);
                    mVideoView.setVideoIsForAdsList(lists);
                    player.prepare(concatenatingMediaSource);// 设置视频源
                    player.setPlayWhenReady(true);
                }
            } else {
                lists.clear();
                if (activity.playModeIsChanged) {
                    startTime = mediaController.position;
                    activity.playModeIsChanged = false;
                } else {
                    if (Integer.valueOf(cw.getEffectiveStudyTime()) < Integer.valueOf(cw.getVideoLen()) * 1000L) {
                        if (startTime > Integer.valueOf(cw.getEffectiveStudyTime())) {
                            startTime = Integer.valueOf(cw.getEffectiveStudyTime());
                        }
                    }
                }
                //课件
                mediaSource = new HlsMediaSource.Factory(getDataSourceFactory(isDownloaded)).createMediaSource(Uri.parse(url));
                if (player != null) {
                    player.release();
                }
                player = getExoPlayer();
                PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
                player.setPlaybackParameters(playbackParameters);
                mVideoView.setPlayer(player);
                player.prepare(mediaSource);// 设置视频源
                player.setPlayWhenReady(true);
                // Same ordering as the audio branch: prepare, start, then seek to startTime.
                mediaController.seekTo(startTime);
            }
        }

    }

    /**
     * 创建播放工厂
     */
    private DataSource.Factory getDataSourceFactory(boolean isDownloaded) {
        if (isDownloaded) {
            return fileDataSourceFactory;
        } else {
            return httpDataSourceFactory;
        }
    }

    /**
     * 获取player对象
     */
    private SimpleExoPlayer getExoPlayer() {
        return new SimpleExoPlayer.Builder(getContext()).build();
    }

    //请求接口服务器计算听课时间
    public void doSync() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {//网络可以访问
            if (isOnline && !StringUtil.isEmpty(onlineVideoId)) {//是在线播放
                onLineSync("");//有任务为在线播放，去推送
            } else if (!isOnline || syncDownload) {
                doSyncBegin();//同步离线数据
            }
        }
    }

    /**
     * Upload is throttled to once per 30 seconds and lastPostTime is updated even when nothing is
     * sent; the payload goes out only if it contains "videoDtos", which appears only when at least
     * one log group has a positive listen time.
     */
    private void doSyncBegin() {
        hideOtherLoading();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastPostTime >= 30 * 1000) {
            lastPostTime = currentTimeMillis;
            String listenStr = getListenStr();
            if (listenStr.contains("videoDtos")) {
                mPresenter.doSyncBegin(listenStr);
            }
        }

    }

    /**
     * Code 9 pauses and shows the message, or posts 9 on BaseEventBus if the activity is
     * finishing; otherwise a body code of "1" continues with the same routing as doSync, and any
     * other body code shows the message and broadcasts "forbiddenPlay".
     */
    @Override
    public void syncListenAbilitySuccess(BaseBean<SyncListenAbility> baseBean) {
        hideOtherLoading();
        if (baseBean.getResult().getCode() == 9) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            if (!activity.isFinishing()) {
                ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(activity, baseBean.getResult().getMsg());
            } else {
                BaseEventBus.sub.onNext(9);
            }
        } else {
            if (!TextUtils.isEmpty(baseBean.getBody().getCode())) {
                if (baseBean.getBody().getCode().equals("1")) {
                    if (isOnline && !StringUtil.isEmpty(onlineVideoId)) {
                        onLineSync("");//有任务为在线播放，去推送
                    } else if (!isOnline || syncDownload) {
                        doSyncBegin();//同步离线数据
                    }
                } else {
                    if (isOnline) {
                        // Online playback gets the releasing error dialog, offline playback only a
                        // toast.
                        showErrorDialog(baseBean.getBody().getMsg());
                    } else {
                        Toast.makeText(getContext(), baseBean.getBody().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    Intent intent = new Intent("forbiddenPlay");
                    if (getContext() != null) {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    }
                }
            }
        }
    }

    /**
     * 离线数据上传
     *
     * @param baseBean
     */
    @Override
    public void doSyncBeginSuccess(BaseBean<OfflineSyncFailBean> baseBean) {
        hideOtherLoading();
        if (baseBean.getResult().getCode() == 1) {
            Log.e("TAG", "同步成功！");
            // Resetting watchedAt to 0 keeps uploaded time from being sent again, because
            // getListenStr drops zero listen times.
            for (CwStudyLog log : cwStudyLogList) {
                log.setWatchedAt(0);
                cwStudyLogDB.update(log);
            }
        } else if (baseBean.getResult().getCode() == 2) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            // Failed videos are taken out of a copy of the uploaded logs by matching the numeric
            // video id; the remaining logs are the successful ones.
            List<OfflineSyncFailBean.ErrorParamsBean> errorParams = baseBean.getBody().getErrorParams();
            List<CwStudyLog> logs = new ArrayList<>();
            logs.addAll(cwStudyLogList);
            //筛选出失败课件
            for (int i = 0; i < errorParams.size(); i++) {
                for (int t = 0; t < logs.size(); t++) {
                    if (errorParams.get(i).getVideoID() == Integer.parseInt(logs.get(t).getCwid())) {
                        logs.remove(t);
                    }
                }
            }
            //改变成功的课件状态
            for (int a = 0; a < cwStudyLogList.size(); a++) {
                for (int b = 0; b < logs.size(); b++) {
                    if (Integer.parseInt(logs.get(b).getCwid()) == Integer.parseInt(cwStudyLogList.get(a).getCwid())) {
                        cwStudyLogList.get(a).setWatchedAt(0);
                        cwStudyLogDB.update(cwStudyLogList.get(a));
                    }
                }
            }
            // The message names the first failed video's course and video; "等课程" is appended when
            // more than one video failed.
            String videoName = "";
            if (videoNameMap.get(errorParams.get(0).getVideoID() + "").length() > 0) {
                videoName = videoNameMap.get(errorParams.get(0).getVideoID() + "");
            }
            //返回异常课件的课程名
            if (errorParams.size() == 1) {
                tipMsg = errorParams.get(0).getCourseName() + "的" + videoName;
            } else {
                tipMsg = errorParams.get(0).getCourseName() + "的" + videoName + "等课程";
            }
            CenterDialog centerDialog = new CenterDialog();
            SyncOfflineFailFragment fragment = SyncOfflineFailFragment.getInstance(tipMsg);
            centerDialog.setFragment(fragment);
            centerDialog.show(activity.getSupportFragmentManager(), "CenterDialog");
            // Both dialog buttons clear the failed data and close the activity; one of them also
            // posts "call" on BaseEventBus.
            fragment.setSyncFailClickListener(new SyncOfflineFailFragment.SyncFailClickListener() {
                @Override
                public void kefuClickListener() {
                    clearOfflineFailData(errorParams);
                    BaseEventBus.sub.onNext("call");
                    activity.finish();
                }

                @Override
                public void againClickListener() {
                    clearOfflineFailData(errorParams);
                    activity.finish();
                }
            });

        } else if (baseBean.getResult().getCode() == 9) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            if (!activity.isFinishing()) {
                ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(activity, baseBean.getResult().getMsg());
            } else {
                BaseEventBus.sub.onNext(9);
            }
            if (player != null) {
                player.release();
            }
            mVideoView.release();
            subscribe3.dispose();
            subscribe4.dispose();
            subscribe5.dispose();
        } else if (baseBean.getResult().getCode() == 3) {
            clearOfflineFailData(baseBean.getBody().getErrorParams());
            Toast.makeText(getContext(), baseBean.getResult().getMsg(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("forbiddenPlay");
            if (getContext() != null) {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }
    }

    /**
     * Deletes the study logs of failed videos and resets their courseware effective time and last
     * position to "0", then releases the player and disposes the subscriptions.
     */
    private void clearOfflineFailData(List<OfflineSyncFailBean.ErrorParamsBean> errorParams) {
        for (int i = 0; i < cwStudyLogList.size(); i++) {
            for (int t = 0; t < errorParams.size(); t++) {
                if (errorParams.get(t).getVideoID() == Integer.parseInt(cwStudyLogList.get(i).getCwid())) {
                    cwStudyLogDB.delete(cwStudyLogList.get(i));
                    CourseWare find = courseWareDB.find(BaseSp.getInstance().getUserId(), cwStudyLogList.get(i).getCurriculumId(),
                            cwStudyLogList.get(i).getCwid(), cwStudyLogList.get(i).getmYear(), BaseSp.getInstance().getAccountId());
                    find.setEffectiveStudyTime("0");
                    find.setVideoLastPlayTime("0");
                    courseWareDB.update(find);
                }
            }
        }

        if (player != null) {
            player.release();
        }
        mVideoView.release();
        subscribe3.dispose();
        subscribe4.dispose();
        subscribe5.dispose();
    }

    /**
     * Code 1 credits the interval to the captured courseware, e.g. an interval of 60 adds 60000
     * ms, and saves its last position from tpPosition during projection or from the controller
     * otherwise.
     */
    @Override
    public void onlineSyncSuccess(BaseBean<SyncListenAbility> baseBean) {
        hideOtherLoading();
        if (baseBean.getResult().getCode() == 1 && syncCourseWare != null) {
            String effectiveStudyTime = Integer.valueOf(syncCourseWare.getEffectiveStudyTime()) + (timeLenDealInterval * 1000) + "";
            syncCourseWare.setEffectiveStudyTime(effectiveStudyTime);
            CourseWare dbCw = courseWareDB.find(BaseSp.getInstance().getUserId(),
                    courseId,
                    syncCourseWare.getVideoID(), syncCourseWare.getYears(), BaseSp.getInstance().getAccountId());
            if (BaseSp.getInstance().ProjectionScreen()) {
                syncCourseWare.setVideoLastPlayTime(tpPosition);
                activity.getPlayingCW().setVideoLastPlayTime(tpPosition);
            } else {
                syncCourseWare.setVideoLastPlayTime(mediaController.position / 1000 + "");
            }
            syncCourseWare.setEffectiveStudyTime(syncCourseWare.getEffectiveStudyTime());
            if (dbCw != null) {
                dbCw.setVideoLastPlayTime(syncCourseWare.getVideoLastPlayTime() + "");
                dbCw.setEffectiveStudyTime(Integer.valueOf(syncCourseWare.getEffectiveStudyTime()) + "");
                courseWareDB.update(dbCw);
            }
            if (BaseSp.getInstance().ProjectionScreen()) {
                activity.notifyPlayStatus();
            }
        } else if (baseBean.getResult().getCode() == 9) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            if (!activity.isFinishing()) {
                ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(activity, baseBean.getResult().getMsg());
            } else {
                BaseEventBus.sub.onNext(9);
            }
            if (player != null) {
                player.release();
            }
            mVideoView.release();
            subscribe3.dispose();
            subscribe4.dispose();
            subscribe5.dispose();
        } else {
            // During projection any other code shows the activity's disconnect dialog; otherwise
            // code 6 shows a continue-or-exit dialog and any other code the releasing error
            // dialog.
            if (BaseSp.getInstance().ProjectionScreen()) {
                activity.showDisconnectDialog(1);
            } else {
                if (baseBean.getResult().getCode() == 6) {
                    // isTip is set after the first code 6, so the continue-or-exit dialog appears
                    // once per fragment.
                    if (!isTip) {
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        DialogManager.showNormalDialog(getActivity(), baseBean.getResult().getMsg(), "提示", "退出学习",
                                "继续学习", new DialogManager.CustomDialogCloseListener() {
                                    @Override
                                    public void yesClick() {
                                        mVideoView.start();
                                    }

                                    @Override
                                    public void noClick() {
                                        activity.finish();
                                        if (player != null) {
                                            player.release();
                                        }
                                        mVideoView.release();
                                        subscribe3.dispose();
                                        subscribe4.dispose();
                                        subscribe5.dispose();
                                    }
                                });
                    }
                    isTip = true;
                } else {
                    showErrorDialog(baseBean.getResult().getMsg());
                }
            }
        }
    }

    private boolean isTip = false;

    /**
     * Maps video id to video name for the logs in the last payload; doSyncBeginSuccess uses it to
     * name a failed video.
     */
    HashMap<String, String> videoNameMap = new HashMap<>();

    /**
     * 同步数据
     *
     * @return list数据
     */
    private String getListenStr() {
        String usercode = BaseSp.getInstance().getUserCode();
        ListenStr listenStr = new ListenStr();
        listenStr.setUserCode(usercode);
        cwStudyLogList = new ArrayList<>();
        List<YearStr> yearStrs = new ArrayList<>();
        String curYear = BaseSp.getInstance().getCurYear();
        YearInfo yearInfo = new YearInfo();
        // The saved year JSON is parsed only when it is non-empty.
        if (!curYear.isEmpty()) {
            yearInfo = JSON.parseObject(curYear, YearInfo.class);
        }
        //跨年 取本地最后一条数据
        List<CwStudyLog> cwLogList = cwStudyLogDB.queryByUserIdAndYear(usercode, yearInfo.getYearName());
        // With no logs for the current year, the most recently updated log of any year is sent
        // instead.
        if (cwLogList == null || cwLogList.isEmpty()) {
            CwStudyLog log = cwStudyLogDB.queryByUserIdLastUpdateTime(usercode);
            if (log != null) {
                cwLogList.add(log);
            }
        }
        HashMap<String, Integer> map = new HashMap<>();
        videoNameMap.clear();
        for (CwStudyLog log : cwLogList) {
            cwStudyLogList.add(log);
            videoNameMap.put(log.getCwid(), log.getCwName());
            // Groups are keyed by year + accountId + curriculumId; a new group is kept only when
            // its first log has a positive listen time, so a later log with the same key can still
            // start the group.
            if (map.containsKey(log.getmYear() + log.getmAccountId() + log.getCurriculumId())) {
                VideoStr videoDto = new VideoStr();
                videoDto.setCreatedTime(log.getCreatedTime());
                videoDto.setLastUpdateTime(log.getLastUpdateTime());
                // Listen and playing times are sent in whole seconds, e.g. 45500 ms becomes 45.
                videoDto.setListenTime(log.getWatchedAt() / 1000);
                videoDto.setNowPlayingTime(log.getEndTime() / 1000);
                videoDto.setVideoID(log.getCwid());
                // A later log joins the existing group with the same course and year, again only
                // when its listen time is positive.
                for (YearStr yearStr : yearStrs) {
                    if (yearStr.getCwCode().equals(log.getCurriculumId()) && yearStr.getYear().equals(log.getmYear())) {
                        if (videoDto.getListenTime() > 0) {
                            yearStr.getVideoDtos().add(videoDto);
                        }
                        map.put(log.getmYear() + log.getmAccountId() + log.getCurriculumId(),
                                map.get(log.getmYear() + log.getmAccountId() + log.getCurriculumId()) + 1);
                    }
                }
            } else {
                YearStr yearStr = new YearStr();
                yearStr.setCwCode(log.getCurriculumId());
                yearStr.setYear(log.getmYear());
                yearStr.setAccountId(log.getmAccountId());
                List<VideoStr> videoDtos = new ArrayList<>();
                VideoStr videoDto = new VideoStr();
                videoDto.setCreatedTime(log.getCreatedTime());
                videoDto.setLastUpdateTime(log.getLastUpdateTime());
                videoDto.setListenTime(log.getWatchedAt() / 1000);
                videoDto.setNowPlayingTime(log.getEndTime() / 1000);
                videoDto.setVideoID(log.getCwid());
                videoDtos.add(videoDto);
                yearStr.setVideoDtos(videoDtos);
                if (videoDto.getListenTime() > 0) {
                    yearStrs.add(yearStr);
                    map.put(log.getmYear() + log.getmAccountId() + log.getCurriculumId(), 1);
                }
            }
            // Set inside the loop, so listenDtos stays unset when there are no logs.
            listenStr.setListenDtos(yearStrs);
        }
        String s = JSON.toJSONString(listenStr);
        LogUtils.d("listenStr=" + s);
        return s;
    }

    /**
     * Stops the controller's pending handler messages and destroys its web view before releasing
     * the player, view, subscriptions and subtitle view; isPlay is reset to 0 to match initView.
     */
    @Override
    public void onDestroy() {
        if (mediaController != null) {
            mediaController.mHandler.removeCallbacksAndMessages(null);
            if (mediaController.mWebView != null) {
                mediaController.mWebView.setWebViewClient(null);
                mediaController.mWebView.setWebChromeClient(null);
                mediaController.mWebView.removeAllViews();
                mediaController.mWebView.destroy();
                mediaController.mWebView = null;
            }
        }
        AppContext.getInstance().isPlay = 0;
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        mVideoView.release();
        subscribe3.dispose();
        subscribe4.dispose();
        subscribe5.dispose();
        media_subtitle.destroy();
    }

    /**
     * Passes the new configuration on to the player's controller.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVideoView.getController().setOnConfigurationChangedNewConfig(newConfig);
    }

}
