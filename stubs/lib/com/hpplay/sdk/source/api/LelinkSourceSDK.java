/*
 * Stand-in for the Lebo (hpplay) screen-casting SDK, a vendor aar not served here: no TV can be
 * found on this machine's network, so a search ends with no devices (timeout) and nothing is cast.
 */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private IBrowseListener browseListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    /**
     * Searches the network for TVs; the listener hears that none answered.
     */
    public void startBrowse() {
        IBrowseListener listener = browseListener;
        if (listener != null) {
            new Thread(() -> listener.onBrowse(IBrowseListener.BROWSE_TIMEOUT, new ArrayList<>())).start();
        }
    }

    public void stopBrowse() {
        IBrowseListener listener = browseListener;
        if (listener != null) {
            listener.onBrowse(IBrowseListener.BROWSE_STOP, new ArrayList<>());
        }
    }

    /**
     * The TVs connected to: none.
     */
    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>();
    }

    /**
     * Pauses what is cast: nothing is.
     */
    public void pause() {
    }
}
