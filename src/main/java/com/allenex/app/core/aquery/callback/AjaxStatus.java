/*
 * Holds one status code that is set in the constructor and never changes.
 */
package com.allenex.app.core.aquery.callback;

/**
 * 请求的结果状态
 */
public class AjaxStatus {

    private final int code;

    public AjaxStatus(int code) {
        this.code = code;
    }

    /**
     * HTTP状态码，网络错误时为-101
     */
    public int getCode() {
        return code;
    }
}
