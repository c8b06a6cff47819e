/*
 * Reports connectivity and classifies the active network into Wi-Fi, 2G, 3G, 4G, unknown or none,
 * using the system ConnectivityManager of the app context from the base module. Connectivity
 * itself is delegated to the base module's own NetworkUtils, which shares this class's simple name
 * and so is written fully qualified.
 */
package com.allenex.lib.live_module.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.allenex.lib.base_module.utils.Utils;

/**
 * 网络状态与网络类型
 */
public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return com.allenex.lib.base_module.utils.NetworkUtils.isConnected();
    }

    public static NetworkType getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        // Ethernet is reported as NETWORK_WIFI, since the enum has no separate wired value.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any non-mobile type other than Wi-Fi and Ethernet, such as Bluetooth or VPN, maps to
        // NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Mobile subtypes not listed here, including new or unknown ones, fall to the default and
        // are reported as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_3G;
        }
    }
}
