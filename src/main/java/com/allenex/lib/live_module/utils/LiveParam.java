/*
 * Builds a random two-letter string, each letter drawn from the 52 upper- and lower-case ASCII
 * letters, giving 2704 possible results. A fresh Random is created on each call.
 */
package com.allenex.lib.live_module.utils;

import java.util.Random;

/**
 * 直播参数
 */
public final class LiveParam {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private LiveParam() {
    }

    /**
     * 随机字母，用于游客昵称
     */
    public static String getChars() {
        Random random = new Random();
        StringBuilder chars = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            chars.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return chars.toString();
    }
}
