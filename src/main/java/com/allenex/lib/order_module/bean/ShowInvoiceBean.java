/*
 * Holds the addresses returned for an electronic invoice as three string URLs, one for an OFD file
 * and one for an XML file. They are neither parsed nor checked, and any of them may be null.
 */
package com.allenex.lib.order_module.bean;

/**
 * 电子发票的地址
 */
public class ShowInvoiceBean {

    private String fwfpurl;
    private String ofdUrl;
    private String xmlUrl;

    public String getFwfpurl() {
        return fwfpurl;
    }

    public void setFwfpurl(String fwfpurl) {
        this.fwfpurl = fwfpurl;
    }

    public String getOfdUrl() {
        return ofdUrl;
    }

    public void setOfdUrl(String ofdUrl) {
        this.ofdUrl = ofdUrl;
    }

    public String getXmlUrl() {
        return xmlUrl;
    }

    public void setXmlUrl(String xmlUrl) {
        this.xmlUrl = xmlUrl;
    }
}
