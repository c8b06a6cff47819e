/*
 * Collects diagnostic details about one HTTP response for logging: the requested URL, the raw
 * response headers, every IP address the request host resolves to, and a Base64 form of a
 * caller-supplied key. The static factory builds an instance from an OkHttp Response. The getters,
 * setters and toString only carry and print those four strings.
 */
package com.allenex.lib.hls.cache.bean;

import android.util.Base64;

import com.allenex.lib.hls.cache.util.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import okhttp3.Request;
import okhttp3.Response;

public class LogInfo {
    /**
     * 秘钥base64编码字符串
     */
    private String key;

    /**
     * 当前url
     */
    private String currentUrl;

    /**
     * cdn信息
     */
    private String cdn;

    /**
     * response的header
     */
    private String header;

    public LogInfo(String key, String currentUrl, String cdn, String header) {
        this.key = key;
        this.currentUrl = currentUrl;
        this.cdn = cdn;
        this.header = header;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "LogInfo{" +
                "key='" + key + '\'' +
                ", currentUrl='" + currentUrl + '\'' +
                ", cdn='" + cdn + '\'' +
                ", header='" + header + '\'' +
                '}';
    }

    /**
     * The host is resolved again through InetAddress instead of being read from the connection, so
     * cdn lists whatever the system resolver returns now, each address followed by ";" (two
     * addresses give "a;b;"). On UnknownHostException the stack trace is printed and cdn stays
     * empty.
     */
    public static LogInfo getLogInfoByResponse(String key, Response response) {
        Request request = response.request();
        String currentUrl = request.url().toString();
        String resHeader = response.headers().toString();
        String host = request.url().host();
        // Starts as an empty array so that a failed lookup leaves nothing for the loop to append.
        InetAddress[] allByName = new InetAddress[0];
        try {
            allByName = InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        StringBuilder cdn = new StringBuilder();
        if (allByName != null && allByName.length > 0) {
            for (InetAddress address : allByName) {
                cdn.append(address.getHostAddress()).append(";");
            }
        }

        // A null or empty key stays as the empty string; otherwise NO_WRAP keeps line breaks out
        // of the encoded text, and getBytes() uses the platform default charset.
        String keyBase64 = "";
        if (!StringUtils.isEmpty(key)) {
            keyBase64 = new String(Base64.encode(key.getBytes(), Base64.NO_WRAP));
        }

        LogInfo logInfo = new LogInfo(keyBase64, currentUrl, cdn.toString(), resHeader);
        return logInfo;
    }
}
