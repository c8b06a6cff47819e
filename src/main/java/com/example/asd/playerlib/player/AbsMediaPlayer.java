/*
 * Base player view that ties together an engine, a controller, a media source and a texture view,
 * and stores the settings the subclasses read: state, screen mode, display mode, rotation, engine
 * choice and orientations. Several setters forward changes: setPlayerState makes the controller
 * update its receiver and timer, setPlayerScreen reapplies the display mode and refreshes the
 * controller, and setDuration decides whether the controller may seek. The class also requests
 * audio focus and routes focus changes to overridable hooks. Volume, position and network speed
 * fall back to zero when the manager or engine is absent.
 */
package com.example.asd.playerlib.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.asd.playerlib.core.ConstConfig;
import com.example.asd.playerlib.core.ConstConfig.MediaEngine;
import com.example.asd.playerlib.core.ConstConfig.PlayerState;
import com.example.asd.playerlib.core.ConstConfig.ScreenState;
import com.example.asd.playerlib.core.ConstConfig.VideoDisplayType;
import com.example.asd.playerlib.util.Util;

/**
 * 逻辑处理
 */
public abstract class AbsMediaPlayer extends FrameLayout {
  /**
   * Aliases of the MediaEngine values, for callers of setPlayerEngine.
   */
  public static final int PlayEngine_ExoPlayer = MediaEngine.EXO_ENGINE;
  public static final int PlayEngine_IJK = MediaEngine.IJK_ENGINE;
  public static final int PlayEngine_TencentPlayer = MediaEngine.TENCENT_ENGINE;
  /**
   * Created once in initAudioManager and reused for later focus requests.
   */
  protected AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

  /**
   * 播放器内核
   */
  AbsMediaEngine mediaEngine;
  /**
   * 播放器视图控制
   */
  AbsMediaController mediaController;
  /**
   * 播放数据源播放url，播放源标示
   */
  DaMediaSource mediaSource;
  /**
   * 处理播放渲染
   */
  DaTextureView daTextureView;
  /**
   * 播放视频总长
   */
  private int duration;
  /**
   * Null until initAudioManager or getAudioManager runs. Until then, getCurrentVolume returns 0.
   */
  private AudioManager mAudioManager;

  private boolean playInMobile;

  public PlayerEvent playerEvent;

