/*
 * Holds the data for a purchase offer: string flags that say how the goods may be bought, and a
 * list of items the user can pick from. Each item has identifiers, prices and a purchase status,
 * plus client-side selection state that starts as unchecked, clickable and at year index 0. The
 * class and its nested item type only get and set fields, with no validation, so any field never
 * set reads back as null (or as its default for the primitive and boolean fields).
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

public class GoodsBodyBean {

    /**
     * 是否可以为用户及其家属购买(0:不可以,1:可以)
     */

    private String isBuyOther;
    private String isMoreBuy; // 是否可以同时购买多个商品（0：不可以，1：可以）
    private String isBuyOrder; // 等于1则即使用户有此课程。没有共享账号时会提示：重复下单
    private String goodType;// 商品类别（1为医典商品，2为普通商品，3为科研身份验证商品）
    private String isAppBuy;// 是否在App中可以购买（0：不能购买，1：可以购买）

    /**
     * The items offered. This is null until setGoodsList is called, and the getter returns the
     * same list reference, so changes made through it also change this bean.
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
     * One item option in goodsList. It is static, so it can be created without an outer
     * GoodsBodyBean instance.
     */
    public static class GoodsListBean {
        private boolean checked = false;//客户端标识
        /**
         * Defaults to true, so a new item can be clicked until a caller turns this off with
         * setCanCilck(false).
         */
        private boolean canCilck = true;
        private int yearIndex = 0;//客户端标识，year中的index
        /**
         * Year label kept as text. yearIndex holds the position of this year separately, as an
         * int.
         */
        private String year;
        private String appleProductID;
        private String goodsID;
        /**
         * Both prices are kept as strings and are never parsed here, so any numeric work or
         * formatting is left to the caller.
         */
        private String goodsPrice;
        private String goodsAppPrice;
        private String goodsName;
        /**
         * Status strings copied as given. The class does not limit their values.
         */
        private String isBuy;
        private String isFree;

        public void setYearIndex(int yearIndex) {
            this.yearIndex = yearIndex;
        }

        public int getYearIndex() {
            return yearIndex;
        }

        public boolean isCanCilck() {
            return canCilck;
        }

        public void setCanCilck(boolean canCilck) {
            this.canCilck = canCilck;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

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
