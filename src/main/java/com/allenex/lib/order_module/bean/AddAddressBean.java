/*
 * Holds the consignee ID of an address as a plain String, with a getter and setter.
 */
package com.allenex.lib.order_module.bean;

public class AddAddressBean {

    private String consigneeId;

    public String getConsigneeId() {
        return consigneeId;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }
}
