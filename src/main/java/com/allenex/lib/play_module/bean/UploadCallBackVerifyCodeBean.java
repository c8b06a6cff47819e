package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 回调验证码的校验结果
 */
public class UploadCallBackVerifyCodeBean implements Serializable {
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
