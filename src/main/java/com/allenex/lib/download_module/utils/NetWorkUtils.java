/*
 * Takes a one-time snapshot of the active network in the constructor; isConnected and getNetType
 * answer from that snapshot, so a new instance is needed to see later changes.
 */
package com.allenex.lib.download_module.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    private Context mContext;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    public NetWorkUtils(Context mContext) {
        this.mContext = mContext;
        // A null context leaves networkInfo null, so isConnected returns false and getNetType
        // returns 0.
        if (null == mContext) {
            return;
        }
        connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 判断网络是否连接   建议:网络请求时进行判断
     *
     * @return BOOL 是否有网络
     */
    public boolean isConnected() {
        if (null == networkInfo || !networkInfo.isConnected()) {
            return false;
        }
        return true;

    }

    /**
     * @return 有网络返回网络类型, 没有网络返回 0
     */
    public int getNetType() {
        if (!isConnected()) {
            return 0;
        }

        // Result codes: 0 for no connection, 1 for Wi-Fi, 2 for any other connected network type.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }

        return 2;
    }
}
