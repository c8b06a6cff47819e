/*
 * Holds the list of continuing-education years, each a row of string fields that CEContinuAdapter
 * shows directly.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 继续教育年度：当前与历史年度
 */
public class CEContinuBean {

    private List<YearListBean> yearList;

    public List<YearListBean> getYearList() {
        return yearList;
    }

    public void setYearList(List<YearListBean> yearList) {
        this.yearList = yearList;
    }

    public static class YearListBean {

        /**
         * accountId is not shown on screen; CEContinuAdapter passes it to its click listener to
         * identify the tapped year.
         */
        private String accountId;
        /**
         * Every field is a string shown as given, so any formatting of the year, dates or statuses
         * must already be done in the data.
         */
        private String year;
        private String startDate;
        private String endDate;
        /**
         * studyStatus and certificateStatus are set as text without any mapping, so whatever
         * string they hold is what appears.
         */
        private String studyStatus;
        private String certificateStatus;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStudyStatus() {
            return studyStatus;
        }

        public void setStudyStatus(String studyStatus) {
            this.studyStatus = studyStatus;
        }

        public String getCertificateStatus() {
            return certificateStatus;
        }

        public void setCertificateStatus(String certificateStatus) {
            this.certificateStatus = certificateStatus;
        }
    }
}
