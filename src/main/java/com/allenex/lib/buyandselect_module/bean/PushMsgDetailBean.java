/*
 * Holds a message's title and details strings with plain getters and setters and no checks.
 */
package com.allenex.lib.buyandselect_module.bean;

public class PushMsgDetailBean {
    private String title;
    private String details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
