/*
 * Debug variant of the player that uses the debug layout, shows its debug TextView and drives a
 * DebugTextViewHelper. The helper is started on each start, recreated if release cleared it,
 * stopped on release, and told the wall-clock time of each seek.
 */
package com.example.asd.playerlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.asd.playerlib.R;

public class DebugMediaPlayer extends DaMediaPlayer{


    private DebugTextViewHelper helper;
    private TextView debug;

    public DebugMediaPlayer(Context context) {
        this(context, null);
    }
    public DebugMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the view with id debug, which this class expects to find in
        // da_mediaplayer_layout_debug.
        debug = findViewById(R.id.debug);
        debug.setVisibility(View.VISIBLE);
        helper = new DebugTextViewHelper(this,debug);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.da_mediaplayer_layout_debug;
    }

    @Override
    public void start() {
        super.start();
        // release sets the helper to null, so a start after release builds a new one for the same
        // TextView.
        if (helper == null) {
            helper = new DebugTextViewHelper(this,debug);
        }
        helper.start();
    }

    @Override
    public void release() {
        super.release();
        if (helper != null) {
            helper.stop();
        }
        helper = null;
    }

    @Override
    public void seekTo(long second) {
        super.seekTo(second);
        if (helper != null) {
            // The time is recorded only after the superclass seek has been issued, and only while
            // a helper exists.
            helper.recordSeekTime(System.currentTimeMillis());
        }
    }
}
