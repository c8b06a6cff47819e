/*
 * Stand-in for ExoPlayer's OkHttp extension (extension-okhttp is not served here): hands on to the
 * served DefaultHttpDataSource with the user agent and the client's timeouts.
 */
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpDataSourceFactory implements DataSource.Factory {

    private final DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent) {
        factory.setUserAgent(userAgent);
        // Only the timeouts come from the client; ExoPlayer's OkHttp factory sends requests
        // through it.
        if (callFactory instanceof OkHttpClient) {
            factory.setConnectTimeoutMs(((OkHttpClient) callFactory).connectTimeoutMillis());
            factory.setReadTimeoutMs(((OkHttpClient) callFactory).readTimeoutMillis());
        }
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
