/*
 * Runs the live-room entry flow: it builds the IM identity from stored user data, fetches a live
 * token, loads channel info, and then either starts review playback or opens a websocket whose
 * first open sets up the player. The token is kept in a field and also saved to BaseSp, and most
 * later requests read it back from BaseSp, so getToken must finish before them. Channel data,
 * chatroomId, liveUserId and nickName are shared by the socket, IM, chat-room and goods calls. The
 * IM chain goes from requestImSign to loginIm, then setNickName, then joinGroup, with limited
 * retries. Parsed socket messages come back through the ILiveManager callbacks and change the
 * view's live status, and onDestroy leaves the group, logs out and stops the socket.
 */
package com.allenex.lib.live_module;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.live_module.bean.ChannelInfo;
import com.allenex.lib.live_module.bean.ChatRoomBaseInfo;
import com.allenex.lib.live_module.bean.LiveBaseBean;
import com.allenex.lib.live_module.bean.LiveReviewPlayerInfoBean;
import com.allenex.lib.live_module.bean.PlayerInfoBean;
import com.allenex.lib.live_module.http.LiveService;
import com.allenex.lib.live_module.livesocket.ClassBeginMessage;
import com.allenex.lib.live_module.livesocket.ClassEndMessage;
import com.allenex.lib.live_module.livesocket.ClassRestMessage;
import com.allenex.lib.live_module.livesocket.ILiveManager;
import com.allenex.lib.live_module.livesocket.LiveBeginMessage;
import com.allenex.lib.live_module.livesocket.LiveMessage;
import com.allenex.lib.live_module.livesocket.LiveNoticeMessage;
import com.allenex.lib.live_module.livesocket.MessageFactory;
import com.allenex.lib.live_module.livesocket.WsManager;
import com.allenex.lib.live_module.livesocket.WsStatusListener;
import com.allenex.lib.live_module.mvp.BasePresenter;
import com.allenex.lib.live_module.provider.ParamsProvider;
import com.allenex.lib.network_module.ServiceGenerator;
import com.allenex.lib.live_module.utils.LiveParam;
import com.allenex.lib.base_module.utils.ObjectUtils;
import com.allenex.lib.network_module.utils.RxUtils;
import com.example.im_mudule.business.LoginBusiness;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import okio.ByteString;

/**
 * Presenter for LiveAView that also acts as the ILiveManager, so parsed socket messages can be
 * handed back to this instance and turned into view updates.
 */
public class LivePresenter extends BasePresenter<LiveAView> implements ILiveManager {

    private static final String TAG = "LivePresenter";
    /**
     * Created only in initSocket, so it stays null for review channels and before channel info
     * loads; onDestroy sets it back to null, and reConnectSocket checks for that.
     */
    private WsManager wsManager;
    private WsStatusListener wsStatusListener;
    //是否重连socket
    private boolean isSocketReconnect;
    //是否考试pk
    private boolean isExamPk;
    //用于处理考试pk 拉去试卷消息
    private boolean isPaperFromSocket;
    private boolean isPaperEnd = true;
    //直播频道信息
    private ChannelInfo data;
    //课程简介
    private String description;
    /**
     * Counts delayed IM login retries; delayImLogin schedules no more once it reaches 3, and
     * nothing here resets it.
     */
    private int imLoginTimes;
    /**
     * One counter for all IM steps: after the first automatic retry of any step, every later
     * failure goes straight to showImError, and nothing here resets it.
     */
    private int imRetryTimes;
    /**
     * Channel status from the server; connectLiveServer stops on -1, initLiveInfo chooses review
     * playback on 4, and the value is passed on to startPlay.
     */
    private int liveStatus;
    //直播频道id
    private String channelId;
    //直播接口使用的token
    private String liveToken;
    //socket链接地址
    private String socketUrl;
    //Im已登录用户名
    private String liveUserId;
    //Im已登录昵称
    private String nickName;
    //Im已登录用户sign
    private String imUserSign;
    //im聊天室id
    private String chatroomId;
    private String userNickImg;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; delayImLogin schedules its retries here.
     */
    private Handler imHandler = new Handler();
    /**
     * One service instance per presenter, shared by every HTTP call below; each call builds a
     * query map and wraps it with ParamsProvider before sending.
     */
    private LiveService liveService = ServiceGenerator.createService(LiveService.class);

