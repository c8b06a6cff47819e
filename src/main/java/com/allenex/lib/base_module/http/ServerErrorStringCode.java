/*
 * An unchecked exception for failed responses whose code is a string. It keeps the code, the
 * message and the raw data, and passes the message to super so getMessage returns it.
 */
package com.allenex.lib.base_module.http;

/**
 * 监管平台返回的业务错误（code为字符串）
 */
public class ServerErrorStringCode extends RuntimeException {

    public String code;
    public String message;
    public Object data;

    public ServerErrorStringCode(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