  public AbsMediaPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, getLayoutRes(), this);
    // Context.getDir creates the app-private directory if needed. The path is stored in a static
    // field, so each new player overwrites it with the same value.
    LogRecord.ROOT = context.getDir("daMediaPlayer", Context.MODE_PRIVATE).getAbsolutePath();
  }

  public AbsMediaPlayer(Context context) {
    this(context, null);
  }

  public abstract int getLayoutRes();

  /**
   * Player 生命周期,初始化
   */
  public abstract void setUp(DaMediaSource daMediaSource);

  /**
   * 暂停 然后播放
   */
  public abstract void pausePlay();

  /**
   * 重新开始播放
   */
  public abstract void resumePlay();

  public abstract boolean backPress();

  public abstract void prepare();

  public abstract void start();

  public abstract void pause();

  public abstract boolean isPlaying();

  public abstract long getBufferPercentage();

  public abstract void seekTo(long time);

  public abstract void onInfo(int what, int extra);

  public abstract void onSeekComplete();

  public abstract void onAutoCompletion();

  abstract boolean isTinyWindow();

  public void release() {
    // Subclasses extend release. This base step only stops keeping the screen on.
    Util.getWindow(getContext()).clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  public void enterFullScreen() {
    // Only the flag changes here. Subclass overrides perform the layout switch.
    isFullScreen = true;
  }

  public void enterNormalScreen() {
    isFullScreen = false;
  }

  public void enterTinyScreen(boolean visible) {
  }

  abstract boolean isNormal();

  public void setLoop(boolean loop) {
    this.loop = loop;
    LogRecord.d(this, ConstConfig.DAMEDIAPLAYER_LOOPCHANGE, "true", "Loop", loop+"");
  }

  public void onError(int what, int extra, Throwable throwable) {
    // The texture view is dropped and the engine released, so no surface or engine session is left
    // behind. Each step is skipped when its object is absent.
    if (Util.assertNotNull(daTextureView)) {
      removeView(daTextureView);
    }
    if (Util.assertNotNull(mediaEngine)) {
      mediaEngine.release();
    }
  }

  protected void onLossTransientAudio() {
    try {
      // Exceptions from pausePlay are printed and swallowed, so they do not escape the audio focus
      // callback.
      pausePlay();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 长期失去音频焦点
   */
  protected void onLossAudio() {

  }

  protected void onLossTransientCanDuck() {

  }

  protected void onGankAudio() {

  }

  public abstract void setSpeed(float speed);

  public void resetTextureView() {
    // mediaEngine must already be set, because it is read here without a check. It becomes the new
    // view's surface listener, so it receives the next SurfaceTexture.
    surface_container.removeAllViews();
    if (Util.assertNotNull(mediaEngine.surfaceTexture)) {
      mediaEngine.surfaceTexture.release();
    }
    daTextureView = new DaTextureView(getContext());
    // The new view starts with the current display mode and fills surface_container, centered.
    daTextureView.setDisplay(playerDisplay);
    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    surface_container.addView(daTextureView, params);
    daTextureView.setSurfaceTextureListener(mediaEngine);
  }

  public void onVideoSizeChanged(int width, int height) {
    if (Util.assertNotNull(daTextureView)) {
      // Rotation is applied only when it is non-zero, for example after setPlayerRotation(90). A
      // zero value leaves the view's existing rotation.
      if (getPlayerRotation() != 0) {
        daTextureView.setRotation(getPlayerRotation());
      }
      daTextureView.setVideoSize(width, height);
    }
  }

  public static final int PLAYER_PREPARED_INFO = -3001;

  /**
   * The manager and the listener are created once, but focus is requested on every call, for the
   * music stream with full gain.
   */
  void initAudioManager() {
    if (mAudioManager == null) {
      mAudioManager =
          (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
    // 根据音频焦点的变化分发处理
    if (audioFocusChangeListener == null) {
      audioFocusChangeListener = focusChange -> {
        // Focus values not listed here are ignored.
        switch (focusChange) {
          case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            onLossTransientCanDuck();
            break;
          case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            onLossTransientAudio();
            break;
          case AudioManager.AUDIOFOCUS_LOSS:
            onLossAudio();
            break;
          case AudioManager.AUDIOFOCUS_GAIN:
            onGankAudio();
            break;
        }
      };
    }
    mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN);
  }

  /**
   * Same lazy lookup as initAudioManager, but synchronized and without requesting focus.
   */
  public synchronized AudioManager getAudioManager() {
    if (mAudioManager == null) {
      mAudioManager = (AudioManager)
          getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
    return mAudioManager;
  }

  public int getCurrentVolume() {
    if (Util.assertNotNull(mAudioManager)) {
      return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    } else {
      return 0;
    }
  }

  abstract void setVolume(int progress);

  protected long getNetSpeed() {
    if (Util.assertNotNull(mediaEngine)) {
      return mediaEngine.getNetSpeed();
    } else {
      return 0;
    }
  }

  public void setPlayerEvent(PlayerEvent playerEvent) {
    this.playerEvent = playerEvent;
  }

  public DaMediaSource getMediaSource() {
    return mediaSource;
  }

  public DaTextureView getDaTextureView() {
    return daTextureView;
  }

  public boolean isPlayWhenReady() {
    return playWhenReady;
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
  }

  /**
   * 设置播放时长
   *
   * @param duration 视频时长
   */
  public void setDuration(int duration) {
    this.duration = duration;
    // Any positive duration enables seeking and the progress timer, while 0 leaves the controller
    // unable to seek. mediaController must be set before this call.
    mediaController.setCanSeek(duration > 0);
  }

  public void setMediaController(AbsMediaController mediaController) {
    this.mediaController = mediaController;
  }

  public long getDuration() {
    return duration;
  }

  public long getCurrentPosition() {
    if (Util.assertNotNull(mediaEngine)) {
      return mediaEngine.getCurrentPosition();
    } else {
      return 0;
    }
  }

  public boolean isLoop() {
    return loop;
  }

  public AbsMediaController getMediaController() {
    return mediaController;
  }

  public AbsMediaEngine getMediaEngine() {
    return mediaEngine;
  }

  public boolean isLocalFile() {
    return Util.assertNotNull(getMediaSource()) && Util.assertNotNull(getMediaSource().getCurrentUrl())
        && (getMediaSource().getCurrentUrl().startsWith("file") || getMediaSource()
        .getCurrentUrl()
        .startsWith("/"));
  }

  public void setPlayInMobile(boolean playInMobile) {
    this.playInMobile = playInMobile;
  }

  public boolean isPlayInMobile() {
    return playInMobile;
  }

  public boolean isPortraitScreenTouch() {
    return portraitScreenTouch;
  }

  public void setPortraitScreenTouch(boolean portraitScreenTouch) {
    this.portraitScreenTouch = portraitScreenTouch;
  }

  public int getPlayerState() {
    return playerState;
  }

  public void setPlayerState(@PlayerState int playerState) {
    this.playerState = playerState;
    // Every call reaches the controller, even with an unchanged value. The controller registers or
    // removes its broadcast receiver for PREPARED and IDLE.
    mediaController.updateControllerState();
  }

  public int getPlayerScreen() {
    return playerScreen;
  }

  public void setPlayerScreen(@ScreenState int playerScreen) {
    this.playerScreen = playerScreen;
    // Reapplying the current display mode makes the texture view request a new layout before the
    // controller updates its own UI.
    setPlayerDisplay(playerDisplay);
    mediaController.setScreenState();
  }

  public int getPlayerDisplay() {
    return playerDisplay;
  }

  public void setPlayerDisplay(@VideoDisplayType int playerDisplay) {
    this.playerDisplay = playerDisplay;
    if (Util.assertNotNull(daTextureView)) {
      daTextureView.setDisplay(playerDisplay);
      daTextureView.requestLayout();
    }
  }

  public int getPlayerRotation() {
    return playerRotation;
  }

  public void setPlayerRotation(int playerRotation) {
    this.playerRotation = playerRotation;
  }

  public int getPlayerEngine() {
    return playerEngine;
  }

  public void setPlayerEngine(@MediaEngine int playerEngine) {
    this.playerEngine = playerEngine;
  }

  public int getPlayerFullScreenOrientation() {
    return playerFullScreenOrientation;
  }

  public void setPlayerFullScreenOrientation(int playerFullScreenOrientation) {
    this.playerFullScreenOrientation = playerFullScreenOrientation;
  }

  public int getPlayerNormalScreenOrientation() {
    return playerNormalScreenOrientation;
  }

  public void setPlayerNormalScreenOrientation(int playerNormalScreenOrientation) {
    this.playerNormalScreenOrientation = playerNormalScreenOrientation;
  }

  public void setFullScreen(boolean fullScreen) {
    isFullScreen = fullScreen;
  }

  public boolean isFullScreen() {
    return isFullScreen;
  }

  /**
   * These initializers run after the FrameLayout constructor returns and before inflate, so the
   * defaults are set when the layout is inflated.
   */
  private boolean playWhenReady = true;
  boolean loop = false;
  /**
   * 是否允许竖屏界面触摸操作
   */
  private boolean portraitScreenTouch = true;

  /**
   * 当前播放状态
   */
  private int playerState = PlayerState.STATE_IDLE;
  /**
   * 播放器屏幕
   */
  private int playerScreen = ScreenState.MODE_NORMAL_SCREEN;
  /**
   * 播放显示模式
   */
  private int playerDisplay = VideoDisplayType.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT;
  /**
   * 播放画面角度
   */
  private int playerRotation = 0;
  /**
   * 播放器内核 系统,exo,ijk,tencent
   */
  private int playerEngine = MediaEngine.SYSTEM_PREDICATE;
  /**
   * By default, full screen follows the sensor between both landscape sides, and normal screen is
   * fixed to portrait.
   */
  private int playerFullScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
  private int playerNormalScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  /**
   * 进入全屏切换角度
   */
  private boolean isFullScreen = false;
  /**
   * Not assigned in this class. resetTextureView needs it to be non-null.
   */
  FrameLayout surface_container;
}