    /**
     * preDatas runs after the base setup, so liveUserId and nickName are already filled when the
     * view's initDatas runs.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        preDatas();
    }

    /**
     * 预处理数据
     */
    private void preDatas() {
        initIMUserId();
        getMvpView().initDatas();
    }

    /**
     * @return 频道信息
     */
    public ChannelInfo getLiveData() {
        return data;
    }

    /**
     * @return 直播时间（用于页面显示）
     */
    public String getLiveTime() {
        // Server times are in seconds, and multiplying by 1000L gives long milliseconds before
        // formatting; for example, 3600 becomes 3600000 ms.
        if (!ObjectUtils.isEmpty(data)) {
            long l = data.getStartTime() * 1000L;
            long l1 = data.getEndTime() * 1000L;
            // Both ends are formatted as HH:mm in the device's default time zone; with no channel
            // data the result is an empty string.
            return "直播时间: " + formatTime(l) + "-" + formatTime(l1);
        } else {
            return "";
        }
    }

    /**
     * @return 直播开始时间
     */
    public long getStartTime() {
        // Returns 0 until channel info has loaded, and the start time in milliseconds after that.
        if (!ObjectUtils.isEmpty(data)) {
            return data.getStartTime() * 1000L;
        } else {
            return 0L;
        }
    }

