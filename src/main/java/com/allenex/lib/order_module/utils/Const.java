/*
 * String code constants for order payment status, payment type, invoice status and mail status.
 * They are held as strings, so they must be compared with equals rather than ==.
 */
package com.allenex.lib.order_module.utils;

public class Const {

    //订单支付状态
    public final static String PAYSTATUS_NOPAY = "0"; //订单未支付
    public final static String PAYSTATUS_FINISH = "1"; //订单已支付
    public final static String PAYSTATUS_CANCLE = "2"; //订单已取消
    public final static String PAYSTATUS_TOVOID = "3"; //待作废
    public final static String PAYSTATUS_WATINGARRIVE = "4"; //已作废
    public final static String PAYSTATUS_REFUND = "5"; //退款中

    //订单支付方式
    public static final String PAYTYPE_ZHIFUBAO = "1"; //支付宝支付
    /**
     * Payment type codes are not contiguous: Alipay is 1 and WeChat is 7.
     */
    public static final String PAYTYPE_WEIXIN = "7"; //微信支付

    //发票状态
    public static final String INVOICESTATUS_APPLIED = "1"; //发票状态
    /**
     * The invoice codes 1 and 2 and the mail codes 3 through 7 below do not overlap.
     */
    public static final String INVOICESTATUS_EFFECT = "2"; //发票状态

    //邮件状态
    public final static String PINVOICESTATUS_PROCESSING = "3"; //处理中
    public final static String PINVOICESTATUS_QUESTION = "4"; //有问题
    public final static String PINVOICESTATUS_SEND = "5";   //已发货
    public final static String PINVOICESTATUS_ABANDON = "6";   //已到盾
    public final static String PINVOICESTATUS_COMPLETE = "7";   //已完成

}
