/*
 * OkHttp interceptor that passes the request on and then rewrites the response. It always strips
 * the ETag header, and when the connection's socket reports a peer address it also adds the peer
 * IP as X-RemoteAddress and the peer host name as X-RemoteHosts. OkHttp gives a non-null
 * connection only to network interceptors, so as an application interceptor it would only remove
 * ETag.
 */
package com.allenex.lib.hls.cache.download;

import com.allenex.lib.hls.cache.util.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 给response添加远端地址响应头并移除ETag的网络拦截器
 */
public class AddCacheControlInterceptor implements Interceptor {

    private static final String TAG = "AddCacheControl";

    public static final String REMOTE_ADDRESS = "X-RemoteAddress";
    public static final String REMOTE_HOST = "X-RemoteHosts";

    @Override
    public Response intercept(Chain chain) throws IOException {

        chain.request().url().toString();

        Response originalResponse = chain.proceed(chain.request());

        // Read after proceed(), once the connection used for this exchange is established.
        Connection connection = chain.connection();

        String host = null;
        String ip = null;

        if (connection != null) {
            Socket socket = connection.socket();
            if (socket != null) {
                InetAddress inetAddress = socket.getInetAddress();
                if (inetAddress != null) {
                    // getHostName may trigger a reverse DNS lookup when the address was not
                    // created with a host name.
                    host = inetAddress.getHostName();
                    ip = inetAddress.getHostAddress();
                }
            }
        }

        // Both headers are added only when both values are non-empty; otherwise ETag is simply
        // removed.
        if (!StringUtils.isEmpty(ip) && !StringUtils.isEmpty(host)) {
            return originalResponse.newBuilder().addHeader(REMOTE_ADDRESS, ip)
                    .addHeader(REMOTE_HOST, host)
                    .removeHeader("ETag")
                    .build();
        }

        return originalResponse.newBuilder()
                .removeHeader("ETag")
                .build();
    }

}