    /**
     * 格式化时间
     */
    private String formatTime(long time) {
        // Creates a new formatter on each call, using the default locale and time zone.
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    //获取IM中用户id或学员名字
    public String getImUserId() {
        return liveUserId;
    }

    //获取Im中用户昵称
    public String getNickName() {
        return nickName;
    }

    //云考试 设置 IM 中用户标识
    public String getExamUserId() {
        // Logged-in users are identified by the prefixed id, and guests by their nickName (the
        // masked user code or the name set later through setNickName).
        if (BaseSp.getInstance().isLogin()) {
            return liveUserId;
        } else {
            return nickName;
        }
    }


    /**
     * 获取直播token
     *
     * @param title 频道id
     */
    public void getToken(String title, boolean isFree) {
        // First step of entering a channel: on code 0 the token is stored, progress moves to 40,
        // and the channel request follows; getData reads the token from BaseSp, so it must run
        // after this.
        HashMap map = new HashMap<>();
        map.put("Action", "GetToken");
        map.put("UserId", liveUserId);
        map.put("UserName", nickName);
        // UserName is sent as it is, while NickName and IconUrl are URL-encoded as UTF-8.
        map.put("NickName", encodeUrl(nickName));
        //头像
        map.put("IconUrl", encodeUrl(getUserImg()));
        liveService.getLiveToken(ParamsProvider.getLiveTokenGetRequestParams("https://live-api.example/interface/v1/auth/token", map))
                .compose(RxUtils.io2MainSchedulers())
                .as(bindLifecycle())
                .subscribe(liveBaseBean -> {
                    if (liveBaseBean.getCode() == 0) {
                        //保存直播token
                        liveToken = JSON.parseObject((String) liveBaseBean.getData()).getString("Token");
                        BaseSp.getInstance().setLiveToken(liveToken);
                        getMvpView().showConnectedProgress(40);
                        getData(title, isFree);
                    } else {
                        // Server-side failures map to error 31; in the error path,
                        // UnknownHostException maps to 30 and any other throwable to 31.
                        getMvpView().showLiveLoadingError(31);
                    }
                }, e -> {
                    if (e instanceof UnknownHostException) {
                        getMvpView().showLiveLoadingError(30);
                    } else {
                        getMvpView().showLiveLoadingError(31);
                    }
                });
    }

    /**
     * Any exception during encoding, including the NullPointerException from a null input, is
     * caught, and the method returns an empty string.
     */
    private String encodeUrl(String url) {
        String enUrl = "";
        try {
            enUrl = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
        }
        return enUrl;
    }

    /**
     * channelId is stored before the request so that review and goods calls can use it; the
     * channel request is sent only when isFree is true, otherwise the method just records the id.
     */
    public void getData(String title, boolean isFree) {
        channelId = title;
        HashMap map = new HashMap<>();
        map.put("Action", "GetChannelInfo");
        map.put("ChannelId", title);
        // The token is read from BaseSp rather than from the liveToken field, so getToken must
        // have saved it first.
        map.put("Token", BaseSp.getInstance().getLiveToken());
        if (isFree) {
            liveService.getLiveChannelInfo(ParamsProvider.getLiveGetRequestParams("https://live-api.example/interface/v1/live/channel", map))
                    .compose(RxUtils.io2MainSchedulers())
                    .as(bindLifecycle())
                    .subscribe(connectLiveServer, e -> {
                        if (e instanceof UnknownHostException) {
                            getMvpView().showLiveLoadingError(30);
                        } else {
                            getMvpView().showLiveLoadingError(31);
                        }
                    });
        }
    }

    /**
     * 处理播放和互动的请求
     */
    private Consumer<LiveBaseBean<ChannelInfo>> connectLiveServer = new Consumer<LiveBaseBean<ChannelInfo>>() {
        @Override
        public void accept(LiveBaseBean<ChannelInfo> channelInfoLiveBaseBean) throws Exception {
            if (getMvpView() == null) return;
            if (channelInfoLiveBaseBean.getCode() == 0) {
                // Progress goes to 80 once channel info arrives; 100 is reached only after the
                // socket opens or review data starts.
                getMvpView().showConnectedProgress(80);
                data = channelInfoLiveBaseBean.getData();
                if (data.getIsHideNumber() == 1) { //隐藏在线人数
                    getMvpView().isHideNumber(true);
                } else {
                    getMvpView().isHideNumber(false);
                }
                // A null or empty description leaves any earlier description in place.
                if (data.getDescription() != null && !TextUtils.isEmpty(data.getDescription())) {
                    description = data.getDescription();
                }
                //-1重试，状态值分别为1直播，2课间休息，3结束直播，4回放。
                liveStatus = data.getStatus();
                // Status -1 stops here: the view is told, and no socket, IM or playback setup
                // follows.
                if (liveStatus == -1) {
                    getMvpView().showLiveStatus(-1);
                    return;
                }
                // Socket info is read before the live and review paths split, so the response must
                // carry socket info even for review channels.
                socketUrl = data.getSocketInfo().getSocketUrl();
                // An empty socket URL counts as error 31 even for a review channel, because this
                // check runs before initLiveInfo picks the review path.
                if (TextUtils.isEmpty(socketUrl)) {
                    getMvpView().showLiveLoadingError(31);
                    return;
                }


                getMvpView().setLiveInfo(data.getChannelName(),data.getTeacherInfo());
                // chatroomId is kept for joinGroup, getChatRoomInfo and quitGroup in onDestroy and
                // resetImDatas.
                chatroomId = data.getChatRoomInfo().getChatRoomId();
                Log.e("LIVE_STRANGE", "liveStatus:::" + liveStatus);
                getMvpView().showLiveStatus(liveStatus);
                initLiveInfo();
            } else {
                getMvpView().showLiveLoadingError(31);
            }
        }
    };

    //处理直播状态
    private void initLiveInfo() {
        // Status 4 fetches review info instead of opening a socket; every other status that
        // reaches this point opens the socket.
        if (liveStatus == 4) {
            getMvpView().setLiveIsNormal(false);
            initReviewData();
        } else {
            getMvpView().setLiveIsNormal(true);
            initSocket();
        }
    }


    //回放下载信息
    public void getLiveReviewDownloadInfo(String channelId) {
        // Requests online review play info for the given channel; on code 0 the view starts review
        // playback, and other codes are ignored.
        HashMap map = new HashMap<>();
        map.put("Action", "GetReviewInfo");
        map.put("ChannelId", channelId);
        map.put("PlayType", "Online");
        map.put("PlaySource", "Live-Android");
        map.put("Token", BaseSp.getInstance().getLiveToken());
        liveService.getLiveReviewDownloadInfo(ParamsProvider.getLiveGetRequestParams("https://live-api.example/interface/v1/live/review", map))
                .compose(RxUtils.io2MainSchedulers())
                .as(bindLifecycle())
                .subscribe(new Consumer<LiveBaseBean<LiveReviewPlayerInfoBean>>() {
                    @Override
                    public void accept(LiveBaseBean<LiveReviewPlayerInfoBean> liveReviewPlayerInfoBeanLiveBaseBean) throws Exception {
                        if (liveReviewPlayerInfoBeanLiveBaseBean.getCode() == 0) {
                            getMvpView().startReviewPlay(liveReviewPlayerInfoBeanLiveBaseBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The same 30 and 31 mapping as the token and channel requests.
                        if (throwable instanceof UnknownHostException) {
                            getMvpView().showLiveLoadingError(30);
                        } else {
                            getMvpView().showLiveLoadingError(31);
                        }
                    }
                });
    }

    //初始化回放数据
    private void initReviewData() {
        // The review path completes progress and reports IM readiness at once, because no socket
        // open event will come to do it.
        if (isViewAttached()) {
            getMvpView().showConnectedProgress(100);
            getMvpView().showImSuccess(chatroomId, nickName);
            getLiveReviewDownloadInfo(channelId);
            if (!TextUtils.isEmpty(description)) {
                getMvpView().setDescription(description);
            }
        }
    }

    //设置播放器信息
    private void setPlayerInfo(String videoScheme, List<ChannelInfo.VideoInfoBean.PlayInfoBean> list) {
        // Audio entries fill AudioBean and are removed from the passed list; each remaining cif,
        // sd, hd or fhd entry fills its slot and adds its scheme label to the clarity list.
        // Example: [hd, sd, audio] gives audio URLs, the clarity list [hd label, sd label], and
        // with default sd, clarityIndex 1.
        List<String> scheme = new ArrayList<>();
        PlayerInfoBean playerInfoBean = new PlayerInfoBean();
        PlayerInfoBean.VideoBean videoBean = new PlayerInfoBean.VideoBean();
        PlayerInfoBean.AudioBean audioBean = new PlayerInfoBean.AudioBean();
        playerInfoBean.setVideoId(channelId);
        //筛选出音频
        for (int i = 0; i < list.size(); i++) {
            ChannelInfo.VideoInfoBean.PlayInfoBean playInfoBean = list.get(i);
            if ("audio".equals(playInfoBean.getVideoScheme())) {
                // Each bean gets a two-item list: the main play URL, then the backup URL.
                audioBean.setCif(Arrays.asList(playInfoBean.getPlayUrl(), playInfoBean.getPlayUrlBk()));
                list.remove(i);
            }
        }
        //筛选视频
        for (int i = 0; i < list.size(); i++) {
            ChannelInfo.VideoInfoBean.PlayInfoBean playInfoBean = list.get(i);
            if ("cif".equals(playInfoBean.getVideoScheme())) {
                videoBean.setCif(Arrays.asList(playInfoBean.getPlayUrl(), playInfoBean.getPlayUrlBk()));
                scheme.add(playInfoBean.getScheme());
            } else if ("sd".equals(playInfoBean.getVideoScheme())) {
                videoBean.setSd(Arrays.asList(playInfoBean.getPlayUrl(), playInfoBean.getPlayUrlBk()));
                scheme.add(playInfoBean.getScheme());
            } else if ("hd".equals(playInfoBean.getVideoScheme())) {
                videoBean.setHd(Arrays.asList(playInfoBean.getPlayUrl(), playInfoBean.getPlayUrlBk()));
                scheme.add(playInfoBean.getScheme());
            } else if ("fhd".equals(playInfoBean.getVideoScheme())) {
                videoBean.setFhd(Arrays.asList(playInfoBean.getPlayUrl(), playInfoBean.getPlayUrlBk()));
                scheme.add(playInfoBean.getScheme());
            }
            //匹配选中的清晰度
            if (videoScheme.equals(playInfoBean.getVideoScheme())) {
                playerInfoBean.setClarityIndex(i);
            }
        }
        playerInfoBean.setVideo(videoBean);
        playerInfoBean.setAudio(audioBean);
        playerInfoBean.setClarity(scheme);
        // Hands the assembled bean and the current liveStatus to the view together with the
        // channel name.
        getMvpView().startPlay(data.getChannelName(), playerInfoBean, liveStatus);
    }

    //创建socket
    private void initSocket() {
        // Builds a socket that reconnects on its own, to socketUrl, with the view's context, sets
        // the listener and starts connecting at once.
        wsManager = new WsManager.Builder(getMvpView().context())
                .needReconnect(true)
                .wsUrl(socketUrl)
                .build();
        wsStatusListener = new WsStatusListener() {
            @Override
            public void onMessage(String text) {
                super.onMessage(text);
                // MessageFactory.messagePause turns the text into a LiveMessage whose
                // handleMessage gets this presenter as the ILiveManager; a null result is dropped.
                LiveMessage liveMessage = MessageFactory.messagePause(text);
                if (liveMessage != null) {
                    liveMessage.handleMessage(LivePresenter.this);
                }
            }

            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                if (getMvpView() == null) return;
                // Only opens made before reConnectSocket has run set up playback; reConnectSocket
                // sets isSocketReconnect, and nothing here clears it.
                if (!isSocketReconnect) {
                    //重连不走以下操作
                    getMvpView().showConnectedProgress(100);
                    String videoScheme = data.getDefaultDefinitions();
                    //反转清晰度集合
                    Collections.reverse(data.getVideoInfo().getPlayInfo());
                    setPlayerInfo(videoScheme, data.getVideoInfo().getPlayInfo());
                    // IM readiness is reported only after the socket is open, with chatroomId and
                    // the current nickName.
                    getMvpView().showImSuccess(chatroomId, nickName);
                    if (!TextUtils.isEmpty(description)) {
                        getMvpView().setDescription(description);
                    }
                }
            }

            @Override
            public void onMessage(ByteString bytes) {
                super.onMessage(bytes);
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
                Log.i(TAG, "onReconnect");
            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                Log.i(TAG, "onClosing");
            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                Log.i(TAG, "onClosed");
            }

            // Every socket failure reports error 33 to the view if it is still attached, whether
            // it happens on the first connect or on a later reconnect.
            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);
                Log.i(TAG, "onFailure");
                if (getMvpView() != null) {
                    getMvpView().showLiveLoadingError(33);
                }
            }
        };
        wsManager.setWsStatusListener(wsStatusListener);
        wsManager.startConnect();
    }

