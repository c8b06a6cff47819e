/*
 * Holds four String values (code, message, mobile phone and pop-up flag) with plain getters and
 * setters and no parsing or checks. Unlike Course, it is not Serializable.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

/**
 * 听课规则：能否听课、是否需要手机验证
 */
public class CourseBean {

    private String code;
    private String msg;
    private String mobilephone;
    /**
     * Stored as text, not boolean, and null until set.
     */
    private String isPhonePopUP;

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

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getIsPhonePopUP() {
        return isPhonePopUP;
    }

    public void setIsPhonePopUP(String isPhonePopUP) {
        this.isPhonePopUP = isPhonePopUP;
    }
}
