/*
 * Builds the slide-in and slide-out animations for gift items; each call returns a new animation
 * instance.
 */
package com.allenex.lib.live_module.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 礼物进场与离场动画
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    public static Animation getInAnimation(Context context) {
        // The view starts one own width to the left and slides horizontally into place over 500
        // ms.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(500);
        return in;
    }

    public static AnimationSet getOutAnimation(Context context) {
        // With shareInterpolator true both parts use one interpolator, and setDuration on the set
        // gives both 500 ms, so the view rises one own height while fading out.
        AnimationSet out = new AnimationSet(true);
        TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.addAnimation(up);
        out.addAnimation(new AlphaAnimation(1f, 0f));
        out.setDuration(500);
        return out;
    }
}
