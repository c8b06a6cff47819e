/*
 * Sends requests to an override server set in the SERVER_PROPERTY system property, keeping the
 * path, query and fragment. server reads the property on every call, so setting or clearing it at
 * runtime affects the next request, and an empty or unparseable value means no redirect. The
 * interceptor rewrites OkHttp requests, and the static String redirect gives the same rewrite for
 * URLs fetched by other means.
 */
package com.allenex.lib.base_module.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 系统属性 dongao.server（如 http://127.0.0.1:8080）设置时，把每个请求发往该服务器，路径与参数不变；
 * 未设置时不改动请求。
 */
public class HostRedirectInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "dongao.server";

    /**
     * 返回改写后的地址（供不经过OkHttp的下载代码使用）
     */
    public static String redirect(String url) {
        // A null URL, no override server, or a URL that HttpUrl cannot parse returns the input
        // string unchanged.
        HttpUrl target = url == null || server() == null ? null : HttpUrl.parse(url);
        return target == null ? url : redirect(target).toString();
    }

    /**
     * 设置了服务器时为该服务器上的同一地址，否则为原地址
     */
    private static HttpUrl redirect(HttpUrl url) {
        HttpUrl server = server();
        // Only the scheme, host and port come from the server; the original path and query are
        // kept, and any path in the server value is ignored.
        return server == null ? url : url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    private static HttpUrl server() {
        String value = System.getProperty(SERVER_PROPERTY);
        // HttpUrl.parse returns null for a malformed value, which also turns redirecting off.
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = redirect(request.url());
        // redirect returns the same HttpUrl instance when no server is set, so this identity check
        // reuses the original request without rebuilding it.
        return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
    }
}
