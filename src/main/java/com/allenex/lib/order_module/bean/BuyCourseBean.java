/*
 * JSON model for the course purchase page: purchase flags and a remark, the selectable years, and
 * goods grouped by study rule, then by name group, then by good, with any bundled items. Only the
 * three innermost levels implement Serializable, so they can be passed whole in an Intent or
 * Bundle.
 */
package com.allenex.lib.order_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购买课程：年度与商品列表
 */
public class BuyCourseBean {

    /**
     * The purchase flags are kept as strings exactly as received; this class never reads or
     * interprets them.
     */
    private String isBuyOther;
    private String isMoreBuy;
    private String isBuyOrder;
    private String buyRemark;
    /**
     * Year options for the page, each with a raw year, a type and a display label.
     */
    private List<PartnerPeriodYearDeployListBean> partnerPeriodYearDeployList;
    /**
     * Goods grouped by study rule; null when absent from the response.
     */
    private List<GoodsListBean> goodsList;

    public String getIsBuyOther() {
        return isBuyOther;
    }

    public void setIsBuyOther(String isBuyOther) {
        this.isBuyOther = isBuyOther;
    }

    public String getIsMoreBuy() {
        return isMoreBuy;
    }

    public void setIsMoreBuy(String isMoreBuy) {
        this.isMoreBuy = isMoreBuy;
    }

    public String getIsBuyOrder() {
        return isBuyOrder;
    }

    public void setIsBuyOrder(String isBuyOrder) {
        this.isBuyOrder = isBuyOrder;
    }

    public String getBuyRemark() {
        return buyRemark;
    }

    public void setBuyRemark(String buyRemark) {
        this.buyRemark = buyRemark;
    }

    public List<PartnerPeriodYearDeployListBean> getPartnerPeriodYearDeployList() {
        return partnerPeriodYearDeployList;
    }

    public void setPartnerPeriodYearDeployList(List<PartnerPeriodYearDeployListBean> partnerPeriodYearDeployList) {
        this.partnerPeriodYearDeployList = partnerPeriodYearDeployList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One year option. showYear is the label meant for display, while year and yearType carry the
     * raw values.
     */
    public static class PartnerPeriodYearDeployListBean {

        private String year;
        private String yearType;
        private String showYear;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getYearType() {
            return yearType;
        }

        public void setYearType(String yearType) {
            this.yearType = yearType;
        }

        public String getShowYear() {
            return showYear;
        }

        public void setShowYear(String showYear) {
            this.showYear = showYear;
        }
    }

    /**
     * One study rule with its id, name and the goods under it. It is not Serializable, so it
     * cannot be put into an Intent whole; only its studyRuleList entries can.
     */
    public static class GoodsListBean {

        private String studyRuleId;
        private String studyRuleName;
        private List<StudyRuleList> studyRuleList;

        public String getStudyRuleId() {
            return studyRuleId;
        }

        public void setStudyRuleId(String studyRuleId) {
            this.studyRuleId = studyRuleId;
        }

        public String getStudyRuleName() {
            return studyRuleName;
        }

        public void setStudyRuleName(String studyRuleName) {
            this.studyRuleName = studyRuleName;
        }

        public List<StudyRuleList> getStudyRuleList() {
            return studyRuleList;
        }

        public void setStudyRuleList(List<StudyRuleList> studyRuleList) {
            this.studyRuleList = studyRuleList;
        }

        /**
         * A named group of goods under one study rule. Serializable, so it and all its nested
         * goods can travel between screens.
         */
        public static class StudyRuleList implements Serializable {

            private String goodName;
            /**
             * Every element must itself be Serializable for this list to serialize, which
             * GoodListBean is.
             */
            private List<GoodListBean> goodList;

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public List<GoodListBean> getGoodList() {
                return goodList;
            }

            public void setGoodList(List<GoodListBean> goodList) {
                this.goodList = goodList;
            }

            /**
             * One purchasable good. All values, including price and credit, are strings as
             * received, so any arithmetic needs parsing by the caller.
             */
            public static class GoodListBean implements Serializable {

                private String goodsID;
                private String goodsName;
                private String goodsDescribe;
                /**
                 * The price is a string as sent by the server, so it must be parsed before summing
                 * or comparing.
                 */
                private String goodsAppPrice;
                private String commodityCategoryId;
                private String year;
                private String courseCredit;
                private String courseTeacher;
                private String courseLevels;
                private String courseHot;
                private String courseCustom;
                private String courseRuleId;
                /**
                 * Items bundled with this good, each with only a name, a teacher and a credit.
                 */
                private List<SetMealListBean> setMealList;
                /**
                 * Selection state defaults to false and is held only on this object. It is
                 * serialized with the rest, so a copy passed to another screen keeps its
                 * selection.
                 */
                private boolean checked;

                public String getGoodsID() {
                    return goodsID;
                }

                public void setGoodsID(String goodsID) {
                    this.goodsID = goodsID;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsDescribe() {
                    return goodsDescribe;
                }

                public void setGoodsDescribe(String goodsDescribe) {
                    this.goodsDescribe = goodsDescribe;
                }

                public String getGoodsAppPrice() {
                    return goodsAppPrice;
                }

                public void setGoodsAppPrice(String goodsAppPrice) {
                    this.goodsAppPrice = goodsAppPrice;
                }

                public String getCommodityCategoryId() {
                    return commodityCategoryId;
                }

                public void setCommodityCategoryId(String commodityCategoryId) {
                    this.commodityCategoryId = commodityCategoryId;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getCourseCredit() {
                    return courseCredit;
                }

                public void setCourseCredit(String courseCredit) {
                    this.courseCredit = courseCredit;
                }

                public String getCourseTeacher() {
                    return courseTeacher;
                }

                public void setCourseTeacher(String courseTeacher) {
                    this.courseTeacher = courseTeacher;
                }

                public String getCourseLevels() {
                    return courseLevels;
                }

                public void setCourseLevels(String courseLevels) {
                    this.courseLevels = courseLevels;
                }

                public String getCourseHot() {
                    return courseHot;
                }

                public void setCourseHot(String courseHot) {
                    this.courseHot = courseHot;
                }

                public String getCourseCustom() {
                    return courseCustom;
                }

                public void setCourseCustom(String courseCustom) {
                    this.courseCustom = courseCustom;
                }

                public String getCourseRuleId() {
                    return courseRuleId;
                }

                public void setCourseRuleId(String courseRuleId) {
                    this.courseRuleId = courseRuleId;
                }

                public List<SetMealListBean> getSetMealList() {
                    return setMealList;
                }

                public void setSetMealList(List<SetMealListBean> setMealList) {
                    this.setMealList = setMealList;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                /**
                 * One bundled item inside a good, holding only a display name, a teacher and a
                 * credit, all as strings.
                 */
                public static class SetMealListBean implements Serializable {

                    private String goodsName;
                    private String courseTeacher;
                    private String courseCredit;

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public String getCourseTeacher() {
                        return courseTeacher;
                    }

                    public void setCourseTeacher(String courseTeacher) {
                        this.courseTeacher = courseTeacher;
                    }

                    public String getCourseCredit() {
                        return courseCredit;
                    }

                    public void setCourseCredit(String courseCredit) {
                        this.courseCredit = courseCredit;
                    }
                }
            }
        }
    }
}
