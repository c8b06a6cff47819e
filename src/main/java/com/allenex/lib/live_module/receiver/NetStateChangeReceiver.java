/*
 * Keeps one process-wide receiver for the system connectivity broadcast and turns each broadcast
 * into a connected or disconnected result. The holder class creates the singleton on the first
 * call to any static method. Its constructor seeds the LiveData with the current state. Callers
 * must call registerReceiver before any broadcast can arrive, and unregisterReceiver to stop. Each
 * broadcast then updates the LiveData and calls every registered observer in registration order,
 * so both kinds of listener see the same result derived from the network type.
 */
package com.allenex.lib.live_module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.allenex.lib.live_module.utils.NetworkUtils;
import com.allenex.lib.base_module.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于广播监听网络变化
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * 网络观察者集合
     */
    private List<NetStateChangeObserver> mObservers = new ArrayList<>();

    /**
     * Backing value for isNetworkConnected. It is written only with postValue, so it can be set
     * from any thread, and subscribers see the latest posted value.
     */
    private MutableLiveData<Boolean> _isNetworkConnected = new MutableLiveData<>();

    private NetStateChangeReceiver() {
        // Seeds the state at creation, so subscribers get a value even before the first broadcast
        // arrives.
        _isNetworkConnected.postValue(NetworkUtils.isConnected());
    }

    /**
     * Exposes only the read-only LiveData view. Calling it also creates the singleton if that has
     * not happened yet.
     */
    public static LiveData<Boolean> isNetworkConnected() {
        return InstanceHolder.INSTANCE._isNetworkConnected;
    }

    /**
     * 注册监听
     */
    public static void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers on the application context, so the registration is not tied to any activity
        // and must be undone with unregisterReceiver.
        Utils.getApp().registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }

    /**
     * 取消监听
     */
    public static void unregisterReceiver() {
        Utils.getApp().unregisterReceiver(InstanceHolder.INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        // Duplicates are ignored, so an observer registered twice is still notified once per
        // broadcast.
        if (!InstanceHolder.INSTANCE.mObservers.contains(observer)) {
            InstanceHolder.INSTANCE.mObservers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        if (InstanceHolder.INSTANCE.mObservers == null) {
            return;
        }
        InstanceHolder.INSTANCE.mObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Other actions are ignored. The network type is read fresh from NetworkUtils, not
            // from the intent extras.
            notifyObservers(NetworkUtils.getNetworkType());
        }
    }

    /**
     * 通知观察者
     */
    private void notifyObservers(NetworkUtils.NetworkType networkType) {
        // Disconnect callbacks get no type. Connect callbacks get the same type that passed
        // isConnect.
        if (!isConnect(networkType)) {
            _isNetworkConnected.postValue(false);
            for (NetStateChangeObserver observer : mObservers) {
                observer.onNetDisconnected();
            }
        } else {
            _isNetworkConnected.postValue(true);
            for (NetStateChangeObserver observer : mObservers) {
                observer.onNetConnected(networkType);
            }
        }
    }

    /**
     * Only 2G, 3G, 4G and Wi-Fi count as connected. Any other NetworkType value, and null, returns
     * false and is reported as a disconnect.
     */
    private boolean isConnect(NetworkUtils.NetworkType networkType) {
        return NetworkUtils.NetworkType.NETWORK_2G == networkType
                || NetworkUtils.NetworkType.NETWORK_3G == networkType
                || NetworkUtils.NetworkType.NETWORK_4G == networkType
                || NetworkUtils.NetworkType.NETWORK_WIFI == networkType;
    }

    /**
     * Holder idiom: INSTANCE is built only when this class is first used, and class initialization
     * makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    /**
     * 网络变化观察者
     */
    public interface NetStateChangeObserver {
        /**
         * 当前有网络
         *
         * @param networkType 网络类型
         */
        void onNetConnected(NetworkUtils.NetworkType networkType);

        /**
         * 当前无网络
         */
        void onNetDisconnected();
    }
}
