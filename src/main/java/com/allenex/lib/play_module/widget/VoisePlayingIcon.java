/*
 * Three vertical bars that bounce while playing. start() posts tick, which advances frame,
 * redraws, and reposts itself every 150 ms until stop() clears playing and removes it. onDraw
 * turns frame into bar heights.
 */
package com.allenex.lib.play_module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正在播放的标记：跳动的竖条
 */
public class VoisePlayingIcon extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (playing) {
                postDelayed(this, 150);
            }
        }
    };

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1C5DDB"));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        // This guard keeps repeated start() calls from starting a second tick loop.
        if (!playing) {
            playing = true;
            post(tick);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bars = 3;
        // Bars and gaps alternate across five equal slots, so a 50 px wide view gets 10 px bars at
        // 0, 20 and 40.
        float width = getWidth() / (bars * 2f - 1);
        for (int i = 0; i < bars; i++) {
            // While playing, heights range from 0.3 to 1.0 of the view, offset by 2 frames per
            // bar. For example, frame 0 and bar 0 give sin 0 = 0, so the height is 0.3. Stopped
            // bars sit at half height.
            float level = playing ? 0.3f + 0.7f * Math.abs((float) Math.sin((frame + i * 2) * 0.6)) : 0.5f;
            float left = i * width * 2;
            canvas.drawRect(left, getHeight() * (1 - level), left + width, getHeight(), paint);
        }
    }
}
