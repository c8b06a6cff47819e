/*
 * Passes screen width and height requests to ScreenUtils unchanged.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;

import com.allenex.app.core.util.ScreenUtils;

/**
 * 屏幕宽高
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
