/*
 * Converts dp to pixels with the system display density, rounding to nearest by adding 0.5 before
 * truncating, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.allenex.lib.live_module.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
