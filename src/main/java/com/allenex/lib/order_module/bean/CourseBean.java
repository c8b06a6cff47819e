/*
 * Describes a course offering as a tree of plain data holders with no logic of their own. The
 * top-level bean carries purchase flags, a remark, a list of year options and a list of goods
 * groups; each goods group nests study rules, each rule nests goods items, and each goods item
 * nests set-meal entries. Every field starts as null and changes only through its setter. A reader
 * walking the tree must therefore null-check each level before descending, e.g. getGoodsList(),
 * then getStudyRuleList(), then getGoodList(), then getSetMealList().
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

public class CourseBean {

    /**
     * These three flags and goodType are boxed Integers, so an unset value reads back as null, and
     * unboxing it into an int throws NullPointerException; compare with equals or check for null
     * first.
     */
    private Integer isBuyOther;
    private Integer isMoreBuy;
    private Integer isBuyOrder;
    private Integer goodType;
    /**
     * Unlike the Integer flags above, isAppBuy is held as a String, so a check against it must use
     * String comparison and cannot reuse the numeric handling of its siblings.
     */
    private String isAppBuy;
    private String buyRemark;
    /**
     * Both lists stay null until set, since no empty list is created, so callers iterating them
     * need a null guard.
     */
    private List<PartnerPeriodYearDeployListDTO> partnerPeriodYearDeployList;
    private List<GoodsListDTO> goodsList;

    public Integer getIsBuyOther() {
        return isBuyOther;
    }

    public void setIsBuyOther(Integer isBuyOther) {
        this.isBuyOther = isBuyOther;
    }

    public Integer getIsMoreBuy() {
        return isMoreBuy;
    }

    public void setIsMoreBuy(Integer isMoreBuy) {
        this.isMoreBuy = isMoreBuy;
    }

    public Integer getIsBuyOrder() {
        return isBuyOrder;
    }

    public void setIsBuyOrder(Integer isBuyOrder) {
        this.isBuyOrder = isBuyOrder;
    }

    public Integer getGoodType() {
        return goodType;
    }

    public void setGoodType(Integer goodType) {
        this.goodType = goodType;
    }

    public String getIsAppBuy() {
        return isAppBuy;
    }

    public void setIsAppBuy(String isAppBuy) {
        this.isAppBuy = isAppBuy;
    }

    public String getBuyRemark() {
        return buyRemark;
    }

    public void setBuyRemark(String buyRemark) {
        this.buyRemark = buyRemark;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this bean.
     */
    public List<PartnerPeriodYearDeployListDTO> getPartnerPeriodYearDeployList() {
        return partnerPeriodYearDeployList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here too.
     */
    public void setPartnerPeriodYearDeployList(List<PartnerPeriodYearDeployListDTO> partnerPeriodYearDeployList) {
        this.partnerPeriodYearDeployList = partnerPeriodYearDeployList;
    }

    public List<GoodsListDTO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListDTO> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One year option in which every field, including year and the required/optional markers, is a
     * String with no parsing or validation, so any numeric or boolean meaning is left to whoever
     * reads the value.
     */
    public static class PartnerPeriodYearDeployListDTO {

        private String currencyRequiredOptional;
        private String yearType;
        /**
         * showYear and year are set independently, and nothing here keeps them consistent with
         * each other.
         */
        private String showYear;
        private String isCurrency;
        private String divideRequiredOptional;
        private String year;

        public String getCurrencyRequiredOptional() {
            return currencyRequiredOptional;
        }

        public void setCurrencyRequiredOptional(String currencyRequiredOptional) {
            this.currencyRequiredOptional = currencyRequiredOptional;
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

        public String getIsCurrency() {
            return isCurrency;
        }

        public void setIsCurrency(String isCurrency) {
            this.isCurrency = isCurrency;
        }

        public String getDivideRequiredOptional() {
            return divideRequiredOptional;
        }

        public void setDivideRequiredOptional(String divideRequiredOptional) {
            this.divideRequiredOptional = divideRequiredOptional;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Groups study rules under a rule name and id, and each nested StudyRuleList entry holds its
     * own list of goods items.
     */
    public static class GoodsListDTO {

        private String studyRuleName;
        /**
         * The id is a String, so two ids match only by text equality, and a value like "07"
         * differs from "7".
         */
        private String studyRuleId;
        private List<StudyRuleList> studyRuleList;

        public String getStudyRuleName() {
            return studyRuleName;
        }

        public void setStudyRuleName(String studyRuleName) {
            this.studyRuleName = studyRuleName;
        }

        public String getStudyRuleId() {
            return studyRuleId;
        }

        public void setStudyRuleId(String studyRuleId) {
            this.studyRuleId = studyRuleId;
        }

        public List<StudyRuleList> getStudyRuleList() {
            return studyRuleList;
        }

        public void setStudyRuleList(List<StudyRuleList> studyRuleList) {
            this.studyRuleList = studyRuleList;
        }

        /**
         * Despite its name, one instance is a single rule entry rather than a list; the list of
         * these lives in the enclosing studyRuleList field.
         */
        public static class StudyRuleList {

            /**
             * Null until set, like every list in this tree, so an unset goods list and an empty
             * one are told apart only by null versus size zero.
             */
            private List<GoodListDTO> goodList;
            private String goodName;
            private String message;

            public List<GoodListDTO> getGoodList() {
                return goodList;
            }

            public void setGoodList(List<GoodListDTO> goodList) {
                this.goodList = goodList;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * One goods item whose scalar fields are all Strings, with setMealList as its only
             * nested collection.
             */
            public static class GoodListDTO {

                private String goodsId;
                private String goodsName;
                private String goodsDescribe;
                /**
                 * Both prices are Strings, so arithmetic or sorting needs parsing first; compared
                 * as text, "100.00" sorts before "99.00" because '1' precedes '9'.
                 */
                private String goodsPrice;
                private String goodsAppPrice;
                /**
                 * isFree and isBuy are String flags, so a flag value must be compared with equals
                 * rather than ==, which checks reference identity.
                 */
                private String isFree;
                private String isBuy;
                private String courseLevels;
                private String courseCustom;
                private String courseHot;
                private String appleProductId;
                private String commodityCategoryId;
                private String courseCredit;
                /**
                 * Null until set, and holds the set-meal entries nested under this item.
                 */
                private List<SetMealListDTO> setMealList;
                /**
                 * This year is separate from the year held in the top-level year options, and
                 * nothing links the two.
                 */
                private String year;
                private String courseTeacher;

                public String getCourseHot() {
                    return courseHot;
                }

                public void setCourseHot(String courseHot) {
                    this.courseHot = courseHot;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getIsBuy() {
                    return isBuy;
                }

                public void setIsBuy(String isBuy) {
                    this.isBuy = isBuy;
                }

                public String getCourseCustom() {
                    return courseCustom;
                }

                public void setCourseCustom(String courseCustom) {
                    this.courseCustom = courseCustom;
                }

                public String getAppleProductId() {
                    return appleProductId;
                }

                public void setAppleProductId(String appleProductId) {
                    this.appleProductId = appleProductId;
                }

                public String getCommodityCategoryId() {
                    return commodityCategoryId;
                }

                public void setCommodityCategoryId(String commodityCategoryId) {
                    this.commodityCategoryId = commodityCategoryId;
                }

                public String getCourseLevels() {
                    return courseLevels;
                }

                public void setCourseLevels(String courseLevels) {
                    this.courseLevels = courseLevels;
                }

                public String getCourseCredit() {
                    return courseCredit;
                }

                public void setCourseCredit(String courseCredit) {
                    this.courseCredit = courseCredit;
                }

                public String getIsFree() {
                    return isFree;
                }

                public void setIsFree(String isFree) {
                    this.isFree = isFree;
                }

                public String getGoodsDescribe() {
                    return goodsDescribe;
                }

                public void setGoodsDescribe(String goodsDescribe) {
                    this.goodsDescribe = goodsDescribe;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(String goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public List<SetMealListDTO> getSetMealList() {
                    return setMealList;
                }

                /**
                 * Stores the given reference without copying, as every list setter in this tree
                 * does.
                 */
                public void setSetMealList(List<SetMealListDTO> setMealList) {
                    this.setMealList = setMealList;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getCourseTeacher() {
                    return courseTeacher;
                }

                public void setCourseTeacher(String courseTeacher) {
                    this.courseTeacher = courseTeacher;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsAppPrice() {
                    return goodsAppPrice;
                }

                public void setGoodsAppPrice(String goodsAppPrice) {
                    this.goodsAppPrice = goodsAppPrice;
                }

                /**
                 * Repeats three property names of the enclosing goods item (goodsName,
                 * courseTeacher, courseCredit) as independent fields, so setting one here does not
                 * touch the parent item's value of the same name.
                 */
                public static class SetMealListDTO {

                    private String goodsName;
                    private String courseTeacher;
                    private String courseCredit;

                    public String getCourseTeacher() {
                        return courseTeacher;
                    }

                    public void setCourseTeacher(String courseTeacher) {
                        this.courseTeacher = courseTeacher;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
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
