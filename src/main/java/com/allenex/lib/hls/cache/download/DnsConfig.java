/*
 * OkHttp DNS resolver with a forced-IP mode. When the mode is on and a source IP is given, lookups
 * for the four listed host names return that single IPv4 address. Every other host, and any source
 * IP that does not parse, falls back to the system resolver.
 */
package com.allenex.lib.hls.cache.download;

import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Dns;

/**
 * dns优先使用当前网络下域名对应的所有ip，同时支持强制使用指定ip
 */
public class DnsConfig implements Dns {
    private final boolean isForceIp;
    private final String sourceIp;

    private static final String TAG = "DaDns";

    private static final String MV = "mv.cdn-host.example";
    private static final String MV1 = "mv1.cdn-host.example";
    private static final String MLPB = "mlpb.cdn-host.example";
    private static final String MLPB1 = "mlpb1.cdn-host.example";

    /**
     * Matching is exact and case-sensitive, so a differently cased host name takes the system
     * path.
     */
    private static final Set<String> checkHostNames = new HashSet<>(
            Arrays.asList(MV, MV1, MLPB, MLPB1)
    );

    public DnsConfig(boolean isForceIp, String sourceIp) {
        this.isForceIp = isForceIp;
        this.sourceIp = sourceIp;
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        // All three conditions must hold; if either the flag is off or the IP is empty, the system
        // resolver handles every host.
        if (isForceIp && !TextUtils.isEmpty(sourceIp) && isCheckHostName(hostName)) {
            Log.w(TAG, "开启强制ip");
            return getInetAddress(hostName, sourceIp);
        } else {
            return Dns.SYSTEM.lookup(hostName);
        }
    }

    private boolean isCheckHostName(String hostName) {
        return checkHostNames.contains(hostName);
    }

    /**
     * getByAddress does no network lookup. It only pairs the given host name with the raw bytes
     * and returns a one-element list.
     */
    private List<InetAddress> getInetAddress(String hostName, String ip) throws UnknownHostException {
        Log.w(TAG, "命中 " + hostName);
        byte[] bytes = strIp2byteArray(ip);
        if (bytes == null) {
            return Dns.SYSTEM.lookup(hostName);
        }
        InetAddress inetAddress = InetAddress.getByAddress(hostName, bytes);
        Log.w(TAG, inetAddress.toString());
        return Arrays.asList(inetAddress);
    }

    /**
     * Accepts only dotted-quad IPv4 text: anything that does not split into exactly four parts, or
     * has a non-numeric part (NumberFormatException is caught), yields null. Values are cast to
     * byte, so "255" becomes -1, which has the same bit pattern.
     */
    private static byte[] strIp2byteArray(String ipStr) {
        try {
            String[] ipArr = ipStr.split("\\.");
            if (ipArr.length != 4) {
                return null;
            } else {
                return new byte[]{(byte) Integer.parseInt(ipArr[0]), (byte) Integer.parseInt(ipArr[1])
                        , (byte) Integer.parseInt(ipArr[2]), (byte) Integer.parseInt(ipArr[3])};
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }
}
