/*
 * Plays a 400 ms scale pop on a view: both axes jump to 1.6x, dip to 0.8x, then settle at 1x.
 * Starting a new pop cancels the one still running, so rapid calls restart the effect instead of
 * stacking animations.
 */
package com.allenex.lib.live_module.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 礼物数量的放大回弹动画
 */
public class NumAnim {

    /**
     * Holds the last started set so the next start can cancel it; it is never cleared, and
     * cancelling a finished set has no effect.
     */
    private AnimatorSet lastAnimator;

    public void start(View view) {
        if (lastAnimator != null) {
            lastAnimator.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 0.8f, 1f);
        lastAnimator = new AnimatorSet();
        lastAnimator.playTogether(scaleX, scaleY);
        lastAnimator.setDuration(400);
        lastAnimator.start();
    }
}