    //链接断开重连
    public void reConnectSocket() {
        // Does nothing when no socket was created (review mode or channel info not loaded) or when
        // it is still connected.
        if (wsManager != null && !wsManager.isWsConnected()) {
            isSocketReconnect = true;
            wsManager.startConnect();
        }
    }


    //socket发送消息
    public void sendMsg(String msg) {
        // The text is compressed by MessageFactory before sending; wsManager must already exist,
        // so this works only after initSocket.
        wsManager.sendMessage(MessageFactory.compress(msg));
    }


    //初始化im需要的userId，nickName
    public void initIMUserId() {
        //用户id加前缀
        liveUserId = "jxjy_" + BaseSp.getInstance().getUserId();
        //初始化昵称
        String userCode = BaseSp.getInstance().getUserCode();
        // Codes longer than 10 characters keep the first 2 and last 4 characters around four
        // stars, so the 13-character code ab1234567wxyz becomes ab****wxyz.
        if (userCode.length() > 10) { //超过10位的userCode中间替换为4个*
            nickName = userCode.substring(0, 2) +
                    "****" +
                    userCode.substring(userCode.length() - 4, userCode.length());
        } else {//不超过10位的userCode无需处理
            nickName = userCode;
        }
    }

    /**
     * im流程重试
     *
     * @param type 类型
     */
    public void imRetry(int type) {
        // Manual retry that skips the retry counter: 40 restarts from the sign request, 41 logs in
        // again with the stored sign, 42 rejoins the group, and other values do nothing.
        if (type == 40) {
            //流程1，获取im用户
            requestImSign();
        } else if (type == 41) {
            //流程2，登录im
            loginIm(liveUserId, imUserSign);
        } else if (type == 42) {
            //流程4，加群
            joinGroup();
        }
    }

