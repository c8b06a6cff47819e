package com.example.asd.playerlib.player;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.provider.Settings;

import com.example.asd.playerlib.util.Util;

import static com.example.asd.playerlib.core.ConstConfig.PlayerState.STATE_PAUSED;
import static com.example.asd.playerlib.core.ConstConfig.PlayerState.STATE_PLAYING;

/**
 * 处理横竖屏,重力旋转
 */
public class AccelerometerSensorListener implements SensorEventListener {
  /**
   * Switches full or normal screen from accelerometer tilt. This only happens while system
   * auto-rotate is on, the player is playing or paused, and the controller is unlocked.
   */
  private AbsMediaPlayer absMediaPlayer;
  /**
   * Starting at portrait means a first portrait reading triggers no switch.
   */
  private int beforeConfig = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

  private int currentConfig = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

  /**
   * Starts at 0, so the first switch while playing is not throttled.
   */
  private long lastAutoFullscreenTime;

  /**
   * Index of the x value in the accelerometer vector.
   */
  private static final int _DATA_X = 0;

  /**
   * Index of the y value in the accelerometer vector.
   */
  private static final int _DATA_Y = 1;

  /**
   * Index of the z value in the accelerometer vector.
   */
  private static final int _DATA_Z = 2;

  /**
   * Value used when the orientation is unknown.
   */
  public static final int ORIENTATION_UNKNOWN = -1;


  public AccelerometerSensorListener(AbsMediaPlayer absMediaPlayer) {
    super();
    this.absMediaPlayer = absMediaPlayer;
  }

  @Override public void onSensorChanged(SensorEvent sensorEvent) {
    // Settings.System.getInt throws SettingNotFoundException when the auto-rotate setting is
    // absent; that case only logs.
    try {

      //系统自动旋转设置是否已经打开
      if (Util.assertNotNull(absMediaPlayer) && (Settings.System.getInt(
          absMediaPlayer.getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION)
          == 1)) {

        // Get the x, y, z values of the accelerometer.
        int orientation = ORIENTATION_UNKNOWN;
        float X = -sensorEvent.values[_DATA_X];
        float Y = -sensorEvent.values[_DATA_Y];
        float Z = -sensorEvent.values[_DATA_Z];
        // Squared horizontal component. The test below needs sqrt(X²+Y²) ≥ |Z|/2, a tilt of about
        // 26.6° or more from flat; flatter readings leave orientation at -1.
        float magnitude = X * X + Y * Y;
        // Don't trust the angle if the magnitude is small compared to the y
        // value
        if (magnitude * 4 >= Z * Z) {
          // 180 / π, converting radians to degrees.
          float OneEightyOverPi = 57.29577957855f;
          float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
          // Example: upright portrait gives values (0, 9.8, 0), so atan2(9.8, 0) = 90° and
          // orientation is 0. With values (9.8, 0, 0), atan2(0, -9.8) = 180°, giving -90, which
          // normalises to 270 and landscape.
          orientation = 90 - Math.round(angle);
          // normalize to 0 - 359 range
          while (orientation >= 360) {
            orientation -= 360;
          }
          while (orientation < 0) {
            orientation += 360;
          }
        }
        /*
         * Statement of intent: We only listen for the accelerometer to
         * animate the player controller when the player state is playing or
         * paused.
         */
        //间隔时间大于2000毫秒且为正在播放状态, 或者为暂停状态
        if ((System.currentTimeMillis() - lastAutoFullscreenTime > 2000L
            && absMediaPlayer.getPlayerState() == STATE_PLAYING) || absMediaPlayer.getPlayerState() == STATE_PAUSED) {

          // Determine if we use the landscape or portrait orientation
          if ((orientation > 225) && (orientation <= 315)) {
            currentConfig = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          } else if ((orientation > 45) && (orientation <= 135)) {
            currentConfig = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          } else if (((orientation > 315) && (orientation <= 360)) || ((orientation >= 0)
              && (orientation <= 45)) || ((orientation > 135) && (orientation <= 225))) {
            currentConfig = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          }

          // The controller must be a DaMediaController; any other type throws ClassCastException,
          // which is not caught here.
          if (!((DaMediaController)absMediaPlayer.getMediaController()).isLock()) {
            if (currentConfig != beforeConfig) {
              if (currentConfig == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // 1 is MODE_NORMAL_SCREEN.
                if (absMediaPlayer.getPlayerScreen() != 1) {
                  absMediaPlayer.enterNormalScreen();
                } else {
                  if (absMediaPlayer.isFullScreen()) {
                    // The normal-screen mode with the full-screen flag set is left through
                    // backPress.
                    absMediaPlayer.backPress();
                  }
                }
              } else {
                if (absMediaPlayer.getPlayerScreen()
                    == 1 && !absMediaPlayer.isFullScreen()) {
                  absMediaPlayer.enterFullScreen();
                }
              }
              // Updated only after a change is handled, so repeated readings in the same
              // orientation do nothing.
              beforeConfig = currentConfig;
              lastAutoFullscreenTime = System.currentTimeMillis();
            }
          }
        }
      }
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override public void onAccuracyChanged(Sensor sensor, int i) {

  }
}
