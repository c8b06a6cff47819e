/*
 * Shows live playback diagnostics in a TextView for whichever engine the wrapped AbsMediaPlayer
 * uses. start() reads the player's engine and picks one of two paths. With ExoPlayer, the helper
 * listens for state and position events and also re-posts itself on the TextView every second.
 * Each pass rebuilds the text from the player's state, its formats and its decoder counters. With
 * ijk, a message to an internal Handler rebuilds cache, fps, bitrate and cost lines every 500 ms.
 * Load and seek costs come from timestamps set by start() and recordSeekTime and closed by
 * onPrepared and onSeekComplete, and stop() undoes whichever path the last start() chose.
 */
package com.example.asd.playerlib.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.example.asd.playerlib.player.engine.ExoMediaEngine;
import com.example.asd.playerlib.player.engine.IjkMediaEngine;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;

/**
 * A helper class for periodically updating a {@link TextView} with debug information obtained from a
 * {@link SimpleExoPlayer} or an ijk player.
 */
public class DebugTextViewHelper implements Player.EventListener,Runnable,
        IMediaPlayer.OnPreparedListener,IMediaPlayer.OnSeekCompleteListener {

  /**
   * Delay between refreshes on the ExoPlayer path only; the ijk path uses its own 500 ms delay.
   */
  private static final int REFRESH_INTERVAL_MS = 1000;

  /**
   * Set by start() only when the engine is not IJK; the ijk path never reads it.
   */
  private SimpleExoPlayer player;
  /**
   * Set by start() only for the IJK engine; the HUD handler reads it to find the IjkMediaPlayer.
   */
  private IMediaPlayer mMediaPlayer;
  private TextView textView;
  /**
   * Guards the ExoPlayer path so repeated start() or stop() calls do not add or remove the
   * listener twice.
   */
  private boolean started;
  /**
   * Chooses the path in stop(); start() sets it to true and nothing in this class sets it back to
   * false.
   */
  private boolean exo;
  /*指定播放器引擎*/
  private AbsMediaPlayer mediaPlayer;

  /**
   * Costs are differences of System.currentTimeMillis() values, so all times here are epoch
   * milliseconds.
   */
  private long mLoadCost = 0;
  private long mSeekCost = 0;
  private long mPrepareStartTime = 0;
  private long mPrepareEndTime = 0;
  /**
   * Must be set through recordSeekTime before a seek completes; left at 0, the seek cost becomes
   * the raw current time.
   */
  private long mSeekStartTime = 0;
  private long mSeekEndTime = 0;

  /**
   * @param mediaPlayer The player from which debug information should be obtained.
   * @param textView The {@link TextView} that should be updated to display the information.
   */
  public DebugTextViewHelper(AbsMediaPlayer mediaPlayer, TextView textView) {
    this.mediaPlayer=mediaPlayer;
    this.textView = textView;
  }

  /**
   * Starts periodic updates of the {@link TextView}.
   * <p>
   * Should be called from the application's main thread.
   */
  public final void start() {
    // The engine is resolved on every call, and any value other than IJK takes the Exo branch,
    // whose cast requires an ExoMediaEngine.
    if (mediaPlayer.getPlayerEngine()==AbsMediaPlayer.PlayEngine_IJK){
      mMediaPlayer=((IjkMediaEngine)mediaPlayer.mediaEngine).ijkMediaPlayer;
    }else{
      exo=true;
      ExoMediaEngine exoMediaEngine= (ExoMediaEngine) mediaPlayer.mediaEngine;
      player=exoMediaEngine.exoPlayer;
      // Throws IllegalArgumentException unless the ExoPlayer's application looper is the main
      // looper, because refreshes posted on the TextView read the player on the main thread.
      Assertions.checkArgument(player.getApplicationLooper() == Looper.getMainLooper());
    }
    if (exo){
      if (started) {
        return;
      }
      started = true;
      player.addListener(this);
      // Draws immediately; each updateAndPost schedules the next one.
      updateAndPost();
    }else{
      // Starts the load clock, so load_cost spans from this call to onPrepared.
      mPrepareStartTime = System.currentTimeMillis();
      if (mMediaPlayer!=null){
        // The first HUD pass runs after 500 ms, and the handler reschedules itself after that.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD,500);
      }else{
        mHandler.removeMessages(MSG_UPDATE_HUD);
      }

    }
  }

  /**
   * The time must use the System.currentTimeMillis clock, because onSeekComplete subtracts it from
   * that clock.
   */
  public void recordSeekTime(long time) {
    this.mSeekStartTime = time;
  }

  /**
   * Stops periodic updates of the {@link TextView}.
   * <p>
   * Should be called from the application's main thread.
   */
  public final void stop() {
    if (exo){
      if (!started) {
        return;
      }
      started = false;
      player.removeListener(this);
      // Drops the pending run(); without this, a queued refresh would still fire once after stop.
      textView.removeCallbacks(this);
    }else{
      mHandler.removeMessages(MSG_UPDATE_HUD);
    }
  }

  /**
   * Player events redraw at once and push the next periodic refresh a full second later.
   */
  @Override
  public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    updateAndPost();
  }

  @Override
  public final void onPositionDiscontinuity(int reason) {
    updateAndPost();
  }

  @Override
  public final void run() {
    updateAndPost();
  }

  @SuppressWarnings("ResourceType")
  protected final void updateAndPost() {
    textView.setText(getDebugString());
    // Removing before posting keeps at most one pending refresh even though events and run() both
    // land here. For example, an event 300 ms after a post cancels that post and schedules a new
    // one for 1000 ms later.
    textView.removeCallbacks(this);
    textView.postDelayed(this, REFRESH_INTERVAL_MS);
  }

  protected String getDebugString() {

    // The video and audio parts each start with their own "\n", and an empty part leaves an empty
    // line between its neighbours.
    return getPlayerStateString() + "\r\n" + getVideoString() + "\r\n" + getAudioString() + "\r\ntcp_speed:"+mediaPlayer.getNetSpeed()+"\r\n";
  }

  protected String getPlayerStateString() {
    // Produces text such as "playWhenReady:true playbackState:ready window:0".
    String text = "playWhenReady:" + player.getPlayWhenReady() + " playbackState:";
    switch (player.getPlaybackState()) {
      case Player.STATE_BUFFERING:
        text += "buffering";
        break;
      case Player.STATE_ENDED:
        text += "ended";
        break;
      case Player.STATE_IDLE:
        text += "idle";
        break;
      case Player.STATE_READY:
        text += "ready";
        break;
      default:
        text += "unknown";
        break;
    }
    text += " window:" + player.getCurrentWindowIndex();
    return text;
  }

  protected String getVideoString() {
    Format format = player.getVideoFormat();
    DecoderCounters decoderCounters = player.getVideoDecoderCounters();
    // Returns an empty string when no video format or decoder counters are available.
    if (format == null || decoderCounters == null) {
      return "";
    }
    return "\n" + format.sampleMimeType + "(id:" + format.id + " r:" + format.width + "x"
        + format.height + getPixelAspectRatioString(format.pixelWidthHeightRatio)
        + getDecoderCountersBufferCountString(decoderCounters) + ")";
  }

  protected String getAudioString() {
    Format format = player.getAudioFormat();
    DecoderCounters decoderCounters = player.getAudioDecoderCounters();
    if (format == null || decoderCounters == null) {
      return "";
    }
    return "\n" + format.sampleMimeType + "(id:" + format.id + " hz:" + format.sampleRate + " ch:"
        + format.channelCount + getDecoderCountersBufferCountString(decoderCounters) + ")";
  }

  private static String getDecoderCountersBufferCountString(DecoderCounters counters) {
    if (counters == null) {
      return "";
    }
    // Makes counter values written on the playback thread visible here before they are read.
    counters.ensureUpdated();
    return " sib:" + counters.skippedInputBufferCount + " sb:" + counters.skippedOutputBufferCount
        + " rb:" + counters.renderedOutputBufferCount + " db:" + counters.droppedBufferCount
        + " mcdb:" + counters.maxConsecutiveDroppedBufferCount + " dk:"
        + counters.droppedToKeyframeCount;
  }

  private static String getPixelAspectRatioString(float pixelAspectRatio) {
    // Omitted when the ratio is unset or exactly 1; for example, 1.333f becomes " par:1.33".
    return pixelAspectRatio == Format.NO_VALUE || pixelAspectRatio == 1f ? ""
            : (" par:" + String.format(Locale.US, "%.02f", pixelAspectRatio));
  }

  private static final int MSG_UPDATE_HUD = 1;

  /**
   * Reused for each HUD pass and cleared at the start of each pass, so text does not pile up.
   */
  private StringBuilder stringBuilder=new StringBuilder();

  /**
   * Created without a Looper, so it binds to the thread that constructs this helper, and that
   * thread must have a looper.
   */
  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {

      if (msg.what == MSG_UPDATE_HUD) {
        IjkMediaPlayer mediaPlayerIJK = null;

        stringBuilder.setLength(0);
        if (mMediaPlayer != null){

          // Finds the concrete IjkMediaPlayer, either directly or inside a MediaPlayerProxy; a
          // proxy that wraps anything else leaves it null.
          if (mMediaPlayer instanceof IjkMediaPlayer) {
            mediaPlayerIJK = (IjkMediaPlayer) mMediaPlayer;

            } else if (mMediaPlayer instanceof MediaPlayerProxy) {
            IMediaPlayer internal = ((MediaPlayerProxy) mMediaPlayer)
                .getInternalMediaPlayer();
            if (internal != null && internal instanceof IjkMediaPlayer) {
              mediaPlayerIJK = (IjkMediaPlayer) internal;
              }
          }

          // When no IjkMediaPlayer is found, nothing is drawn and no next message is posted, so
          // updates stop until start() runs again.
          if (mediaPlayerIJK != null) {
            //调试指标
            switch (mediaPlayerIJK.getVideoDecoder()) {
              case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC:
                stringBuilder.append("vdec: " +
                    "avcodec");
                stringBuilder.append("\r\n");
                break;
              case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC:
                stringBuilder.append("vdec: " + "MediaCodec");
                stringBuilder.append("\r\n");
                break;
              default:
                stringBuilder.append("vdec: ");
                stringBuilder.append("\r\n");
                break;
            }


              float outputFps = mediaPlayerIJK.getVideoOutputFramesPerSecond();
              float decodeFps = mediaPlayerIJK.getVideoDecodeFramesPerSecond();
              // Shows decode fps first, then output fps, for example "fps: 24.00 / 23.98".
              stringBuilder.append("fps: " + String.format(Locale.US, "%.2f / %.2f", decodeFps, outputFps));
              stringBuilder.append("\r\n");


            long vcacheDurationMs = mediaPlayerIJK.getVideoCachedDuration();
            long acacheDurationMs = mediaPlayerIJK.getAudioCachedDuration();
            long vcacheBytes = mediaPlayerIJK.getVideoCachedBytes();
            long acacheBytes = mediaPlayerIJK.getAudioCachedBytes();
            long tcpSpeed = mediaPlayerIJK.getTcpSpeed();
            long bitRate = mediaPlayerIJK.getBitRate();
            long seekLoadDuration = mediaPlayerIJK.getSeekLoadDuration();
            // For example, 1500 ms and 250000 bytes render as "v_cache: 1.50 sec, 0.25 MB".
            stringBuilder.append("v_cache: " +
                String.format(Locale.US, "%s, %s", formatedDurationMilli(vcacheDurationMs), formatedSize(vcacheBytes)));
            stringBuilder.append("\r\n");
            stringBuilder.append("a_cache: " +
                String.format(Locale.US, "%s, %s", formatedDurationMilli(acacheDurationMs), formatedSize(acacheBytes)));
            stringBuilder.append("\r\n");

            // Stays 0 until onPrepared or updateLoadCost supplies a value; seek_cost behaves the
            // same way.
            stringBuilder.append("load_cost: " +
                String.format(Locale.US, "%d ms", mLoadCost));
            stringBuilder.append("\r\n");

            stringBuilder.append("seek_cost: " +
                String.format(Locale.US, "%d ms", mSeekCost));
            stringBuilder.append("\r\n");

            stringBuilder.append("seek_load_cost: " +
                String.format(Locale.US, "%d ms", seekLoadDuration));
            stringBuilder.append("\r\n");

            // Passing 1000 ms as the elapsed time makes the formatter show tcpSpeed unchanged as
            // bytes per second, so 1500 becomes "1.5 KB/s".
            stringBuilder.append("tcp_speed: " +
                String.format(Locale.US, "%s", formatedSpeed(tcpSpeed, 1000)));
            stringBuilder.append("\r\n");
            // For example, a bitRate of 1500000 renders as "1500.00 kbs".
            stringBuilder.append("bit_rate: " +
                String.format(Locale.US, "%.2f kbs", bitRate / 1000f));
            stringBuilder.append("\r\n");

            //编解码类型
            stringBuilder.append("codec_type: " +
                (mediaPlayerIJK.getVideoDecoder() == IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC ? "\u786c\u89e3" : "\u8f6f\u89e3")
            );
            stringBuilder.append("\r\n");

            //更新UI
            textView.setText(stringBuilder.toString());
            //重复发
            mHandler.removeMessages(MSG_UPDATE_HUD);
            // Removing before resending keeps exactly one queued HUD message.
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
          }
        }
      }
    }
  };

  public void updateLoadCost(long cost){
    this.mLoadCost = cost;
  }

  public void updateSeekCost(long cost){
    this.mSeekCost = cost;
  }

  /**
   * Values of 1000 and up switch to seconds: 999 gives "999 msec" and 1500 gives "1.50 sec".
   */
  private static String formatedDurationMilli(long duration) {
    if (duration >= 1000) {
      return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
    } else {
      return String.format(Locale.US, "%d msec", duration);
    }
  }

  /**
   * Uses decimal units, and a zero or negative elapsed time or byte count gives "0 B/s". For
   * example, 2500000 bytes over 1000 ms gives "2.50 MB/s".
   */
  private static String formatedSpeed(long bytes, long elapsed_milli) {
    if (elapsed_milli <= 0) {
      return "0 B/s";
    }

    if (bytes <= 0) {
      return "0 B/s";
    }

    float bytes_per_sec = ((float) bytes) * 1000.f /  elapsed_milli;
    if (bytes_per_sec >= 1000 * 1000) {
      return String.format(Locale.US, "%.2f MB/s", ((float)bytes_per_sec) / 1000 / 1000);
    } else if (bytes_per_sec >= 1000) {
      return String.format(Locale.US, "%.1f KB/s", ((float)bytes_per_sec) / 1000);
    } else {
      return String.format(Locale.US, "%d B/s", (long)bytes_per_sec);
    }
  }

  private static String formatedSize(long bytes) {
    // MB is used from 100000 bytes up and KB from 100 bytes up: 250000 gives "0.25 MB", 5000 gives
    // "5.0 KB" and 50 gives "50 B".
    if (bytes >= 100 * 1000) {
      return String.format(Locale.US, "%.2f MB", ((float)bytes) / 1000 / 1000);
    } else if (bytes >= 100) {
      return String.format(Locale.US, "%.1f KB", ((float)bytes) / 1000);
    } else {
      return String.format(Locale.US, "%d B", bytes);
    }
  }

  @Override
  public void onPrepared(IMediaPlayer iMediaPlayer) {
    // The load cost is measured from the time start() recorded.
    mPrepareEndTime = System.currentTimeMillis();
    updateLoadCost(mPrepareEndTime - mPrepareStartTime);
  }

  @Override
  public void onSeekComplete(IMediaPlayer iMediaPlayer) {
    // The seek cost is measured from the time recordSeekTime supplied.
    mSeekEndTime = System.currentTimeMillis();
    updateSeekCost(mSeekEndTime - mSeekStartTime);
  }
}
