/*
 * Part of the backend stand-in (see StubServer): buying goods, orders and their payment (WeChat, Alipay,
 * study cards, free goods), invoices' state on the orders, and the user's addresses. An order stays
 * unpaid until a study card pays it or the pay platform reports it paid (notifyPaid, which only a test
 * calls: no pay platform can reach this server).
 * Orders are kept in store("order") by payBillId: {userId, payBillId, payStatus (0 unpaid, 1 paid, 2
 * cancelled), payType, createPaydate, isCanTicket, invoiceStatus, invoiceType, toShowTicket, goodsList,
 * invoice}. An invoice's postage is a bill of its own ("fp" + payBillId) kept there the same way, so
 * wxpay/pay, alipay/pay, getPayStatus and myOrder serve it too.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderApi implements StubServer.Api {

    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    interface UserHandler {
        StubServer.Reply handle(Request request, State state, String userId);
    }

    private static void route(StubServer server, String path, UserHandler handler) {
        server.route(path, (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            return handler.handle(request, state, userId);
        });
    }

    @Override
    public void register(StubServer server) {
        route(server, "/v6/partnerperiodgoods/listPartnerPeriodGoodsApp", OrderApi::goods);
        route(server, "/v5/payBank/buyBeforeCheck", OrderApi::buyBeforeCheck);
        route(server, "/v5/payBank/buy", OrderApi::buy);
        route(server, "/v5/partnerperiodgoods/getOrderdetail", (request, state, userId) -> {
            JSONObject order = order(state, userId, request.param("payBillId"));
            if (order == null) {
                return StubServer.Reply.envelope(0, "订单不存在", null);
            }
            JSONObject detail = new JSONObject(true);
            detail.put("bankOrCard", "0");
            detail.put("goodsList", order.getJSONArray("goodsList"));
            return StubServer.Reply.ok(detail);
        });
        route(server, "/v5/wxpay/pay", (request, state, userId) -> {
            JSONObject order = unpaid(state, userId, request.param("payBillId"));
            if (order == null) {
                return StubServer.Reply.envelope(0, "订单不存在或已支付", null);
            }
            JSONObject pay = new JSONObject(true);
            pay.put("appid", "wx0000000000000000");
            pay.put("partnerid", "1900000000");
            pay.put("prepayid", "wx" + order.getString("payBillId"));
            pay.put("noncestr", Long.toHexString(System.nanoTime()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            // The sign here is the hex hashCode of the JSON built so far. WeChat Pay's app payment
            // signs the sorted key=value string of appid, noncestr, package, partnerid, prepayid
            // and timestamp with the merchant's key, so the WeChat SDK would not accept this
            // value.
            pay.put("sign", Integer.toHexString(pay.toJSONString().hashCode()));
            return StubServer.Reply.ok(pay.toJSONString());
        });
        route(server, "/v5/alipay/pay", (request, state, userId) -> {
            JSONObject order = unpaid(state, userId, request.param("payBillId"));
            if (order == null) {
                return StubServer.Reply.envelope(0, "订单不存在或已支付", null);
            }
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", order.getString("payBillId"));
            biz.put("total_amount", total(order));
            JSONObject content = new JSONObject(true);
            // This order string carries only app_id, method and an unencoded biz_content. Alipay's
            // app payment string also needs charset, sign_type, timestamp, version and a sign, all
            // URL-encoded, so the Alipay SDK would not accept it.
            content.put("content", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=" + biz.toJSONString());
            return StubServer.Reply.ok(content);
        });
        route(server, "/v5/appOrder/getPayStatus", (request, state, userId) -> {
            JSONObject order = order(state, userId, request.param("payBillId"));
            if (order == null) {
                return StubServer.Reply.envelope(0, "订单不存在", null);
            }
            boolean paid = "1".equals(order.getString("payStatus"));
            return StubServer.Reply.ok(result(paid ? "1" : "0", paid ? "支付成功" : "未支付", accountId(userId, order)));
        });
        route(server, "/v5/card/card", OrderApi::cardPay);
        route(server, "/v5/studyCenter/openCourseForFree", (request, state, userId) -> {
            JSONObject goods = findGoods(state, userId, request.param("goodsId"));
            if (goods == null || Double.parseDouble(goods.getString("goodsAppPrice")) != 0) {
                return StubServer.Reply.ok(result("0", "该商品不能免费开通", null));
            }
            if (bought(state, userId, goods.getString("goodsID"))) {
                return StubServer.Reply.ok(result("0", "您已开通该商品", null));
            }
            JSONObject order = newOrder(state, userId, List.of(goods));
            pay(order, "3");
            return StubServer.Reply.ok(result("1", "", accountId(userId, order)));
        });
        route(server, "/v5/appOrder/myOrder", (request, state, userId) -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : state.store("order").values()) {
                if (userId.equals(((JSONObject) o).getString("userId"))) {
                    list.add((JSONObject) o);
                }
            }
            list.sort((a, b) -> seq(b) - seq(a));
            JSONObject body = new JSONObject(true);
            body.put("orderList", list);
            return StubServer.Reply.ok(body);
        });
        route(server, "/v5/appOrder/cancelOrder", (request, state, userId) -> {
            JSONObject order = unpaid(state, userId, request.param("payBillId"));
            if (order == null) {
                return StubServer.Reply.ok(result("0", "订单不能取消", null));
            }
            order.put("payStatus", "2");
            return StubServer.Reply.ok(result("1", "", null));
        });
        route(server, "/v5/appOrder/showInvoice", (request, state, userId) -> {
            JSONObject order = order(state, userId, request.param("payBillId"));
            if (order == null || !"7".equals(order.getString("invoiceStatus"))) {
                return StubServer.Reply.envelope(0, "发票尚未开具", null);
            }
            String base = "http://" + request.headers.get("host") + "/invoice/" + order.getString("payBillId");
            JSONObject urls = new JSONObject(true);
            urls.put("fwfpurl", base + ".pdf");
            urls.put("ofdUrl", base + ".ofd");
            urls.put("xmlUrl", base + ".xml");
            return StubServer.Reply.ok(urls);
        });
        route(server, "/v5/appInvoice/invoiceInfo", (request, state, userId) -> {
            String payBillId = request.param("payBillId", "");
            // a postage bill ("fp" + payBillId) leads to its order's invoice
            JSONObject order = order(state, userId, payBillId.startsWith("fp") ? payBillId.substring(2) : payBillId);
            if (order == null || order.getJSONObject("invoice") == null) {
                return StubServer.Reply.envelope(0, "发票不存在", null);
            }
            return StubServer.Reply.ok(order.getJSONObject("invoice"));
        });
        route(server, "/v5/appInvoice/invoiceDelivery", (request, state, userId) -> {
            JSONObject order = order(state, userId, request.param("payBillId"));
            if (order == null || !"5".equals(order.getString("invoiceStatus"))) {
                return StubServer.Reply.ok(result("0", "发票尚未寄送", null));
            }
            order.put("invoiceStatus", "2");
            order.put("payStatus", "1");
            return StubServer.Reply.ok(result("1", "", null));
        });
        route(server, "/v5/appConsignee/toAddConsignee", (request, state, userId) -> {
            JSONObject body = new JSONObject(true);
            body.put("dictList", state.data("order").getJSONArray("regions"));
            return StubServer.Reply.ok(body);
        });
        route(server, "/v5/appConsignee/getConsignee", (request, state, userId) -> {
            String id = request.param("consigneeId");
            List<Object> list = new ArrayList<>();
            for (Object o : consignees(state, userId)) {
                if (id == null || id.equals(((JSONObject) o).getString("consigneeId"))) {
                    list.add(o);
                }
            }
            JSONObject body = new JSONObject(true);
            body.put("consigneeList", list);
            return StubServer.Reply.ok(body);
        });
        route(server, "/v5/appConsignee/addConsignee", (request, state, userId) -> {
            JSONObject consignee = new JSONObject(true);
            consignee.put("consigneeId", String.valueOf(SEQ.incrementAndGet()));
            String refused = fill(state, consignee, request);
            if (refused != null) {
                return StubServer.Reply.envelope(0, refused, null);
            }
            consignees(state, userId).add(consignee);
            JSONObject body = new JSONObject(true);
            body.put("consigneeId", consignee.getString("consigneeId"));
            return StubServer.Reply.ok(body);
        });
        route(server, "/v5/appConsignee/updateConsignee", (request, state, userId) -> {
            JSONObject consignee = consignee(state, userId, request.param("consigneeId"));
            if (consignee == null) {
                return StubServer.Reply.envelope(0, "地址不存在", null);
            }
            JSONObject changed = (JSONObject) consignee.clone();
            String refused = fill(state, changed, request);
            if (refused != null) {
                return StubServer.Reply.envelope(0, refused, null);
            }
            consignee.putAll(changed);
            return StubServer.Reply.ok("");
        });
        route(server, "/v5/appConsignee/deleteConsignee", (request, state, userId) -> {
            JSONObject consignee = consignee(state, userId, request.param("consigneeId"));
            if (consignee == null) {
                return StubServer.Reply.envelope(0, "地址不存在", null);
            }
            consignees(state, userId).remove(consignee);
            return StubServer.Reply.ok("");
        });
    }

    /**
     * The pay platform's notice that a bill was paid (payType 1 Alipay, 7 WeChat).
     */
    public static void notifyPaid(State state, String payBillId, String payType) {
        JSONObject order = (JSONObject) state.store("order").get(payBillId);
        if (order != null && "0".equals(order.getString("payStatus"))) {
            pay(order, payType);
        }
    }

    /** The partner's years and the goods of the year asked for (the first year if none). */
    private static StubServer.Reply goods(Request request, State state, String userId) {
        JSONObject partner = partner(state, userId);
        JSONObject body = new JSONObject(true);
        for (String key : new String[]{"isBuyOther", "isMoreBuy", "isBuyOrder", "buyRemark", "partnerPeriodYearDeployList"}) {
            body.put(key, partner.get(key));
        }
        JSONArray years = partner.getJSONArray("partnerPeriodYearDeployList");
        String year = request.param("year", years.getJSONObject(0).getString("year"));
        body.put("goodsList", partner.getJSONObject("goodsList").getJSONArray(year));
        return StubServer.Reply.ok(body);
    }

    private static StubServer.Reply buyBeforeCheck(Request request, State state, String userId) {
        for (String id : request.param("goodsId", "").split("-")) {
            JSONObject goods = findGoods(state, userId, id);
            if (goods == null) {
                return StubServer.Reply.ok(check(0, "商品已下架"));
            }
            if (bought(state, userId, id)) {
                return StubServer.Reply.ok(check(0, "您已购买过" + goods.getString("goodsName")));
            }
        }
        return StubServer.Reply.ok(check(1, ""));
    }

    private static JSONObject check(int code, String msg) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    /** Places an unpaid order for the goods in the request (code: {userId, commodityCategoryId, goods}). */
    private static StubServer.Reply buy(Request request, State state, String userId) {
        JSONObject code = JSON.parseObject(request.param("code"));
        if (code == null || !userId.equals(code.getString("userId")) || code.getJSONArray("goods") == null
                || code.getJSONArray("goods").isEmpty()) {
            return StubServer.Reply.ok(result("0", "请选择商品", null));
        }
        List<JSONObject> goods = new ArrayList<>();
        for (Object o : code.getJSONArray("goods")) {
            JSONObject wanted = (JSONObject) o;
            JSONObject found = findGoods(state, userId, wanted.getString("goodsId"));
            if (found == null || bought(state, userId, found.getString("goodsID"))) {
                return StubServer.Reply.ok(result("0", "商品不可购买", null));
            }
            if (Double.parseDouble(found.getString("goodsAppPrice")) != Double.parseDouble(wanted.getString("goodsPrice"))) {
                return StubServer.Reply.ok(result("0", "商品价格已变化，请重新选择", null));
            }
            goods.add(found);
        }
        JSONObject order = newOrder(state, userId, goods);
        JSONObject body = result("1", "", null);
        body.put("payBillId", order.getString("payBillId"));
        return StubServer.Reply.ok(body);
    }

    /** A study card of the shipped data pays for the goods once: the user's unpaid order for them, or a new one. */
    private static StubServer.Reply cardPay(Request request, State state, String userId) {
        JSONObject card = state.data("order").getJSONObject("cards").getJSONObject(request.param("cardNo", ""));
        if (card == null || !card.getString("cardPass").equals(request.param("cardPass"))) {
            return StubServer.Reply.ok(result("0", "学习卡或密码错误，请重新输入", null));
        }
        if (card.getBooleanValue("used")) {
            return StubServer.Reply.ok(result("0", "该学习卡已使用", null));
        }
        String goodsId = request.param("goodsId", "");
        JSONObject goods = findGoods(state, userId, goodsId);
        if (goods == null || !goods.getString("year").equals(card.getString("year"))) {
            return StubServer.Reply.ok(result("0", "该学习卡不能用于此商品", null));
        }
        JSONObject order = null;
        for (Object o : state.store("order").values()) {
            JSONObject each = (JSONObject) o;
            if (userId.equals(each.getString("userId")) && "0".equals(each.getString("payStatus"))
                    && each.getJSONArray("goodsList").getJSONObject(0).getString("goodsID").equals(goodsId)) {
                order = each;
            }
        }
        if (order == null) {
            if (bought(state, userId, goodsId)) {
                return StubServer.Reply.ok(result("0", "您已购买过该商品", null));
            }
            order = newOrder(state, userId, List.of(goods));
        }
        card.put("used", true);
        pay(order, "2");
        return StubServer.Reply.ok(result("1", accountId(userId, order), accountId(userId, order)));
    }

    private static JSONObject partner(State state, String userId) {
        String partnerId = state.data("account").getJSONObject("users").getJSONObject(userId).getString("partnerId");
        return state.data("order").getJSONObject("partners").getJSONObject(partnerId);
    }

    private static JSONObject findGoods(State state, String userId, String goodsId) {
        for (Object rules : partner(state, userId).getJSONObject("goodsList").values()) {
            for (Object rule : (JSONArray) rules) {
                for (Object tab : ((JSONObject) rule).getJSONArray("studyRuleList")) {
                    for (Object goods : ((JSONObject) tab).getJSONArray("goodList")) {
                        if (((JSONObject) goods).getString("goodsID").equals(goodsId)) {
                            return (JSONObject) goods;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Whether a paid order of the user holds the goods. */
    private static boolean bought(State state, String userId, String goodsId) {
        for (Object o : state.store("order").values()) {
            JSONObject order = (JSONObject) o;
            if (userId.equals(order.getString("userId")) && "1".equals(order.getString("payStatus"))) {
                for (Object g : order.getJSONArray("goodsList")) {
                    if (goodsId.equals(((JSONObject) g).getString("goodsID"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static JSONObject newOrder(State state, String userId, List<JSONObject> goods) {
        JSONObject order = new JSONObject(true);
        order.put("userId", userId);
        order.put("payBillId", "DD" + SEQ.incrementAndGet());
        order.put("payStatus", "0");
        order.put("payType", "");
        order.put("createPaydate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("isCanTicket", "0");
        order.put("invoiceStatus", "");
        order.put("invoiceType", "");
        order.put("toShowTicket", "0");
        JSONArray list = new JSONArray();
        for (JSONObject g : goods) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"goodsID", "goodsName", "goodsAppPrice", "year", "yearType"}) {
                item.put(key, g.get(key));
            }
            item.put("goodsPrice", g.getString("goodsAppPrice"));
            list.add(item);
        }
        order.put("goodsList", list);
        state.store("order").put(order.getString("payBillId"), order);
        return order;
    }

    private static void pay(JSONObject order, String payType) {
        order.put("payStatus", "1");
        order.put("payType", payType);
        order.put("isCanTicket", Double.parseDouble(total(order)) > 0 ? "1" : "0");
    }

    private static String total(JSONObject order) {
        double total = 0;
        for (Object g : order.getJSONArray("goodsList")) {
            total += Double.parseDouble(((JSONObject) g).getString("goodsPrice"));
        }
        return String.format("%.2f", total);
    }

    /** newest first: the number in the bill id */
    private static int seq(JSONObject order) {
        return Integer.parseInt(order.getString("payBillId").replaceAll("\\D", ""));
    }

    private static String accountId(String userId, JSONObject order) {
        return userId + order.getJSONArray("goodsList").getJSONObject(0).getString("year");
    }

    static JSONObject order(State state, String userId, String payBillId) {
        JSONObject order = payBillId == null ? null : (JSONObject) state.store("order").get(payBillId);
        return order != null && userId.equals(order.getString("userId")) ? order : null;
    }

    private static JSONObject unpaid(State state, String userId, String payBillId) {
        JSONObject order = order(state, userId, payBillId);
        return order != null && "0".equals(order.getString("payStatus")) ? order : null;
    }

    private static JSONObject result(String code, String msg, String accountId) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("msg", msg);
        result.put("accountId", accountId);
        return result;
    }

    @SuppressWarnings("unchecked")
    static List<Object> consignees(State state, String userId) {
        Map<String, Object> store = state.store("consignee");
        return (List<Object>) store.computeIfAbsent(userId, u -> {
            JSONArray seeded = state.data("order").getJSONObject("consignees").getJSONArray(u);
            return seeded == null ? new JSONArray() : (JSONArray) seeded.clone();
        });
    }

    private static JSONObject consignee(State state, String userId, String consigneeId) {
        for (Object o : consignees(state, userId)) {
            if (((JSONObject) o).getString("consigneeId").equals(consigneeId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Sets the posted fields on the address; provinceName is {"province","city","area"} ids, kept as
     * [provinceId, cityId, areaId, province, city, area]. Returns why the server refuses, or null.
     */
    private static String fill(State state, JSONObject consignee, Request request) {
        for (String key : new String[]{"consigneeName", "telphone", "address", "invoicePostCode"}) {
            if (request.param(key, "").isEmpty()) {
                return "请填写完整的收货信息";
            }
            consignee.put(key, request.param(key));
        }
        JSONObject ids = JSON.parseObject(request.param("provinceName", "{}"));
        List<String> names = new ArrayList<>();
        JSONArray level = state.data("order").getJSONArray("regions");
        for (String key : new String[]{"province", "city", "area"}) {
            JSONObject found = null;
            for (int i = 0; level != null && i < level.size(); i++) {
                if (level.getJSONObject(i).getString("id").equals(ids.getString(key))) {
                    found = level.getJSONObject(i);
                }
            }
            if (found == null) {
                return "请选择省市区";
            }
            names.add(found.getString("name"));
            level = found.getJSONArray("child");
        }
        JSONArray provinceName = new JSONArray();
        provinceName.add(ids.getString("province"));
        provinceName.add(ids.getString("city"));
        provinceName.add(ids.getString("area"));
        provinceName.addAll(names);
        consignee.put("provinceName", provinceName);
        return null;
    }
}
