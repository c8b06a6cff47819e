/*
 * Response wrapper with a string code, a message and a data payload at the top level; the BJ and
 * JL wrappers extend it unchanged. It has no success check, so callers compare the code
 * themselves.
 */
package com.allenex.lib.base_module.http;

/**
 * 安徽监管平台接口返回的外层：{"code":"..","message":"..","data":T}
 */
public class BaseNormalBean<T> {

    /**
     * Kept as a String, unlike the int code of BaseBean.
     */
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
