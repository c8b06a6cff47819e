/*
 * Treats taps as repeats by keeping the last button id and tap time in static fields that every
 * caller shares, so a second tap on the same id within one second counts as fast.
 */
package com.allenex.lib.buyandselect_module.util;

/**
 * 防止同一个按钮被快速重复点击
 */
public class ClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * @param buttonId 按钮id
     * @return 同一个按钮在间隔时间内再次点击时返回true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        // Only a repeat of the same id counts, so tapping A and then B at once is not fast. Every
        // call, fast or not, restarts the one-second window.
        boolean fast = lastButtonId == buttonId && time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastButtonId = buttonId;
        lastClickTime = time;
        return fast;
    }
}
