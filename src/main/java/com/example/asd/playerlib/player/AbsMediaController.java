/*
 * Base view for player controls: a subclass supplies the layout and the UI hooks, and this class
 * drives them from the player's state. Once setCanSeek(true) has been called, attaching to a
 * window starts a one-second timer that posts updateProgress to the UI thread, and detaching stops
 * it. AbsMediaPlayer.setPlayerState calls updateControllerState, which registers a broadcast
 * receiver on PREPARED and removes it on IDLE. The receiver maps network changes to the three
 * network hooks and pauses the player when audio becomes noisy. setMediaPlayer must be called
 * before any state change, seek or broadcast, because those paths dereference the player.
 */
package com.example.asd.playerlib.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.asd.playerlib.util.Util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.example.asd.playerlib.core.ConstConfig.PlayerState.STATE_IDLE;
import static com.example.asd.playerlib.core.ConstConfig.PlayerState.STATE_PREPARED;

/**
 * MediaPlayer CONTRALLER
 */

public abstract class AbsMediaController extends FrameLayout {

  /**
   * A single-thread scheduler owned by this view. It is recreated after each cancel, because an
   * executor that has been shut down rejects new tasks.
   */
  private ScheduledExecutorService updateProgressService;
  private MediaPlayerReceiver playerReceiver;
  /**
   * This flag gates both starting and cancelling progress updates, as well as the noisy-audio
   * pause. AbsMediaPlayer.setDuration sets it true only for a duration above zero.
   */
  private boolean isCanSeek;
  private AbsMediaPlayer mediaPlayer;

  /**
   * 发生错误后再次播放,切换网络环境,播放错误布局处于显示
   */
  private boolean errorLayoutVisible;

