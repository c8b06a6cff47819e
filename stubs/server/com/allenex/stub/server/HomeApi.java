/*
 * Part of the backend stand-in (see StubServer): the home page (banners, notice, free courses, the
 * logged-in user's years, their partner's checks, 一键选课 and customer service where it has its own, and
 * the pop-ups the data set names: daily notice "message", index ad "indexWindow", splash ad "splashScreen";
 * the shipped data names none, a test sets them), the study procedure, news, and the continuing-education
 * year lists.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeApi implements StubServer.Api {

    static final int NEWS_PAGE_SIZE = 10;

    /** a 1x1 transparent PNG for every picture the data set names */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Override
    public void register(StubServer server) {
        server.route("/v6/index/index", HomeApi::index);
        server.route("/v5/partnerStudyProcedure/getPartnerStudyProcedure", (request, state) -> {
            JSONObject body = new JSONObject();
            body.put("stduyProcedureList", state.data("home").getJSONArray("studyProcedure"));
            return StubServer.Reply.ok(body);
        });
        server.route("/v5/appNews/getAppNewsList", HomeApi::news);
        server.route("/v5/appNews/getAppNewsContent", (request, state) -> {
            JSONObject item = newsItem(state, request.param("newId"));
            return item == null ? StubServer.Reply.envelope(0, "资讯不存在", null) : StubServer.Reply.json(item.getString("content"));
        });
        server.route("/media/*", (request, state) -> StubServer.Reply.bytes("image/png", PNG));
        server.route("/pages/*", (request, state) -> StubServer.Reply.html("<h3>" + request.path + "</h3>"));
        server.route("/v6/studyCenter/getYearListForApp", (request, state) -> yearList(request, state, true));
        server.route("/v5/studyCenter/getHistoryYearListForApp", (request, state) -> yearList(request, state, false));
    }

    private static StubServer.Reply index(Request request, State state) {
        JSONObject home = state.data("home");
        JSONObject body = new JSONObject(true);
        body.put("slideshowList", selfUrls(home.getJSONArray("slideshowList"), "url", "href"));
        JSONObject notice = new JSONObject();
        notice.put("notice", home.getString("notice"));
        body.put("notice", notice);
        body.put("onlineService", home.getJSONObject("onlineService"));
        body.put("message", home.getJSONObject("message"));
        for (String ad : new String[]{"indexWindow", "splashScreen"}) {
            if (home.containsKey(ad)) {
                body.put(ad, selfUrls(new JSONArray(java.util.List.of(home.getJSONObject(ad))), "url", "href").get(0));
            }
        }
        JSONArray freeCourses = new JSONArray();
        for (Object type : home.getJSONArray("freeCourses")) {
            JSONObject copy = (JSONObject) ((JSONObject) type).clone();
            copy.put("courseList", selfUrls(copy.getJSONArray("courseList"), "courseImg"));
            freeCourses.add(copy);
        }
        body.put("courseTypeList", freeCourses);
        JSONObject studyCenter = (JSONObject) home.getJSONObject("studyCenter").clone();
        String userId = state.userOf(request);
        if (userId != null) {
            JSONObject user = AccountApi.user(state, userId);
            JSONObject partner = AccountApi.partner(state, user.getString("partnerId"));
            studyCenter.putAll(partner.getJSONObject("checks"));
            studyCenter.put("isAllElective", partner.getString("isAllElective"));
            if (partner.containsKey("onlineService")) {
                body.put("onlineService", partner.getJSONObject("onlineService"));
            }
            studyCenter.put("faceFlag", user.getIntValue("faceFlag"));
            studyCenter.put("phoneFlag", user.getIntValue("phoneFlag"));
            body.put("yearList", AccountApi.years(state, userId));
        } else {
            body.put("yearList", new JSONArray());
        }
        body.put("studyCenter", studyCenter);
        return StubServer.Reply.ok(body);
    }

    /** copies of the items with the given path fields turned into URLs on this server */
    static JSONArray selfUrls(JSONArray items, String... keys) {
        JSONArray copies = new JSONArray();
        for (Object item : items) {
            JSONObject copy = (JSONObject) ((JSONObject) item).clone();
            for (String key : keys) {
                copy.put(key, StubServer.self(copy.getString(key)));
            }
            copies.add(copy);
        }
        return copies;
    }

    /** News by page (1-based), NEWS_PAGE_SIZE items a page */
    private static StubServer.Reply news(Request request, State state) {
        int page = Integer.parseInt(request.param("page", "1"));
        JSONArray types = new JSONArray();
        for (Object value : state.data("home").getJSONArray("news")) {
            JSONObject type = (JSONObject) value;
            JSONArray items = type.getJSONArray("newsItem");
            JSONArray pageItems = new JSONArray();
            for (int i = (page - 1) * NEWS_PAGE_SIZE; i < Math.min(items.size(), page * NEWS_PAGE_SIZE); i++) {
                pageItems.add(items.get(i));
            }
            if (!pageItems.isEmpty()) {
                JSONObject pageType = new JSONObject(true);
                pageType.put("newType", type.getString("newType"));
                pageType.put("newsItem", selfUrls(pageItems, "thumbUrl", "url"));
                types.add(pageType);
            }
        }
        JSONObject body = new JSONObject();
        body.put("item", types);
        return StubServer.Reply.ok(body);
    }

    private static JSONObject newsItem(State state, String newId) {
        for (Object type : state.data("home").getJSONArray("news")) {
            for (Object item : ((JSONObject) type).getJSONArray("newsItem")) {
                if (((JSONObject) item).getString("newId").equals(newId)) {
                    return (JSONObject) item;
                }
            }
        }
        return null;
    }

    /** The user's open years: the current (newest) one, or the earlier ones */
    private static StubServer.Reply yearList(Request request, State state, boolean current) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
        }
        JSONArray years = AccountApi.years(state, userId);
        JSONArray list = new JSONArray();
        boolean newest = true;
        for (Object value : years) {
            JSONObject year = (JSONObject) value;
            if ("0".equals(year.getString("accountId"))) {
                continue;
            }
            if (newest == current) {
                JSONObject item = new JSONObject(true);
                item.put("accountId", year.getString("accountId"));
                item.put("year", year.getString("yearName"));
                item.put("startDate", year.getString("yearName") + "-01-01");
                item.put("endDate", year.getString("accountDate"));
                item.put("studyStatus", "1".equals(year.getString("studyState")) ? "已完成" : "学习中");
                item.put("certificateStatus", "1".equals(year.getString("studyState")) ? "查看证书" : "");
                list.add(item);
            }
            newest = false;
        }
        JSONObject body = new JSONObject();
        body.put("yearList", list);
        return StubServer.Reply.ok(body);
    }
}
