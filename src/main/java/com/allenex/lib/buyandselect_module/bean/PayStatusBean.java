/*
 * Holds one code string with a plain getter and setter.
 */
package com.allenex.lib.buyandselect_module.bean;

public class PayStatusBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
