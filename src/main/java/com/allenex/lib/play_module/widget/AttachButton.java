/*
 * An image view that can be dragged anywhere by touch and, on release after a drag, slides
 * horizontally to whichever side of its parent is nearer. downX and downY hold the last raw touch
 * point of the current gesture. dragging records whether the touch slop was crossed. A touch that
 * never crosses the slop falls through to the normal click handling.
 */
package com.allenex.lib.play_module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮按钮，松手后贴到最近的一边；未拖动时按点击处理
 */
public class AttachButton extends AppCompatImageView {

    private float downX;
    private float downY;
    private boolean dragging;

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Before dragging starts, the finger must pass the system touch slop; after that
                // every move applies. The reset below makes dx and dy per-event steps.
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && getParent() instanceof View) {
                    int parentWidth = ((View) getParent()).getWidth();
                    float center = getX() + getWidth() / 2f;
                    // Example: in a 1080 px parent, a 100 px button centred at x 400 (< 540)
                    // animates to x 0. Returning here skips super, so no click fires after a drag.
                    animate().x(center < parentWidth / 2f ? 0 : parentWidth - getWidth()).start();
                    return true;
                }
                break;
        }
        // Always returns true, so this view keeps getting the rest of the gesture even when super
        // would not take it.
        return super.onTouchEvent(event) || true;
    }
}
