/*
 * Returns a random UUID kept in the private "device" preferences. The first call creates and
 * stores it, and later calls return that stored value.
 */
package com.allenex.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成后保存
 */
public class UUIDUtil {

    public static String getDeviceUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences hold the value
            // at once, so later calls in the same process get the same id.
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
