/*
 * Base class for a playback engine that an AbsMediaPlayer drives and that also receives its
 * TextureView's surface callbacks. Subclasses implement the playback operations. This class keeps
 * the owning player, an application context, a Handler, the current SurfaceTexture and a list of
 * option models.
 */
package com.example.asd.playerlib.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.TextureView;

import com.example.asd.playerlib.util.Util;

import java.util.Collections;
import java.util.List;

/**
 * 播放器内核基类
 */
public abstract class AbsMediaEngine implements TextureView.SurfaceTextureListener {
  protected Handler handler;
  protected SurfaceTexture surfaceTexture;
  protected AbsMediaPlayer daMediaPlayer;
  protected Context mContext;
  protected List<VideoOptionModel> videoOptionModels;
  protected boolean isCached;

  public AbsMediaEngine(AbsMediaPlayer daMediaPlayer) {
    this.daMediaPlayer = daMediaPlayer;
    // The no-argument Handler binds to the constructing thread's Looper, so an engine must be
    // created on a thread that has one, normally the UI thread.
    handler = new Handler();
    mContext = daMediaPlayer.getContext().getApplicationContext();
  }

  protected void prepare() {
    // Preparing first tears down the previous session through the subclass's release.
    release();
  }

  protected abstract void pause();

  protected abstract void release();

  protected abstract void stop();

  protected abstract boolean isPlaying();

  protected abstract long getDuration();

  public abstract long getCurrentPosition();

  protected abstract void seekTo(long time);

  protected abstract void start();

  protected abstract void setSpeed(float speed);

  protected abstract int getBufferedPercentage();

  protected abstract long getNetSpeed();

  protected abstract void clearCache(String path);

  protected void releaseSurface() {
    // Nulling the field after release makes a repeated call a no-op.
    if (Util.assertNotNull(surfaceTexture)) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
  }

  protected AbsMediaPlayer getMediaPlayer() {
    return daMediaPlayer;
  }

  public void setVideoOptionModels(List<VideoOptionModel> videoOptionModels) {
    this.videoOptionModels = videoOptionModels;
  }

  /**
   * Three options (category 4, value 1) are appended only when isSystem is true.
   * setVideoOptionModels must have supplied a modifiable list first, or addAll fails.
   */
  public void setMediaCodec(boolean isSystem) {
    if (isSystem) {
      Collections.addAll(videoOptionModels,
          new VideoOptionModel(4, "mediacodec", 1),
          new VideoOptionModel(4, "mediacodec-auto-rotate", 1),
          new VideoOptionModel(4,
              "mediacodec-handle-resolution-change", 1));
    }
  }
}
