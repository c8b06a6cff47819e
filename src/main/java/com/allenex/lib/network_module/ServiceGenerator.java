/*
 * Builds one OkHttpClient and Retrofit from Builder settings and publishes the result as a static
 * instance that createService uses to create API interfaces. Each build() call replaces that
 * instance, so services created afterwards use the newest configuration.
 */
package com.allenex.lib.network_module;

import com.allenex.lib.base_module.http.HostRedirectInterceptor;
import com.allenex.lib.base_module.http.fastjson.FastJsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 一些配置选项
 * 1.设置超时和连接超时
 * 2.申明是否使用客户端的缓存机制
 * 3.网络请求拦截器
 */
public class ServiceGenerator {

    private final Retrofit retrofit;
    private final OkHttpClient okHttpClient;

    private String baseUrl;

    private Cache cache;

    /**
     * These are the same list objects as the Builder's, not copies. Adding to the Builder after
     * build() changes these lists but not the client that was already built.
     */
    List<Interceptor> interceptors;
    List<Interceptor> networkInterceptors;

    private static ServiceGenerator instance;

    private ServiceGenerator(Builder builder) {

        this.baseUrl = builder.baseUrl;
        this.interceptors = builder.interceptors;
        this.networkInterceptors = builder.networkInterceptors;
        this.cache = builder.cache;

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Connect and read timeouts are 15 seconds each, and OkHttp may retry a request after a
        // connection failure.
        httpClientBuilder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        if (!interceptors.isEmpty()) {
            for (int i = 0; i < interceptors.size(); i++) {
                httpClientBuilder.addInterceptor(interceptors.get(i));
            }
        }

        if (!networkInterceptors.isEmpty()) {
            for (int i = 0; i < networkInterceptors.size(); i++) {
                httpClientBuilder.addNetworkInterceptor(networkInterceptors.get(i));
            }
        }
        // Added after the caller's interceptors, so it is the last application interceptor and
        // sees each request after theirs have run; OkHttp calls application interceptors in the
        // order they are added.
        httpClientBuilder.addInterceptor(new HostRedirectInterceptor());
        if (cache!=null){
            httpClientBuilder.cache(cache);
        }
        okHttpClient = httpClientBuilder.build();

        // Retrofit requires the Builder's baseUrl to be set. The scalars converter is listed first
        // so String and primitive bodies go to it, and other types fall through to FastJson.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        // The instance is published only here, after the client and Retrofit are ready.
        instance = this;
    }


    /**
     * Returns null until some Builder.build() has run.
     */
    public static ServiceGenerator getInstance() {

        return instance;
    }

    /**
     * Must be called after build(); before that, getInstance() is null and this throws
     * NullPointerException.
     */
    public static <S> S createService(Class<S> serviceClass) {

        return getInstance().retrofit.create(serviceClass);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static final class Builder {

        private String baseUrl;

        private List<Interceptor> interceptors;
        private List<Interceptor> networkInterceptors;

        private Cache cache;

        public Builder() {
            interceptors = new ArrayList<>();
            networkInterceptors = new ArrayList<>();
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            this.networkInterceptors.add(interceptor);
            return this;
        }

        public Builder cache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public ServiceGenerator build() {
            return new ServiceGenerator(this);
        }
    }

}
