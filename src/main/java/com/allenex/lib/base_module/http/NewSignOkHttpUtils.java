/*
 * Lazily builds one Retrofit for its base URL through OkHttpUtils.build, using the new-sign
 * interceptor and 15-second timeouts, so it gets the same converters, redirect and annotation
 * registration as the other instances.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseSp;

import retrofit2.Retrofit;

/**
 * 课件接口（cwapi）的Retrofit，使用新签名
 */
public class NewSignOkHttpUtils {

    static final String BASE_URL = "https://jxjycwapi.allenex.cn/cwapi/";

    /**
     * Created on the first call and reused; the synchronized getter keeps two threads from
     * building it at once.
     */
    private static Retrofit retrofit;

    private NewSignOkHttpUtils() {
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = OkHttpUtils.build(BASE_URL, new CommonParamsInterceptorNewSign(BaseSp.getInstance()), 15);
        }
        return retrofit;
    }
}
