/*
 * Wraps dp-to-pixel conversion and reads the status bar height from the system dimen resource.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;

import com.allenex.app.core.util.DensityUtil;

/**
 * dp换算与状态栏高度
 */
public class DensityUtilHelps {

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no such resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
