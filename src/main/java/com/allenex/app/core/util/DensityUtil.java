/*
 * Reads the screen width in pixels and converts dp to pixels using the display density of the
 * context's resources.
 */
package com.allenex.app.core.util;

import android.content.Context;

/**
 * 屏幕宽度与dp换算
 */
public class DensityUtil {

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
