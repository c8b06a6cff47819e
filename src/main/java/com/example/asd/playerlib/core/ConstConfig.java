/*
 * Holds the library's shared constants: event-name strings used as log keys (setLoop logs
 * DAMEDIAPLAYER_LOOPCHANGE through LogRecord.d), a default size limit, and four groups of int
 * constants nested in annotation types. The player classes read these groups as plain ints and use
 * the annotations to mark int parameters, for example setPlayerState(@PlayerState int).
 */
package com.example.asd.playerlib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Const config
 */
public class ConstConfig {
  /**
   * Unlike the event names below, this field is not final, so any code can reassign it at run
   * time.
   */
  public static String ThreadName = "DaMediaPlayer";
  public final static String DAMEDIAPLAYER_PLAYERINIT = "onPlayerInit";
  public final static String DAMEDIAPLAYER_PLAYERSTART = "onPlayerStart";
  public final static String DAMEDIAPLAYER_PLAYERPAUSE = "onPause";
  public final static String DAMEDIAPLAYER_PLAYERPREPARE = "onPlayerPrepare";
  public final static String DAMEDIAPLAYER_PLAYERRELEASE = "onPlayerRelease";
  public final static String DAMEDIAPLAYER_PLAYERERROR = "onPlayerError";
  public final static String DAMEDIAPLAYER_SUBTITLELOADERROR = "onSubtitleLoadError";
  public final static String DAMEDIAPLAYER_DURATION = "onDuration";
  public final static String DAMEDIAPLAYER_PLAYERCOMPLETION = "onPlayerCompletion";
  public final static String DAMEDIAPLAYER_SEEKCOMPLETE = "onSeekComplete";
  public final static String DAMEDIAPLAYER_SEEK = "onSeek";
  public final static String DAMEDIAPLAYER_LOOPCHANGE = "onLoopChange";
  public final static String DAMEDIAPLAYER_CHANGEVOLUME = "onChangeVolume";
  public final static String DAMEDIAPLAYER_CHANGEBRIGHTNESS = "onChangeBrightness";
  public final static String DAMEDIAPLAYER_CHANGESPEED = "onChangeSpeed";
  public final static String DAMEDIAPLAYER_ENTERFULLSCREEN = "onEnterFullScreen";
  public final static String DAMEDIAPLAYER_ENTERNORMALSCREEN = "onEnterNormalScreen";
  public final static String DAMEDIAPLAYER_ENTERTINYWINDOW = "onEnterTinyWindow";
  public final static String DAMEDIAPLAYER_ENGINESELECT = "onEngineSelect";
  public final static String DAMEDIAPLAYER_ONINFO = "onInfo";
  public final static String DAMEDIAPLAYER_TENCENTENGINEINFO = "onTencentEngineInfo";

  /**
   * The product is computed in int arithmetic and then widened to long: 512 * 1024 * 1024 =
   * 536870912, which is below Integer.MAX_VALUE, so it does not overflow.
   */
  public static final long DEFAULT_MAX_SIZE = 512 * 1024 * 1024;


  /**
   * SOURCE retention means the compiler discards the annotation itself, and only its implicitly
   * public static final constants remain. AbsMediaPlayer starts in STATE_IDLE, and
   * AbsMediaController reacts only to STATE_IDLE and STATE_PREPARED.
   */
  @Retention(RetentionPolicy.SOURCE) public @interface PlayerState {
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_BUFFERING_PLAYING = 5;
    int STATE_BUFFERING_PAUSED = 6;
    int STATE_COMPLETED = 7;
  }

  @Retention(RetentionPolicy.SOURCE) public @interface VideoDisplayType {
    int VIDEO_IMAGE_DISPLAY_TYPE_ADJUST_ADAPTER = 0;
    int VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT = 1;
    int VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP = 2;
    int VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL = 3;
  }

  /**
   * The accelerometer listener compares getPlayerScreen() with the literal 1, which matches
   * MODE_NORMAL_SCREEN. Renumbering these values would change that check.
   */
  @Retention(RetentionPolicy.SOURCE) public @interface ScreenState {
    int MODE_NORMAL_SCREEN = 1;
    int MODE_FULL_SCREEN = 2;
    int MODE_TINY_SCREEN = 3;
  }

  /**
   * AbsMediaPlayer exposes the last three values as PlayEngine_* aliases and defaults its engine
   * to SYSTEM_PREDICATE.
   */
  @Retention(RetentionPolicy.SOURCE) public @interface MediaEngine {
    int SYSTEM_PREDICATE = 0;
    int EXO_ENGINE = 1;
    int IJK_ENGINE = 2;
    int TENCENT_ENGINE = 3;
  }
}
