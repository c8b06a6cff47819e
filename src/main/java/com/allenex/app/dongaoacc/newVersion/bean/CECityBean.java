/*
 * Holds one city record as eleven String properties, each with a getter and setter that store and
 * return the value unchanged. Nothing is checked or converted, and every field stays null until
 * its setter runs.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

//城市
public class CECityBean {

    private String cityId;
    private String cityName;
    /**
     * Nothing checks that this holds one letter or matches cityName; whatever is set is returned.
     */
    private String firstLetter;
    private String appShowName;
    /**
     * Kept as a String rather than a boolean, so callers must compare text; the class defines no
     * open or closed values.
     */
    private String isOpen;
    private String loginComment;
    private String noOpenComment;
    private String partnerId;
    /**
     * provinceId and provinceName are set separately, so nothing keeps the two consistent.
     */
    private String provinceId;
    /**
     * A String, so sorting on it compares text: "10" sorts before "9" unless callers parse it
     * first.
     */
    private String showOrder;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getAppShowName() {
        return appShowName;
    }

    public void setAppShowName(String appShowName) {
        this.appShowName = appShowName;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getLoginComment() {
        return loginComment;
    }

    public void setLoginComment(String loginComment) {
        this.loginComment = loginComment;
    }

    public String getNoOpenComment() {
        return noOpenComment;
    }

    public void setNoOpenComment(String noOpenComment) {
        this.noOpenComment = noOpenComment;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
