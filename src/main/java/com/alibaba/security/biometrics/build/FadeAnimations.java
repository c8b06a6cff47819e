/*
 * Fades a view in from transparent to opaque over 500 ms. The view becomes visible when the
 * animation starts, and its final state is kept when it ends.
 */
package com.alibaba.security.biometrics.build;

import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class FadeAnimations {
    private static void startFadeAnimation(View view, Animation.AnimationListener animationListener) {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        // Fill before and fill after keep alpha 0 applied before the start and full alpha applied
        // after the end.
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setDuration(500L);
        animation.setAnimationListener(animationListener);
        view.startAnimation(animation);
    }

    private static void fadeInView(final View view) {
        // Any error from the view calls is swallowed, so the fade never throws to the caller.
        try {
            // Below API 11 the view is shown at once, without animating.
            if (Build.VERSION.SDK_INT < 11) {
                view.setVisibility(0);
                view.setAlpha(1.0F);
            } else {
                // no listener is chained after the fade-in
                final Animation.AnimationListener nextListener = null;
                Animation.AnimationListener listener = new Animation.AnimationListener() {
                    public final void onAnimationStart(Animation animation) {
                        // Visibility 0 is View.VISIBLE, so a hidden view appears as the fade
                        // begins.
                        view.setVisibility(0);
                    }

                    public final void onAnimationEnd(Animation animation) {
                        view.setVisibility(0);
                        if (Build.VERSION.SDK_INT >= 11) {
                            view.setAlpha(1.0F);
                        }

                        // Alpha was already set to 1, so clearing the animation leaves the view
                        // fully opaque without the fill-after animation still attached.
                        view.clearAnimation();
                        if (nextListener != null) {
                            nextListener.onAnimationEnd(animation);
                        }

                    }

                    public final void onAnimationRepeat(Animation animation) {
                    }
                };
                startFadeAnimation(view, listener);
            }
        } catch (Throwable e) {
        }
    }
}
