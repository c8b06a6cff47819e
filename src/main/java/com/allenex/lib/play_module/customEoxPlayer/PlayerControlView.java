/*
 * Builds a bottom control bar in code (play/pause, seek bar, time text, a hidden audio checkbox
 * and a cast button) for an ExoPlayer. Once setPlayer gets a player, a main-thread Runnable calls
 * updateProgress every 500 ms. Each call refreshes the icon, seek bar, time text and subtitle, and
 * stores the current position. Segments flagged in videoIsForAdsList count as intro or outro
 * clips: progress is not refreshed while one plays, and a seek made during one jumps to the first
 * unflagged segment. While the user drags the seek bar, scrubbing keeps the loop from moving the
 * thumb, and the seek happens on release.
 */
package com.allenex.lib.play_module.customEoxPlayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.play_module.TVlistActivity;
import com.allenex.lib.play_module.subtitle.widget.SubtitleView;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 控制栏：播放/暂停、进度条、时间、音频模式；每半秒记下播放位置
 */
public class PlayerControlView extends FrameLayout {

    /**
     * Refresh period of the progress loop; the bar, time text and subtitle can trail playback by
     * up to about this long.
     */
    private static final long UPDATE_MS = 500;

    /**
     * Bound to the main looper, so updateProgress runs on the UI thread whichever thread calls
     * setPlayer.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public WebView mWebView;
    /**
     * 当前课件列表
     */
    public List<CourseWare> list = new ArrayList<>();
    /**
     * 当前播放位置（毫秒）
     */
    public long position;
    /**
     * 正在拖动进度条
     */
    public boolean scrubbing;
    /**
     * Set as soon as loadSubtitle hands the paths to the SubtitleView; it does not wait for the
     * download or parse to finish.
     */
    public boolean loadSutitleSuccess;

    protected SimpleExoPlayer player;
    protected CourseWare courseWare;
    protected boolean isDownloaded;
    /**
     * Intro/outro flags per segment. Only the first inner list is read, and it is indexed by the
     * player's current window index.
     */
    private List<List<Boolean>> videoIsForAdsList;
    private SubtitleView subtitleView;
    private final LinearLayout bar;
    private final ImageView playPause;
    private final SeekBar seekBar;
    private final TextView time;
    private final LinearLayout exo_rl_mp3;
    private final CheckBox exo_mp3;

    /**
     * Reposts itself after each run, so one loop keeps going until setPlayer removes it.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, UPDATE_MS);
        }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour: black at 0x66 alpha (about 40% opacity), so the video shows through the
        // bar.
        bar.setBackgroundColor(Color.parseColor("#66000000"));
        playPause = new ImageView(context);
        playPause.setContentDescription("播放");
        playPause.setImageResource(android.R.drawable.ic_media_play);
        // Toggles play-when-ready and refreshes at once, so the icon changes without waiting for
        // the next 500 ms tick.
        playPause.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                updateProgress();
            }
        });
        bar.addView(playPause);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops updateProgress from writing position and progress, so the thumb follows
                // the finger.
                scrubbing = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clears the flag before seeking so the next tick reads the player's new position;
                // progress is in milliseconds because setMax uses the duration in ms.
                scrubbing = false;
                seekTo(seekBar.getProgress());
            }
        });
        // Zero width with weight 1 makes the seek bar take all the width left over by the icon,
        // time text and buttons.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        bar.addView(time);
        exo_rl_mp3 = new LinearLayout(context);
        exo_mp3 = new CheckBox(context);
        exo_mp3.setText("音频");
        exo_mp3.setTextColor(Color.WHITE);
        exo_rl_mp3.addView(exo_mp3);
        // Hidden until setCourseWare finds non-empty audio on the course ware.
        exo_rl_mp3.setVisibility(GONE);
        bar.addView(exo_rl_mp3);
        TextView cast = new TextView(context);
        cast.setText("投屏");
        cast.setTextColor(Color.WHITE);
        cast.setPadding(16, 0, 16, 0);
        // Opens the TV list screen with empty tvip and tvName extras.
        cast.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), TVlistActivity.class)
                .putExtra("tvip", "").putExtra("tvName", "")));
        bar.addView(cast);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        // Removing the callback first stops a second setPlayer call from starting a second loop;
        // passing null just stops the loop.
        mHandler.removeCallbacks(updateProgress);
        if (player != null) {
            mHandler.post(updateProgress);
        }
    }

    void setVideoIsForAdsList(List<List<Boolean>> videoIsForAdsList) {
        this.videoIsForAdsList = videoIsForAdsList;
    }

    /**
     * 正在播放片头或片尾
     */
    protected boolean isPlayingAd() {
        // Any missing piece counts as "not an ad", so progress updates and seeks behave normally.
        if (player == null || videoIsForAdsList == null || videoIsForAdsList.isEmpty()) {
            return false;
        }
        List<Boolean> ads = videoIsForAdsList.get(0);
        int index = player.getCurrentWindowIndex();
        // A window index past the end of the flag list counts as not an ad; for example, window 3
        // with three flags returns false instead of throwing.
        return index < ads.size() && ads.get(index);
    }

