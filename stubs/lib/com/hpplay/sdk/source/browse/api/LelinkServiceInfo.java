/*
 * Stand-in for the Lebo (hpplay) screen-casting SDK (vendor aar, not served here): a TV found.
 */
package com.hpplay.sdk.source.browse.api;

import java.io.Serializable;

public class LelinkServiceInfo implements Serializable {

    private final String ip;
    private final String name;

    public LelinkServiceInfo(String ip, String name) {
        this.ip = ip;
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }
}
