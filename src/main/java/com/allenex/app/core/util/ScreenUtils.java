/*
 * Returns the screen width and the screen height in pixels from the display metrics of the
 * context's resources.
 */
package com.allenex.app.core.util;

import android.content.Context;

/**
 * 屏幕宽高
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
