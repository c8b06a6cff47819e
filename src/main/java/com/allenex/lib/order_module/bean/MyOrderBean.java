/*
 * Holds a user's orders as a two-level tree: MyOrderBean wraps a list of orders, and each order
 * wraps a list of the goods bought under it. All three classes implement Serializable, so the
 * whole tree can be written out as one object. Adding a field whose type is not serializable would
 * make that fail at run time with NotSerializableException. Every value, including statuses,
 * flags, dates and prices, is a String.
 */
package com.allenex.lib.order_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderBean implements Serializable {

    /**
     * Null until set; a null list and an empty list are distinct states, and callers must check
     * for null before iterating.
     */
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order: its pay bill id, payment status and type, creation date, the invoice-related
     * flags, and the goods it contains.
     */
    public static class OrderListBean implements Serializable {

        private String payBillId;
        private String payStatus;
        private String payType;
        private String createPaydate;
        /**
         * The flag and status fields from here down are plain strings, and the bean enforces no
         * set of allowed values for them.
         */
        private String isCanTicket;
        private String invoiceStatus;
        private String invoiceType;
        private String toShowTicket;
        private List<GoodsListBean> goodsList;

        public String getPayBillId() {
            return payBillId;
        }

        public void setPayBillId(String payBillId) {
            this.payBillId = payBillId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getCreatePaydate() {
            return createPaydate;
        }

        public void setCreatePaydate(String createPaydate) {
            this.createPaydate = createPaydate;
        }

        public String getIsCanTicket() {
            return isCanTicket;
        }

        public void setIsCanTicket(String isCanTicket) {
            this.isCanTicket = isCanTicket;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getToShowTicket() {
            return toShowTicket;
        }

        public void setToShowTicket(String toShowTicket) {
            this.toShowTicket = toShowTicket;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One goods line of an order. The id field is spelled goodsID, with accessors getGoodsID
         * and setGoodsID, unlike goodsId in CardBuyGoodsBean and OrderRequestBean.GoodsBean.
         */
        public static class GoodsListBean implements Serializable {

            private String goodsID;
            private String goodsName;
            private String goodsPrice;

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

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }
        }
    }
}
