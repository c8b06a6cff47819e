/*
 * Runs the live classroom screen as the view half of an MVP pair with LivePresenter, switching
 * between a live stream on LivePlayer and a replay on VodPlayerView backed by ExoPlayer. onCreate
 * reads the intent and builds views and listeners, then initDatas/initData request a token from
 * the presenter, directly on Wi-Fi or after a mobile-data dialog, and start a ten-minute event
 * timer. The presenter answers through the LiveAView callbacks: setLiveIsNormal picks the mode,
 * showLiveStatus and startPlay or startReviewPlay drive playback, and showImSuccess builds the
 * chat pages. The fields isNormal, liveStatus and flag are shared by almost every method and
 * decide whether lifecycle, network and status events pause, resume or shrink the player. Two
 * self-rescheduling LiveLogHandler loops write watch time for live play and replay progress to the
 * local database, and onDestroy stops them and uploads what was recorded.
 */
package com.allenex.lib.live_module;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.dialog.BaseAdapter;
import com.allenex.lib.base_module.dialog.BindViewHolder;
import com.allenex.lib.base_module.dialog.Dialog;
import com.allenex.lib.base_module.dialog.ListDialog;
import com.allenex.lib.base_module.listener.OnBindViewListener;
import com.allenex.lib.base_module.utils.ActivityUtils;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.imageloader.ILFactory;
import com.allenex.lib.base_module.utils.imageloader.ILoader;
import com.allenex.lib.live_module.adapter.AbsSimpleNavigatorAdapter;
import com.allenex.lib.live_module.adapter.LiveAdapter;
import com.allenex.lib.live_module.bean.ChannelInfo;
import com.allenex.lib.live_module.bean.ChatRoomBaseInfo;
import com.allenex.lib.live_module.bean.LiveGoodsListBean;
import com.allenex.lib.live_module.bean.LiveReviewPlayerInfoBean;
import com.allenex.lib.live_module.bean.LiveReviewRecord;
import com.allenex.lib.live_module.bean.LiveStudyLog;
import com.allenex.lib.live_module.bean.PlayerInfoBean;
import com.allenex.lib.live_module.bean.PlayerInfoCallbackAdapter;
import com.allenex.lib.live_module.dao.AllenexDataBase;
import com.allenex.lib.live_module.fragment.LiveChatFragment;
import com.allenex.lib.live_module.live.LiveController;
import com.allenex.lib.live_module.live.LivePlayer;
import com.allenex.lib.live_module.livesocket.LiveNoticeMessage;
import com.allenex.lib.live_module.livesocket.LotteryMessage;
import com.allenex.lib.live_module.mvp.BaseMvpActivity;
import com.allenex.lib.live_module.mvp.IKickOut;
import com.allenex.lib.live_module.provider.LearnRecordProvider;
import com.allenex.lib.live_module.provider.LiveLogProvider;
import com.allenex.lib.live_module.provider.PlayerProviderImpl;
import com.allenex.lib.network_module.ServiceGenerator;
import com.allenex.lib.live_module.receiver.NetStateChangeReceiver;
import com.allenex.lib.live_module.receiver.TelephoneCallEventCallback;
import com.allenex.lib.live_module.receiver.TelephoneCallReceiver;
import com.allenex.lib.live_module.ui.LiveLoadingView;
import com.allenex.lib.live_module.ui.LiveStatusView;
import com.allenex.lib.live_module.ui.OnChatFragmentListener;
import com.allenex.lib.live_module.utils.KeyBoardShowListener;
import com.allenex.lib.live_module.utils.NetworkUtils;
import com.allenex.lib.base_module.utils.ObjectUtils;
import com.allenex.lib.live_module.utils.PermissionUtils;
import com.allenex.lib.live_module.utils.SizeUtils;
import com.allenex.lib.live_module.utils.SoftKeyBoardListener;
import com.allenex.lib.live_module.utils.TimeUtils;
import com.allenex.lib.live_module.utils.UserClickFilterUtils;
import com.allenex.lib.base_module.utils.Utils;
import com.allenex.lib.live_module.utils.floatpermission.FloatWindowManager;
import com.allenex.lib.live_module.utils.floatpermission.rom.RomUtils;
import com.allenex.lib.live_module.vod.VodPlayerView;
import com.allenex.lib.live_module.widget.RatioRelativeLayout;
import com.allenex.lib.live_module.widget.TextPagerTitleView;
import com.allenex.lib.network_module.provider.LoggingInterceptor;
import com.example.asd.playerlib.player.AbsMediaController;
import com.example.asd.playerlib.player.AccelerometerSensorListener;
import com.example.asd.playerlib.player.DaMediaPlayer;
import com.example.asd.playerlib.player.PlayerEventAdapter;
import com.example.im_mudule.business.InitBusiness;
import com.example.im_mudule.model.LiveUserNew;
import com.example.im_mudule.util.LiveUtil;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * @desc 直播间
 */
