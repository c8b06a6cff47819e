/*
 * A replay video view that inflates its layout, renders an ExoPlayer onto a TextureView and drives
 * a control bar through the inner VodController. setPlayer attaches the player and starts a
 * one-second refresh loop that updates the play icon, time text and seek bar; seeking and play
 * toggling both refresh it at once. release stops that loop and frees the player, after which all
 * controls do nothing until a new player is set.
 */
package com.allenex.lib.live_module.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allenex.lib.live_module.R;
import com.example.asd.playerlib.util.Util;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * 直播回看播放器：画面、播放/暂停、进度条与时间
 */
public class VodPlayerView extends FrameLayout {

    private final TextureView textureView;
    private final VodController controller;
    /**
     * Null until setPlayer and again after release. Every controller action checks it first.
     */
    private SimpleExoPlayer player;

    public VodPlayerView(Context context) {
        this(context, null);
    }

    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_vod_player_view, this);
        textureView = findViewById(R.id.vod_texture);
        // Must come after inflate, because VodController's field initialisers call findViewById on
        // this view.
        controller = new VodController();
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        // The player is not released when it is replaced, so the caller must release an old one
        // before passing a new one.
        player.setVideoTextureView(textureView);
        controller.update();
    }

    public VodController getController() {
        return controller;
    }

    public long getDuration() {
        // An unknown duration (C.TIME_UNSET) becomes 0, which callers treat as "no seekable
        // length".
        return player == null || player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
    }

    public void release() {
        // Pending refreshes are removed first so no tick runs against a released player.
        controller.handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 回看控制栏，position 为当前播放位置（毫秒）
     */
    public class VodController {

        /**
         * Last playback position in milliseconds, refreshed by each update call.
         */
        public long position;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ImageView playView = findViewById(R.id.vod_play);
        private final SeekBar seekBar = findViewById(R.id.vod_seekbar);
        private final TextView timeView = findViewById(R.id.vod_time);

        VodController() {
            playView.setOnClickListener(v -> {
                if (player != null) {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    update();
                }
            });
            // A range of 0 to 1000 gives the bar per-mille resolution.
            seekBar.setMax(1000);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (player != null && getDuration() > 0) {
                        // Maps bar progress to a time, e.g. duration 600000 ms and progress 250 of
                        // 1000 seeks to 150000 ms. Multiplying before dividing keeps the
                        // precision.
                        player.seekTo(getDuration() * seekBar.getProgress() / seekBar.getMax());
                        update();
                    }
                }
            });
        }

        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        public void onPause() {
            if (player != null) {
                player.setPlayWhenReady(false);
                update();
            }
        }

        /**
         * 横屏时铺满，竖屏时16:9
         */
        public void setOnConfigurationChangedNewConfig(Configuration newConfig) {
            // Assumes the view already has layout params, meaning it has been added to a parent.
            ViewGroup.LayoutParams params = getLayoutParams();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // A 16:9 height from the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 = 607
                // px.
                params.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
            }
            setLayoutParams(params);
        }

        void update() {
            // Clearing pending ticks first keeps exactly one refresh loop however often update is
            // called.
            handler.removeCallbacksAndMessages(null);
            if (player == null) {
                return;
            }
            position = player.getCurrentPosition();
            long duration = getDuration();
            playView.setImageResource(player.getPlayWhenReady() ? R.drawable.icon_stop_white : R.drawable.icon_play_white);
            timeView.setText(Util.formatTime(position) + "/" + Util.formatTime(duration));
            // The inverse of the seek mapping, e.g. 150000 of 600000 ms gives progress 250. An
            // unknown length shows 0.
            seekBar.setProgress(duration > 0 ? (int) (position * seekBar.getMax() / duration) : 0);
            // The refresh continues every second, even while paused, until release clears the
            // handler.
            handler.postDelayed(this::update, 1000);
        }
    }
}
