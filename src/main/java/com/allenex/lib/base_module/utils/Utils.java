/*
 * Holds the Application passed to init. getApp returns null until init has been called.
 */
package com.allenex.lib.base_module.utils;

import android.app.Application;

/**
 * 全局Application
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
