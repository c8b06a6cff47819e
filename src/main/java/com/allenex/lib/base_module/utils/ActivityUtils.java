/*
 * Returns the most recently added activity from AppManager, or null when none is registered.
 */
package com.allenex.lib.base_module.utils;

import android.app.Activity;

/**
 * 栈顶Activity
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return AppManager.getAppManager().currentActivity();
    }
}
