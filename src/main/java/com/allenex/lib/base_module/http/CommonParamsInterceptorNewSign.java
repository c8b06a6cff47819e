/*
 * Interceptor variant whose common parameters always include the timestamp, because it raises any
 * sign version below 1 to 1. The base sign step calls addCommonParams, so this override applies to
 * every request the interceptor signs.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseProvider;

import java.util.Map;

/**
 * 课件接口（cwapi）的新签名：公共参数都带时间戳
 */
public class CommonParamsInterceptorNewSign extends CommonParamsInterceptor {

    public CommonParamsInterceptorNewSign(BaseProvider provider) {
        super(provider);
    }

    public void addCommonParams2(Map<String, String> params) {
        // Same as calling addCommonParams with version 1.
        addCommonParams(params, 1);
    }

    @Override
    public void addCommonParams(Map<String, String> params, int signVersion) {
        // A version of 0 becomes 1, and 2 stays 2.
        super.addCommonParams(params, Math.max(signVersion, 1));
    }
}
