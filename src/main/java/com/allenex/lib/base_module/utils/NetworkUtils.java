/*
 * Reports whether the active network is connected.
 */
package com.allenex.lib.base_module.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        // Before Utils.init is called, the check cannot run, and the method assumes the device is
        // connected.
        if (Utils.getApp() == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Having no active network, or having no ConnectivityManager, counts as disconnected.
        return info != null && info.isConnected();
    }
}
