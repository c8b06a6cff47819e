/*
 * Generic reply shape: payload, numeric code, message and success test.
 */
package com.allenex.lib.live_module.bean;

public interface BaseRes<T> {

    T getBody();

    int getCode();

    String getMsg();

    boolean isSuccess();

    void setBody(T t);

}