public class LiveActivity extends BaseMvpActivity<LivePresenter> implements LiveAView, View.OnClickListener,
        ViewPager.OnPageChangeListener, OnChatFragmentListener, TelephoneCallEventCallback {

    /**
     * Log tag used by the HTTP logging interceptor built in createPresenter and by the error log
     * in onStart.
     */
    private static final String TAG = "LiveActivitySelf";

    /**
     * Message code for the live watch-time loop: each delivery runs updateWatchTime, which queues
     * the next one 5000 ms later. Removing this code from handler is the only way the loop stops,
     * so every pause, disconnect and error path removes it.
     */
    private static final int LIVE_LOG_MSG = 666;

    /**
     * 每5秒上报一次日志
     */
    private static final int LOG_DELAY_TIME = 5000;
    /**
     * Released in dispose() during onDestroy, and only if it has not already been disposed.
     */
    private Disposable disposable;
    /**
     * Login state taken in initView; onRestart compares it with the current value to detect a
     * login or logout that happened while the screen was hidden.
     */
    private boolean loginStatus;

    /**
     * 为空或为"1"时是免费直播
     */
    String isFree;
    /**
     * Set by gotoLogin when the chat asks the user to log in.
     */
    private boolean isChatLogin;
    /**
     * Returned to the presenter by getLiveNumberId and written as the lecture id of each study
     * log, with an empty string in place of null or empty.
     */
    String liveNumberId;
    String liveCourseId;

    /**
     * Player info from the last startPlay call; livePlay reuses it together with title to set up
     * the player when a start status arrives before the player was configured.
     */
    private PlayerInfoBean infoBean;

    private ImageView imgBack;
    /**
     * Derived once in initView; it selects the tab titles, the light colour scheme, the flag
     * passed to every token request, whether the chat page joins the pager, and the first page
     * shown.
     */
    boolean isFreeLive;
    /**
     * Pager pages; filled only on the first showImSuccess, and its size being 0 is the guard that
     * keeps the adapter and indicator from being built twice.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager vpLive;
    private LiveAdapter liveAdapter;
    /**
     * Message code for the replay progress loop that runs studyLogMessage every PLAYER_TIME_STUDY
     * milliseconds once setVideoURI has started it.
     */
    private static final int PLAYER_MSG_STUDY = 300001;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    /**
     * Last page reported by onPageSelected; initMagicIndicator uses it so a rebuilt indicator
     * highlights the page the pager already shows.
     */
    private int pageSelected;
    private String[] titles = new String[]{"聊天", "学习"};
    private String[] titlesFree = new String[]{"详情","互动","边看边买"};
    /**
     * Tab titles read by the navigator adapter; starts as the two paid-course titles and
     * initFreeUI swaps in the three free-course titles before the indicator is built.
     */
    private List<String> mDataList = Arrays.asList(titles);
    /**
     * Gag state; it is passed into LiveChatFragment.newInstance, so a gag learned in
     * showChatRoomInfo before showImSuccess builds the chat page is baked into that page.
     */
    private boolean mIsGag = false;
    private LiveChatFragment chatFragment;
    /**
     * Intent extra "startTime", 0 when absent; copied into each replay record as its start time.
     */
    private long startTime;
    /**
     * Channel from the intent; it keys token requests and replay records, and getStudyLog parses
     * it with Long.parseLong, so it must hold a decimal number whenever the live watch-time loop
     * runs.
     */
    String channelId;
    /**
     * 记录上一次播放时间
     */
    private long lastTime;
    private LinearLayout mRootLayout;
    /**
     * Wall-clock time at onCreate; getStudyLog stores it divided by 1000, that is in seconds, as
     * the play date of every watch-time row.
     */
    private long comeInTime;
    private LivePlayer player;
    private VodPlayerView vodPlayer;
    private TextView tvMemberNums;
    private LinearLayout topHeads;

    private ImageView teacherIcon;
    private TextView teacherName;

    /**
     * True while the live player sits in the tiny floating window: tinyPlay sets it and normalPlay
     * clears it. While it is true, onPause does not pause playback, and onStart restores the
     * normal player instead of resuming.
     */
    private boolean flag;
    /**
     * True for the 500 ms between launching the web page with overlay play and the tiny-window
     * check, so the onPause that the launch causes does not pause the stream.
     */
    private boolean preFlag;
    /**
     * Set when the user agrees to open the overlay permission page; the hint dialog's dismiss
     * listener then skips opening the web page itself.
     */
    private boolean isToPermissionPage;
    private boolean mToFloatWindowPlayFlag;
    /**
     * Soft keyboard visibility as last reported; onPageSelected hides the keyboard only when this
     * is true.
     */
    private boolean ishow;
    /**
     * 教师id
     */
    private String teacherId;
    private String teacName;
    private String channelName;
    private boolean downloadClickStatus;
    private RatioRelativeLayout playerContent;
    private RelativeLayout multLiveStatus;
    private RelativeLayout bottomContent;
    private RelativeLayout lltopContent;
    private Dialog redPacketDialog;
    private Dialog backDialog;
    private String title;

    private LiveStatusView layoutLiveStatus;
    private SensorManager sensorManager;

    private LiveLoadingView liveLoading;

    /**
     * 用于标记直播间状态，0未开始1开播2暂停3结束4回看5回看下线-1已删除
     */
    private int liveStatus = -1;

    /**
     * Time of the last live-mode onStart that resumed playback; onPause compares it with the pause
     * time to skip a pause that follows a start within 300 ms.
     */
    private long onStartTime;
    private long onPauseTime;

    private AccelerometerSensorListener listener;
    private LottieAnimationView animationView;
    /**
     * 等待提示语中的url
     */
    private String mWaittingUrl;
    /**
     * 网络状态监听回调
     */
    private NetStateChangeReceiver.NetStateChangeObserver netStateChangeObserver;

    //标记是否为直播（否则为回看）
    private boolean isNormal = true;

    /**
     * Time of the last study-log post; postStudyLog drops calls made within 5000 ms of it.
     */
    private long postLogTime;

    /**
     * 判断是不是第一次进来，如果是第一次进来，则直播间直接走onStart生命周期，直接播放。
     */
    private boolean isFirstIn = true;

    /**
     * 判断是不是直播回看的免费课程
     * -1 初始化值
     */
    private int isReViewFree =-1;

    /**
     * Goods list dialog currently shown; a new one replaces a visible one, and closeGoodsList
     * dismisses it for recommended goods and in onDestroy.
     */
    private ListDialog listDialog;
    /**
     * Latest goods list from the presenter, null until showGoods runs; showRecommendGoods,
     * showGoodsList and the goods-count click read it.
     */
    private LiveGoodsListBean mGoodsData;
    private LotteryMessage.Data.LotteryBean mLotteryData;
    private LiveGoodsListBean.GoodsBean selectedGoods;
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * True once startPlay has configured the live player with status 1; livePlay then resumes
     * instead of setting the player up again.
     */
    private boolean isLivePlayerInit;

    /**
     * Cleared in onResume; while true, onPause keeps live playback running.
     */
    private boolean isGoPaper;

    /**
     * Interval of the replay progress loop: 10 * 1000 = 10000 ms.
     */
    public static final int PLAYER_TIME_STUDY = 10 * 1000;
    /**
     * Goods link saved when the user leaves for the overlay permission page.
     */
    private String mNextWebUrl;

    /**
     * Set by any button of the mobile-data dialog before it dismisses, so its dismiss listener can
     * tell a button press from any other way of closing.
     */
    private boolean isNetDialogClick;
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer exoPlayer;

    private static int teacherWebRtcUid = 1;

    private boolean isChecked = false;

    /**
     * Order matters here: ARouter.inject runs before initView so any fields it fills are set when
     * initView reads them, and comeInTime is stamped before any watch-time row can be built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //直播间进入后，验证IM的连接状态
        InitBusiness.checkIMStatus(false);
        comeInTime = System.currentTimeMillis();
        ARouter.getInstance().inject(this);
        initView();
        initSensor();
    }



    /**
     * When the device is offline no token is requested; the loading view shows its network error,
     * and its retry handler issues the request later.
     */
    @Override
    public void initDatas() {
        if (NetworkUtils.isConnected()) {
            initData();
        } else {
            liveLoading.netWorkError();
        }
    }

    private long leftTime = -1;

    /**
     * Reads the intent and login state, binds every view, then installs keyboard, network,
     * tiny-window, head-row, layout and free-course setup in that order.
     */
    private void initView() {

        loginStatus = BaseSp.getInstance().isLogin();
        getToolbar().setVisibility(View.GONE);
        Intent intent = getIntent();
        // A missing extra gives 0.
        startTime = intent.getLongExtra("startTime", 0);
        channelId = intent.getStringExtra("channelId");
        // Empty or "1" means free: null gives true, "1" gives true, "0" gives false.
        isFreeLive = TextUtils.isEmpty(isFree) || "1".equals(isFree);
        // Shares the free flag through the LiveUtil singleton for code outside this activity.
        LiveUtil.getInstance().setFreeLive(isFreeLive);
        mRootLayout = (LinearLayout) findViewById(R.id.ll_live_content);
        player = (LivePlayer) findViewById(R.id.player);
        vodPlayer = (VodPlayerView) findViewById(R.id.vodPlayer);
        playerContent = (RatioRelativeLayout) findViewById(R.id.player_content);
        tvMemberNums = (TextView) findViewById(R.id.tv_nums);
        multLiveStatus = (RelativeLayout) findViewById(R.id.mult_live_status);
        magicIndicator = (MagicIndicator) findViewById(R.id.indicator_live);
        liveLoading = (LiveLoadingView) findViewById(R.id.live_loading);
        layoutLiveStatus = (LiveStatusView) findViewById(R.id.layout_live_status);
        vpLive = (ViewPager) findViewById(R.id.vp_live);
        topHeads = (LinearLayout) findViewById(R.id.ll_comes);
        imgBack = (ImageView) findViewById(R.id.img_back);

        imgBack.setOnClickListener(this);

        teacherIcon = (ImageView) findViewById(R.id.img_teacher_icon);
        teacherName = (TextView) findViewById(R.id.tv_teacher_name);
        lltopContent = (RelativeLayout) findViewById(R.id.ll_live_top);

        vpLive.addOnPageChangeListener(this);
        // Retry returns true only when it actually sent a new token request, that is when the
        // network is connected, and false otherwise; back closes the screen.
        liveLoading.setOnErrorClickListener(new LiveLoadingView.OnErrorClickListener() {
            @Override
            public boolean onRetryClick() {
                if (NetworkUtils.isConnected()) {
                    getPresenter().getToken(channelId,isFreeLive);
                    return true;
                }
                return false;
            }
            @Override
            public void backClick() {
                finish();
            }
        });


        initKeyboardListener();

        initNetworkListener();

        initTinyPosition();

        initImages();

        initDragView();


        decorViewHeightListener();

        // Runs after the views are bound so the colours can be applied, and before showImSuccess
        // builds the indicator, which reads mDataList.
        initFreeUI();

    }

    /**
     * For free lives, switches the tabs to the three free titles and paints the root, top bar,
     * teacher name, back icon and member counter in the light scheme; paid lives keep the layout
     * defaults.
     */
    private void initFreeUI(){
        if(isFreeLive){
            mDataList = Arrays.asList(titlesFree);
            mRootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            lltopContent.setBackgroundColor(getResources().getColor(R.color.white));
            teacherName.setTextColor(getResources().getColor(R.color.text_dark));
            imgBack.setImageResource(R.mipmap.icon_back);
            tvMemberNums.setBackgroundResource(R.drawable.live_top_num_bg_free);
            tvMemberNums.setTextColor(getResources().getColor(R.color.text_dark));
        }
    }

    private void initDragView() {
        bottomContent = (RelativeLayout) findViewById(R.id.bottom_content);

        bottomContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Besides fetching the sensor service, registers this activity for telephone call events;
     * onDestroy sets the callback back to null.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        TelephoneCallReceiver.setCallEventCallback(this);
    }

    /**
     * Fills the head row with four empty user entries so it shows four default avatars before the
     * real member list arrives through setMemberNums.
     */
    private void initImages() {
        List<LiveUserNew> userList=new ArrayList<>();
        for(int i=0;i<4;i++){
            userList.add(new LiveUserNew());
        }
        setImages(topHeads, userList);

    }

    /**
     * Only the back icon is registered here; it goes through onBackPressed so the player and the
     * leave-confirmation dialog get their turn.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_back) {
            onBackPressed();
        }
    }


    /**
     * Updates the visible member count text and redraws the head row from the latest user list.
     */
    @Override
    public void setMemberNums(String memberNums, List<LiveUserNew>userList,long fansCount) {
        tvMemberNums.setText(memberNums);
        setImages(topHeads, userList);
    }

    /**
     * 设置头像
     *
     * @param topHeads
     * @param userList
     */
    private void setImages(LinearLayout topHeads, List<LiveUserNew> userList) {
        if (ObjectUtils.isNotEmpty(userList)) {
            topHeads.removeAllViews();
            ILoader.Options options = new ILoader.Options(R.drawable.live_student_icon, R.drawable.live_student_icon);
            for (int i = 0; i < userList.size(); i++) {
                // The child count caps the row at four, whatever the list length.
                if (topHeads.getChildCount() == 4) {
                    break;
                }
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (SizeUtils.dp2px(30), SizeUtils.dp2px(30));
                layoutParams.setMargins(SizeUtils.dp2px(2), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                ILFactory.getLoader().loadCircle(imageView, userList.get(i).getAvatar(), options);
                topHeads.addView(imageView);
            }
        }
    }

    /**
     * 初始化小窗口位置
     */
    private void initTinyPosition() {
        player.setTinyWindowPosition(SizeUtils.dp2px(199), SizeUtils.dp2px(400));
    }

    /**
     * The observer is kept in a field so onDestroy can unregister exactly this instance; the
     * receiver is registered only after the observer is in place.
     */
    private void initNetworkListener() {
        //注册网络状态监听
        NetStateChangeReceiver.registerObserver(netStateChangeObserver = new NetStateChangeReceiver.NetStateChangeObserver() {
            @Override
            public void onNetDisconnected() {
                //判断是不是直播页
                if (isNormal) {
                    // On disconnect in live mode, mobile playback is turned off and the stream
                    // paused; during a break (status 2) the tiny-window overlay is cleared or the
                    // status layout hidden, and the controller shows its error layout.
                    player.setPlayInMobile(false);
                    player.pause();
                    if (liveStatus == 2) {//直播暂停时
                        if (flag) {
                            player.addLiveStatusView(null);
                        } else {
                            layoutLiveStatus.setVisibility(View.GONE);
                        }
                        AbsMediaController mediaController = player.getMediaController();
                        if (mediaController != null && mediaController instanceof LiveController) {
                            ((LiveController) mediaController).showErrorLayout(true, 1);
                        }
                    }
                }
                // Stops the watch-time loop in both modes, so no rows are written while offline.
                handler.removeMessages(LIVE_LOG_MSG);
            }

            @Override
            public void onNetConnected(NetworkUtils.NetworkType networkType) {
                //判断是不是直播页并且正在开播
                if (isNormal && liveStatus == 1) {
                    // Reconnecting while the live is on air resumes the stream and restarts the
                    // watch-time loop after 5000 ms; removing first keeps only one pending loop
                    // message.
                    player.resumePlay();
                    handler.removeMessages(LIVE_LOG_MSG);
                    handler.sendEmptyMessageDelayed(LIVE_LOG_MSG, 5000);
                } else {
                    //重新加载网络显示界面
                    if (isNormal && liveStatus == 2) {//直播暂停时
                        // During a break the error layout is hidden and showLiveStatus redraws the
                        // break screen from the stored status.
                        AbsMediaController mediaController = player.getMediaController();
                        if (mediaController != null && mediaController instanceof LiveController) {
                            ((LiveController) mediaController).showErrorLayout(false, 1);
                        }
                        showLiveStatus(liveStatus);
                    }
                }
                //直播页才重连
                if (isNormal) {
                    // The live socket is reconnected on every network return in live mode,
                    // whatever the status.
                    getPresenter().reConnectSocket();
                }
            }
        });
        // Starts delivery of network changes to the registered observers.
        NetStateChangeReceiver.registerReceiver();
    }

    /**
     * The presenter calls this to pick the mode. Live mode requests the camera, microphone and
     * phone permission groups and shows LivePlayer. Replay mode hides the live player, its status
     * layout and the heads and shows the VOD player.
     */
    @Override
    public void setLiveIsNormal(boolean isNormal) {
        this.isNormal = isNormal;
        if (isNormal) {
            PermissionUtils.permission("android.permission-group.CAMERA",
                    "android.permission-group.MICROPHONE",
                    "android.permission-group.PHONE")
                    .request();
            player.setVisibility(View.VISIBLE);
            vodPlayer.setVisibility(View.GONE);
            // Uses teacherHeadPath, which is still null unless setLiveInfo ran before this call.
            player.setTeacherHead(teacherHeadPath);
            //设置播放器小窗口点击事件
            player.setTinyWindowClickEvent(new DaMediaPlayer.PlayerTinyWindowClickEvent() {
                @Override
                public void tinyWindowClick() {
                    // Tapping the tiny window finishes whichever activity is on top, which closes
                    // the page that covers the live screen.
                    ActivityUtils.getTopActivity().finish();
                }
            });
            //直播时，才显示头像
            if(tvMemberNums.isShown()){
                // Heads appear only when the member counter is on screen, so an earlier
                // isHideNumber(true) keeps them hidden.
                topHeads.setVisibility(View.VISIBLE);
            }
        } else {
            playerContent.setVisibility(View.GONE);
            layoutLiveStatus.setVisibility(View.GONE);
            player.setVisibility(View.GONE);
            topHeads.setVisibility(View.GONE);
            vodPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getLiveNumberId() {
        return liveNumberId;
    }


    /**
     * Shows the loading view and asks for a token right away on Wi-Fi; on any other network the
     * request waits for the mobile-data dialog. Then a daemon Timer fires at once and every 10 *
     * 60 * 1000 = 600000 ms, and each tick posts what = 1 to timerHandler so the event is emitted
     * on the main thread.
     */
    private void initData() {
        layoutLiveStatus.setWaittingUrl(mWaittingUrl);
        showLiveLoading();
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            getPresenter().getToken(channelId, isFreeLive);
        } else {
            showNetNoticeDialog();
        }

        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                timerHandler.sendMessage(message);
            }
        };
        timer.schedule(task, 0, 10 * 60 * 1000);

    }


    /**
     * Passes keyboard visibility to ishow and to the chat page; onKeyboardShow does the same work
     * for the chat page's own reports.
     */
    private void initKeyboardListener() {
        KeyBoardShowListener keyBoardShowListener = new KeyBoardShowListener(this);
        keyBoardShowListener.setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShow) {
                ishow = isShow;
                if (chatFragment != null) {
                    chatFragment.ishow(isShow);
                }
            }
        }, this);

    }


    /**
     * When the keyboard opens with the chat page present, the tab indicator is hidden if the space
     * the chat page reports is non-zero and smaller than the keyboard: a space of 600 px with an
     * 800 px keyboard gives 600 - 800 < 0, so the indicator goes.
     */
    private void decorViewHeightListener() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if(chatFragment!=null){
                    int getleftSpace = chatFragment.getleftSpace();
                    if(getleftSpace!=0){
                        if (getleftSpace - height < 0) {
                            magicIndicator.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {

                if(magicIndicator.getVisibility()!=View.GONE){
                    magicIndicator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Marks the loading view with a permission error and shows a dialog that cannot be closed by
     * tapping outside; its close icon and cancel button are hidden, and confirming finishes the
     * screen.
     */
    @Override
    public void showNoPermissionDialog() {
        liveLoading.showPermissionError();
        new Dialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setCancelableOutside(false)
                .setScreenWidthAspect(0.84f)
                .setDialogAnimationRes(R.style.dialogScaleAlphaAnimateStyle)
                .setOnBindViewListener(viewHolder -> {
                    viewHolder.setGone(R.id.iv_dialog_close, false);
                    viewHolder.setText(R.id.tv_dialog_title, "您还未购买该直播相应的产品，请您先购买后进行观看！");
                    viewHolder.setGone(R.id.tv_dialog_content, false);
                    viewHolder.setText(R.id.btn_dialog_confirm, "确认");
                    viewHolder.setGone(R.id.btn_dialog_cancel, false);
                    viewHolder.addOnClickListener(R.id.btn_dialog_confirm);
                })
                .setOnViewClickListener((viewHolder, view, dialog) -> {
                    if (view.getId() == R.id.btn_dialog_confirm) {
                        finish();
                    }
                    dialog.dismiss();
                }).create().show();
    }

    private Timer timer;

    /**
     * Asks for confirmation only while the live is on air or on break (status 1 or 2); any other
     * status closes at once. An earlier dialog is dismissed first so two never stack. "再看看" and
     * the close icon just dismiss, "残忍离开" finishes.
     */
    public void backPressDialog() {
        if (liveStatus == 1 || liveStatus == 2) {
            if (backDialog != null) {
                backDialog.dismiss();
            }
            backDialog = new Dialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_common)
                    .setScreenWidthAspect(0.84f)
                    .setCancelableOutside(false)
                    .setDialogAnimationRes(R.style.dialogScaleAlphaAnimateStyle)
                    .setOnBindViewListener(viewHolder -> {
                        viewHolder.setText(R.id.tv_dialog_title, "直播正在进行，确定离开？");
                        viewHolder.setGone(R.id.tv_dialog_content, false);
                        viewHolder.setText(R.id.btn_dialog_confirm, "再看看");
                        viewHolder.setText(R.id.btn_dialog_cancel, "残忍离开");
                        viewHolder.addOnClickListener(R.id.btn_dialog_confirm);
                        viewHolder.addOnClickListener(R.id.btn_dialog_cancel);
                        viewHolder.addOnClickListener(R.id.iv_dialog_close);
                    })
                    .setOnViewClickListener((viewHolder, view, dialog) -> {
                        if (view.getId() == R.id.btn_dialog_cancel) {
                            finish();
                        }
                        dialog.dismiss();
                    }).create().show();
        } else {
            finish();
        }
    }

    @Override
    public void showUserInfo(String userId, String role) {
        if(!"1".equals(role)&&!"2".equals(role)){
            userId.matches("\\w{8}(-\\w{4}){3}-\\w{12}");
        }

    }

    @Override
    public void showToast(String text) {
        super.showToast(text);
    }

    private void showLiveLoading() {
        liveLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Maps presenter error codes to the loading view: 30 network, 31 server, 32 video, 33 socket.
     * Other codes change nothing.
     */
    @Override
    public void showLiveLoadingError(int type) {
        if (type == 30) {
            liveLoading.netWorkError();
        } else if (type == 31) {
            liveLoading.connectedServerError();
        } else if (type == 32) {
            liveLoading.connectedVideoError();
        } else if (type == 33) {
            liveLoading.connectedSocketError();
        }
    }

    /**
     * The loading view hides itself at exactly 100; any lower value only moves the progress.
     */
    @Override
    public void showConnectedProgress(int progress) {
        liveLoading.setProgress(progress);
        if (progress == 100) {
            liveLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImError(int type) {
        if (chatFragment != null) {
            chatFragment.showImError(type);
        }
    }

    /**
     * A retry while offline is dropped silently.
     */
    @Override
    public void imRetry(int type) {
        if (NetworkUtils.isConnected()) {
            getPresenter().imRetry(type);
        }
    }

    @Override
    public void joinImGroupSuccess() {
        if (chatFragment != null) {
            chatFragment.hideIMLoading();
        }
    }


    @Override
    public void setDescription(String desc) {
        if (chatFragment != null) {
            chatFragment.showDescription(desc);
        }
    }


    /**
     * Forwards the member count to the chat page, stores the admin roles, and sets the gag flag
     * when the user's gag status is "1" or "On" or the whole room is muted with "On".
     */
    @Override
    public void showChatRoomInfo(ChatRoomBaseInfo chatRoomBaseInfo) {
        int memberNum = chatRoomBaseInfo.getMemberNum();
        if (chatFragment != null) {
            chatFragment.setGroupNum(memberNum, null, -1);
        }
        //设置管理员列表
        setManagerIds(chatRoomBaseInfo.getAdminList());

        //设置是否禁言
        if ("1".equals(chatRoomBaseInfo.getUserInfo().getGagStatus()) ||
                "On".equals(chatRoomBaseInfo.getShutUpAllMember()) || "On".equals(chatRoomBaseInfo.getUserInfo().getGagStatus())) {
            showToast("您已经被禁言");
            // Only ever sets the flag to true; clearing it comes through isGag.
            mIsGag = true;
            if (chatFragment != null) {
                chatFragment.refrshIsGag(mIsGag);
            }
        }
    }

    /**
     * 管理员列表
     *
     * @param adminList
     */
    private void setManagerIds(List<ChatRoomBaseInfo.AdminListBean> adminList) {
        if (!ObjectUtils.isEmpty(adminList)) {
            Map<String, Integer> managerIds = new HashMap<>();
            for (ChatRoomBaseInfo.AdminListBean info : adminList) {
                managerIds.put(info.getUserId(), info.getRole());
            }
            LiveUtil.getInstance().setManagerIds(managerIds);
        }
    }

    /**
     * Requests room info, the IM signature and the goods list together, and only when connected.
     */
    @Override
    public void initChatInfo() {
        if (NetworkUtils.isConnected()) {
                getPresenter().getChatRoomInfo();
                getPresenter().requestImSign();
                getPresenter().getGoods();
        }
    }

    /**
     * The list is cached even when null, which makes later goods actions show no list, but the
     * chat page is updated only for a non-null list.
     */
    @Override
    public void showGoods(LiveGoodsListBean goodsListBean) {
        mGoodsData = goodsListBean;
        if (chatFragment != null) {
            if(goodsListBean!=null){
                chatFragment.showGoodsCount(goodsListBean);
            }
        }
    }

    /**
     * Pops a pushed goods item up in the chat page. It returns quietly when the chat page, the
     * cached list or the item with that id is missing; otherwise the goods list dialog is closed
     * first so the recommendation is not shown under it.
     */
    @Override
    public void showRecommendGoods(int recommendGood) {
        if (chatFragment == null) {
            return;
        }

        LiveGoodsListBean goodsListBean = mGoodsData;
        if (goodsListBean == null) {
            return;
        }

        LiveGoodsListBean.GoodsBean goodById = goodsListBean.getGoodById(recommendGood);
        if (goodById == null) {
            return;
        }
        //关闭购物列表
        closeGoodsList();
        // 展示推荐商品
        chatFragment.showRecommendGoods(goodById);
    }
    private void closeGoodsList() {
        if (listDialog != null) {
            listDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Checks the requested orientation, not the current configuration, and only
     * SCREEN_ORIENTATION_LANDSCAPE counts.
     */
    private boolean isFullScreen() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    /**
     * Stores the status first, because setDecPlayerStatus reads the field. Codes -1, 0, 2, 3 and 5
     * pause the stream, and 2 and 3 also post the study log. Codes 1 and 4 only show the start
     * layout, and any other code is stored without a visual change. A detached LiveStatusView
     * built on the application context mirrors each case.
     */
    @Override
    public void showLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
        LiveStatusView statusView = new LiveStatusView(getApplicationContext());
        if (liveStatus == -1) {
            livePause();
            showToast("直播已经被删除");
            layoutLiveStatus.showClassOver();
            statusView.showClassOver();
        } else if (liveStatus == 0) {//预约
            livePause();
            // The not-started screen shows the scheduled time and start time taken from the
            // presenter.
            String liveTime = getPresenter().getLiveTime();
            long startTimes = getPresenter().getStartTime();
            layoutLiveStatus.showClassUnStart(liveTime, startTimes);
            statusView.showClassUnStart(liveTime, startTimes);
        } else if (liveStatus == 1) {//开始
            layoutLiveStatus.showClassStart();
        } else if (liveStatus == 3) {//结束
            livePause();
            postStudyLog();
            layoutLiveStatus.showClassOver();
            statusView.showClassOver();
        } else if (liveStatus == 2) {//暂停
            livePause();
            postStudyLog();
            layoutLiveStatus.showClassReset();
            statusView.showClassReset();
        } else if (liveStatus == 4) {//回看
            layoutLiveStatus.showClassStart();
            statusView.showClassStart();
        } else if (liveStatus == 5) {
            livePause();
            showToast("直播回看已下线");
            layoutLiveStatus.showClassOver();
            statusView.showClassOver();
        }

        setDecPlayerStatus(statusView);
    }

    /**
     * Live mode only. In the tiny window a non-playing status puts an image over the player:
     * break, not-started and ended each have their own picture, and other codes such as -1 or 5
     * get an image view with nothing set. Status 1 removes the overlay. Outside the tiny window, a
     * non-playing status in landscape calls player.backPress().
     */
    private void setDecPlayerStatus(LiveStatusView statusView) {
        if (isNormal) {
            if (flag) {
                if (this.liveStatus != 1) {//如果不是播放开始状态，才显示界面
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (this.liveStatus == 2) {
                        imageView.setImageResource(R.mipmap.live_status_relax);
                    } else if (this.liveStatus == 0) {
                        imageView.setImageResource(R.mipmap.live_unstart_small);
                    } else if (this.liveStatus == 3) {
                        imageView.setImageResource(R.mipmap.live_end_small);
                    }
                    player.addLiveStatusView(imageView);
                } else {
                    player.addLiveStatusView(null);
                }
            } else {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE && this.liveStatus != 1) {
                    player.backPress();
                }
            }
        }
    }

    /**
     * Used when the stream begins: plays through livePlay, then shows the start layout and clears
     * any tiny-window overlay.
     */
    @Override
    public void showLiveStatusStart(int liveStatus) {
        this.liveStatus = liveStatus;
        livePlay();
        layoutLiveStatus.showClassStart();

        LiveStatusView statusView = new LiveStatusView(getApplicationContext());
        statusView.showClassStart();
        setDecPlayerStatus(statusView);
    }

    @Override
    public void showLiveNotice(LiveNoticeMessage liveNoticeMessage) {
        if (chatFragment != null) {
            chatFragment.showLiveNotice(liveNoticeMessage);
        }
    }

    /**
     * Pausing also stops the watch-time loop so paused time is not logged.
     */
    private void livePause() {
        if (player != null) {
            player.pause();
            handler.removeMessages(LIVE_LOG_MSG);
        }
    }

    /**
     * If the player was already set up, resumes and restarts the watch-time loop after 5000 ms;
     * otherwise sets it up through startPlay with the cached title and player info and status 1.
     */
    private void livePlay() {
        if (player != null) {
            if (isLivePlayerInit) {
                player.resumePlay();
                handler.removeMessages(LIVE_LOG_MSG);
                handler.sendEmptyMessageDelayed(LIVE_LOG_MSG, 5000);
            } else {
                //播放器未初始化时按开播状态初始化
                startPlay(title, infoBean, 1);
            }
        }
    }

    /**
     * Stores the teacher id, name and avatar path, pushes the id to LiveUtil, and loads the round
     * avatar with the teacher icon as its placeholder.
     */
    @Override
    public void setLiveInfo(String title, ChannelInfo.TeacherInfoBean teacherInfoBean) {
        teacherId = teacherInfoBean.getTeacherId();
        teacName = teacherInfoBean.getTeacherName();
        channelName = title;
        layoutLiveStatus.setTitle(title);
        LiveUtil.getInstance().setTeacherId(teacherId);
        ILoader.Options options = new ILoader.Options(R.mipmap.live_teacher_ico, R.mipmap.live_teacher_ico);
        ILFactory.getLoader().loadCircle(teacherIcon, teacherInfoBean.getTeacherIcon(), options);
        teacherHeadPath = teacherInfoBean.getTeacherIcon();
        teacherName.setText(teacherInfoBean.getTeacherName());
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the counter and heads, so the top bar does not
     * shift.
     */
    @Override
    public void isHideNumber(boolean hide) {
        tvMemberNums.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        topHeads.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 非wifi网络时提示流量消耗
     */
    private void showNetNoticeDialog() {
        new Dialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setCancelableOutside(false)
                .setScreenWidthAspect(0.8f)
                .setDialogAnimationRes(R.style.dialogScaleAlphaAnimateStyle)
                .setOnBindViewListener(viewHolder -> {
                    viewHolder.addOnClickListener(R.id.iv_dialog_close);
                    viewHolder.setGone(R.id.tv_dialog_title, false);
                    viewHolder.setText(R.id.tv_dialog_content, "当前已切换至2G/3G/4G网络，继续播放会消耗您的流量，可能产生资费");
                    viewHolder.setText(R.id.btn_dialog_confirm, "继续播放");
                    viewHolder.setText(R.id.btn_dialog_cancel, "退出直播");
                    viewHolder.addOnClickListener(R.id.btn_dialog_confirm);
                    viewHolder.addOnClickListener(R.id.btn_dialog_cancel);
                })
                .setOnViewClickListener((viewHolder, view, dialog) -> {
                    // Set before dialog.dismiss() below, because the dismiss listener reads it
                    // during that call.
                    isNetDialogClick = true;
                    int id = view.getId();
                    if (id == R.id.btn_dialog_confirm || id == R.id.iv_dialog_close) {
                        getPresenter().getToken(channelId, isFreeLive);
                    } else if (id == R.id.btn_dialog_cancel) {
                        finish();
                    }
                    dialog.dismiss();
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //未点击任何按钮就关闭时退出
                        if (!isNetDialogClick) {
                            finish();
                        }
                    }
                }).create().show();
    }

    /**
     * Builds the tab strip: the count follows mDataList, normal text is grey on the free scheme
     * and white on the paid one, selected text uses the accent colour, and a tap moves the pager.
     * The indicator is told the saved page before being bound to the pager.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new AbsSimpleNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TextPagerTitleView simplePagerTitleView = new TextPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                if(isFreeLive){
                    simplePagerTitleView.setNormalColor(Color.parseColor("#9199A2"));
                }else {
                    simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                }
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF7052"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpLive.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        magicIndicator.onPageSelected(pageSelected);
        ViewPagerHelper.bind(magicIndicator, vpLive);
    }

    /**
     * Reads mGoodsData without a null check; the only shown caller checks it first, and the dialog
     * opens only when the list has items.
     */
    private void showGoodsList() {
        if (ObjectUtils.isNotEmpty(mGoodsData.getGoodsList())) {
            showKnowledgeListDialog();
        }
    }

    /**
     * 展示商品列表
     */
    public void showKnowledgeListDialog() {
        if (listDialog != null && listDialog.isVisible()) {
            listDialog.dismissAllowingStateLoss();
        }
        listDialog = new ListDialog.Builder(getSupportFragmentManager())
                .setScreenHeightAspect(0.7f)
                .setScreenWidthAspect(1f)
                .setDialogAnimationRes(R.style.dialogTranslateAnimateStyle)
                .setListLayoutRes(R.layout.live_goodlist_dialog, LinearLayout.VERTICAL)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.title, "商品列表(" + mGoodsData.getGoodsList().size() + ")");
                        viewHolder.setGone(R.id.close_btn, false);
                    }
                })
                .setAdapter(new BaseAdapter<LiveGoodsListBean.GoodsBean>(R.layout.live_good_list_item, mGoodsData.getGoodsList()) {

                    @Override
                    protected void onBind(BindViewHolder holder, final int position, final LiveGoodsListBean.GoodsBean data) {
                        ILFactory.getLoader().loadCorner((ImageView) holder.getView(R.id.good_img),
                                data.getGoodsImageUrl(), 4);
                        if (position == mGoodsData.getGoodsList().size()-1) {
                            holder.setGone(R.id.tv_notice, true);
                        }else {
                            holder.setGone(R.id.tv_notice, false);
                        }
                        // A tap opens the item and dismisses the sheet.
                        holder.getView(R.id.goods_layout).setOnClickListener(v -> {
                            onGoodsClick(data);
                            listDialog.dismiss();

                        });
                    }
                })
                .create();
        listDialog.show();
    }

    /**
     * The duplicate-click filter comes first, and selectedGoods records the item even when it is
     * null; the link is then opened through the overlay-permission path.
     */
    private void onGoodsClick(LiveGoodsListBean.GoodsBean data) {
        if (UserClickFilterUtils.isDuplicationClick()) {
            return;
        }
        selectedGoods = data;
        if(data==null){
            return;
        }
        toWebActivityWithPermission(data.getGoodsLinkUrl());
    }

    /**
     * Builds the network service with an interceptor that writes every HTTP log line to debug
     * output under TAG, then returns a new presenter.
     */
    @Override
    protected LivePresenter createPresenter() {
        LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Log.d(TAG, s);
            }
        });
        new ServiceGenerator.Builder().baseUrl("https://live-api.example/")
                .addInterceptor(httpLoggingInterceptor).build();
        return new LivePresenter();
    }

    /**
     * requestWindowFeature must run before setContentView, so the title bar is dropped here, next
     * to where the layout id is returned.
     */
    @Override
    protected int getLayoutRes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.live_activity_live;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the page index for the indicator, closes the keyboard if it is open, and hides the
     * chat page's goods view when page 1 is selected.
     */
    @Override
    public void onPageSelected(int position) {
        pageSelected = position;
        if (ishow) {
            InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(vpLive.getWindowToken(), 0);
        }
        if(position==1){
            if (chatFragment != null) {
                chatFragment.hideGoodView();
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onKeyboardShow(boolean isShow) {
        ishow = isShow;
        if (chatFragment != null) {
            chatFragment.ishow(isShow);
        }
    }


    @Override
    public void onAddOne() {
    }


    /**
     * Stores the new gag state; the toast is skipped when the requested orientation is landscape.
     */
    @Override
    public void isGag(boolean gag) {
        mIsGag = gag;
        if (!isFullScreen()) {
            showToast(gag ? "您已经被禁言" : "您已经被解禁");
        }
    }

    /**
     * Hands the kick-out to the application object, which must implement IKickOut, passing code
     * -7.
     */
    @Override
    public void chatOffline() {
        ((IKickOut) Utils.getApp()).kickOut(-7);
    }

    /**
     * Live mode only: marks the tiny-window state before shrinking the player.
     */
    private void tinyPlay() {
        if (isNormal) {
            flag = true;
            player.enterTinyScreen(true);
        }
    }

    /**
     * Returns the player to normal size and resumes only when the live is on air, so a break or an
     * ended live stays paused.
     */
    private void normalPlay() {
        if (isNormal) {
            flag = false;
            player.enterNormalScreen();
            //判断直播是不是在播放状态
            if (liveStatus == 1) {
                //根据返回对应的播放状态继续播放
                player.resumePlay();
            }
        }
    }

    /**
     * Empty, with no super call: nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * In live mode playback stops only when the player is not in or about to enter the tiny window
     * and isGoPaper is false. Replay mode hands the pause to the VOD controller, and in both modes
     * the accelerometer listener is removed.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (isNormal) {
            //非小窗口播放时才暂停播放
            if (!flag && !preFlag && !isGoPaper) {
                long pauseTime = onPauseTime = System.currentTimeMillis();
                //与onStart间隔过短时不暂停
                if (Math.abs(onStartTime - pauseTime) > 300) {
                    player.pausePlay();
                    handler.removeMessages(LIVE_LOG_MSG);
                    postStudyLog();
                }
            }
        } else {
            vodPlayer.getController().onPause();
        }
        sensorManager.unregisterListener(listener);

    }

    /**
     * The first onStart only clears isFirstIn, because first playback comes from the presenter's
     * flow. Later starts in live mode bring the player back from the tiny window, or, when the
     * live is on air, stamp onStartTime, restart the watch-time loop and resume. Exceptions are
     * only logged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (isNormal) {
                player.setTinyWindowTag(false);
            }

            if (!isFirstIn) {
                if (isNormal) {
                    if (flag) {
                        normalPlay();
                    } else {
                        //判断是不是直播页并且播放状态是不是开播状态
                        if (liveStatus == 1) {
                            onStartTime = System.currentTimeMillis();
                            handler.removeMessages(LIVE_LOG_MSG);
                            handler.sendEmptyMessageDelayed(LIVE_LOG_MSG, 5000);
                            //根据返回对应的播放状态继续播放
                            player.resumePlay();
                        }
                    }
                }
            } else {
                isFirstIn = false;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Marks the player as in the background in live mode; onStart clears the mark.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isNormal) {
            //进入后台时做标记
            player.setTinyWindowTag(true);
        }
    }

    /**
     * Teardown order: drop the call callback, unregister the network observer, close the goods
     * dialog, release both players, then clear every queued handler message so neither logging
     * loop fires on a finished screen.
     */
    @Override
    protected void onDestroy() {

        TelephoneCallReceiver.setCallEventCallback(null);

        //销毁监听
        NetStateChangeReceiver.unregisterObserver( netStateChangeObserver);
        //销毁列表
        closeGoodsList();
        //销毁和释放，播放器对象
        playerRelease();
        //移除所有延时消息
        handler.removeCallbacksAndMessages(null);
        //上传直播日志
        if (isNormal) {
            // Live mode posts a final study log, throttled like any other post.
            postStudyLog();
        }
        //上传直播回看详情记录
        uploadLearnRecord();
        //关闭播放视频下载缓存服务
        PlayerProviderImpl.getHttpProxyCacheServer().shutdown();
        //释放软键盘监听
        softKeyBoardListener.releaseListener();
        // After uploading replay records and shutting down the video cache server and keyboard
        // listener, the timer handler's queue and the ten-minute timer are stopped;
        // super.onDestroy runs last.
        dispose();
        if (timerHandler != null) {
            //清除消息
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();

    }

    /**
     * 销毁Activity时，上传直播回看详情记录
     */
    private void uploadLearnRecord() {
        LearnRecordProvider provider = (LearnRecordProvider)
                ARouter.getInstance().build("/live/course_provider").navigation();
        if (ObjectUtils.isNotEmpty(provider)) {
            provider.uploadLiveReviewLearnRecord();
        }
    }

    /**
     * One step of the replay loop: record progress, then queue the next step PLAYER_TIME_STUDY
     * (10000 ms) later.
     */
    private void studyLogMessage() {
        insertOrUpdateLiveReviewRecord();
        handler.sendEmptyMessageDelayed(PLAYER_MSG_STUDY, PLAYER_TIME_STUDY);
    }

    /**
     * 添加或者更新回看记录
     */
    private void insertOrUpdateLiveReviewRecord() {
        // Position, step and duration are read on the main thread and captured before the database
        // work moves to the io thread.
        long postion = vodPlayer.getController().position;
        long duration = Math.abs(postion - lastTime);
        long totalTime = vodPlayer.getDuration();
        Log.e("TAG", "回看" + postion + "---" + lastTime + "---" + duration);
        if (!TextUtils.isEmpty(channelId) && (duration > 0) && (duration < 21 * 1000)) {
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(integer -> {
                        LiveReviewRecord liveReviewRecord = AllenexDataBase.getInstance()
                                .liveReviewRecordDao().queryLiveReviewRecord(getPresenter().getImUserId(), channelId);
                        // A missing record starts with empty course and lecture ids and a creation
                        // time of now.
                        if (ObjectUtils.isEmpty(liveReviewRecord)) {
                            liveReviewRecord = new LiveReviewRecord();
                            liveReviewRecord.setUserId(getPresenter().getImUserId());
                            liveReviewRecord.setCourseId("");
                            liveReviewRecord.setLectureId("");
                            liveReviewRecord.setChannelId(channelId);
                            liveReviewRecord.setStartTime(0);
                            liveReviewRecord.setCreatedTime(TimeUtils.millis2String(System.currentTimeMillis()));
                        }
                        // The start time is overwritten on every write, new record or not.
                        liveReviewRecord.setStartTime(startTime);

                        liveReviewRecord.setEndTime(postion);

                        liveReviewRecord.setTotalTime(totalTime);

                        // Both played-duration fields accumulate the same accepted step.
                        liveReviewRecord.setPlayedDuration(liveReviewRecord.getPlayedDuration() + duration);

                        liveReviewRecord.setTotalPlayedDuration(liveReviewRecord.getTotalPlayedDuration() + duration);

                        // The last-update time is when playback was set up in setVideoURI, not the
                        // time of this write.
                        liveReviewRecord.setLastUpdateTime(TimeUtils.millis2String(playerRecordInitStartTime));
                        AllenexDataBase.getInstance().liveReviewRecordDao().insertOrUpdateLiveReviewRecord(liveReviewRecord);

                    });

            // lastTime advances only for an accepted step, and it does so at once on the main
            // thread, not after the database write.
            lastTime = postion;
        }
    }

    /**
     * 上报学习日志
     */
    private void postStudyLog() {
        long currentTimeMillis = System.currentTimeMillis();
        //5秒内只请求一次接口
        if (!NetworkUtils.isConnected() || currentTimeMillis - postLogTime <= 5000) {
            return;
        }
        LiveLogProvider provider = (LiveLogProvider) ARouter.getInstance().build("/live/live_post_log").navigation();
        if (provider != null) {
            provider.postLiveLog();
        }
        // The throttle time is updated whenever the checks pass, even if no provider was found.
        postLogTime = currentTimeMillis;
    }

    /**
     * Writes one watch-time row on the io thread, then queues the next run 5000 ms later, so the
     * loop keeps going until LIVE_LOG_MSG is removed.
     */
    private void updateWatchTime() {
        Single.just(5000)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                    LiveStudyLog studyLog = getStudyLog();
                    // 5000 / 1000 = 5, so every row records five seconds.
                    studyLog.setPlayDuration((integer / 1000));
                    AllenexDataBase.getInstance().studyLogDao().insertLog(studyLog);
                });
        //5秒后再次记录
        handler.sendEmptyMessageDelayed(LIVE_LOG_MSG, 5000);
    }

    /**
     * Builds a row tagged as a live exit with action "UploadPlayRecord"; empty lecture and course
     * ids become "", and the play date is the entry time in seconds.
     */
    private LiveStudyLog getStudyLog() {
        LiveStudyLog studyLog = new LiveStudyLog();
        studyLog.setAction("UploadPlayRecord");
        studyLog.setChannelId(Long.parseLong(channelId));
        studyLog.setUserId(getPresenter().getImUserId());
        studyLog.setLectureId(TextUtils.isEmpty(liveNumberId) ? "" : liveNumberId);
        studyLog.setCourseId(TextUtils.isEmpty(liveCourseId) ? "" : liveCourseId);
        studyLog.setUserStatus("Live_Exit");
        studyLog.setLiveStatus("Live");
        studyLog.setPlayDate(comeInTime / 1000);
        return studyLog;
    }

    /**
     * Reruns the full data setup when connected; otherwise the base class's no-network view is
     * shown.
     */
    @Override
    protected void onRetryClick() {
        if (NetworkUtils.isConnected()) {
            initData();
        } else {
            showNoNetwork("");
        }
    }

    /**
     * Static, holding the activity only weakly, so delayed loop messages do not keep a destroyed
     * activity alive; a message that arrives after the activity is gone does nothing.
     */
    public static class LiveLogHandler extends Handler {
        private WeakReference<LiveActivity> activity;

        public LiveLogHandler(LiveActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LiveActivity activity = this.activity.get();
            if (activity != null) {
                switch (msg.what) {
                    case LIVE_LOG_MSG:
                        activity.updateWatchTime();
                        break;
                    case PLAYER_MSG_STUDY:
                        activity.studyLogMessage();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and exists
     * before any lifecycle method posts to it.
     */
    private LiveLogHandler handler = new LiveLogHandler(this);

    /**
     * In live mode the player may handle back itself, and a true from player.backPress() ends the
     * press there; otherwise the leave-confirmation flow runs.
     */
    @Override
    public void onBackPressed() {
        if (isNormal && player.backPress()) {
            return;
        }
        backPressDialog();

    }

    /**
     * Releases both players whatever the mode, because only one of them was in use.
     */
    private void playerRelease() {
        player.release();
        vodPlayer.release();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected int getStatusId() {
        return 0;
    }

    /**
     * Telephone call events reach this activity but cause no action.
     */
    @Override
    public void receiveCallHangup() {
    }

    @Override
    public void receiveCallOffHook() {
    }

    @Override
    public void receiveCallRinging() {
    }

    /**
     * Always returns an empty string.
     */
    @Override
    public String teacherIcon() {
        return "";
    }

    /**
     * Turns each timer tick (what = 1) into a "StudyProcedure" event on BaseEventBus.sub on the
     * main thread.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                BaseEventBus.sub.onNext("StudyProcedure");
            }
        }
    };

    /**
     * 正在播放时先申请悬浮窗权限再跳转
     */
    private void toWebActivityWithPermission(String url) {
        if (!isShowFloatWindowState()) {
            toWebActivity(false, url);
            return;
        }
        if (FloatWindowManager.getInstance().checkPermission(context())) {
            toWebActivity(true, url);
        } else if (RomUtils.checkIsVivoRom()) {
            showToast("在【设置】-【权限管理】中为应用开启“悬浮窗”权限，直播购买两不误~");
            toWebActivity(false, url);
        } else {
            showPermissionHintDialog(url);
        }
    }

    /**
     * "允许" saves the url, marks the trip to the permission page and opens that page. Any other
     * close, including "放弃", opens the web page without overlay. The flag is set before the
     * button's automatic dismiss reaches the listener.
     */
    private void showPermissionHintDialog(final String url) {
        new AlertDialog.Builder(context())
                .setTitle("是否允许在小窗口中继续直播")
                .setMessage("即将离开直播页，若希望直播继续播放，请开启权限")
                .setPositiveButton("允许", (dialog, which) -> {
                    isToPermissionPage = true;
                    mNextWebUrl = url;
                    FloatWindowManager.getInstance().toPermissionPage(LiveActivity.this);
                })
                .setNegativeButton("放弃", null)
                .setOnDismissListener(dialog -> {
                    if (!isToPermissionPage) {
                        toWebActivity(false, url);
                    }
                }).show();
    }

    /**
     * Does nothing for an empty url and only shows a toast when offline. The overlay is used only
     * if requested and the player is still playing at this moment.
     */
    private void toWebActivity(boolean playOverlay, String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (NetworkUtils.isConnected()) {
            boolean showFloatWindowState = isShowFloatWindowState();
            mToFloatWindowPlayFlag = playOverlay && showFloatWindowState;
            if (mToFloatWindowPlayFlag) {
                preFlag = true;
                // After 500 ms, if another activity now covers this one, the player shrinks to the
                // tiny window; preFlag is cleared either way.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isInLiveActivity()) {
                            tinyPlay();
                        }
                        preFlag = false;
                    }
                }, 500);

            }
            // The web screen is started by class name, with the link in the "url" extra.
            startActivity(new Intent().setClassName(this, "com.allenex.webview_module.CommonWebViewActivity").putExtra("url", url));
        } else {
            showToast(getResources().getString(R.string.network_toast_error_message));
        }
    }

    /**
     * Compares the activity that ActivityUtils reports on top with this instance.
     */
    private boolean isInLiveActivity() {
        return ActivityUtils.getTopActivity() == this;
    }

    /**
     * 获取悬浮窗是否显示标志位
     */
    private boolean isShowFloatWindowState() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public void setDownloadClickStatus(boolean downloadClickStatus) {
        this.downloadClickStatus = downloadClickStatus;
    }

    /**
     * The title and player info are stored for any status, so livePlay can use them later. Only
     * status 1 sets up the player: mobile playback on, a back callback routed to backPressDialog,
     * and event handling.
     */
    @Override
    public void startPlay(String title, PlayerInfoBean bean, int liveStatus) {
        this.title = title;
        this.infoBean = bean;

        //根据直播状态来显示
        if (liveStatus == 1) {
            isLivePlayerInit = true;
            player.setTitle(title);
            player.setPlayInMobile(true);
            player.setPlayerInfoBean(bean);
            player.setCallback(new PlayerInfoCallbackAdapter() {
                @Override
                public void backPress() {
                    backPressDialog();
                }
            });

            player.setListener(new PlayerEventAdapter() {
                // Once prepared, the watch-time loop starts 5000 ms later; the else branch pauses.
                @Override
                public void onPrepared() {
                    //增加延迟日志上传
                    if (liveStatus == 1) {
                        handler.removeMessages(LIVE_LOG_MSG);
                        handler.sendEmptyMessageDelayed(LIVE_LOG_MSG, 5000);
                    } else {
                        player.pause();
                    }
                }

                @Override
                public void onError(int what, int extra, Throwable ex) {
                    super.onError(what, extra, ex);
                    handler.removeMessages(LIVE_LOG_MSG);
                }

                @Override
                public void getPlayerInfo(Map<String, String> playerInfo) {
                    super.getPlayerInfo(playerInfo);
                    if (chatFragment != null) {
                        int playerState = getPlayerState(playerInfo);
                        if (playerState != -1) {
                            chatFragment.setScreenMode(playerState);
                            if (softKeyBoardListener != null) {
                                softKeyBoardListener.setScreenMode(playerState);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 从播放器信息中获取屏幕模式
     *
     * @param playerInfo
     * @return 1 全屏，0 非全屏，-1 未知
     */
    private int getPlayerState(Map<String, String> playerInfo) {
        for (Map.Entry<String, String> entry : playerInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if ("EVT_ACTION".equals(key)) {
                if ("onEnterFullScreen".equals(value)) {
                    return 1;
                }
                if ("onEnterNormalScreen".equals(value)) {
                    return 0;
                }
            }
        }
        return -1;
    }


    @Override
    public void startReviewPlay(LiveReviewPlayerInfoBean liveReviewPlayerInfoBean) {
        List<LiveReviewPlayerInfoBean.VideoUrlInfoBean> videoUrlInfos = liveReviewPlayerInfoBean.getVideoUrlInfo();
        for (int i = 0; i < videoUrlInfos.size(); i++) {
            if (videoUrlInfos.get(i).getScheme().equals(liveReviewPlayerInfoBean.getDefaultVideoScheme())) {
                if (videoUrlInfos.get(i).getSpeed().equals(liveReviewPlayerInfoBean.getDefaultVideoSpeed())) {
                    String videoUrl = (String) videoUrlInfos.get(i).getUrl().get(0);
                    Log.e(TAG, "-------" + videoUrl);
                    setVideoURI(videoUrl);
                }
            }
        }

    }

    /**
     * Builds an ExoPlayer with adaptive track selection and HLS loading and attaches it to the VOD
     * view. Playback starts as soon as it is ready, the replay progress loop is started 10000 ms
     * later, and the start time is stamped.
     */
    private void setVideoURI(String videoUrl) {
        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        mediaDataSourceFactory = new DefaultDataSourceFactory(LiveActivity.this,
                Util.getUserAgent(BaseApplication.getContext(), "BaseApplication"),
                new DefaultBandwidthMeter());
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        exoPlayer = ExoPlayerFactory.newSimpleInstance(BaseApplication.getContext(), trackSelector);
        // Speed 1.0 and pitch 1.0, that is normal playback.
        PlaybackParameters playParameter = new PlaybackParameters(1.0f, 1.0f);
        exoPlayer.setPlaybackParameters(playParameter);

        vodPlayer.setPlayer(exoPlayer);
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl));
        exoPlayer.prepare(mediaSource);

        exoPlayer.setPlayWhenReady(true);

        handler.sendEmptyMessageDelayed(PLAYER_MSG_STUDY, PLAYER_TIME_STUDY);
        // Read by each replay record write as its last-update time.
        playerRecordInitStartTime = System.currentTimeMillis();
    }

    private long playerRecordInitStartTime;

    /**
     * Re-applies the immersive bar on every change. In replay mode the top bar hides in landscape
     * and returns in portrait, and the VOD controller receives the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        getImmersionBar().init();
        if (!isNormal) {
            //横屏
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lltopContent.setVisibility(View.GONE);
            }
            //竖屏
            else {
                lltopContent.setVisibility(View.VISIBLE);
            }
            vodPlayer.getController().setOnConfigurationChangedNewConfig(newConfig);
        }
    }


    @Override
    public void refreshUserInfo(String nickName, String liveUserId) {
        if (chatFragment != null) {
            chatFragment.refreshUserInfo(nickName, liveUserId);
        }
    }

    /**
     * Runs once: when the pager is still empty it creates the pages, the adapter (keeping all
     * pages alive) and the indicator. A free live on air opens on page 1, "互动"; a paid replay also
     * opens on page 1.
     */
    @Override
    public void showImSuccess(String chatroomId, String nickName) {
        if (fragments.size() == 0) {
            initFragments(chatroomId, nickName);
            liveAdapter = new LiveAdapter(getSupportFragmentManager(), fragments);
            vpLive.setAdapter(liveAdapter);
            vpLive.setOffscreenPageLimit(fragments.size());
            initMagicIndicator();
            if(isFreeLive){
                if(liveStatus==1){
                    vpLive.setCurrentItem(1);
                }
            }else {
                if(!isNormal){
                    vpLive.setCurrentItem(1);
                }
            }
        }
    }

    private void initFragments(String chatroomId, String nickName) {
        // Creates the chat page with the current gag flag, nickname, mode and IM user id, and
        // routes its goods taps: a default item opens like a list item, and the count button opens
        // the list or shows "暂无商品配置" when no list has arrived.
        chatFragment = LiveChatFragment.newInstance(chatroomId, mIsGag, nickName, isNormal, getPresenter().getImUserId());
        chatFragment.setOnGoodsClickListener(new LiveChatFragment.OnGoodsClickListener() {
            @Override
            public void onDefautGoodClick(LiveGoodsListBean.GoodsBean data) {
                onGoodsClick(data);
            }

            @Override
            public void onGoodsCountClick() {
                if (mGoodsData != null) showGoodsList();
                else showToast("暂无商品配置");
            }
        });

        // Only free lives add the chat page to the pager; paid lives still keep chatFragment for
        // callbacks.
        if(isFreeLive){
            fragments.add(chatFragment);
        }

    }


    /**
     * Only the super call runs, so extras of a new intent are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Disposes the subscription only if it exists and is still active.
     */
    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 教师头像
     */
    private String teacherHeadPath;


    /**
     * Clears isGoPaper and registers the accelerometer listener at normal rate; onPause removes
     * it, so the two always come in pairs.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isGoPaper = false;
        Sensor gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(listener, gsensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * If the login state changed while the screen was hidden, the new state is stored and IM data
     * is reset through the presenter, when connected.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        boolean status = BaseSp.getInstance().isLogin();
        if(loginStatus!=status){
            loginStatus=status;
            refreshNecessary();

        }

    }

    private void refreshNecessary() {
        if(NetworkUtils.isConnected()) {
            getPresenter().resetImDatas();
        }
    }

    /**
     * Only records that the chat asked for a login.
     */
    @Override
    public void gotoLogin() {
        isChatLogin =true;
    }
}
