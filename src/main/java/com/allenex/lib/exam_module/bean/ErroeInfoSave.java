/*
 * Holds the message returned when an error report on a question is saved.
 */
package com.allenex.lib.exam_module.bean;

/**
 * 试题纠错的结果
 */
public class ErroeInfoSave {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
