/*
 * Holds code, wjurl and msg as plain Strings with getters and setters; implementing Serializable
 * lets instances go through Java object serialization.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.io.Serializable;

public class QuestionnaireBean implements Serializable {
    private  String code;
    private String wjurl;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWjurl() {
        return wjurl;
    }

    public void setWjurl(String wjurl) {
        this.wjurl = wjurl;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
