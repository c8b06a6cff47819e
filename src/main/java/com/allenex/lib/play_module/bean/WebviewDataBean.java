/*
 * Holds the three string values of a web page verification result (randstr, ticket, retContent) as
 * a plain serializable bean; the setters store values as given, with no checks or derived fields.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 网页验证的结果
 */
public class WebviewDataBean implements Serializable {
    private String randstr;
    private String ticket;
    private String retContent;

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRetContent() {
        return retContent;
    }

    public void setRetContent(String retContent) {
        this.retContent = retContent;
    }
}
