/*
 * Both public methods delegate to sign and differ only in the HMAC key; the returned map holds the
 * caller's non-null parameters plus SecretId, Timestamp, Nonce and Signature.
 */
package com.allenex.lib.live_module.provider;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 直播接口的公共参数与签名：SecretId、Timestamp、Nonce，
 * Signature = Base64(HmacSHA1(密钥, "GET" + 域名路径 + "?" + 按参数名排序的 k=v&k=v))。
 * 获取token的请求用应用密钥签名，其余请求用获取到的直播token签名。
 */
public final class ParamsProvider {

    private static final String SECRET_ID = "YOUR_LIVE_SECRET_ID";
    private static final String SECRET_KEY = "YOUR_LIVE_SECRET_KEY";

    private ParamsProvider() {
    }

    public static Map<String, String> getLiveTokenGetRequestParams(String url, HashMap params) {
        return sign(url, params, SECRET_KEY);
    }

    public static Map<String, String> getLiveGetRequestParams(String url, HashMap params) {
        // Here the Token parameter is signed as a normal entry and also used as the HMAC key.
        return sign(url, params, String.valueOf(params.get("Token")));
    }

    private static Map<String, String> sign(String url, Map<?, ?> params, String key) {
        // A TreeMap orders keys by case-sensitive string comparison, which fixes the order of the
        // signed text.
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                signed.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        signed.put("SecretId", SECRET_ID);
        signed.put("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        signed.put("Nonce", String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        StringBuilder text = new StringBuilder("GET").append(url.replaceFirst("^https?://", "")).append('?');
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // At least three entries were always added, so there is always a trailing & to drop.
        text.setLength(text.length() - 1);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            // Signature is added after the text is built, so it is returned but not itself signed.
            signed.put("Signature", Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return signed;
    }
}
