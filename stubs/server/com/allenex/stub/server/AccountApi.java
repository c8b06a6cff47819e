/*
 * Part of the backend stand-in (see StubServer): app version, login categories, partners and their
 * login types, logging in and out, the user's review status, and the user's years (a year is open once
 * the data set says so or an order for it is paid; its accountId is userId + year).
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public class AccountApi implements StubServer.Api {

    @Override
    public void register(StubServer server) {
        server.route("/v5/version/listVersion", (request, state) -> StubServer.Reply.ok(state.data("account").getJSONObject("version")));
        server.route("/v5/category/getAllCategory", (request, state) -> {
            JSONObject body = new JSONObject();
            body.put("categoryList", state.data("account").getJSONArray("categories"));
            return StubServer.Reply.ok(body);
        });
        server.route("/v5/appPartner/getAppPartnerByCategoryId", AccountApi::partners);
        server.route("/v6/partnerPeriod/getLoginTypeByPartnerId", (request, state) -> {
            JSONObject partner = partner(state, request.param("partnerId"));
            return partner == null ? StubServer.Reply.envelope(0, "机构不存在", null) : StubServer.Reply.ok(partner.getJSONObject("loginTypes"));
        });
        server.route("/v5/appLogin/getSecondLogin", AccountApi::login);
        server.route("/v5/appLogin/logout", (request, state) -> {
            state.logout(request);
            return StubServer.Reply.ok("");
        });
        server.route("/v5/appUserBaseInfo/getStatus", (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            JSONObject user = user(state, userId);
            JSONObject status = new JSONObject(true);
            status.put("code", user.getString("reviewStatus"));
            status.put("msg", user.getString("reviewMsg"));
            return StubServer.Reply.ok(status);
        });
    }

    static JSONObject user(State state, String userId) {
        return state.data("account").getJSONObject("users").getJSONObject(userId);
    }

    static JSONObject partner(State state, String partnerId) {
        return partnerId == null ? null : state.data("account").getJSONObject("partners").getJSONObject(partnerId);
    }

    /** The category's partners by province and city */
    private static StubServer.Reply partners(Request request, State state) {
        Map<String, JSONObject> provinces = new TreeMap<>();
        for (Map.Entry<String, Object> entry : state.data("account").getJSONObject("partners").entrySet()) {
            JSONObject p = (JSONObject) entry.getValue();
            if (!p.getString("categoryId").equals(request.param("categoryId"))) {
                continue;
            }
            JSONObject province = provinces.computeIfAbsent(p.getString("provinceId"), id -> {
                JSONObject o = new JSONObject(true);
                o.put("provinceId", id);
                o.put("provinceName", p.getString("provinceName"));
                o.put("firstLetter", "");
                o.put("citylist", new JSONArray());
                return o;
            });
            JSONObject city = new JSONObject(true);
            city.put("cityId", p.getString("cityId"));
            city.put("cityName", p.getString("cityName"));
            city.put("firstLetter", "");
            JSONObject item = new JSONObject(true);
            item.put("partnerId", entry.getKey());
            for (String key : new String[]{"appShowName", "isOpen", "loginComment", "noOpenComment", "showOrder"}) {
                item.put(key, p.getString(key));
            }
            JSONArray partnerList = new JSONArray();
            partnerList.add(item);
            city.put("partnerList", partnerList);
            province.getJSONArray("citylist").add(city);
        }
        JSONObject body = new JSONObject();
        body.put("provinceList", new JSONArray(new java.util.ArrayList<>(provinces.values())));
        return StubServer.Reply.ok(body);
    }

    /** Login with the partner's login type: 1 account/password, 2 id card/name, 3 mobile/password, 4 id card */
    private static StubServer.Reply login(Request request, State state) {
        String partnerId = request.param("partnerId");
        JSONObject partner = partner(state, partnerId);
        String type = request.param("loginType", "");
        if (partner == null || !partner.getJSONObject("loginTypes").containsKey(type)) {
            return StubServer.Reply.envelope(0, "不支持的登录方式", null);
        }
        String a = request.param("loginParamA", "");
        String b = request.param("loginParamB", "");
        for (Map.Entry<String, Object> entry : state.data("account").getJSONObject("users").entrySet()) {
            JSONObject u = (JSONObject) entry.getValue();
            boolean match;
            switch (type) {
                case "2":
                    match = a.equalsIgnoreCase(u.getString("idcardno")) && b.equals(u.getString("realname"));
                    break;
                case "3":
                    match = a.equals(u.getString("mobilephone")) && b.equals(u.getString("password"));
                    break;
                case "4":
                    match = a.equalsIgnoreCase(u.getString("idcardno"));
                    break;
                default:
                    match = a.equals(u.getString("userCode")) && b.equals(u.getString("password"));
                    break;
            }
            if (match && partnerId.equals(u.getString("partnerId"))) {
                return StubServer.Reply.ok(session(state, entry.getKey(), u, partner));
            }
        }
        return StubServer.Reply.envelope(0, "账号或密码错误", null);
    }

    private static JSONObject session(State state, String userId, JSONObject user, JSONObject partner) {
        JSONObject body = new JSONObject(true);
        body.put("mobileAccessToken", state.loginEndingOthers(userId));
        body.put("userID", userId);
        body.put("userCode", user.getString("userCode"));
        body.put("partnerId", user.getString("partnerId"));
        body.put("partnerName", partner.getString("partnerName"));
        JSONArray years = years(state, userId);
        body.put("yearList", JSON.toJSONString(years));
        body.put("currentYear", years.isEmpty() ? "" : years.getJSONObject(0).getString("yearName"));
        body.putAll(partner.getJSONObject("checks"));
        body.put("faceFlag", user.getString("faceFlag"));
        body.put("phoneFlag", user.getString("phoneFlag"));
        return body;
    }

    /** The partner's years with the user's state in each */
    static JSONArray years(State state, String userId) {
        JSONObject user = user(state, userId);
        JSONArray years = new JSONArray();
        JSONArray partnerYears = state.data("home").getJSONObject("years").getJSONArray(user.getString("partnerId"));
        for (int i = 0; partnerYears != null && i < partnerYears.size(); i++) {
            JSONObject year = (JSONObject) partnerYears.getJSONObject(i).clone();
            String name = year.getString("yearName");
            JSONObject own = user.getJSONObject("years").getJSONObject(name);
            boolean open = own != null || paid(state, userId, name);
            int study = own == null ? 0 : own.getIntValue("creditStudy");
            int need = year.getIntValue("creditTotalNeed");
            year.put("accountId", open ? userId + name : "0");
            year.put("creditStudy", String.valueOf(study));
            year.put("isPay", open ? "1" : "0");
            year.put("studyState", !open ? "0" : study >= need ? ("1".equals(year.getString("apExam")) ? "2" : "1") : study > 0 ? "3" : "4");
            years.add(year);
        }
        return years;
    }

    private static boolean paid(State state, String userId, String year) {
        for (Object value : state.store("order").values()) {
            JSONObject order = (JSONObject) value;
            JSONArray goods = order.getJSONArray("goodsList");
            if (userId.equals(order.getString("userId")) && "1".equals(order.getString("payStatus"))
                    && goods != null && !goods.isEmpty() && year.equals(goods.getJSONObject(0).getString("year"))) {
                return true;
            }
        }
        return false;
    }
}
