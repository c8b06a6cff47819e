/*
 * An ExoPlayer listener that logs each playback state change with the selector's current mapped
 * track info, and logs player errors with their stack trace.
 */
package com.example.asd.playerlib.player;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * ExoPlayer的播放状态与错误日志
 */
public class EventLogger implements Player.EventListener {

    private static final String TAG = "EventLogger";

    private final MappingTrackSelector trackSelector;

    public EventLogger(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The state is logged as its raw int; missing track info is printed as null by the string
        // concatenation.
        Log.d(TAG, "state [" + state + "], tracks " + trackSelector.getCurrentMappedTrackInfo());
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "playerFailed", error);
    }
}