    /**
     * im初始化流程重试
     *
     * @param type 类型
     */
    public void imRetryInit(int type) {
        // Allows one automatic retry in total across all steps; type 41 requests a new sign
        // instead of reusing the stored one, and once the retry is used the view gets showImError
        // with the type.
        if (imRetryTimes < 1) {
            imRetryTimes++;
            if (type == 40) {
                //流程1，获取im用户
                requestImSign();
            } else if (type == 41) {
                //流程2，登录im
                requestImSign();
            } else if (type == 42) {
                //流程4，加群
                joinGroup();
            }
        } else {
            getMvpView().showImError(type);
        }
    }


    /**
     * IM获取用户sign
     */
    public void requestImSign() {
        // Asks the live backend for the IM signature of liveUserId; success goes on to loginIm,
        // while server or network failure goes to imRetryInit(40).
        HashMap map = new HashMap<>();
        map.put("Action", "GetUserSign");
        map.put("Identifier", liveUserId);
        map.put("Token", BaseSp.getInstance().getLiveToken());
        liveService.getLiveChatUser(ParamsProvider.getLiveGetRequestParams("https://live-api.example/interface/v1/live/chatRoom", map))
                .compose(RxUtils.io2MainSchedulers())
                .as(bindLifecycle())
                .subscribe(new Consumer<LiveBaseBean<String>>() {
                    @Override
                    public void accept(LiveBaseBean<String> userIm) throws Exception {
                        String msg = userIm.getMessage();
                        if (userIm.getCode() == 0) {
                            imUserSign = userIm.getData();
                            loginIm(liveUserId, imUserSign);
                            Log.e(TAG, "requestIm1");
                        } else {
                            imRetryInit(40);
                            Log.e(TAG, "requestImSign::" + msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        imRetryInit(40);
                    }
                });
    }


    /**
     * im登陆
     *
     * @param userId   用户id
     * @param userSign 用于登录的用户sign
     */
    private void loginIm(final String userId, final String userSign) {
        // Results are ignored once the view is detached, and a late success logs out again, so no
        // IM session stays open after the screen is gone.
        LoginBusiness.loginIm(userId, userSign, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (isViewAttached()) {
                    // Error 7501 takes the delayed path, which starts again from the sign request
                    // after 10 seconds; other errors use the single shared retry.
                    if (code == 7501) {
                        delayImLogin();
                    } else {
                        imRetryInit(41);
                    }
                    Log.e(TAG, "loginIm::" + desc + ":::errorCode::" + code);
                } else {
                    Log.e(TAG, "loginIm::" + desc + ":::errorCode::" + code + ":::::::destoryed");
                }
            }

            @Override
            public void onSuccess() {
                if (isViewAttached()) {
                    // On success the current nickname becomes the IM profile name, and a
                    // successful profile update leads on to joinGroup.
                    setNickName(nickName);
                    Log.e(TAG, "requestIm2");
                } else {
                    LoginBusiness.logout(null);
                    Log.e(TAG, "loginIm::::onSuccess:::::::destoryed");
                }
            }
        });
    }

