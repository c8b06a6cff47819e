/*
 * Carries an order's details as a mutable data holder: one bankOrCard string plus a list of goods
 * entries. Each goods entry is a nested bean of string fields with plain getters and setters. No
 * field is checked or converted, so every value, prices and flags included, is stored exactly as
 * set and starts as null.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

public class OrderDetailsBean {

    /**
     * Kept as raw text; nothing here restricts which values it may hold.
     */
    private String bankOrCard;
    /**
     * Stays null until setGoodsList is called, so callers that iterate the list have to handle
     * that case.
     */
    private List<GoodsListBean> goodsList;

    public String getBankOrCard() {
        return bankOrCard;
    }

    public void setBankOrCard(String bankOrCard) {
        this.bankOrCard = bankOrCard;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested, so entries can be created and filled without an OrderDetailsBean instance.
     */
    public static class GoodsListBean {
        private String year; //年份
        private String appleProductID;//产品ID
        private String yearType; //年份区分
        /**
         * Both prices are strings, so any arithmetic or comparison needs parsing by the caller.
         */
        private String goodsPrice;  //商品价格
        private String goodsAppPrice;//APP价格
        private String goodsID;
        private String goodsName;
        /**
         * isBuy and isFree are string flags rather than booleans, so checks against them need
         * string equality.
         */
        private String isBuy;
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

        public String getYearType() {
            return yearType;
        }

        public void setYearType(String yearType) {
            this.yearType = yearType;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsAppPrice() {
            return goodsAppPrice;
        }

        public void setGoodsAppPrice(String goodsAppPrice) {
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
