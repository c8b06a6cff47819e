/*
 * Adapts an IjkMediaPlayer to the AbsMediaEngine contract used by the owning player. The first
 * available SurfaceTexture triggers prepare(). prepare() posts a task through handler that builds
 * and configures the native player, binds it to the texture's surface and starts asynchronous
 * preparation of the current URL. Native callbacks (prepared, size, error, info, buffering,
 * completion, seek) are re-posted through handler to the owning player, and onPrepared starts
 * playback when play-when-ready is set. The control methods that touch ijkMediaPlayer check it for
 * null first, because it stays null until the posted prepare task has run.
 */
package com.example.asd.playerlib.player.engine;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Surface;

import com.example.asd.playerlib.player.AbsMediaEngine;
import com.example.asd.playerlib.player.AbsMediaPlayer;
import com.example.asd.playerlib.player.DaMediaSource;
import com.example.asd.playerlib.player.LogRecord;
import com.example.asd.playerlib.player.VideoOptionModel;
import com.example.asd.playerlib.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkMediaEngine extends AbsMediaEngine implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener {
    public IjkMediaPlayer ijkMediaPlayer;// 核心播放器
    /**
     * Static, so every engine instance shares one level; each prepare task applies it with
     * native_setLogLevel.
     */
    private static int logLevel = IjkMediaPlayer.IJK_LOG_SILENT; //日志级别
    private boolean isPreparing = true;//异步prepare未结束前的标志
    /**
     * Last percent delivered by onBufferingUpdate; it stays -1 until the first update arrives.
     */
    private int bufferProgress = -1;

    /**
     * Starts with an empty option list, so initIjkOption adds nothing beyond the fixed defaults
     * unless models are added to videoOptionModels before the prepare task runs.
     */
    public IjkMediaEngine(AbsMediaPlayer player) {
        super(player);
        videoOptionModels = new ArrayList<>();
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Construction, option setup and prepareAsync all run inside one posted task, so a caller
        // of prepare() returns before ijkMediaPlayer exists.
        handler.post(() -> {
            ijkMediaPlayer = new IjkMediaPlayer();
            // 设置各种参数相关
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);//参数说明：设置解析流最大时长
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);//设置解析流时长
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);//参数说明：设置重连
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "enable-accurate-seek", 1);//参数说明：开启精确seek
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);//参数说明：开启声音优化播放
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);//是否使用OpenSL ES音频输出
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);//参数说明：开启丢帧
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0); //设置视频prepare结束后是否自动播放
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);//不检测http range支持
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);//跳过环路滤波
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);//参数说明：最大缓冲大小
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_extensions", "ALL");//参数说明：允许所有扩展名
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp,rtmp");//参数说明：使用ffmpeg协议访问协议白名单
            // Caller-supplied options are set after the fixed defaults above and before any
            // listener or data source is attached.
            initIjkOption(ijkMediaPlayer, videoOptionModels);

            // 设置各种监听
            ijkMediaPlayer.setOnPreparedListener(this);
            ijkMediaPlayer.setOnVideoSizeChangedListener(this);
            ijkMediaPlayer.setOnCompletionListener(this);
            ijkMediaPlayer.setOnErrorListener(this);
            ijkMediaPlayer.setOnInfoListener(this);
            ijkMediaPlayer.setOnBufferingUpdateListener(this);
            ijkMediaPlayer.setOnSeekCompleteListener(this);
            IjkMediaPlayer.native_setLogLevel(logLevel);
            ijkMediaPlayer.setLogEnabled(false);

            // Accepts every native invoke event by returning true and does nothing else with it.
            ijkMediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
                @Override
                public boolean onNativeInvoke(int i, Bundle bundle) {
                    return true;
                }
            });

            DaMediaSource mediaSource = daMediaPlayer.getMediaSource();
            // Without a media source, the player is configured but never given a data source or
            // prepareAsync, so onPrepared never fires.
            if (Util.assertNotNull(mediaSource)) {
                String currentUrl = mediaSource.getCurrentUrl();
                if (currentUrl.startsWith("rtmp")) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                } else if (currentUrl.startsWith("file://")) {
                    isCached = true;
                }
                try {
                    //The audio stream type to use. AudioManager.STREAM_MUSIC will be used by default.
                    ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    ijkMediaPlayer.setScreenOnWhilePlaying(true);
                    // The surface is attached only when both the texture view and its
                    // SurfaceTexture exist; otherwise preparation goes ahead with no video output.
                    if (Util.assertNotNull(daMediaPlayer.getDaTextureView()) && Util.assertNotNull(daMediaPlayer.getDaTextureView().getSurfaceTexture())) {
                        ijkMediaPlayer.setSurface(new Surface(daMediaPlayer.getDaTextureView().getSurfaceTexture()));
                    }
                    ijkMediaPlayer.setDataSource(currentUrl);
                    // Returns at once; completion arrives through onPrepared. If setDataSource
                    // throws IOException, the trace is printed and the player is left unprepared.
                    ijkMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * valueType 0 selects the numeric setOption overload with getValueInt; any other value uses
     * the String overload. A null or empty list sets nothing.
     */
    private void initIjkOption(IjkMediaPlayer ijkMediaPlayer, List<VideoOptionModel> optionModelList) {
        if (optionModelList != null && optionModelList.size() > 0) {
            for (VideoOptionModel videoOptionModel : optionModelList) {
                if (videoOptionModel.getValueType() == 0) {
                    ijkMediaPlayer.setOption(videoOptionModel.getCategory(), videoOptionModel.getName(), videoOptionModel.getValueInt());
                } else {
                    ijkMediaPlayer.setOption(videoOptionModel.getCategory(), videoOptionModel.getName(), videoOptionModel.getValueString());
                }
            }
        }
    }

    @Override
    protected void start() {
        // A failure from start is reported to the owning player, posted through handler, as
        // MEDIA_ERROR_UNKNOWN for both what and extra, with the exception attached.
        if (Util.assertNotNull(ijkMediaPlayer)) {
            try {
                ijkMediaPlayer.start();
            } catch (Exception e) {
                handler.post(() -> getMediaPlayer().onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_UNKNOWN, e));
            }
        }
    }

    @Override
    protected void stop() {
        if (Util.assertNotNull(ijkMediaPlayer)) {
            ijkMediaPlayer.stop();
        }
    }

    @Override
    protected void pause() {
        if (Util.assertNotNull(ijkMediaPlayer)) {
            // Exceptions from pause are swallowed, so a pause the native player rejects has no
            // visible effect.
            try {
                ijkMediaPlayer.pause();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected boolean isPlaying() {
        if (Util.assertNotNull(ijkMediaPlayer)) {
            return ijkMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    protected void release() {
        if (Util.assertNotNull(ijkMediaPlayer)) {
            ijkMediaPlayer.reset();
            ijkMediaPlayer.release();
        }
    }

    @Override
    protected void seekTo(long time) {
        if (Util.assertNotNull(ijkMediaPlayer)) {
            // Exceptions from seekTo are swallowed; no error reaches the owning player.
            try {
                ijkMediaPlayer.seekTo(time);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected long getDuration() {
        // Returns 0 while no player exists.
        if (Util.assertNotNull(ijkMediaPlayer)) {
            return ijkMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    protected void clearCache(String url) {
    }

    @Override
    protected int getBufferedPercentage() {
        // Local file sources always report full buffering; other sources report the last buffering
        // percent, or -1 before any update.
        if (isCached) {
            return 100;
        }
        return bufferProgress;
    }

    @Override
    public long getCurrentPosition() {
        if (Util.assertNotNull(ijkMediaPlayer)) {
            return ijkMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    protected void setVolume(float leftVolume, float rightVolume) {
        if (Util.assertNotNull(ijkMediaPlayer)) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    protected void setSpeed(float speed) {
        // Non-positive speeds such as 0 or -1.5 are ignored and leave the current speed unchanged.
        if (Util.assertNotNull(ijkMediaPlayer) && speed > 0) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    protected long getNetSpeed() {
        if (isCached) {
            return 0;
        }
        if (Util.assertNotNull(ijkMediaPlayer)) {
            // Integer division by 1000; for example, a reading of 2,500,000 returns 2500.
            return ijkMediaPlayer.getTcpSpeed() / 1000;
        }
        return 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is stored and triggers prepare. Any later texture is replaced on the
        // view by the stored one, so the view keeps showing the texture the player's Surface was
        // built from.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            prepare();
        } else {
            daMediaPlayer.getDaTextureView().setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself, which keeps
        // the stored texture usable when the view is attached again.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // Stored only, without posting; getBufferedPercentage reads it on demand.
        bufferProgress = percent;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Width and height are read from the player when the posted task runs, not taken from the
        // callback arguments.
        handler.post(() -> getMediaPlayer().onVideoSizeChanged(ijkMediaPlayer.getVideoWidth(), ijkMediaPlayer.getVideoHeight()));
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        handler.post(() -> getMediaPlayer().onError(what, extra, null));
        // Returning true reports the error to the native player as handled.
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        handler.post(() -> getMediaPlayer().onAutoCompletion());
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Forwarded to daMediaPlayer; returning false reports the info as not handled.
        handler.post(() -> daMediaPlayer.onInfo(what, extra));
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Logs the duration, then builds a one-line summary of decoders, format and tracks for a
        // second log entry.
        LogRecord.d(getMediaPlayer(), "onDuration", "true", "duration", ijkMediaPlayer.getDuration() + "");
        StringBuilder logStringBuilder = new StringBuilder();
        logStringBuilder.append("{ ");
        //获取Media的视音频信息
        logStringBuilder.append("VideoDecoder:" + ijkMediaPlayer.getMediaInfo().mVideoDecoderImpl + ";");
        logStringBuilder.append("AudioDecoder:" + ijkMediaPlayer.getMediaInfo().mAudioDecoderImpl + ";");
        logStringBuilder.append("Format:" + ijkMediaPlayer.getMediaInfo().mMeta.mFormat + ";");
        //获取流的类型信息
        for (int i = 0; i < ijkMediaPlayer.getTrackInfo().length; i++) {
            logStringBuilder.append("trackIndex:").append(i).append(",");
            logStringBuilder.append("trackType:");
            switch (ijkMediaPlayer.getTrackInfo()[i].getTrackType()) {
                case ITrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                    logStringBuilder.append("MEDIA_TRACK_TYPE_AUDIO,");
                    break;
                case ITrackInfo.MEDIA_TRACK_TYPE_METADATA:
                    logStringBuilder.append("MEDIA_TRACK_TYPE_METADATA,");
                    break;
                case ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
                    logStringBuilder.append("MEDIA_TRACK_TYPE_SUBTITLE,");
                    break;
                case ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                    logStringBuilder.append("MEDIA_TRACK_TYPE_TIMEDTEXT,");
                    break;
                case ITrackInfo.MEDIA_TRACK_TYPE_UNKNOWN:
                    logStringBuilder.append("MEDIA_TRACK_TYPE_UNKNOWN,");
                    break;
                case ITrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                    logStringBuilder.append("MEDIA_TRACK_TYPE_VIDEO,");
                    break;
            }
            logStringBuilder.append("trackLine:(").append(ijkMediaPlayer.getTrackInfo()[i].getInfoInline()).append(");");
        }
        // Drops the final ';'. That is the one after the last track, or the one after Format when
        // there are no tracks, giving for example "{ VideoDecoder:x;AudioDecoder:y;Format:z }".
        logStringBuilder.deleteCharAt(logStringBuilder.length() - 1);
        logStringBuilder.append(" }");
        LogRecord.d(getMediaPlayer(), "onInfo", "true", "MediaInfo", logStringBuilder.toString());
        // Posts info code -3001 with the duration in ms cast to int.
        handler.post(() -> getMediaPlayer().onInfo(-3001, (int) getDuration()));
        // Playback starts here only when play-when-ready is set, since the start-on-prepared
        // option was set to 0.
        if (getMediaPlayer().isPlayWhenReady()) {
            handler.post(() -> getMediaPlayer().start());
        }
    }

    /**
     * 获取网络视频指定时间的帧
     */
    private Bitmap getFirstFrame(String url, long timeMs) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(url, new HashMap<String, String>());
        metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000. OPTION_CLOSEST asks for
        // the frame nearest that time rather than the nearest sync frame.
        Bitmap bitmap = metadataRetriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap != null)
            return bitmap;
        return null;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        // Seek completion is posted through handler to the owning player.
        handler.post(() -> getMediaPlayer().onSeekComplete());
    }
}
