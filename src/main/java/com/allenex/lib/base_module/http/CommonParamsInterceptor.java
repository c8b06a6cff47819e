/*
 * OkHttp interceptor that adds common parameters and a signature to requests. For each request it
 * asks the RetrofitCustomAnno singleton, by URL and method, whether to skip signing, whether to
 * drop userID and which sign version applies. GET parameters come from the query, and form or
 * empty POST bodies from the form. Both go through sign, which adds the common parameters, removes
 * userID when asked and then adds sign, after which the request is rebuilt. Other POST bodies with
 * content, and other methods, pass unchanged.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseProvider;
import com.allenex.lib.facecheck_module.utils.CommonParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 主接口的公共参数与签名：GET加在查询参数，表单POST加在表单里，最后加sign。
 * 标注 @IgnoreCommonInterceptor 的接口原样发出，@IgnoreUserId 的接口不带userID。
 */
public class CommonParamsInterceptor implements Interceptor {

    /**
     * The key passed to GetMd5 for every signature.
     */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Reads its values from the provider given at construction.
     */
    private final CommonParams commonParams;

    public CommonParamsInterceptor(BaseProvider provider) {
        this.commonParams = new CommonParams(provider);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RetrofitCustomAnno anno = RetrofitCustomAnno.getInstance();
        // Requests that are skipped keep their original parameters and get no sign.
        if (anno.ignoreCommonInterceptor(request.url(), request.method())) {
            return chain.proceed(request);
        }
        boolean ignoreUserId = anno.ignoreUserId(request.url(), request.method());
        int signVersion = anno.signVersion(request.url(), request.method());
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            // Insertion order is kept, so the rebuilt query lists the original parameters first,
            // then the common ones, then sign; a repeated name keeps only its first value.
            Map<String, String> params = new LinkedHashMap<>();
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
            sign(params, signVersion, ignoreUserId);
            // query(null) clears the old query so that the signed map replaces it completely.
            HttpUrl.Builder builder = url.newBuilder().query(null);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        }
        RequestBody body = request.body();
        // body == null is tested first so contentLength is never called on null; a body of unknown
        // length (-1) that is not a form passes through unsigned.
        if ("POST".equals(request.method()) && (body == null || body instanceof FormBody || body.contentLength() == 0)) {
            Map<String, String> params = new LinkedHashMap<>();
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                for (int i = 0; i < form.size(); i++) {
                    params.put(form.name(i), form.value(i));
                }
            }
            sign(params, signVersion, ignoreUserId);
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are written as empty strings.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            // The new form replaces the original body, so a POST with no body or an empty body
            // leaves with only the common parameters and sign.
            return chain.proceed(request.newBuilder().post(builder.build()).build());
        }
        return chain.proceed(request);
    }

    private void sign(Map<String, String> params, int signVersion, boolean ignoreUserId) {
        addCommonParams(params, signVersion);
        // The removal comes after the common parameters are added, so it drops a userID from
        // either source.
        if (ignoreUserId) {
            params.remove("userID");
        }
        // sign is added last, so it is computed from all the other parameters, including the
        // timestamp.
        params.put("sign", GetMd5(params, SIGN_KEY));
    }

    /**
     * 添加公共参数；签名版本1起加时间戳
     */
    public void addCommonParams(Map<String, String> params, int signVersion) {
        commonParams.addCommonParams(params);
        // Version 0 gets no timestamp; version 1 and above add whole seconds since the epoch (5999
        // ms becomes "5"), replacing any value the caller sent.
        if (signVersion >= 1) {
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
    }

    /**
     * 签名：参数名=参数值按字符串排序后用&连接，末尾加干扰串，取md5
     */
    public String GetMd5(Map<String, String> params, String keyCode) {
        // Delegates to CommonParams; overriding this changes the sign for every request the
        // interceptor handles.
        return commonParams.GetMd5(params, keyCode);
    }
}
