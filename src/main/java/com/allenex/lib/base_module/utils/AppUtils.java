/*
 * Reads the package name and version name through the Application stored in Utils, so Utils.init
 * must be called first.
 */
package com.allenex.lib.base_module.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static String getAppVersionName(String packageName) {
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return info == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string. A package whose versionName is null still
            // returns null.
            return "";
        }
    }
}
