/*
 * Part of the backend stand-in (see StubServer): the account checks and my info of the buyandselect
 * module (SMS codes, binding a phone, the partner's info fields), the push
 * inbox, and invoices for paid orders (see OrderApi). SMS codes are kept by phone number in the "sms"
 * store, for the tests to read. An invoice is kept on its order ("invoice", invoiceType 3 electronic or
 * 1 paper, invoiceStatus 1 applied); a paper invoice's postage is an unpaid bill "fp" + payBillId.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class BuyApi implements StubServer.Api {

    /** info fields kept in the account's user record under another name */
    private static final Map<String, String> ACCOUNT_FIELDS = Map.of("realName", "realname", "idCard", "idcardno", "mobilephone", "mobilephone");

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        server.route("/v5/appUserPhoneVerifycode/getVerifyCode", (request, state) -> {
            if (state.userOf(request) == null) {
                return expired();
            }
            String phone = request.param("phoneNo", "");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.Reply.envelope(0, "请输入正确的手机号", null);
            }
            state.store("sms").put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return StubServer.Reply.ok(new JSONObject());
        });
        server.route("/v5/appUserPhoneVerifycode/savePhoneNo", (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return expired();
            }
            String phone = request.param("phoneNo", "");
            if (!checkSms(state, phone, request.param("sms"))) {
                return StubServer.Reply.envelope(0, "验证码错误", null);
            }
            JSONObject user = user(state, userId);
            user.put("mobilephone", phone);
            user.put("phoneFlag", "1");
            return StubServer.Reply.ok("");
        });

        server.route("/v5/appUserBaseInfo/applyInfo", (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return expired();
            }
            int type = parse(request.param("supplementType"), 0);
            JSONArray fields = new JSONArray();
            boolean finished = true;
            for (JSONObject field : data(state).getJSONArray("infoFields").toJavaList(JSONObject.class)) {
                if (type != 0 && !field.getJSONArray("supplement").contains(type)) {
                    continue;
                }
                JSONObject item = (JSONObject) field.clone();
                item.remove("supplement");
                item.put("value", value(state, userId, field.getString("euiFiledName")));
                finished &= field.getIntValue("isNecessary") == 0 || !item.getString("value").isEmpty();
                fields.add(item);
            }
            JSONObject body = new JSONObject(true);
            body.put("isUpdateFlag", 1);
            body.put("isUpdateFinish", finished ? 1 : 0);
            body.put("userExtendConent", data(state).getString("infoTip"));
            body.put("partnerFieldList", fields);
            return StubServer.Reply.ok(body);
        });
        server.route("/v5/appUserBaseInfo/editInfo", (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return expired();
            }
            JSONObject posted = new JSONObject();
            for (JSONObject pair : JSON.parseArray(request.param("userInfo", "[]"), JSONObject.class)) {
                posted.put(pair.getString("key"), pair.getString("value") == null ? "" : pair.getString("value").trim());
            }
            for (JSONObject field : data(state).getJSONArray("infoFields").toJavaList(JSONObject.class)) {
                String key = field.getString("euiFiledName");
                String old = value(state, userId, key);
                String value = posted.containsKey(key) ? posted.getString(key) : old;
                // the form posts each field it asked for (those of its supplement type), and only those are checked
                if (field.getIntValue("isNecessary") == 1 && posted.containsKey(key) && value.isEmpty()) {
                    return saved("0", "请填写" + field.getString("fieldName"));
                }
                if (field.getIntValue("isAllowModify") == 0 && !old.isEmpty() && !old.equals(value)) {
                    return saved("0", field.getString("fieldName") + "不允许修改");
                }
                if (key.equals("mobilephone") && !old.equals(value) && !checkSms(state, value, posted.getString("code"))) {
                    return saved("0", "验证码错误");
                }
            }
            JSONObject user = user(state, userId);
            for (JSONObject field : data(state).getJSONArray("infoFields").toJavaList(JSONObject.class)) {
                String key = field.getString("euiFiledName");
                if (posted.containsKey(key)) {
                    if (ACCOUNT_FIELDS.containsKey(key)) {
                        user.put(ACCOUNT_FIELDS.get(key), posted.getString(key));
                    } else {
                        info(state, userId).put(key, posted.getString(key));
                    }
                }
            }
            return saved("1", "保存成功");
        });

        server.route("/v5/appInvoice/invoiceBefore", (request, state) -> withOrder(request, state, (userId, order, reapply) -> {
            JSONObject body = (JSONObject) data(state).getJSONObject("invoice").clone();
            body.put("goodsPrice", total(order));
            return StubServer.Reply.ok(body);
        }));
        server.route("/v5/appInvoice/getReapplyInvoiceInfo", (request, state) -> withOrder(request, state, (userId, order, reapply) -> {
            if (!reapply) {
                return StubServer.Reply.envelope(0, "该发票不能重新申请", null);
            }
            JSONObject invoice = order.getJSONObject("invoice");
            JSONObject body = new JSONObject(true);
            for (String key : new String[]{"exception", "titleType", "invoiceTitle", "taxpayerNo", "invoicePhone", "email", "comment",
                    "unitAddress", "unitTel", "unitBank", "bankNo"}) {
                body.put(key, invoice.getString(key));
            }
            body.put("invoiceMoney", invoice.getString("goodsPrice"));
            return StubServer.Reply.ok(body);
        }));
        server.route("/v5/appInvoice/applyEleInvoice", (request, state) -> withOrder(request, state, (userId, order, reapply) -> {
            if (!request.param("invoicePhone", "").matches("1\\d{10}") || !request.param("email", "").contains("@")) {
                return StubServer.Reply.envelope(0, "请填写正确的手机号和邮箱", null);
            }
            return applied(request, state, order, "3", null, null);
        }));
        server.route("/v5/appInvoice/applyPaperInvoice", (request, state) -> withOrder(request, state, (userId, order, reapply) -> {
            JSONObject consignee = null;
            for (Object o : OrderApi.consignees(state, userId)) {
                if (((JSONObject) o).getString("consigneeId").equals(request.param("consigneeId"))) {
                    consignee = (JSONObject) o;
                }
            }
            JSONObject logistics = null;
            for (Object o : data(state).getJSONObject("invoice").getJSONArray("logisticsList")) {
                if (((JSONObject) o).getString("logisticsId").equals(request.param("logisticsId"))) {
                    logistics = (JSONObject) o;
                }
            }
            if (consignee == null || logistics == null) {
                return StubServer.Reply.envelope(0, "请选择收货地址", null);
            }
            return applied(request, state, order, "1", consignee, logistics);
        }));

        server.route("/msgpush/v1/getMsgs", (request, state) -> {
            String userId = inboxUser(request, state);
            if (userId == null) {
                return expired();
            }
            JSONArray list = new JSONArray();
            for (JSONObject message : messages(state, userId)) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"id", "title", "description", "startTime"}) {
                    item.put(key, message.getString(key));
                }
                item.put("isOpen", read(state, userId).contains(message.getString("id")) ? "Y" : "N");
                list.add(item);
            }
            JSONObject body = new JSONObject(true);
            body.put("msgList", list);
            return StubServer.Reply.ok(body);
        });
        server.route("/msgpush/v1/getMsgDetail", (request, state) -> {
            String userId = inboxUser(request, state);
            if (userId == null) {
                return expired();
            }
            for (JSONObject message : messages(state, userId)) {
                if (message.getString("id").equals(request.param("msgId"))) {
                    read(state, userId).add(message.getString("id"));
                    JSONObject body = new JSONObject(true);
                    body.put("title", message.getString("title"));
                    body.put("details", message.getString("details"));
                    return StubServer.Reply.ok(body);
                }
            }
            return StubServer.Reply.envelope(0, "消息不存在", null);
        });
        server.route("/msgpush/v1/countUnread", (request, state) -> {
            String userId = inboxUser(request, state);
            if (userId == null) {
                return expired();
            }
            int unread = 0;
            for (JSONObject message : messages(state, userId)) {
                unread += read(state, userId).contains(message.getString("id")) ? 0 : 1;
            }
            JSONObject body = new JSONObject(true);
            body.put("unreadNum", unread);
            return StubServer.Reply.ok(body);
        });
    }

    interface OrderHandler {
        StubServer.Reply handle(String userId, JSONObject order, boolean reapply);
    }

    /**
     * Runs the handler for the session user's paid order (payBillId) that may get an invoice: one not
     * applied for yet, or one whose electronic invoice came back with a problem (reapply).
     */
    private static StubServer.Reply withOrder(Request request, State state, OrderHandler handler) {
        String userId = state.userOf(request);
        if (userId == null) {
            return expired();
        }
        JSONObject order = OrderApi.order(state, userId, request.param("payBillId"));
        if (order == null || !"1".equals(order.getString("payStatus"))) {
            return StubServer.Reply.envelope(0, "订单不存在或未支付", null);
        }
        boolean reapply = "4".equals(order.getString("invoiceStatus"));
        if (!"1".equals(order.getString("isCanTicket")) && !reapply) {
            return StubServer.Reply.envelope(0, "该订单不能申请发票", null);
        }
        synchronized (order) {
            return handler.handle(userId, order, reapply);
        }
    }

    /** keeps the invoice on the order; a paper one with postage gets its postage bill */
    private static StubServer.Reply applied(Request request, State state, JSONObject order, String invoiceType, JSONObject consignee,
                                            JSONObject logistics) {
        String titleType = request.param("titleType", "");
        String title = request.param("invoiceTitle", "");
        String taxpayerNo = request.param("taxpayerNo", "");
        if (!titleType.matches("[012]") || (!titleType.equals("0") && title.isEmpty())) {
            return StubServer.Reply.envelope(0, "请填写发票抬头", null);
        }
        if (titleType.equals("1") ? !taxpayerNo.matches("[A-Z0-9]{15}|[A-Z0-9]{18}|[A-Z0-9]{20}") : !taxpayerNo.isEmpty() && !taxpayerNo.matches("[A-Z0-9]{18}")) {
            return StubServer.Reply.envelope(0, "纳税人识别号格式错误", null);
        }
        JSONObject config = data(state).getJSONObject("invoice");
        JSONObject invoice = new JSONObject(true);
        invoice.put("payBillId", order.getString("payBillId"));
        invoice.put("invoiceType", invoiceType);
        for (String key : new String[]{"titleType", "invoiceTitle", "taxpayerNo", "invoicePhone", "email", "comment", "unitAddress", "unitTel",
                "unitBank", "bankNo"}) {
            invoice.put(key, request.param(key, ""));
        }
        invoice.put("invoiceTxt", config.getString("invoiceTxt"));
        invoice.put("goodsPrice", total(order));
        if (consignee != null) {
            invoice.put("consigneeName", consignee.getString("consigneeName"));
            invoice.put("telphone", consignee.getString("telphone"));
            JSONArray names = consignee.getJSONArray("provinceName");
            invoice.put("address", names.getString(3) + names.getString(4) + names.getString(5) + consignee.getString("address"));
            invoice.put("deliveryType", logistics.getString("logisticsName"));
            boolean postage = "1".equals(config.getString("logisticsType"));
            invoice.put("logisticsMoney", postage ? logistics.getString("logisticsPrice") : "0.00");
            invoice.put("logisticsNo", "");
            if (postage) {
                postageBill(state, order, logistics.getString("logisticsPrice"));
            }
        }
        order.put("invoice", invoice);
        order.put("invoiceStatus", "1");
        order.put("invoiceType", invoiceType);
        order.put("isCanTicket", "0");
        return StubServer.Reply.ok("1");
    }

    private static void postageBill(State state, JSONObject order, String price) {
        JSONObject bill = new JSONObject(true);
        for (String key : new String[]{"userId", "createPaydate"}) {
            bill.put(key, order.getString(key));
        }
        bill.put("payBillId", "fp" + order.getString("payBillId"));
        bill.put("payStatus", "0");
        bill.put("payType", "");
        bill.put("isCanTicket", "0");
        bill.put("invoiceStatus", "");
        bill.put("invoiceType", "");
        bill.put("toShowTicket", "0");
        JSONObject postage = new JSONObject(true);
        postage.put("goodsID", "");
        postage.put("goodsName", "发票邮寄费");
        postage.put("goodsPrice", price);
        postage.put("goodsAppPrice", price);
        postage.put("year", order.getJSONArray("goodsList").getJSONObject(0).getString("year"));
        JSONArray goods = new JSONArray();
        goods.add(postage);
        bill.put("goodsList", goods);
        state.store("order").put(bill.getString("payBillId"), bill);
    }

    private static String total(JSONObject order) {
        double total = 0;
        for (Object goods : order.getJSONArray("goodsList")) {
            total += Double.parseDouble(((JSONObject) goods).getString("goodsPrice"));
        }
        return String.format("%.2f", total);
    }

    private static StubServer.Reply expired() {
        return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
    }

    private static StubServer.Reply saved(String code, String msg) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        return StubServer.Reply.ok(body);
    }

    private static JSONObject data(State state) {
        return state.data("buy");
    }

    static JSONObject user(State state, String userId) {
        return state.data("account").getJSONObject("users").getJSONObject(userId);
    }

    private static int parse(String number, int fallback) {
        try {
            int value = Integer.parseInt(number);
            return value > 0 ? value : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** a code sent to the phone is used once */
    private static boolean checkSms(State state, String phone, String code) {
        return phone != null && code != null && state.store("sms").remove(phone, code);
    }

    private static JSONObject info(State state, String userId) {
        return (JSONObject) state.store("info").computeIfAbsent(userId, id -> {
            JSONObject saved = data(state).getJSONObject("userInfo").getJSONObject(id);
            return saved == null ? new JSONObject() : (JSONObject) saved.clone();
        });
    }

    private static String value(State state, String userId, String key) {
        String value = ACCOUNT_FIELDS.containsKey(key) ? user(state, userId).getString(ACCOUNT_FIELDS.get(key)) : info(state, userId).getString(key);
        return value == null ? "" : value;
    }

    /** the session user, if the userCode the inbox is asked for is theirs */
    private static String inboxUser(Request request, State state) {
        String userId = state.userOf(request);
        return userId != null && user(state, userId).getString("userCode").equals(request.param("userCode")) ? userId : null;
    }

    private static List<JSONObject> messages(State state, String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : data(state).getJSONArray("messages").toJavaList(JSONObject.class)) {
            if (message.getString("partnerId").equals(user(state, userId).getString("partnerId"))) {
                list.add(message);
            }
        }
        list.sort((a, b) -> b.getString("startTime").compareTo(a.getString("startTime")));
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> read(State state, String userId) {
        return (Set<String>) state.store("msgRead").computeIfAbsent(userId, id -> Collections.synchronizedSet(new HashSet<>()));
    }
}
