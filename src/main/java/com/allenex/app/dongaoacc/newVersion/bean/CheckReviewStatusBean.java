/*
 * The status code is kept as a String with its message, so status checks compare text such as "1",
 * not integers.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

/**
 * 资料审核状态：1通过 2审核中 3未通过
 */
public class CheckReviewStatusBean {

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
