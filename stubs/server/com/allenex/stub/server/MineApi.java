/*
 * Part of the backend stand-in (see StubServer): the mine tab. A year's study record (the study done
 * before, from the data set, plus the time the player reported in this run), the certificate page of
 * a finished year, the feedback the app posts (kept with its pictures), and the podium site's page.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MineApi implements StubServer.Api {

    @Override
    public void register(StubServer server) {
        server.route("/cwapi/v1/getStudyTimeDetail", MineApi::studyTime);
        server.route("/v5/certificate/showCertificate", MineApi::certificate);
        server.route("/v5/appFeedback/saveFeedBackForApp", MineApi::feedback);
        server.route("/", MineApi::podium);
    }

    /** The feedback posted by a user: {type, remark, phone, images: [bytes...]} in the order posted */
    @SuppressWarnings("unchecked")
    static List<JSONObject> feedback(State state, String userId) {
        return (List<JSONObject>) state.store("feedback").computeIfAbsent(userId, k -> new java.util.concurrent.CopyOnWriteArrayList<JSONObject>());
    }

    /** Per courseware: the study time (s) from the data set plus what the player reported this run, up to its length */
    private static StubServer.Reply studyTime(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        String userCode = request.param("userCode");
        String year = request.param("year");
        Map<String, JSONObject> records = new java.util.LinkedHashMap<>();
        JSONObject before = state.data("mine").getJSONObject("studyRecords").getJSONObject(userCode);
        JSONArray done = before == null ? null : before.getJSONArray(year);
        for (int i = 0; done != null && i < done.size(); i++) {
            JSONObject record = (JSONObject) done.getJSONObject(i).clone();
            records.put(record.getString("cwCode") + "|" + record.getString("videoID"), record);
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String prefix = userCode + "|" + year + "|";
        for (Map.Entry<String, Object> entry : state.store("study").entrySet()) {
            String[] key = entry.getKey().split("\\|");
            long played = ((JSONObject) entry.getValue()).getLongValue("effectiveStudyTime") / 1000;
            if (entry.getKey().startsWith(prefix) && played > 0) {
                JSONObject record = records.computeIfAbsent(key[2] + "|" + key[3], k -> new JSONObject(true));
                record.put("cwCode", key[2]);
                record.put("videoID", key[3]);
                record.put("studyTime", record.getLongValue("studyTime") + played);
                record.putIfAbsent("firstTime", now);
                record.put("lastTime", now);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject record : records.values()) {
            JSONObject course = PlayApi.course(state, record.getString("cwCode"));
            JSONObject video = PlayApi.video(course, record.getString("videoID"));
            int length = video.getIntValue("videoLen");
            record.put("cwName", course.getString("cwName"));
            record.put("videoName", video.getString("videoName"));
            record.put("videoLen", length);
            record.put("studyTime", Math.min(length, record.getIntValue("studyTime")));
            record.put("effectiveStudyTime", record.getIntValue("studyTime"));
            record.put("lastPlayTime", 0);
            list.add(record);
        }
        JSONObject body = new JSONObject();
        body.put("userStudyTimeDtos", list);
        return StubServer.Reply.ok(body);
    }

    /** The certificate of a year the user has finished, or why there is none */
    private static StubServer.Reply certificate(Request request, State state) {
        String userId = request.param("userId", "");
        JSONObject user = AccountApi.user(state, userId);
        JSONObject year = user == null ? null : StudyApi.account(state, userId, request.param("accountId"));
        String page;
        if (year == null) {
            page = "<h3>证书不存在</h3>";
        } else if ("1".equals(year.getString("studyState")) || "2".equals(year.getString("studyState"))) {
            JSONObject certificate = state.data("mine").getJSONObject("certificate");
            page = "<h2>" + certificate.getString("title") + "</h2><p>" + user.getString("realname") + "</p><p>"
                    + user.getString("idcardno") + "</p><p>" + year.getString("showYear") + " 已完成学分 "
                    + year.getString("creditStudy") + "</p><p>" + certificate.getString("issuer") + "</p>";
        } else {
            page = "<h3>" + year.getString("showYear") + "学习尚未完成，暂无证书</h3>";
        }
        return StubServer.Reply.html(page);
    }

    /** The podium site (its root page) for the user the app names */
    private static StubServer.Reply podium(Request request, State state) {
        JSONObject user = AccountApi.user(state, request.param("userId", ""));
        String page = "<h2>" + state.data("mine").getString("podium") + "</h2><p>" + (user == null ? "请先登录" : user.getString("realname")) + "</p>";
        return StubServer.Reply.html(page);
    }

    private static StubServer.Reply feedback(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
        }
        if (request.param("remark", "").isEmpty()) {
            return StubServer.Reply.envelope(0, "请输入问题描述", null);
        }
        JSONObject feedback = new JSONObject(true);
        for (String field : new String[]{"type", "remark", "phone"}) {
            feedback.put(field, request.param(field));
        }
        List<byte[]> images = new ArrayList<>();
        request.files.values().forEach(images::addAll);
        feedback.put("images", images);
        feedback(state, userId).add(feedback);
        JSONObject body = new JSONObject();
        body.put("msg", "提交成功");
        return StubServer.Reply.ok(body);
    }
}
