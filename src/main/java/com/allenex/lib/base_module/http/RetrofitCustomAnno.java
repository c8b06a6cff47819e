/*
 * Collects Retrofit's internal service-method caches through reflection, then finds the interface
 * method that matches a live request by HTTP method and URL, and reads a custom annotation from
 * it. addServiceMethodCache must be called with each Retrofit instance before lookups can find
 * anything. The three public query methods all delegate to matchMethod and fall back to -1 or
 * false when nothing matches. One shared instance holds the registered caches.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.http.annotation.HttpSign;
import com.allenex.lib.base_module.http.annotation.IgnoreCommonInterceptor;
import com.allenex.lib.base_module.http.annotation.IgnoreUserId;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import okhttp3.HttpUrl;

public class RetrofitCustomAnno {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private volatile static RetrofitCustomAnno mRetrofit;
    /**
     * One entry per registered Retrofit: its cache map, keyed by the interface Method, with
     * Retrofit's parsed method object as the value.
     */
    private Vector<Map> mVector = new Vector<>();

    public static RetrofitCustomAnno getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (mRetrofit == null) {
            synchronized (RetrofitCustomAnno.class) {
                if (mRetrofit == null) {
                    mRetrofit = new RetrofitCustomAnno();
                }
            }
        }
        return mRetrofit;
    }

    /**
     * 登记Retrofit的接口方法缓存（Method -> 解析后的接口方法）
     */
    public void addServiceMethodCache(retrofit2.Retrofit retrofit) {
        // If the field is missing or unreadable, the error is swallowed, so that Retrofit adds no
        // entry and its requests get the default answers.
        try {
            Field cache = retrofit2.Retrofit.class.getDeclaredField("serviceMethodCache");
            cache.setAccessible(true);
            mVector.add((Map) cache.get(retrofit));
        } catch (Exception ignored) {
        }
    }

    public int signVersion(HttpUrl url, String method) {
        Annotation anno = matchMethod(url, method, HttpSign.class);
        if (anno != null) {
            return ((HttpSign) anno).version();
        }
        return -1;
    }

    public boolean ignoreUserId(HttpUrl url, String method) {
        Annotation anno = matchMethod(url, method, IgnoreUserId.class);
        if (anno != null) {
            // The annotation's own value is returned, which is true unless the method sets ignore
            // = false.
            return ((IgnoreUserId) anno).ignore();
        }
        return false;
    }

    public boolean ignoreCommonInterceptor(HttpUrl url, String method) {
        Annotation anno = matchMethod(url, method, IgnoreCommonInterceptor.class);
        if (anno != null) {
            return ((IgnoreCommonInterceptor) anno).ignore();
        }
        return false;
    }


    // Finds the service method whose HTTP method and resolved URL match the request,
    // reading the fields of the cached service-method object via reflection.
    private Annotation matchMethod(HttpUrl url, String method, Class<? extends Annotation> anno) {
        String urlStr = url.url().toString();
        if (urlStr.contains("?")) {
            urlStr = urlStr.split("\\?")[0];
        }
        // The first match that carries the wanted annotation wins; a match without it lets the
        // search go on.
        for (Map map : mVector) {
            Set<Object> set = map.keySet();
            for (Object o : set) {
                Object iMethodObj = map.get(o);
                Method met = (Method) o;
                try {
                    // The cached value may be a wrapper rather than a RequestFactory; in that case
                    // its requestFactory field is read to get at the request data.
                    if (iMethodObj != null && !iMethodObj.getClass().getSimpleName().equals("RequestFactory")) {
                        // retrofit 2.6+: the request data sit in HttpServiceMethod.requestFactory
                        Field requestFactory = Class.forName("retrofit2.HttpServiceMethod").getDeclaredField("requestFactory");
                        requestFactory.setAccessible(true);
                        iMethodObj = requestFactory.get(iMethodObj);
                    }
                    if (iMethodObj != null) {
                        Field field = iMethodObj.getClass().getDeclaredField("httpMethod");
                        field.setAccessible(true);
                        String iMethodStr = (String) field.get(iMethodObj);
                        // The comparison is exact and case-sensitive, so "GET" does not match
                        // "get".
                        if (iMethodStr == null || !iMethodStr.equals(method)) {
                            continue;
                        }
                        Field field1 = iMethodObj.getClass().getDeclaredField("relativeUrl");
                        field1.setAccessible(true);
                        String iMethodUrlStr = (String) field1.get(iMethodObj);
                        Field field2 = iMethodObj.getClass().getDeclaredField("baseUrl");
                        field2.setAccessible(true);
                        HttpUrl iMethodUrl = (HttpUrl) field2.get(iMethodObj);
                        if (iMethodUrl == null || iMethodUrlStr == null) {
                            continue;
                        }
                        HttpUrl iMehtodHttpUrl = iMethodUrl.resolve(iMethodUrlStr);
                        if (iMehtodHttpUrl == null) {
                            continue;
                        }
                        String iMethodUrlString = iMehtodHttpUrl.toString();
                        if (urlStr.equals(iMethodUrlString)) {
                            Annotation annotation = met.getAnnotation(anno);
                            if (annotation != null) {
                                return annotation;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A reflection error on any entry ends the whole search with null, not only
                    // the check of that entry.
                    return null;
                }
            }
        }
        return null;

    }


}
