/*
 * Stand-in for the Meiqia customer-service SDK (not served here; the chat service can't be had):
 * the intent that opens the chat screen, with the client's id and details.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {

    private final Context context;
    private String customizedId;
    private final HashMap<String, String> clientInfo = new HashMap<>();

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public MQIntentBuilder updateClientInfo(Map<String, String> info) {
        clientInfo.putAll(info);
        return this;
    }

    public Intent build() {
        return new Intent(context, MQConversationActivity.class)
                .putExtra("customizedId", customizedId)
                .putExtra("clientInfo", clientInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
