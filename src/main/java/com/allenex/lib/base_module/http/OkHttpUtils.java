/*
 * Holds lazily created Retrofit instances, one per base URL and timeout, each built by build on
 * first request under the class lock and reused afterwards. The main, long-timeout and regional
 * supervision instances all sign with CommonParamsInterceptor and pass through
 * HostRedirectInterceptor. The AI client is a bare OkHttpClient with only the redirect and a long
 * read timeout for streamed replies. build also registers each Retrofit with RetrofitCustomAnno,
 * which the signing interceptor asks on every request about skipping, userID and sign version.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.fastjson.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 各接口的Retrofit：主接口（公共参数与签名）、监管平台、长超时上传、AI问答
 */
public class OkHttpUtils {

    static final String BASE_URL = "https://api.example/v5/";
    static final String ANHUI_URL = "https://anhui-supervision.example/";
    static final String BEIJING_URL = "https://beijing-supervision.example/";
    static final String JILIN_URL = "https://jilin-supervision.example/";
    static final String HUBEI_URL = "https://hubei-supervision.example/";
    static final String LIAONING_URL = "https://liaoning-supervision.example/";

    /**
     * Each instance is built with its own OkHttpClient; none share a client.
     */
    private static Retrofit retrofit;
    private static Retrofit retrofitLongTime;
    private static Retrofit retrofitAnHui;
    private static Retrofit retrofitBeiJing;
    private static Retrofit retrofitJiLin;
    private static Retrofit retrofitHuBei;
    private static Retrofit retrofitLiaoNing;
    private static OkHttpClient aiOkHttpClient;

    private OkHttpUtils() {
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = build(BASE_URL, new CommonParamsInterceptor(BaseSp.getInstance()), 15);
        }
        return retrofit;
    }

    public static synchronized Retrofit getRetrofitLongTime() {
        if (retrofitLongTime == null) {
            // Same base URL and signing as getRetrofit, but allows 60 seconds for connect, read
            // and write.
            retrofitLongTime = build(BASE_URL, new CommonParamsInterceptor(BaseSp.getInstance()), 60);
        }
        return retrofitLongTime;
    }

    public static synchronized Retrofit getRetrofitAnHui() {
        if (retrofitAnHui == null) {
            // The regional platforms are signed by the same interceptor class and provider as the
            // main API.
            retrofitAnHui = build(ANHUI_URL, new CommonParamsInterceptor(BaseSp.getInstance()), 15);
        }
        return retrofitAnHui;
    }

    public static synchronized Retrofit getRetrofitBeiJing() {
        if (retrofitBeiJing == null) {
            retrofitBeiJing = build(BEIJING_URL, new CommonParamsInterceptor(BaseSp.getInstance()), 15);
        }
        return retrofitBeiJing;
    }

    public static synchronized Retrofit getRetrofitJiLin() {
        if (retrofitJiLin == null) {
            retrofitJiLin = build(JILIN_URL, new CommonParamsInterceptor(BaseSp.getInstance()), 15);
        }
        return retrofitJiLin;
    }

    public static synchronized Retrofit getRetrofitHuBei() {
        if (retrofitHuBei == null) {
            retrofitHuBei = build(HUBEI_URL, new CommonParamsInterceptor(BaseSp.getInstance()), 15);
        }
        return retrofitHuBei;
    }

    public static synchronized Retrofit getRetrofitLiaoNing() {
        if (retrofitLiaoNing == null) {
            retrofitLiaoNing = build(LIAONING_URL, new CommonParamsInterceptor(BaseSp.getInstance()), 15);
        }
        return retrofitLiaoNing;
    }

    /**
     * AI问答的流式请求
     */
    public static synchronized OkHttpClient getAIOkHttpClient() {
        if (aiOkHttpClient == null) {
            // No common parameters or sign are added; reads may wait up to five minutes so that a
            // streamed answer is not cut off, and no write timeout is set here.
            aiOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(new HostRedirectInterceptor())
                    .build();
        }
        return aiOkHttpClient;
    }

    static Retrofit build(String baseUrl, Interceptor commonParams, int timeoutSeconds) {
        // Interceptors run in the order they are added, so parameters and sign are computed before
        // the host is rewritten, and the redirect never changes what was signed.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(commonParams)
                .addInterceptor(new HostRedirectInterceptor())
                .build();
        // ScalarsConverterFactory is listed first, so String and primitive response types are
        // converted by it and every other type falls to FastJson; the RxJava2 adapter lets service
        // methods return Rx types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        // Registers this Retrofit with the RetrofitCustomAnno singleton that
        // CommonParamsInterceptor queries by URL and method on each request.
        RetrofitCustomAnno.getInstance().addServiceMethodCache(retrofit);
        return retrofit;
    }
}
