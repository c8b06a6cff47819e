/*
 * Part of the backend stand-in (see StubServer): the account checks and my info of the buyandselect
 * module (SMS codes, binding a phone, the real-name face check, the partner's info fields) and the
 * push inbox. SMS codes are kept by phone number in the "sms" store, for the tests to read.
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
import java.util.UUID;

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

        server.route("/face/api/getVerifyToken", (request, state) -> {
            String userId = faceUser(request, state);
            if (userId == null) {
                return expired();
            }
            JSONObject user = user(state, userId);
            JSONObject body = new JSONObject(true);
            if (!user.getString("realname").equals(request.param("name")) || !user.getString("idcardno").equalsIgnoreCase(request.param("idcard", ""))) {
                body.put("reason", "姓名或身份证号与报名信息不一致");
                return StubServer.Reply.envelope(0, "", body);
            }
            int allowed = parse(request.param("times"), data(state).getIntValue("faceTimes"));
            int left = allowed - failures(state, userId);
            if (left <= 0) {
                body.put("times", "0");
                return StubServer.Reply.envelope(0, "", body);
            }
            String token = UUID.randomUUID().toString();
            state.store("faceToken").put(userId, new int[]{allowed});
            body.put("info", token);
            body.put("times", String.valueOf(left));
            return StubServer.Reply.ok(body);
        });
        server.route("/face/api/getStatus", (request, state) -> {
            String userId = faceUser(request, state);
            if (userId == null) {
                return expired();
            }
            int[] allowed = (int[]) state.store("faceToken").remove(userId);
            JSONObject body = new JSONObject(true);
            if (allowed == null) {
                body.put("reason", "认证已失效，请重新认证");
                return StubServer.Reply.ok(body);
            }
            JSONObject user = user(state, userId);
            if ("1".equals(request.param("statusCode"))) {
                state.store("faceFailures").remove(userId);
                user.put("faceFlag", "1");
            } else {
                state.store("faceFailures").put(userId, failures(state, userId) + 1);
            }
            int left = Math.max(0, allowed[0] - failures(state, userId));
            if (left == 0) {
                user.put("faceFlag", "3");
            }
            body.put("info", String.valueOf(left));
            return StubServer.Reply.ok(body);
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
                if (field.getIntValue("isNecessary") == 1 && value.isEmpty()) {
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

    /** the session user, or for the QR-code check of a user who is not logged in here, the user it names */
    private static String faceUser(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null && request.param("mobileAccessToken") == null && request.param("userID") != null) {
            userId = state.data("account").getJSONObject("users").containsKey(request.param("userID")) ? request.param("userID") : null;
        }
        return userId;
    }

    private static int failures(State state, String userId) {
        return (Integer) state.store("faceFailures").getOrDefault(userId, 0);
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
