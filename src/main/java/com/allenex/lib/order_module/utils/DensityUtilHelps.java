/*
 * Converts dp to pixels by scaling with the display density and rounding half up; 5dp at density
 * 1.5 gives 7.5 + 0.5, which is truncated to 8.
 */
package com.allenex.lib.order_module.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtilHelps {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
