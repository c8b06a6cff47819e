/*
 * Reports whether the device has a connected network, and of which type, from a snapshot read once
 * from the connectivity service in the constructor. Later calls reuse that snapshot rather than
 * asking the system again.
 */
package com.allenex.app.dongaoacc.newVersion.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    private Context mContext;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    public NetWorkUtils(Context mContext) {
        this.mContext = mContext;
        // With a null context both system fields stay null, so isConnected returns false and
        // getNetType returns 0.
        if (mContext == null) return;
        connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * @return 0.无网络 1.wifi 2.mobile(各种2G,3G,4G等网络)
     */
    public int getNetType() {
        if (!isConnected()) {
            return 0;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else {
            return 2;
        }
    }
}
