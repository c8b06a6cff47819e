/*
 * An unchecked business error with a fixed int code and a changeable msg. getMessage returns the
 * current msg, so calling setMsg changes what getMessage reports.
 */
package com.allenex.lib.base_module.http.error;

import com.allenex.lib.base_module.http.bean.BaseRes;

/**
 * 接口返回的业务错误
 */
public class ApiException extends RuntimeException {

    private final int code;
    private String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ApiException(BaseRes res) {
        // res must not be null. Its code and msg are copied at construction time.
        this(res.getCode(), res.getMsg());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
