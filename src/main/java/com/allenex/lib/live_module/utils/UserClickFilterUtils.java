/*
 * Rejects clicks within 1000 ms of the last accepted one, using a single static timestamp shared
 * by all callers and guarded by the class lock.
 */
package com.allenex.lib.live_module.utils;

/**
 * 防止重复点击
 */
public final class UserClickFilterUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    private UserClickFilterUtils() {
    }

    public static synchronized boolean isDuplicationClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged, so the window always runs from the last
        // accepted click.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
