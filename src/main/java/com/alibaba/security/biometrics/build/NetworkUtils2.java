/*
 * Tells whether the active network is available, using the ConnectivityManager of the application
 * context.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils2 {
    public NetworkUtils2() {
    }

    private static boolean isNetworkAvailable(Context context) {
        // "connectivity" is Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A missing service or no active network (null info) both count as unavailable.
            return info != null && info.isAvailable();
        }
    }
}