    protected void updateProgress() {
        if (player == null) {
            return;
        }
        // Icon and description are refreshed even during an ad, because this runs before the early
        // return.
        playPause.setImageResource(player.getPlayWhenReady() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playPause.setContentDescription(player.getPlayWhenReady() ? "暂停" : "播放");
        if (isPlayingAd()) {
            return;
        }
        // ExoPlayer reports an unknown duration as a negative value (C.TIME_UNSET), so it is
        // clamped to 0.
        long duration = Math.max(0, player.getDuration());
        if (!scrubbing) {
            position = player.getCurrentPosition();
            // The int casts hold millisecond values up to about 24.8 days.
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
        }
        // While scrubbing, this shows the position stored at the last tick, not where the thumb
        // is.
        time.setText(format(position) + "/" + format(duration));
        if (subtitleView != null) {
            // The subtitle follows the stored position, so it stays on its last line while the
            // user drags.
            subtitleView.notifyRefreshUI(position);
        }
    }

    /**
     * Minutes are not folded into hours: 125000 ms gives 02:05, and 3725000 ms gives 62:05.
     */
    private static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        if (player != null) {
            // During an ad, the seek goes to the first window whose flag is false; with flags
            // [true,false,true] it goes to window 1. If every window is flagged, indexOf gives -1
            // and Math.max turns that into window 0.
            int index = !isPlayingAd() || videoIsForAdsList == null || videoIsForAdsList.isEmpty()
                    ? player.getCurrentWindowIndex() : videoIsForAdsList.get(0).indexOf(false);
            player.seekTo(Math.max(index, 0), positionMs);
        }
    }

    /**
     * 当前课件；本地播放时可切换音频模式
     */
    public void setCourseWare(CourseWare courseWare, boolean isDownloaded) {
        // isDownloaded is only stored here for subclasses; the audio row's visibility depends on
        // hasAudio alone.
        this.courseWare = courseWare;
        this.isDownloaded = isDownloaded;
        boolean hasAudio = courseWare != null && courseWare.getAudio() != null && !courseWare.getAudio().isEmpty();
        exo_rl_mp3.setVisibility(hasAudio ? VISIBLE : GONE);
    }

    /**
     * 加载字幕（下载到dir）并随播放位置显示
     */
    public void loadSubtitle(String dir, String url, SubtitleView subtitleView) {
        // Kept so that each progress tick pushes the position to this view; calling again replaces
        // the view and restarts its loading.
        this.subtitleView = subtitleView;
        subtitleView.setSubtitlePath(dir, url);
        loadSutitleSuccess = true;
    }

    public View getExo_rl_mp3() {
        return exo_rl_mp3;
    }

    public CheckBox getExo_mp3() {
        return exo_mp3;
    }

    /**
     * 退出全屏时隐藏控制栏
     */
    public void setGone() {
        bar.setVisibility(VISIBLE);
    }

    public void setOnConfigurationChangedNewConfig(Configuration newConfig) {
        bar.setVisibility(VISIBLE);
    }
}
