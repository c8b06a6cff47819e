/*
 * A type paired with an int whose meaning depends on that type. Both default to 0 when unset, and
 * type 0 matches neither case in the class comment.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 监管要求：type 1还需学习的秒数，2还需验证的次数
 */
public class SuperviseInfoBean implements Serializable {
    private int type;
    private int data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
