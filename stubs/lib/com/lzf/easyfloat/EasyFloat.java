/*
 * Stand-in for EasyFloat 1.x (com.lzf.easyfloat, JitPack only, not served here): the members the app
 * calls. A float is the given layout added over the activity's window at the given place; an app float
 * (ShowPattern.FOREGROUND) is the one that stays while the app is in front, a CURRENT_ACTIVITY float
 * belongs to its activity. The callbacks hear its creation, showing and dismissal.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public class EasyFloat {

    private static Builder appFloat;
    private static Builder activityFloat;

    /**
     * Does nothing here; EasyFloat's init registers activity lifecycle callbacks with the
     * application.
     */
    public static void init(Application app, boolean isDebug) {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static boolean appFloatIsShow() {
        return appFloat != null;
    }

    public static void dismiss() {
        if (activityFloat != null) {
            activityFloat.remove();
            activityFloat = null;
        }
    }

    public static void dismissAppFloat() {
        if (appFloat != null) {
            appFloat.remove();
            appFloat = null;
        }
    }

    public static class Builder {
        private final Activity activity;
        private int layoutId;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private OnFloatCallbacks callbacks;
        private int x;
        private int y;
        private View floatView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The animator settings and setDragEnable are ignored here, so floats neither animate nor
         * drag, unlike EasyFloat.
         */
        public Builder setAppFloatAnimator(Object animator) {
            return this;
        }

        public Builder setAnimator(Object animator) {
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public void show() {
            if (activity == null || layoutId == 0) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "no activity or layout", null);
                }
                return;
            }
            if (showPattern == ShowPattern.FOREGROUND) {
                dismissAppFloat();
                appFloat = this;
            } else {
                dismiss();
                activityFloat = this;
            }
            floatView = LayoutInflater.from(activity).inflate(layoutId, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = x;
            params.topMargin = y;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, params);
            if (callbacks != null) {
                callbacks.createdResult(true, null, floatView);
                callbacks.show(floatView);
            }
        }

        void remove() {
            if (floatView != null && floatView.getParent() != null) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            if (callbacks != null) {
                callbacks.dismiss();
            }
        }
    }
}
