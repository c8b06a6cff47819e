/*
 * Holds a user's access token, identifiers, partner details, year settings and a set of phone and
 * face verification switches and counts, all as Strings with plain getters and setters. No field
 * is parsed, validated or derived from another. Flags such as isAppFaceCheck and numbers such as
 * loginCheckNum therefore reach callers as raw text and must be interpreted there. Every field is
 * null until its setter runs.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

public class CESecendUser {
    /**
     * Stored and returned exactly as given, with no expiry or refresh handling in this class.
     */
    private String mobileAccessToken;
    private String userCode;
    private String partnerId;
    private String partnerName;
    /**
     * Kept apart from userCode; the class does not link the two, so callers must set each one.
     */
    private String userID;
    /**
     * One String, not a list; any separator inside it is for callers to split.
     */
    private String yearList;
    /**
     * Count-like fields such as this one, loginCheckNum, studyValidateNum and studyCheckNum are
     * Strings. A caller doing arithmetic must parse them and handle null or non-numeric text.
     */
    private String checkValidateNum;
    /**
     * faceFlag and phoneFlag sit beside isAppFaceCheck and isAppPhoneCheck; nothing here keeps
     * those pairs consistent.
     */
    private String faceFlag;
    private String phoneFlag;
    private String loginCheckNum;//登录证件核验限制的次数
    private String currentYear;//当前年份
    /**
     * Kept as an opaque String; this class imposes no structure on it.
     */
    private String orderConfig;

    /**
     * These switches, together with isAppListenFaceCheck, are independent Strings; the class
     * defines no spelling for on or off.
     */
    private String isAppPhoneCheck;//是否需要手机核验
    private String isAppFaceCheck;//是否需要人脸件核验
    private String isAppStudyPhoneCheck;//播放提醒是否需要手机核验
    private String isAppStudyFaceCheck;//播放提醒是否需要人脸识别
    private String faceCheckMsg;//证件失败弹出框文字
    private String studyValidateNum;//播放那儿设备的验证需要开关设置
    private String studyCheckNum;
    /**
     * A String with no unit recorded here; callers must parse it before using it as an interval.
     */
    private String faceListenNotifyInterval;
    private String isAppListenFaceCheck;//播放界面是否需要有人脸识别次数

    public String getIsAppListenFaceCheck() {
        return isAppListenFaceCheck;
    }

    public void setIsAppListenFaceCheck(String isAppListenFaceCheck) {
        this.isAppListenFaceCheck = isAppListenFaceCheck;
    }

    public String getFaceListenNotifyInterval() {
        return faceListenNotifyInterval;
    }

    public void setFaceListenNotifyInterval(String faceListenNotifyInterval) {
        this.faceListenNotifyInterval = faceListenNotifyInterval;
    }

    public String getStudyCheckNum() {
        return studyCheckNum;
    }

    public void setStudyCheckNum(String studyCheckNum) {
        this.studyCheckNum = studyCheckNum;
    }

    public String getStudyValidateNum() {
        return studyValidateNum;
    }

    public void setStudyValidateNum(String studyValidateNum) {
        this.studyValidateNum = studyValidateNum;
    }

    public String getIsAppStudyFaceCheck() {
        return isAppStudyFaceCheck;
    }

    public void setIsAppStudyFaceCheck(String isAppStudyFaceCheck) {
        this.isAppStudyFaceCheck = isAppStudyFaceCheck;
    }

    public String getIsAppStudyPhoneCheck() {
        return isAppStudyPhoneCheck;
    }

    public void setIsAppStudyPhoneCheck(String isAppStudyPhoneCheck) {
        this.isAppStudyPhoneCheck = isAppStudyPhoneCheck;
    }

    public String getFaceCheckMsg() {
        return faceCheckMsg;
    }

    public void setFaceCheckMsg(String faceCheckMsg) {
        this.faceCheckMsg = faceCheckMsg;
    }

    public String getIsAppFaceCheck() {
        return isAppFaceCheck;
    }

    public void setIsAppFaceCheck(String isAppFaceCheck) {
        this.isAppFaceCheck = isAppFaceCheck;
    }

    public String getIsAppPhoneCheck() {
        return isAppPhoneCheck;
    }

    public void setIsAppPhoneCheck(String isAppPhoneCheck) {
        this.isAppPhoneCheck = isAppPhoneCheck;
    }

    public String getLoginCheckNum() {
        return loginCheckNum;
    }

    public void setLoginCheckNum(String loginCheckNum) {
        this.loginCheckNum = loginCheckNum;
    }

    public String getCheckValidateNum() {
        return checkValidateNum;
    }

    public void setCheckValidateNum(String checkValidateNum) {
        this.checkValidateNum = checkValidateNum;
    }

    public String getFaceFlag() {
        return faceFlag;
    }

    public void setFaceFlag(String faceFlag) {
        this.faceFlag = faceFlag;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    public void setPhoneFlag(String phoneFlag) {
        this.phoneFlag = phoneFlag;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMobileAccessToken() {
        return mobileAccessToken;
    }

    public void setMobileAccessToken(String mobileAccessToken) {
        this.mobileAccessToken = mobileAccessToken;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getYearList() {
        return yearList;
    }

    public void setYearList(String yearList) {
        this.yearList = yearList;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    public String getOrderConfig() {
        return orderConfig;
    }

    public void setOrderConfig(String orderConfig) {
        this.orderConfig = orderConfig;
    }
}
