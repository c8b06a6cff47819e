/*
 * Control bar for free courses. It adds a pause path that goes through an ExoPlayer
 * ControlDispatcher, and a one-argument setCourseWare that marks the course ware as not
 * downloaded.
 */
package com.allenex.lib.play_module.customEoxPlayer;

import android.content.Context;

import com.allenex.lib.download_module.bean.CourseWare;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;

/**
 * 免费课程的控制栏
 */
public class FreePlayerControlView extends PlayerControlView {

    public ControlDispatcher controlDispatcher = new DefaultControlDispatcher();

    public FreePlayerControlView(Context context) {
        super(context);
    }

    /**
     * Passing false leaves the audio row's visibility to depend only on whether the course ware
     * has audio.
     */
    public void setCourseWare(CourseWare courseWare) {
        setCourseWare(courseWare, false);
    }

    /**
     * Reads the play-when-ready flag, so this is also true while buffering, and false when no
     * player is set.
     */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public void onPause() {
        if (player != null) {
            controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }
    }
}
