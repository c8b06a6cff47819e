/*
 * Stand-in for the Xiaoneng push SDK's network check (cn.xiaoneng.xpush.manager.InternetStatus, a vendor
 * SDK not served by any registry here), which the SDK's XpushJobService calls: whether a network is up.
 */
package cn.xiaoneng.xpush.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetStatus {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
