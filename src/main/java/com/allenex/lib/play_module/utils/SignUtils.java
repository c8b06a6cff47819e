/*
 * Derives AES key and iv strings from MD5 hex digests. The key is the first 16 hex characters of
 * md5("app_vid_type"), and the iv is the last 16 of md5(vid).
 */
package com.allenex.lib.play_module.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 视频key的解密参数：由加密参数（app、vid、type）算出AES的key和iv（各16位）
 */
public class SignUtils {

    public static String getKey(String app, String vid, int type) {
        return md5(app + "_" + vid + "_" + type).substring(0, 16);
    }

    public static String getIV(String vid) {
        return md5(vid).substring(16);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so the hex string is always 32 characters long and
            // both substrings stay in range.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
