/*
 * Describes a list of purchasable goods: several flag fields, a goods type and the GoodsListBean
 * entries. Flags such as isBuy or isFree are Strings, so they are compared as text and may be
 * null. The two prices are primitive doubles, which read as 0.0 rather than null when never set.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class BuyListBean {

    /**
     * These five fields default to null until set, so they need a null check before equals is
     * called on them.
     */
    private String isBuyOther;
    private String isMoreBuy;
    private String isBuyOrder;
    private String goodType;
    private String isAppBuy;
    /**
     * Null until setGoodsList runs; the getter returns the same list object rather than a copy.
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

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getIsAppBuy() {
        return isAppBuy;
    }

    public void setIsAppBuy(String isAppBuy) {
        this.isAppBuy = isAppBuy;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One item in the goods list, carrying goodsID and appleProductID as separate strings that
     * nothing here links or checks against each other.
     */
    public static class GoodsListBean {

        private String isBuy;
        private String goodsID;
        private String appleProductID;
        private String goodsName;
        /**
         * Both prices are binary floating point, so a value like 0.1 is not exact and sums such as
         * 0.1 + 0.2 print as 0.30000000000000004 unless rounded.
         */
        private double goodsAppPrice;
        /**
         * year is kept as text, so ordering by it is string ordering.
         */
        private String year;
        private double goodsPrice;
        private String isFree;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getAppleProductID() {
            return appleProductID;
        }

        public void setAppleProductID(String appleProductID) {
            this.appleProductID = appleProductID;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public double getGoodsAppPrice() {
            return goodsAppPrice;
        }

        public void setGoodsAppPrice(double goodsAppPrice) {
            this.goodsAppPrice = goodsAppPrice;
        }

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

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }
    }
}
