/*
 * Reports whether the network is connected by building a new NetWorkUtils from the context on
 * every call.
 */
package com.allenex.app.core.util;

import android.content.Context;

import com.allenex.app.dongaoacc.newVersion.update.utils.NetWorkUtils;

/**
 * 网络是否可用
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return new NetWorkUtils(context).isConnected();
    }
}
