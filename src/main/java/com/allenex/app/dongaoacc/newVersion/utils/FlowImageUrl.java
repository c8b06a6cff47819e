/*
 * Holds a single nullable Integer res through a plain getter and setter.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

//网站banner实体类
public class FlowImageUrl {

   private Integer res;

    public Integer getRes() {
        return res;
    }

    public void setRes(Integer res) {
        this.res = res;
    }

}
