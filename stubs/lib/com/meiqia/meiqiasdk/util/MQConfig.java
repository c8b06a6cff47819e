/*
 * Stand-in for the Meiqia customer-service SDK (not served here; the chat service can't be had):
 * initialising succeeds with a client id made from the app key.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        // Succeeds at once with no network call, whatever the key.
        callback.onSuccess("mq-" + appKey);
    }
}
