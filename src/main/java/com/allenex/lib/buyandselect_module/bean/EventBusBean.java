/*
 * Public, mutable pair of a cwCodes string and a choose string, both set by the constructor.
 */
package com.allenex.lib.buyandselect_module.bean;

public class EventBusBean {
    public String cwCodes;
    public String choose;

    public EventBusBean(String cwCodes, String choose) {
        this.cwCodes = cwCodes;
        this.choose = choose;
    }

}
