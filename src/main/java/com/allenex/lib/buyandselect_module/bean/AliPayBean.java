/*
 * Holds a single content string with a plain getter and setter and no checks.
 */
package com.allenex.lib.buyandselect_module.bean;

public class AliPayBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
