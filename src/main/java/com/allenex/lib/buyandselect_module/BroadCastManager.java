/*
 * A singleton wrapper that sends and receives broadcasts inside the app only. Each call looks up
 * the LocalBroadcastManager for the given context, so receivers registered here hear only
 * broadcasts sent through that same local manager. Unregister with the same receiver instance that
 * was registered.
 */
package com.allenex.lib.buyandselect_module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 选课页面与课程列表之间的应用内广播
 */
public class BroadCastManager {
    private static final BroadCastManager INSTANCE = new BroadCastManager();

    public static BroadCastManager getInstance() {
        return INSTANCE;
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void sendBroadCast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
