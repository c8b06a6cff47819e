/*
 * Request body for placing an order: the user, a commodity category, and one GoodsBean per goods
 * item. Unlike the other order beans it is not Serializable and has no constructor arguments. It
 * is filled through setters before it is sent.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

/**
 * 下单请求
 */
public class OrderRequestBean {

    private String userId;
    private String commodityCategoryId;
    private List<GoodsBean> goods;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommodityCategoryId() {
        return commodityCategoryId;
    }

    public void setCommodityCategoryId(String commodityCategoryId) {
        this.commodityCategoryId = commodityCategoryId;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One goods entry; the id and price both stay strings, and nothing checks that the price
     * parses.
     */
    public static class GoodsBean {

        private String goodsId;
        private String goodsPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}
