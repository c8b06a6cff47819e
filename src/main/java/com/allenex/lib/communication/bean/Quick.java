/*
 * A plain bean holding the last login details used for quick login: user and partner ids, a login
 * type with two login parameters, display names for the province, app and category, and a numeric
 * category id. It has no logic; each field is read and written only through its own getter and
 * setter.
 */
package com.allenex.lib.communication.bean;

/**
 * 快捷登录：上次登录的分类、机构与账号
 */
public class Quick {

    private String userId;
    private String partnerId;
    private String loginType;
    /**
     * Both login parameters are stored and returned as given, with no checks. Like every String
     * field here, they are null until set.
     */
    private String loginParamA;
    private String loginParamB;
    private String provinceName;
    private String appShowName;
    private String categoryName;
    /**
     * The only primitive field, so a bean whose category id was never set returns 0 instead of
     * null.
     */
    private long categoryId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginParamA() {
        return loginParamA;
    }

    public void setLoginParamA(String loginParamA) {
        this.loginParamA = loginParamA;
    }

    public String getLoginParamB() {
        return loginParamB;
    }

    public void setLoginParamB(String loginParamB) {
        this.loginParamB = loginParamB;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAppShowName() {
        return appShowName;
    }

    public void setAppShowName(String appShowName) {
        this.appShowName = appShowName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
