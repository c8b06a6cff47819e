/*
 * Draws a circular progress ring: a full grey circle as the track and a blue arc over it whose
 * sweep follows a progress value clamped to 0–100; setting progress triggers a redraw.
 */
package com.allenex.lib.download_module.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形下载进度
 */
public class DownloadProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke of 4 dp converted to pixels, so the ring is equally thick at any screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on each side so the stroke is not clipped at the view edges.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1C5DDB"));
        // Starts at 12 o'clock (-90 degrees) and sweeps 3.6 degrees per percent, e.g. progress 25
        // gives 90 degrees.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
