/*
 * Wraps ExoPlayer behind the AbsMediaEngine contract. prepare builds the player on the handler
 * thread and turns each URL of the owning player's DaMediaSource into an RTMP, HLS, DASH or
 * progressive source, optionally read through one process-wide disk cache, then joins them in a
 * ConcatenatingMediaSource. ExoPlayer state, error, seek and analytics callbacks become onInfo,
 * onError, onSeekComplete and onAutoCompletion calls on the owning player, mostly posted through
 * handler. The flags isPreparing, isBuffering and isCompleted carry state between successive
 * onPlayerStateChanged calls so one-off events fire once. The first onSurfaceTextureAvailable
 * triggers prepare, and release frees the player.
 */
package com.example.asd.playerlib.player.engine;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.example.asd.playerlib.R;
import com.example.asd.playerlib.core.ConstConfig;
import com.example.asd.playerlib.player.AbsMediaEngine;
import com.example.asd.playerlib.player.AbsMediaPlayer;
import com.example.asd.playerlib.player.DaMediaSource;
import com.example.asd.playerlib.player.EventLogger;
import com.example.asd.playerlib.player.LogRecord;
import com.example.asd.playerlib.util.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Map;
import java.util.NavigableSet;

public class ExoMediaEngine extends AbsMediaEngine implements
        Player.EventListener,
        AnalyticsListener {

    /**
     * Sent as the what-code of onInfo by onPositionDiscontinuity, with ExoPlayer's discontinuity
     * reason as the extra value.
     */
    private static int ON_POSITION_DISCOUNTINUITY = -60032;

    /**
     * Null until the task posted by prepare has run, and again after release, which is why every
     * control method checks it first.
     */
    public SimpleExoPlayer exoPlayer;

    private Runnable callback;
    private EventLogger eventLogger;
    private MediaSource mediaSource;
    /**
     * Starts true so the first STATE_READY runs the one-time duration and rotation reporting;
     * nothing in this class sets it back to true.
     */
    private boolean isPreparing = true;
    /**
     * Set on STATE_BUFFERING and cleared once READY or ENDED follows, so each 701 report is
     * matched by exactly one 702 report.
     */
    private boolean isBuffering;
    /**
     * Keeps repeated STATE_ENDED callbacks from posting onAutoCompletion more than once; BUFFERING
     * or READY clears it so a later end fires again.
     */
    private boolean isCompleted;

    private DefaultTrackSelector mTrackSelector;

    public ExoMediaEngine(AbsMediaPlayer mediaPlayer) {
        super(mediaPlayer);
    }

    @Override
    protected void prepare() {
        super.prepare();

        // All construction happens inside the posted task, so calls made right after prepare
        // returns still see a null exoPlayer and do nothing.
        handler.post(() -> {
            mTrackSelector = new DefaultTrackSelector();
            eventLogger = new EventLogger(mTrackSelector);
            exoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, mTrackSelector);

            DaMediaSource daMediaSource = getMediaPlayer().getMediaSource();
            // With no media source the player is created but gets no listeners and no source, so
            // no callbacks ever arrive from it.
            if (Util.assertNotNull(daMediaSource)) {
                ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                for (String url : daMediaSource.getUrls()) {
                    // The cache flag and headers apply to every URL; two URLs give a concatenation
                    // of two children played in order.
                    MediaSource mediaSource = buildMediaSource(url, daMediaSource.isCacheEnabled(), daMediaSource.getHeaders());
                    concatenatingMediaSource.addMediaSource(mediaSource);
                }
                mediaSource = concatenatingMediaSource;

                // Set Listener
                exoPlayer.addListener(this);
                exoPlayer.addListener(eventLogger);
                exoPlayer.addAnalyticsListener(this);

                // Set If Loop
                if (daMediaPlayer.isLoop()) {
                    // REPEAT_MODE_ALL repeats the whole concatenated list, not each item on its
                    // own.
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                } else {
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                }

                // Set Video Surface
                if (Util.assertNotNull(daMediaPlayer.getDaTextureView())
                        && Util.assertNotNull(daMediaPlayer.getDaTextureView().getSurfaceTexture())) {
                    // Only set when the texture view already holds its SurfaceTexture; a later
                    // texture is attached through the else branch of onSurfaceTextureAvailable.
                    exoPlayer.setVideoSurface(new Surface(daMediaPlayer.getDaTextureView().getSurfaceTexture()));
                }

                // Passing false leaves audio focus handling to the app rather than to ExoPlayer.
                exoPlayer.setAudioAttributes(new com.google.android.exoplayer2.audio.AudioAttributes.Builder().setUsage(com.google.android.exoplayer2.C.USAGE_MEDIA).build(), false);
                // Loading starts here, but playback waits for playWhenReady, which start sets on
                // the first READY when the media player asks for it.
                exoPlayer.prepare(mediaSource);
            }
        });
    }

    private MediaSource buildMediaSource(String uri, boolean hasCache, Map<String, String> header) {
        DataSource.Factory mediaDataSourceFactory;
        // Built before the type checks, so its side effect on isCached happens for every URL,
        // including RTMP ones that then ignore this factory; after a list, isCached reflects the
        // last URL that set it.
        mediaDataSourceFactory = getDataSourceFactoryCache(mContext, uri, hasCache, header);

        Uri contentUri = Uri.parse(uri);
        // RTMP URLs use their own data source factory, so they skip both the disk cache and the
        // custom headers.
        if (uri.startsWith("rtmp")) {
            RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
            return new ExtractorMediaSource.Factory(rtmpDataSourceFactory).createMediaSource(Uri.parse(uri));
        }

        // The check is case-sensitive and only looks at the text before the first '?', so a query
        // string does not hide the extension.
        if (uri.split("\\?")[0].endsWith(".m3u8")) {
            return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(contentUri);
        }
        else if (uri.split("\\?")[0].endsWith(".mpd")) {
            return new DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(contentUri);
        }
        else if (uri.startsWith("file://")) {
            // Marking local files as cached makes getBufferedPercentage report 100 and getNetSpeed
            // report 0.
            isCached = true;
            return new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(contentUri);
        }
        return new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(contentUri);
    }

    @Override
    protected void start() {
        if (Util.assertNotNull(exoPlayer))
            exoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void stop() {
        // Stop fully releases the player instead of pausing it; the field still holds the released
        // instance until release runs.
        if (Util.assertNotNull(exoPlayer))
            exoPlayer.release();
    }

    @Override
    protected void pause() {
        if (Util.assertNotNull(exoPlayer))
            exoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected boolean isPlaying() {
        if (!Util.assertNotNull(exoPlayer)) {
            return false;
        }
        int playState = exoPlayer.getPlaybackState();
        // True only when playback is wanted and the player is buffering or ready; paused, idle and
        // ended players count as not playing.
        return (playState == Player.STATE_BUFFERING || playState == Player.STATE_READY)
                && exoPlayer.getPlayWhenReady();
    }

    @Override
    protected void release() {
        if (Util.assertNotNull(exoPlayer)) {
            exoPlayer.release();
            // Clearing the fields turns later control calls into no-ops through their null checks.
            exoPlayer = null;
            eventLogger = null;
        }
        if (Util.assertNotNull(handler))
            handler.removeCallbacks(callback);
    }

    @Override
    protected void seekTo(long msec) {
        if (Util.assertNotNull(exoPlayer))
            exoPlayer.seekTo(msec);
    }

    @Override
    protected long getDuration() {
        if (!Util.assertNotNull(exoPlayer)) {
            return 0;
        }
        // ExoPlayer reports an unknown duration as C.TIME_UNSET, which is negative, so it is
        // returned as 0.
        return exoPlayer.getDuration() > 0 ? exoPlayer.getDuration() : 0;
    }

    @Override
    protected int getBufferedPercentage() {
        if (Util.assertNotNull(exoPlayer)) {
            // 已完整缓存的资源直接视为 100
            return isCached ? 100 : exoPlayer.getBufferedPercentage();
        }
        // -1 means no player exists, which callers can tell apart from 0% buffered.
        return -1;
    }

    @Override
    public long getCurrentPosition() {
        if (Util.assertNotNull(exoPlayer))
            return exoPlayer.getCurrentPosition();
        return 0;
    }

    protected void setVolume(float left, float right) {
        if (Util.assertNotNull(exoPlayer))
            exoPlayer.setVolume(left / 2 + right / 2);
    }

    @Override
    protected void setSpeed(float speed) {
        if (Util.assertNotNull(exoPlayer))
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    /**
     * Baseline in kilobytes and wall-clock milliseconds, carried between getNetSpeed calls.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    @Override
    protected long getNetSpeed() {
        if (isCached) return 0;

        if (mContext == null)
            return 0;

        // Reads the device-wide received total in KB, or 0 when the per-uid counter reports
        // UNSUPPORTED; the result below is KB per second, e.g. 512 KB more over 2000 ms gives 512
        // * 1000 / 2000 = 256.
        long nowTotalRxBytes = TrafficStats.getUidRxBytes(mContext.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
        long nowTimeStamp = System.currentTimeMillis();
        long timeStampInterval = nowTimeStamp - lastTimeStamp;
        // Two calls in the same millisecond return 0 and keep the old baseline, avoiding a
        // division by zero.
        if (timeStampInterval == 0)
            return timeStampInterval;

        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / timeStampInterval);
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return speed;
    }

    @Override
    protected void clearCache(String uriStr) {
        // A null or empty URI clears every cached entry rather than a single one.
        clearCache(mContext, null, uriStr);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture stores the surface and starts prepare; later ones only attach the
        // texture view to the existing player.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepare();
        } else {
            if (Util.assertNotNull(exoPlayer)) {
                exoPlayer.setVideoTextureView(daMediaPlayer.getDaTextureView());
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Posted so the owning player gets size changes on the handler thread.
        handler.post(() -> daMediaPlayer.onVideoSizeChanged(width, height));
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Closes a buffering episode opened by the STATE_BUFFERING case below, reporting code 702
        // with the buffered percentage.
        if (isBuffering && (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED)) {
            handler.post(() -> daMediaPlayer.onInfo(
                    702,
                    Util.assertNotNull(exoPlayer) ? exoPlayer.getBufferedPercentage() : 0));
            isBuffering = false;
        }

        // Runs once on the first READY state: logs the duration, reports rotation as 10001 when a
        // video format is known, reports the duration as -3001, then auto-starts if requested.
        if (isPreparing && playbackState == Player.STATE_READY) {
            LogRecord.d(getMediaPlayer(),
                    "onDuration",
                    "true",
                    "duration",
                    "" + exoPlayer.getDuration());
            if (Util.assertNotNull(exoPlayer.getVideoFormat())) {
                // Called directly on ExoPlayer's callback thread, unlike the buffering events,
                // which are posted.
                getMediaPlayer().onInfo(10001, exoPlayer.getVideoFormat().rotationDegrees);
            }
            getMediaPlayer().onInfo(-3001, (int) getDuration());

            if (getMediaPlayer().isPlayWhenReady()) {
                getMediaPlayer().start();
            }
            isPreparing = false;
        }

        // This switch runs after the checks above, so a BUFFERING state opens a new 701 episode
        // only after any earlier one was closed.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                handler.post(() -> daMediaPlayer.onInfo(
                        701,
                        Util.assertNotNull(exoPlayer) ? exoPlayer.getBufferedPercentage() : 0));
                isBuffering = true;
                isCompleted = false;
                break;
            case Player.STATE_ENDED:
                if (!isCompleted) {
                    isCompleted = true;
                    handler.post(() -> daMediaPlayer.onAutoCompletion());
                }
                break;
            case Player.STATE_READY:
                // Clearing on READY lets a seek back or a loop after the end report completion
                // again.
                isCompleted = false;
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Maps the error type to the extra code: renderer errors pass the renderer index, source
        // errors -1, unexpected errors -2; any other type reports nothing.
        switch (error.type) {
            case ExoPlaybackException.TYPE_RENDERER: {
                handler.post(() -> getMediaPlayer().onError(-1,
                        error.rendererIndex,
                        error.getCause()));
                break;
            }
            case ExoPlaybackException.TYPE_SOURCE: {
                handler.post(() -> getMediaPlayer().onError(-1,
                        -1,
                        error.getCause()));
                break;
            }
            case ExoPlaybackException.TYPE_UNEXPECTED: {
                handler.post(() -> getMediaPlayer().onError(-1,
                        -2,
                        error.getCause()));
                break;
            }
        }
    }

    @Override
    public void onSeekProcessed() {
        // Posted so seek completion reaches the owning player on the handler thread.
        handler.post(() -> getMediaPlayer().onSeekComplete());
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {
        // Called directly rather than posted, on the thread that delivers analytics events.
        getMediaPlayer().onInfo(ON_POSITION_DISCOUNTINUITY, reason);
    }

    // region ------------------------------  Cache -----------------------------

    // 共享的缓存实例
    private static Cache mCache;

    /**
     * With caching on and a cache available, it also recomputes isCached for this URL;
     * FLAG_IGNORE_CACHE_ON_ERROR makes reads fall back to the upstream source after a cache read
     * error.
     */
    private DataSource.Factory getDataSourceFactoryCache(Context mContext, String url, boolean mHasCache, Map<String, String> mHeader) {
        if (mHasCache) {
            // A null directory means the app's default cache directory.
            Cache cacheCache = getCacheSingleInstance(mContext, null);
            if (cacheCache != null) {
                isCached = resolveCacheState(cacheCache, url);
                //有缓存的情况下,创建CacheDataSourceFactory
                return new CacheDataSourceFactory(cacheCache, getDataSourceFactory(mContext, mHeader),
                        CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            }
        }
        return getDataSourceFactory(mContext, mHeader);
    }

    private DataSource.Factory getHttpDataSourceFactory(Context mContext, Map<String, String> mHeader) {
        // Only a header named allowCrossProtocolRedirects with the exact value "true" allows
        // redirects between http and https; that header is also sent with requests by the loop
        // below.
        boolean allowCrossProtocolRedirects = false;

        if (mHeader != null && mHeader.size() > 0) {
            String allowCross = mHeader.get("allowCrossProtocolRedirects");
            if ("true".equals(allowCross)) {
                allowCrossProtocolRedirects = true;
            }
        }

        // Uses 8000 ms connect and read timeouts, and a bandwidth meter only when headers are
        // present.
        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(
                com.google.android.exoplayer2.util.Util.getUserAgent(mContext, mContext.getResources().getString(R.string.app_name)),
                mHeader.isEmpty() ? null : new DefaultBandwidthMeter(), 8000, 8000,
                allowCrossProtocolRedirects);

        if (mHeader != null && mHeader.size() > 0) {
            for (Map.Entry<String, String> header : mHeader.entrySet()) {
                // Each header becomes a default request property sent on every request this
                // factory makes.
                defaultHttpDataSourceFactory.getDefaultRequestProperties().set(header.getKey(), header.getValue());
            }
        }
        return defaultHttpDataSourceFactory;
    }

    // 该 url 是否已完整缓存（空 url 视为已缓存）
    private static boolean resolveCacheState(Cache cacheCache, String url) {
        // A URL counts as fully cached when the summed cached lengths reach the stored content
        // length. Example: length 1000 with spans of 600 and 400 gives 1000 >= 1000, so true; with
        // no stored length the default is -1, so any span makes it true.
        boolean cacheState = TextUtils.isEmpty(url);
        if (!TextUtils.isEmpty(url)) {
            String key = CacheUtil.generateKey(Uri.parse(url));
            if (!TextUtils.isEmpty(key)) {
                long cachePosition = 0;
                NavigableSet<CacheSpan> cacheSpans = cacheCache.getCachedSpans(key);
                // No cached spans for the key means not cached.
                if (cacheSpans.size() != 0) {
                    ContentMetadata cm = cacheCache.getContentMetadata(key);
                    long progress = cm.get(ContentMetadata.KEY_CONTENT_LENGTH, -1);

                    for (CacheSpan cacheSpan : cacheSpans) {
                        long span = cacheCache.getCachedLength(key, cacheSpan.position, cacheSpan.length);
                        cachePosition += span;
                    }

                    if (cachePosition >= progress) {
                        cacheState = true;
                    }
                }
            }
        }
        return cacheState;
    }

    private DataSource.Factory getDataSourceFactory(Context mContext, Map<String, String> mHeader) {
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(mContext,
                mHeader.isEmpty() ? null : new DefaultBandwidthMeter(),
                getHttpDataSourceFactory(mContext, mHeader));
        return defaultDataSourceFactory;
    }

    // 清除指定 Url 或全部缓存
    private void clearCache(Context mContext, File file, String uriStr) {
        try {
            Cache cache = getCacheSingleInstance(mContext, file);
            if (!TextUtils.isEmpty(uriStr)) {
                if (cache != null) {
                    // Uses the same key derivation as resolveCacheState, so it removes exactly
                    // what the cache check looks at.
                    CacheUtil.remove(cache, CacheUtil.generateKey(Uri.parse(uriStr)));
                }
            } else {
                if (cache != null) {
                    for (String key : cache.getKeys()) {
                        CacheUtil.remove(cache, key);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so clearing never throws to callers.
            e.printStackTrace();
        }
    }

    /**
     * Synchronized lazy singleton: the directory given on the first successful call fixes the
     * cache location, and later directory arguments are ignored. The path is the base directory
     * plus ConstConfig.ThreadName, with a 512 MiB least-recently-used limit. If that folder is
     * locked, null is returned and callers skip caching.
     */
    public static synchronized Cache getCacheSingleInstance(Context mContext, File mCacheDir) {
        String path = mContext.getCacheDir().getAbsolutePath();
        if (mCacheDir != null) {
            path = mCacheDir.getAbsolutePath();
        }

        if (mCache == null) {
            path = path + File.separator + ConstConfig.ThreadName;
            if (!SimpleCache.isCacheFolderLocked(new File(path))) {
                mCache = new SimpleCache(new File(path), new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024));
            }
        }
        return mCache;
    }

    // endregion
}
