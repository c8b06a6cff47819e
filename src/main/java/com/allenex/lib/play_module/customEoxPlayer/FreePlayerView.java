/*
 * Player view for free courses: it overrides the controller factory so that the base constructor
 * builds a FreePlayerControlView, and getController narrows the return type to match.
 */
package com.allenex.lib.play_module.customEoxPlayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 免费课程的播放器
 */
public class FreePlayerView extends PlayerView {

    public FreePlayerView(Context context) {
        super(context);
    }

    public FreePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PlayerControlView createController(Context context) {
        return new FreePlayerControlView(context);
    }

    @Override
    public FreePlayerControlView getController() {
        // The cast holds because createController above is the factory the base constructor uses.
        return (FreePlayerControlView) controller;
    }
}
