/*
 * Adapts a TXLivePlayer to the AbsMediaEngine contract. The first SurfaceTexture triggers
 * prepare(), which creates the player synchronously, derives the play type from the URL with
 * Util.checkLiveUrl, attaches the surface and calls start at once when play-when-ready is set.
 * start() either resumes after a pause or calls startPlay, so isPause chooses between them.
 * onPlayEvent maps the library's numeric events to the owning player's info, error and completion
 * callbacks. Position, duration and buffered percentage are fixed at 0.
 */
package com.example.asd.playerlib.player.engine;

import android.graphics.SurfaceTexture;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.Surface;

import com.example.asd.playerlib.player.AbsMediaEngine;
import com.example.asd.playerlib.player.AbsMediaPlayer;
import com.example.asd.playerlib.player.DaMediaSource;
import com.example.asd.playerlib.player.LogRecord;
import com.example.asd.playerlib.util.Util;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;

public class TencentMediaEngine extends AbsMediaEngine implements ITXLivePlayListener {
    private TXLivePlayer mLivePlayer;
    /**
     * Value from Util.checkLiveUrl for the current URL; it is passed to startPlay with mPlayUrl.
     */
    private int mPlayType; //直播类型
    /**
     * Set by pause and cleared by prepare and release; while true, start resumes instead of
     * calling startPlay.
     */
    private boolean isPause;
    /**
     * Makes the -3001 info fire only once per prepare, on the first 2001 event.
     */
    private boolean isInit;
    private String mPlayUrl;
    /**
     * Baseline for getNetSpeed; because it starts at 0, the first call measures against the epoch
     * and returns nearly 0.
     */
    private long lastTimeStamp = 0; // 上一次记录的时间
    private long lastTotalRxBytes = 0;  // 上一次记录的所有的流量

    public TencentMediaEngine(AbsMediaPlayer player) {
        super(player);
    }

    @Override
    protected void prepare() {
        // Unlike the posted setup in the other engine, everything here runs synchronously on the
        // calling thread.
        super.prepare();
        isPause = false;
        isInit = false;
        mLivePlayer = new TXLivePlayer(this.mContext);
        mLivePlayer.setRenderMode(1);
        mLivePlayer.setPlayListener(this);
        DaMediaSource mediaSource = getMediaPlayer().getMediaSource();
        mPlayType = Util.checkLiveUrl(mediaSource.getCurrentUrl());
        mPlayUrl = mediaSource.getCurrentUrl();
        // Requires the texture view and its SurfaceTexture to exist; prepare is reached from
        // onSurfaceTextureAvailable after the texture is stored.
        mLivePlayer.setSurface(new Surface(daMediaPlayer.getDaTextureView().getSurfaceTexture()));
        if (getMediaPlayer().isPlayWhenReady()){
            getMediaPlayer().start();
        }
    }

    @Override
    protected void start() {
        if (Util.assertNotNull(mLivePlayer)) {
            if (isPause) {
                mLivePlayer.resume();
            } else {
                mLivePlayer.startPlay(mPlayUrl, mPlayType);
            }
        }
    }

    @Override
    protected void stop() {
        if (Util.assertNotNull(mLivePlayer)) {
            // stopPlay(true) clears the last frame, while release passes false and keeps it.
            mLivePlayer.pause();
            mLivePlayer.stopPlay(true);
        }
    }

    @Override
    protected void pause() {
        if (Util.assertNotNull(mLivePlayer)) {
            isPause = true;
            mLivePlayer.pause();
        }
    }

    @Override
    protected boolean isPlaying() {
        if (Util.assertNotNull(mLivePlayer)) {
            return mLivePlayer.isPlaying();
        }
        return false;
    }

    @Override
    protected void release() {
        if (mLivePlayer != null) {
            isPause = false;
            mLivePlayer.stopPlay(false); // true代表清除最后一帧画面
            // Cleared so later control calls do nothing until the next prepare creates a player.
            mLivePlayer = null;
        }
        isInit = false;
    }

    @Override
    protected void seekTo(long time) {
        if (mLivePlayer != null) {
            // The cast truncates the long to int.
            mLivePlayer.seek((int) time);
        }
    }

    @Override
    protected void setSpeed(float speed) {

    }

    @Override
    protected int getBufferedPercentage() {
        return 0;
    }

    @Override
    protected void clearCache(String url) {

    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    protected long getDuration() {
        return 0;
    }

    @Override
    protected long getNetSpeed() {
        if (mContext == null) {
            return 0;
        }
        // Uses 0 when per-uid stats are unsupported; otherwise uses the device-wide total of
        // received bytes, in KB.
        long nowTotalRxBytes = TrafficStats.getUidRxBytes(mContext.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024); //转为KB
        long nowTimeStamp = System.currentTimeMillis();
        long calculationTime = nowTimeStamp - lastTimeStamp;
        // Two calls in the same millisecond return 0 and leave the baseline unchanged.
        if (calculationTime == 0) {
            return calculationTime;
        }
        // For example, 10,240 KB rising to 10,752 KB over 500 ms gives 512 * 1000 / 500 = 1024 KB
        // per second.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / calculationTime); //毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return speed;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            prepare();
        } else {
            daMediaPlayer.getDaTextureView().setSurfaceTexture(this.surfaceTexture);
        }
        // The surface size is updated on every texture callback, not only the first.
        if (Util.assertNotNull(mLivePlayer)) {
            mLivePlayer.setSurfaceSize(width, height);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        switch (event) {
            case 2001: // 连接服务器成功
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "连接服务器成功");
                // Unlike the other events, this info is delivered directly rather than posted, and
                // it carries duration 0.
                if (!isInit) {
                    getMediaPlayer().onInfo(-3001, (int) getDuration());
                    isInit = !isInit;
                }
                break;
            case 2002: // rtmp开始拉流
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "rtmp开始拉流");
                break;
            case 2103: // 重连警告
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "PLAY_WARNING_RECONNECT");
                break;
            // 播放错误
            case -1313:
            case -1303:
            case -1304:
            case -1305:
            case -1306:
            case -2301:
            case -2302:
            case -2303:
            case -2304:
            case -2305:
            case -2306:
            case -2307:
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "PLAY_ERROR");
                handler.post(() -> getMediaPlayer().onError(-2, event, null));
                break;
            case 2004: // 开始播放
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "开始播放");
                // Play start is reported as info 702 and loading as info 701, both with extra 0.
                handler.post(() -> getMediaPlayer().onInfo(702, 0));
                break;
            case 2006: // 播放结束
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "播放结束");
                handler.post(() -> getMediaPlayer().onAutoCompletion());
                break;
            case 2007: // 加载中
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "start Loading");
                handler.post(() -> getMediaPlayer().onInfo(701, 0));
                break;
            case 2008: // 正在解码
                LogRecord.d(getMediaPlayer(), "onTencentEngineInfo", "true", "onInfo", "正在解码");
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves the SurfaceTexture unreleased, so the stored texture can be set
        // on the view again.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
