/*
 * Wraps the message the server returns after identity photos are uploaded.
 */
package com.allenex.lib.facecheck_module.bean;

/**
 * 上传证件照片的结果
 */
public class UpPhotoBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
