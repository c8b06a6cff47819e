/*
 * Holds one year's account settings as strings, with a getter and setter per field, and is
 * Serializable with a fixed serialVersionUID. MyTestPresenter builds it with fastjson from the
 * current-year string kept in BaseSp and reads only isPay, going ahead with a request only when it
 * equals "1". The other fields carry payment, exam-check counts and rates, pop-up and practice
 * settings named by their fields.
 */
package com.allenex.lib.exam_module.bean;

import java.io.Serializable;

public class YearInfo implements Serializable {
    /**
     * Fixed so that instances serialized before a field is added or removed still read back;
     * changing it makes older serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -123966448887713733L;

    private String yearName;
    /**
     * MyTestPresenter calls equals on this value and treats only "1" as paid, so it must be
     * present in the stored year JSON.
     */
    private String isPay;
    private String showYear;
    private String accountId;
    private String creditType;
    private String isAppExamCheck;
    private String appExamBeforeNum;
    private String appBeforeValidateNum;
    private String appExamingNum;
    private String appExamingValidateNum;
    private String checkRate;
    private String checkRemark;
    private String isInvalidNum;
    private String isAIQuestion;
    private String popUpType;
    private String popUpTime;
    private String practiceAlias;
    private String timeLineDragFlag;

    /**
     * fastjson binds by these accessor names, so renaming a getter or setter changes the JSON key
     * read from the stored year.
     */
    public String getTimeLineDragFlag() {
        return timeLineDragFlag;
    }

    public void setTimeLineDragFlag(String timeLineDragFlag) {
        this.timeLineDragFlag = timeLineDragFlag;
    }

    public String getPopUpType() {
        return popUpType;
    }

    public void setPopUpType(String popUpType) {
        this.popUpType = popUpType;
    }

    public String getPopUpTime() {
        return popUpTime;
    }

    public void setPopUpTime(String popUpTime) {
        this.popUpTime = popUpTime;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    /**
     * accountId is kept here, but MyTestPresenter takes the account id for its requests from
     * BaseSp instead.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getIsAppExamCheck() {
        return isAppExamCheck;
    }

    public void setIsAppExamCheck(String isAppExamCheck) {
        this.isAppExamCheck = isAppExamCheck;
    }

    /**
     * Counts, rates and numbers are strings, so they must be parsed before comparing or adding;
     * null and non-numeric text fail to parse.
     */
    public String getAppExamBeforeNum() {
        return appExamBeforeNum;
    }

    public void setAppExamBeforeNum(String appExamBeforeNum) {
        this.appExamBeforeNum = appExamBeforeNum;
    }

    public String getAppBeforeValidateNum() {
        return appBeforeValidateNum;
    }

    public void setAppBeforeValidateNum(String appBeforeValidateNum) {
        this.appBeforeValidateNum = appBeforeValidateNum;
    }

    public String getAppExamingNum() {
        return appExamingNum;
    }

    public void setAppExamingNum(String appExamingNum) {
        this.appExamingNum = appExamingNum;
    }

    public String getAppExamingValidateNum() {
        return appExamingValidateNum;
    }

    public void setAppExamingValidateNum(String appExamingValidateNum) {
        this.appExamingValidateNum = appExamingValidateNum;
    }

    public String getCheckRate() {
        return checkRate;
    }

    public void setCheckRate(String checkRate) {
        this.checkRate = checkRate;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getIsInvalidNum() {
        return isInvalidNum;
    }

    public void setIsInvalidNum(String isInvalidNum) {
        this.isInvalidNum = isInvalidNum;
    }

    public String getIsAIQuestion() {
        return isAIQuestion;
    }

    public void setIsAIQuestion(String isAIQuestion) {
        this.isAIQuestion = isAIQuestion;
    }

    public String getPracticeAlias() {
        return practiceAlias;
    }

    public void setPracticeAlias(String practiceAlias) {
        this.practiceAlias = practiceAlias;
    }
}