  /**
   * getLayoutRes runs during construction, before subclass field initializers, so an override must
   * return a constant rather than read its own fields.
   */
  public AbsMediaController(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, getLayoutRes(), this);
  }

  public void setMediaPlayer(AbsMediaPlayer mediaPlayer) {
    this.mediaPlayer = mediaPlayer;
  }

  /**
   * 播放进度条更新
   */
  public abstract void updateProgress();

  /**
   * 设置缓冲进度
   *
   * @param secondaryProgress 缓冲进度
   */
  public abstract void setSecondaryProgress(int secondaryProgress);

  /**
   * 设置播放进度
   *
   * @param progress 播放进度
   */
  public abstract void setProgress(int progress);

  /**
   * 设置视频加载中
   *
   * @param seeking 加载状态
   */
  public abstract void setLoading(boolean seeking);

  /**
   * 获取layout 资源
   */
  public abstract int getLayoutRes();

  /**
   * 设置视频标题
   */
  public abstract void setTitle(String title);

  /**
   * 更新屏幕状态
   */
  public abstract void setScreenState();

  /**
   * 取消隐藏播放控制器UI
   */
  public abstract void cancelDismissControlView();

  /**
   * 开始隐藏播放控制器UI
   */
  public abstract void startDismissControlView();

  /**
   * 重置进度条和时间
   */
  public abstract void resetProgressAndTime();

  /**
   * 切换播放按钮
   */
  public abstract void setStartIcon(boolean startIcon);

  /**
   * 亮度面板消失
   */
  protected abstract void dismissBrightnessDialog();

  /**
   * 进度面板消失
   */
  protected abstract void dismissProgressDialog();

  /**
   * 声音面板消失
   */
  protected abstract void dismissVolumeDialog();



  /**
   * Visible notify while wifi changed
   */
  public abstract void networkWifiChanged();

  /**
   * Visible notify while mobile changed
   */
  public abstract void networkMobileChanged();

  /**
   * Visible notify while network is invalid
   */
  public abstract void networkErrorChanged();

  // 开始更新
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startUpdateProgress();
    startDismissControlView();
  }

  // 取消
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    cancelUpdateProgress();
    cancelDismissControlView();
  }

  // 更新播放视频进度
  public void startUpdateProgress() {
    if (!isCanSeek) return;
    // Cancelling first keeps at most one repeating task alive when this is called again, for
    // example on every reattach.
    cancelUpdateProgress();
    if (!Util.assertNotNull(updateProgressService)) {
      updateProgressService = Executors.newScheduledThreadPool(1);
    }
    // The first run is immediate (delay 0), then one runs each second on the scheduler thread.
    // post hands each tick to the UI thread, because updateProgress touches views.
    updateProgressService.scheduleAtFixedRate(() -> {
      post(this::updateProgress);
    }, 0L, 1L, TimeUnit.SECONDS);
  }

  // 取消更新
  protected void cancelUpdateProgress() {
    if (!isCanSeek) return;
    if (updateProgressService != null) {
      updateProgressService.shutdown();
      // Nulling the field lets the next startUpdateProgress build a fresh executor.
      updateProgressService = null;
    }
  }

  public void seekTo(long position) {
    // Negative positions are clamped, so a backward drag to -1500 seeks to 0. Other values pass
    // through unchanged.
    mediaPlayer.seekTo(position < 0 ? 0L : position);
  }

  public void setCanSeek(boolean canSeek) {
    this.isCanSeek = canSeek;
  }

  public boolean isCanSeek() {
    return isCanSeek;
  }

  /**
   * States other than IDLE and PREPARED leave the receiver and the timer as they are, so the
   * receiver stays registered through playing, paused and buffering.
   */
  public synchronized void updateControllerState() {
    if (getMediaPlayer().getPlayerState() == STATE_IDLE) {
      unRegisterReceiver();
      cancelUpdateProgress();
    } else if (getMediaPlayer().getPlayerState() == STATE_PREPARED){
      registerReceiver();
    }
  }

  private synchronized void registerReceiver() {
    // Removing any earlier receiver first prevents a duplicate registration when PREPARED is
    // reached again, for example after replaying.
    unRegisterReceiver();
    IntentFilter intentFilter = new IntentFilter();
    // 当音频因为外部原因应该停止时,BroadCast会收到ACTION_AUDIO_BECOMING_NOISY Intent
    // 例如,蓝牙音频断开,或移除有线耳机
    intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    // Sources whose URL starts with "file" or "/" are not subscribed to connectivity broadcasts.
    if (!getMediaPlayer().isLocalFile()) {
      intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }
    playerReceiver = new MediaPlayerReceiver();
    // Registration uses the Application of the hosting activity, and unRegisterReceiver looks up
    // the same context to remove it.
    Context application = Util.scanForActivity(getContext()).getApplication();
    application.registerReceiver(playerReceiver, intentFilter);
  }

  private void unRegisterReceiver() {
    if (Util.assertNotNull(playerReceiver)) {
      Context application = Util.scanForActivity(getContext()).getApplication();
      application.unregisterReceiver(playerReceiver);
      playerReceiver = null;
    }
  }

  class MediaPlayerReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Connectivity broadcasts are handled whatever isCanSeek is, but the noisy-audio pause below
      // applies only when the media has a positive duration.
      if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        int netWorkState = Util.getNetWorkState(context);
        // -1: 无网络, 0: 移动网络, 1: wifi
        if (netWorkState == -1) {
          networkErrorChanged();
        } else if (netWorkState == 0) {
          networkMobileChanged();
        } else if (netWorkState == 1) {
          networkWifiChanged();
        }
      } else if (isCanSeek() && action.equalsIgnoreCase(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
        getMediaPlayer().pause();
      }
    }
  }

  public AbsMediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }

  public boolean isErrorLayoutVisible() {
    return errorLayoutVisible;
  }

  public void setErrorLayoutVisible(boolean errorLayoutVisible) {
    this.errorLayoutVisible = errorLayoutVisible;
  }
}
