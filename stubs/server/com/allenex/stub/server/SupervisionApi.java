/*
 * Part of the backend stand-in (see StubServer): the provincial study supervision, whose platforms can't be
 * had here. The app's side: a course's supervision needs, the platforms' access token and the study logs
 * the player keeps. The platforms, by path: AnHui (/web/supervision/general), BeiJing (/business/external),
 * JiLin, HuBei and LiaoNing (/api). Per study token: the learning started, its heartbeats counted, paused or
 * going on; every n-th heartbeat (data/play.json "supervision") opens a supervise point that asks the app
 * for the verification notice. The verification itself is made in the platform's WeChat mini-program, so a
 * point stays open until its time is up.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class SupervisionApi implements StubServer.Api {

    /** A platform's own envelope: its codes and the names of its fields. */
    static final class Platform {
        final String header;
        final String ok;
        final String point;
        final String tokenField;
        final String secondsField;
        final int timedOut;

        Platform(String header, String ok, String point, String tokenField, String secondsField, int timedOut) {
            this.header = header;
            this.ok = ok;
            this.point = point;
            this.tokenField = tokenField;
            this.secondsField = secondsField;
            this.timedOut = timedOut;
        }
    }

    static final Platform ANHUI = new Platform("app-resource-access-token", "200", "500138", "token", "heartbeatIntervalInSeconds", 2);
    static final Platform BEIJING = new Platform("access-token", "1", "2", "studyToken", "heartTime", 0);
    static final Platform JILIN = new Platform("access-token", "200", "500999", "studyToken", "heartbeatSeconds", 4);

    @Override
    public void register(StubServer server) {
        server.route("/cwapi/query/getSuperviseInfo", SupervisionApi::superviseInfo);
        server.route("/v5/appToken/getAccessToken", SupervisionApi::accessToken);
        server.route("/cwapi/logs/saveUserStudyLogs", SupervisionApi::log);
        String anHui = "/web/supervision/general/";
        server.route(anHui + "initialize", (request, state) -> start(request, state, ANHUI,
                JSON.parseObject(request.bodyText()).getString("userIdentifier"), null));
        server.route(anHui + "heartbeat", (request, state) -> heartbeat(state, ANHUI, request.param("token")));
        server.route(anHui + "pauseLearning", (request, state) -> pause(state, ANHUI, request.param("token"), true));
        server.route(anHui + "continueLearning", (request, state) -> pause(state, ANHUI, request.param("token"), false));
        server.route(anHui + "supervisePoint", (request, state) -> point(state, ANHUI, request.param("pointId")));
        String beiJing = "/business/external/";
        server.route(beiJing + "initializeStudy", (request, state) -> start(request, state, BEIJING,
                JSON.parseObject(request.bodyText()).getString("seqNum"), JSON.parseObject(request.bodyText()).getString("key")));
        server.route(beiJing + "heartBeat", (request, state) -> heartbeat(state, BEIJING, JSON.parseObject(request.bodyText()).getString("studyToken")));
        server.route(beiJing + "pauseStudy", (request, state) -> pause(state, BEIJING, JSON.parseObject(request.bodyText()).getString("studyToken"), true));
        server.route(beiJing + "continueStudy", (request, state) -> pause(state, BEIJING, JSON.parseObject(request.bodyText()).getString("studyToken"), false));
        server.route(beiJing + "getStudyCheckValid", (request, state) -> point(state, BEIJING, request.param("pointCode")));
        server.route("/api/syncPersonStudy", (request, state) -> start(request, state, JILIN, request.param("applyNum"), null));
        server.route("/api/study/generalHeartbeat", (request, state) -> heartbeat(state, JILIN, request.param("studyToken")));
        server.route("/api/study/pauseLearning", (request, state) -> pause(state, JILIN, request.param("studyToken"), true));
        server.route("/api/study/continueLearning", (request, state) -> pause(state, JILIN, request.param("studyToken"), false));
        server.route("/api/getSuperviseResult", (request, state) -> point(state, JILIN, request.param("pointId")));
    }

    /** A platform's reply: {"code":..,"message":..,"data":..} */
    private static StubServer.Reply reply(String code, String message, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("message", message);
        json.put("data", data);
        return StubServer.Reply.json(json);
    }

    /** Type 2 with the number of the course's supervise points still open, or type 0. */
    private static StubServer.Reply superviseInfo(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(9, "登录已失效，请重新登录", null);
        }
        long open = state.store("learning").values().stream().map(JSONObject.class::cast)
                .filter(learning -> learning.getString("accountId").equals(request.param("accountId"))
                        && learning.getString("courseCode").equals(request.param("cwCodes"))
                        && learning.getLongValue("pointEnd") > System.currentTimeMillis()).count();
        JSONObject body = new JSONObject(true);
        body.put("type", open > 0 ? 2 : 0);
        body.put("data", open);
        return StubServer.Reply.ok(body);
    }

    /** The platforms' access token for the user's student account and course, with BeiJing's two keys. */
    private static StubServer.Reply accessToken(Request request, State state) {
        String userId = state.tokenUser(request);
        if (userId == null) {
            return StubServer.Reply.envelope(9, "登录已失效，请重新登录", null);
        }
        JSONObject year = StudyApi.account(state, userId, request.param("accountId", ""));
        JSONObject body = new JSONObject(true);
        if (year == null || !year.getString("accountId").equals(request.param("outerOrderId"))) {
            body.put("code", "0");
            return StubServer.Reply.ok(body);
        }
        String token = UUID.randomUUID().toString();
        JSONObject access = new JSONObject(true);
        access.put("accountId", year.getString("accountId"));
        access.put("courseCode", request.param("courseCode", ""));
        access.put("key1", UUID.randomUUID().toString().substring(0, 8));
        access.put("key2", UUID.randomUUID().toString().substring(0, 8));
        state.store("accessTokens").put(token, access);
        body.put("code", "1");
        body.put("access_token", token);
        body.put("key1", access.getString("key1"));
        body.put("key2", access.getString("key2"));
        return StubServer.Reply.ok(body);
    }

    /** The player's study logs (supervision requests and answers), kept in order. */
    private static StubServer.Reply log(Request request, State state) {
        if (state.tokenUser(request) == null) {
            return StubServer.Reply.envelope(9, "登录已失效，请重新登录", null);
        }
        Map<String, Object> logs = state.store("studyLogs");
        String id;
        synchronized (logs) {
            id = String.valueOf(logs.size() + 1);
            logs.put(id, new JSONObject(new LinkedHashMap<>(request.params)));
        }
        JSONObject body = new JSONObject(true);
        body.put("logFlag", id);
        return StubServer.Reply.ok(body);
    }

    /** A learning for the access token (BeiJing's also checks key 1): its study token and heartbeat interval. */
    private static StubServer.Reply start(Request request, State state, Platform platform, String user, String key) {
        JSONObject access = (JSONObject) state.store("accessTokens").get(request.headers.getOrDefault(platform.header, ""));
        if (access == null) {
            return reply(platform == ANHUI ? "500010" : "-18", "AccessToken授权已过期", null);
        }
        if (platform == BEIJING && !access.getString("key1").equals(key)) {
            return reply("0", "参数异常", null);
        }
        String token = UUID.randomUUID().toString();
        JSONObject learning = new JSONObject(true);
        learning.put("accountId", access.getString("accountId"));
        learning.put("courseCode", access.getString("courseCode"));
        learning.put("user", user);
        learning.put("heartbeats", 0);
        learning.put("paused", false);
        state.store("learning").put(token, learning);
        JSONObject data = new JSONObject(true);
        data.put(platform.tokenField, token);
        data.put(platform.secondsField, state.data("play").getJSONObject("supervision").getIntValue("heartbeatSeconds"));
        return reply(platform.ok, "", data);
    }

    private static StubServer.Reply unknown(Platform platform) {
        return reply(platform == ANHUI ? "500011" : "-19", "学习记录不存在，请重新开始学习", null);
    }

    /** A heartbeat counted; every n-th opens a supervise point, which each heartbeat names while it is open. */
    private static StubServer.Reply heartbeat(State state, Platform platform, String token) {
        JSONObject learning = token == null ? null : (JSONObject) state.store("learning").get(token);
        if (learning == null) {
            return unknown(platform);
        }
        JSONObject settings = state.data("play").getJSONObject("supervision");
        long now = System.currentTimeMillis();
        synchronized (learning) {
            int beats = learning.getIntValue("heartbeats") + 1;
            learning.put("heartbeats", beats);
            if (learning.getLongValue("pointEnd") <= now && beats % settings.getIntValue("pointEvery") == 0) {
                learning.put("pointId", UUID.randomUUID().toString());
                learning.put("pointEnd", now + settings.getIntValue("pointSeconds") * 1000L);
            }
            if (learning.getLongValue("pointEnd") <= now) {
                return reply(platform.ok, "", new JSONObject());
            }
            JSONObject point = new JSONObject(true);
            point.put(platform == BEIJING ? "pointCode" : "pointId", learning.getString("pointId"));
            point.put("userIdentifier", learning.getString("user"));
            point.put("heartbeatIntervalInSeconds", settings.getIntValue("heartbeatSeconds"));
            point.put(platform == BEIJING ? "checkStartTime" : "nowDate", now);
            point.put(platform == BEIJING ? "checkEndTime" : "outTimeDate", learning.getLongValue("pointEnd"));
            return platform == BEIJING ? reply(platform.point, JSON.toJSONString(point), new JSONObject())
                    : reply(platform.point, "请完成监管验证", point);
        }
    }

    private static StubServer.Reply pause(State state, Platform platform, String token, boolean paused) {
        JSONObject learning = token == null ? null : (JSONObject) state.store("learning").get(token);
        if (learning == null) {
            return unknown(platform);
        }
        learning.put("paused", paused);
        return reply(platform.ok, "", new JSONObject());
    }

    /** A supervise point's state: not verified here, open until its time is up. */
    private static StubServer.Reply point(State state, Platform platform, String pointId) {
        long end = 0;
        for (Object value : state.store("learning").values()) {
            if (pointId != null && pointId.equals(((JSONObject) value).getString("pointId"))) {
                end = ((JSONObject) value).getLongValue("pointEnd");
            }
        }
        long now = System.currentTimeMillis();
        JSONObject result = new JSONObject(true);
        result.put("result", 0);
        result.put("status", now >= end ? platform.timedOut : 0);
        result.put("checkStatus", "0");
        result.put(platform == BEIJING ? "nowTime" : "nowDate", now);
        result.put(platform == BEIJING ? "checkEndTime" : "outTimeDate", end);
        result.put("checkStartTime", end - state.data("play").getJSONObject("supervision").getIntValue("pointSeconds") * 1000L);
        return reply(platform.ok, "", result);
    }
}