    /**
     * im登录失败延时
     */
    private void delayImLogin() {
        // The counter goes up only when a delayed run fires with the view attached; after three
        // such runs, further 7501 errors are dropped and the view gets no error.
        if (imLoginTimes < 3) {
            imHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isViewAttached()) {
                        imLoginTimes++;
                        requestImSign();
                        Log.e(TAG, "delayImLogin");
                    }
                }
            }, 10000);
        }
    }

    /**
     * im聊天室昵称  Guest_随机字母随机数字1
     */
    private String createNickName() {
        int number = (int) (Math.random() * (1000 - 100) + 100);
        String imName = "Guest_" + LiveParam.getChars() + number + "1";
        return imName;
    }

    /***
     * 上传用户信息到腾讯服务器
     */
    private void setNickName(String imName) {
        // Overwrites nickName, and when no user id is stored also saves it to BaseSp; the chain
        // goes on to joinGroup only if the IM profile update succeeds, and an update error ends it
        // here.
        nickName = imName;
        if (TextUtils.isEmpty(BaseSp.getInstance().getUserId())) {
            //保存临时用户名
            BaseSp.getInstance().setNickName(imName);
        }
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(imName);
        info.setFaceUrl(getUserImg());
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (isViewAttached()) {
                    joinGroup();
                    Log.e(TAG, "requestIm3");
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 加入im群组
     */
    private void joinGroup() {
        // Joins chatroomId with a fixed apply message; error 10013 is handled as a success, and
        // other errors use the shared retry with type 42.
        V2TIMManager.getInstance().joinGroup(chatroomId, "我要看直播", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (isViewAttached()) {
                    joinGroupSuccess();
                    Log.e(TAG, "requestIm4");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (errorCode == 10013) { //已经是群成员了

                    if (isViewAttached()) {
                        joinGroupSuccess();
                        Log.e(TAG, "joinGroup::" + errorMsg);
                    }
                } else {
                    if (isViewAttached()) {
                        imRetryInit(42);
                        Log.e(TAG, "joinGroup::" + errorMsg);
                    }
                }
            }
        });
    }

    /**
     * 加入im群组成功
     */
    private void joinGroupSuccess() {
        getMvpView().joinImGroupSuccess();
    }


    //获取聊天室信息
    public void getChatRoomInfo() {
        HashMap map = new HashMap<>();
        map.put("Action", "GetChatRoomBaseInfo");
        map.put("ChatRoomId", chatroomId);
        if (BaseSp.getInstance().isLogin()) {
            map.put("userId", "jxjy_" + BaseSp.getInstance().getUserId());
        } else {
            map.put("userId", nickName);
        }
        map.put("Token", BaseSp.getInstance().getLiveToken());
        liveService.chatRoomBaseInfo(ParamsProvider.getLiveGetRequestParams("https://live-api.example/interface/v1/live/chatRoom", map))
                .compose(RxUtils.io2MainSchedulers())
                .as(bindLifecycle())
                .subscribe(new Consumer<LiveBaseBean<ChatRoomBaseInfo>>() {
                    @Override
                    public void accept(LiveBaseBean<ChatRoomBaseInfo> liveBaseBean) throws Exception {
                        if (liveBaseBean.getCode() == 0) {
                            getMvpView().showChatRoomInfo(liveBaseBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    //获取直播间商品
    public void getGoods() {
        // Uses the channelId stored by getData; non-zero codes and errors leave the view
        // unchanged.
        HashMap map = new HashMap<>();
        map.put("Action", "GetGoodsList");
        map.put("ChannelId", channelId);
        map.put("Token", BaseSp.getInstance().getLiveToken());
        liveService.getLiveGoods(ParamsProvider.getLiveGetRequestParams("https://live-api.example/interface/v1/live/goods", map))
                .compose(RxUtils.io2MainSchedulers())
                .as(bindLifecycle())
                .subscribe(liveBaseBean -> {
                    if (liveBaseBean.getCode() == 0) {
                        getMvpView().showGoods(liveBaseBean.getData());
                    }
                }, throwable -> {
                });
    }

    public String getUserImg() {
        return "";
    }

    /**
     * Leaves the group and logs out of IM, then detaches the listener before stopConnect so close
     * and failure callbacks no longer reach the view; wsManager is then nulled, which makes
     * reConnectSocket do nothing.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        V2TIMManager.getInstance().quitGroup(chatroomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        LoginBusiness.logout(null);
        if (wsManager != null) {
            wsManager.setWsStatusListener(null);
            wsManager.stopConnect();
            wsManager = null;
        }
        super.onDestroy(owner);
    }

    //重置im 相关信息
    public void resetImDatas() {
        V2TIMManager.getInstance().quitGroup(chatroomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        LoginBusiness.logout(null);
        initIMUserId();
        getToken();
        getMvpView().refreshUserInfo(nickName, liveUserId);
    }

    /**
     * Socket class events map to view status codes: rest is 2 and end is 3, while class begin and
     * live begin both go through showLiveStatusStart(1).
     */
    @Override
    public void classRest(ClassRestMessage classRestMessage) {
        getMvpView().showLiveStatus(2);
    }

    @Override
    public void classBegin(ClassBeginMessage classBeginMessage) {
        getMvpView().showLiveStatusStart(1);
    }

    @Override
    public void classEnd(ClassEndMessage classEndMessage) {
        getMvpView().showLiveStatus(3);
    }

    @Override
    public void LiveBegin(LiveBeginMessage liveBeginMessage) {
        getMvpView().showLiveStatusStart(1);
    }

    @Override
    public void showLiveNotice(LiveNoticeMessage liveNoticeMessage) {
        getMvpView().showLiveNotice(liveNoticeMessage);
    }

    private void getUserNickInfo() {
    }

    /**
     * Same token request as getToken(title, isFree), but success goes on to requestImSign instead
     * of channel info, and failures show the server message or exception message as a toast.
     */
    public void getToken() {
        HashMap map = new HashMap<>();
        map.put("Action", "GetToken");
        map.put("UserId", liveUserId);
        map.put("UserName", nickName);
        map.put("NickName", encodeUrl(nickName));
        map.put("IconUrl", encodeUrl(getUserImg()));
        liveService.getLiveToken(ParamsProvider.getLiveTokenGetRequestParams("https://live-api.example/interface/v1/auth/token", map))
                .compose(RxUtils.io2MainSchedulers())
                .as(bindLifecycle())
                .subscribe(liveBaseBean -> {
                    if (liveBaseBean.getCode() == 0) {
                        //保存直播token
                        liveToken = JSON.parseObject((String) liveBaseBean.getData()).getString("Token");
                        BaseSp.getInstance().setLiveToken(liveToken);
                        requestImSign();
                    } else {
                        getMvpView().showToast(liveBaseBean.getMessage());
                    }
                }, e -> {
                    getMvpView().showToast(e.getMessage());
                });
    }
}
