/*
 * Stacks a full-size TextureView for video with a controller at the bottom, built through the
 * overridable createController, and passes one SimpleExoPlayer to both. setPlayer moves the video
 * surface from the old player to the new one and restarts the controller's progress loop.
 * setVideoIsForAdsList passes the flags on to the controller. The transport methods wrap
 * play-when-ready, stop and release, and do nothing when no player is set.
 */
package com.allenex.lib.play_module.customEoxPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

/**
 * 课件播放器：视频画面与下方的控制栏，播放控制交给ExoPlayer
 */
public class PlayerView extends FrameLayout {

    private final TextureView textureView;
    protected PlayerControlView controller;
    protected SimpleExoPlayer player;
    private List<List<Boolean>> videoIsForAdsList;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are initialised and must not use them.
        controller = createController(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected PlayerControlView createController(Context context) {
        return new PlayerControlView(context);
    }

    public PlayerControlView getController() {
        return controller;
    }

    public void setPlayer(SimpleExoPlayer player) {
        // The old surface is detached only when the player actually changes, so re-setting the
        // same player keeps its surface.
        if (this.player != null && this.player != player) {
            this.player.clearVideoTextureView(textureView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoTextureView(textureView);
        }
        // Passing null here stops the controller's refresh loop.
        controller.setPlayer(player);
    }

    /**
     * 播放列表中各段是否是片头片尾（不计学习进度）
     */
    public void setVideoIsForAdsList(List<List<Boolean>> videoIsForAdsList) {
        this.videoIsForAdsList = videoIsForAdsList;
        controller.setVideoIsForAdsList(videoIsForAdsList);
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        // An unknown (negative) duration is reported as 0.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    public boolean isPlaying() {
        // The play-when-ready flag alone is not enough: an ended or idle player can still have it
        // set without playing.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE;
    }

    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        // The controller loop is stopped before release so no tick queries a released player;
        // clearing the field then turns later calls into no-ops.
        controller.setPlayer(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
