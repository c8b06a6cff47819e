/*
 * Holds version details as Strings: name, code, install-package address, change log and a force
 * flag.
 */
package com.allenex.app.dongaoacc.newVersion.update.bean;

/**
 * 版本信息
 */
public class UpdateInfo {

    private String versionName;
    /**
     * The version code is text. Comparing it with an int version needs parsing first, and a plain
     * String compare puts "10" before "9".
     */
    private String versionCode;
    private String apkUrl;
    private String changeLog;
    private String isforce;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * 安装包地址（同apkUrl）
     */
    public String getAppUrl() {
        // Returns the same apkUrl field, so both getters always agree. There is no separate setter
        // for it.
        return apkUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }
}
