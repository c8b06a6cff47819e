/*
 * Tells whether the device manufacturer string contains "vivo", ignoring case by lowercasing it
 * first.
 */
package com.allenex.lib.live_module.utils.floatpermission.rom;

import android.os.Build;

/**
 * 手机系统（ROM）判断
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean checkIsVivoRom() {
        return Build.MANUFACTURER.toLowerCase().contains("vivo");
    }
}
