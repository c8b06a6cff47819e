/*
 * The reply of a listening callback check. Every field is a String, including width, height and y.
 * Which fields carry data depends on code, as the class comment says, and each one stays null when
 * absent.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 听课回调检查：code为3时需输入图片验证码，4为滑块验证，5为网页验证，其他只提示msg
 */
public class CallBackBean implements Serializable {
    /**
     * code is text, so a check for 3 is written as "3".equals(code), which also copes with a null
     * code.
     */
    private String code;
    private String msg;
    private String imgUrl;
    private String htmlUrl;
    /**
     * submit_url and area_code keep their underscores in the getter names, so the bean properties
     * use those same names.
     */
    private String submit_url;
    private String token;
    private String area_code;
    private String cutoutImage;
    private String shadeImage;
    /**
     * width, height and y must be parsed before any arithmetic: "120" parses to 120, but
     * Integer.parseInt throws NumberFormatException on null or "".
     */
    private String width;
    private String height;
    private String y;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getSubmit_url() {
        return submit_url;
    }

    public void setSubmit_url(String submit_url) {
        this.submit_url = submit_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCutoutImage() {
        return cutoutImage;
    }

    public void setCutoutImage(String cutoutImage) {
        this.cutoutImage = cutoutImage;
    }

    public String getShadeImage() {
        return shadeImage;
    }

    public void setShadeImage(String shadeImage) {
        this.shadeImage = shadeImage;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
