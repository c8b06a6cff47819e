/*
 * Serializable holder for one goods item bought with a study card, so it can be put into a Bundle
 * as a Serializable extra. Price and year are kept as strings, so any arithmetic or comparison
 * needs a parse first, for example with Utils.convertToDouble.
 */
package com.allenex.lib.order_module.bean;

import java.io.Serializable;

/**
 * 学习卡直接购买的商品
 */
public class CardBuyGoodsBean implements Serializable {

    private String goodsId;
    private String goodsName;
    private String price;
    private String year;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
