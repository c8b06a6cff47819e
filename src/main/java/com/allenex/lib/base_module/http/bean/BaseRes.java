/*
 * Generic response contract exposing a typed body, message, code and success flag.
 */
package com.allenex.lib.base_module.http.bean;

/**
 * 基础响应类
 *
 * @param <T> 泛型
 */
public interface BaseRes<T> {
    T getBody();

    String getMsg();

    void setBody(T body);

    int getCode();

    boolean isSuccess();
}
