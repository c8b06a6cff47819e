/*
 * Holds an access token reply as four strings: a code, the token, key1 and key2. Each has a plain
 * getter and setter and no checks.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 监管平台的访问令牌
 */
public class AccessTokenBean implements Serializable {
    private String code;
    /**
     * The underscored name is kept in the getter and setter too, so the bean property is called
     * access_token.
     */
    private String access_token;
    private String key1;
    private String key2;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }
}
