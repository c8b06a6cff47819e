/*
 * Holds a message, a qualification value kept as text, and a list of per-type credit records, all
 * plain fields read and written through get/set pairs with no checks. Unlike ListChosenBean it
 * does not implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class SelectOrNorBean {

    private String message;
    /**
     * Kept as a String rather than a boolean, and null until set.
     */
    private String isQualified;
    private List<CreditLimitBean> creditLimit;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(String isQualified) {
        this.isQualified = isQualified;
    }

    public List<CreditLimitBean> getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(List<CreditLimitBean> creditLimit) {
        this.creditLimit = creditLimit;
    }


    /**
     * Not Serializable, unlike ListChosenBean.CreditLimitBean, which has the same three fields.
     */
    public static class CreditLimitBean {
        private String courseType;
        private String courseShould;
        private String courseYet;

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getCourseShould() {
            return courseShould;
        }

        public void setCourseShould(String courseShould) {
            this.courseShould = courseShould;
        }

        public String getCourseYet() {
            return courseYet;
        }

        public void setCourseYet(String courseYet) {
            this.courseYet = courseYet;
        }
    }
}
