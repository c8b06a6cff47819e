/*
 * A reply made of two strings, code and msg. Since code is text, success is tested as
 * "1".equals(code), and that test is false for a null code.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 接口的结果：code为1时成功
 */
public class SyncListenAbility implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
