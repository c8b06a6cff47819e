/*
 * Holds a single String res value with a getter and setter.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

//首页banner图片
public class ImageUrl {

    private String res;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
