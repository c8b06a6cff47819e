/*
 * Part of the backend stand-in (see StubServer): the study center. A year's course list is the courses
 * the student account chose (SelectApi's store), with each course's state from the study time the player
 * reported (PlayApi's store); a year not paid, not opened for the app or without chosen courses gets the
 * result code the app shows instead. Also the listen rules, the phone-listening check, the study tips and
 * the questionnaire links and pages. The partner's settings and tips are in data/study.json.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class StudyApi implements StubServer.Api {

    static final String ALL = "全部课程";

    @Override
    public void register(StubServer server) {
        server.route("/v6/courseware/listCourseware", StudyApi::list);
        server.route("/v5/appListenRule/getListenRule", StudyApi::listenRule);
        server.route("/cwapi/v1/isCanListen", StudyApi::canListen);
        server.route("/v5/studyCenter/getStudyCenterDetails", (request, state) -> partner(state, request) == null
                ? expired() : StubServer.Reply.ok(warmPrompts(partner(state, request))));
        server.route("/v5/appPartnerQuestionnaireRelation/getQuestionnaireUrl", StudyApi::questionnaire);
        server.route("/qu/questionnaire/questionnaire/goToQuestionnaire", StudyApi::questionnairePage);
    }

    /** The questionnaire site's page: type 1 the year's questionnaire, type 2 a course's evaluation (signed with the user id). */
    private static StubServer.Reply questionnairePage(Request request, State state) {
        String userId = request.param("userId", "");
        boolean course = "2".equals(request.param("type"));
        if (AccountApi.user(state, userId) == null
                || course && !PlayApi.md5("YOUR_QUESTIONNAIRE_SIGN_SALT" + userId).equals(request.param("sign"))) {
            return StubServer.Reply.status(403, "问卷链接无效");
        }
        return StubServer.Reply.html("<h3>" + (course ? "课程评价 " + request.param("courseId", "")
                : "问卷调查 " + request.param("accountId", "")) + "</h3>");
    }

    private static StubServer.Reply expired() {
        return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
    }

    /** the study settings of the session user's partner, or null without a session */
    private static JSONObject partner(State state, Request request) {
        String userId = state.userOf(request);
        if (userId == null) {
            return null;
        }
        JSONObject partner = state.data("study").getJSONObject("partners").getJSONObject(AccountApi.user(state, userId).getString("partnerId"));
        return partner == null ? new JSONObject() : partner;
    }

    private static JSONObject warmPrompts(JSONObject partner) {
        JSONObject body = new JSONObject();
        JSONArray prompts = new JSONArray();
        for (Object prompt : partner.containsKey("warmPrompts") ? partner.getJSONArray("warmPrompts") : new JSONArray()) {
            JSONObject copy = (JSONObject) ((JSONObject) prompt).clone();
            copy.put("list", HomeApi.selfUrls(copy.getJSONArray("list"), "url"));
            prompts.add(copy);
        }
        body.put("warmPromptList", prompts);
        return body;
    }

    /** the session user's open year of the student account, or null */
    static JSONObject account(State state, String userId, String accountId) {
        for (Object year : AccountApi.years(state, userId)) {
            if (((JSONObject) year).getString("accountId").equals(accountId) && !"0".equals(accountId)) {
                return (JSONObject) year;
            }
        }
        return null;
    }

    private static StubServer.Reply list(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录，请重新登录", null);
        }
        JSONObject year = null;
        for (Object value : AccountApi.years(state, userId)) {
            if (((JSONObject) value).getString("yearName").equals(request.param("currentYear"))) {
                year = (JSONObject) value;
            }
        }
        if (year == null) {
            return StubServer.Reply.envelope(0, "年度不存在", null);
        }
        if (!"1".equals(year.getString("isPay"))) {
            return StubServer.Reply.envelope(2, "您还未购买" + year.getString("yearName") + "年度的课程，请先购买", null);
        }
        if (!year.getString("accountId").equals(request.param("accountId"))) {
            return StubServer.Reply.envelope(0, "学员账户不存在", null);
        }
        JSONObject partner = partner(state, request);
        JSONObject settings = partner.containsKey("years") ? partner.getJSONObject("years").getJSONObject(year.getString("yearName")) : null;
        if (settings == null || !"1".equals(settings.getString("appStudy"))) {
            return StubServer.Reply.envelope(4, state.data("study").getString("notOpenMsg"), null);
        }
        Set<String> chosen = SelectApi.chosen(state, year.getString("accountId"));
        if (chosen.isEmpty()) {
            return StubServer.Reply.envelope(3, "您还未选课，请先选择本年度要学习的课程", null);
        }
        String userCode = AccountApi.user(state, userId).getString("userCode");
        Map<String, JSONArray> types = new LinkedHashMap<>();
        types.put(ALL, new JSONArray());
        JSONObject body = new JSONObject(true);
        for (String code : List.copyOf(chosen)) {
            JSONObject course = course(state, request, year, userCode, code);
            types.get(ALL).add(course);
            if (course.containsKey("courseType")) {
                types.computeIfAbsent(course.getString("courseType"), k -> new JSONArray()).add(course);
            }
        }
        JSONArray typeList = new JSONArray();
        types.forEach((name, courses) -> {
            JSONObject type = new JSONObject(true);
            type.put("courseTypeName", name);
            type.put("courseList", courses);
            typeList.add(type);
        });
        body.put("courseTypeList", typeList);
        JSONObject last = lastCourse(state, userCode, year.getString("yearName"), chosen);
        for (String key : new String[]{"cwCode", "cwName", "courseCredit", "courseImg", "courseTeacher", "requiredReclass"}) {
            body.put(key, last == null ? "" : course(state, request, year, userCode, last.getString("cwCode")).getString(key));
        }
        body.put("creditType", year.getString("creditType"));
        body.put("studyRatio", "1");
        body.put("courseEndDate", settings.getString("courseEndDate"));
        body.put("studyEndDate", settings.getString("studyEndDate"));
        body.put("warmPrompt", partner.getString("warmPrompt"));
        body.put("areaCode", partner.getString("areaCode"));
        body.put("supervisonType", partner.getString("supervisonType"));
        body.put("schoolCode", partner.getString("schoolCode"));
        body.put("outerOrderId", year.getString("accountId"));
        return StubServer.Reply.ok(body);
    }

    /** a chosen course as the study center lists it: from the course-selection data, or else the player's */
    private static JSONObject course(State state, Request request, JSONObject year, String userCode, String code) {
        JSONObject source = SelectApi.course(state, code);
        if (source == null) {
            source = PlayApi.course(state, code);
        }
        JSONObject course = new JSONObject(true);
        course.put("cwCode", code);
        course.put("courseID", code);
        course.put("courseCode", code);
        course.put("courseIdForQuestionnaire", code);
        course.put("studentElectiveId", year.getString("accountId") + "-" + code);
        for (String key : new String[]{"cwName", "courseTeacher", "courseCredit", "courseType"}) {
            if (source != null && source.containsKey(key)) {
                course.put(key, source.getString(key));
            }
        }
        course.put("requiredReclass", "必修".equals(course.getString("courseType")) ? "1" : "0");
        course.put("courseImg", PlayApi.host(request) + "/media/" + code + ".png");
        String progress = progress(state, userCode, year.getString("yearName"), code);
        course.put("courseState", "done".equals(progress) ? ("1".equals(year.getString("needPractice")) ? "4" : "3") : progress);
        boolean questionnaire = "1".equals(state.data("home").getJSONObject("studyCenter").getString("isCourseQuestionnaire"));
        course.put("isShowCourseQuestionnaire", questionnaire && "done".equals(progress) ? "1" : "0");
        return course;
    }

    /**
     * "1" nothing studied yet, "2" studying, "done" when each of the courseware's videos is studied to its length
     */
    private static String progress(State state, String userCode, String year, String code) {
        JSONObject played = PlayApi.course(state, code);
        long studied = 0;
        boolean done = played != null;
        for (Object item : played == null ? new JSONArray() : played.getJSONArray("videos")) {
            JSONObject video = (JSONObject) item;
            Object record = state.store("study").get(userCode + "|" + year + "|" + code + "|" + video.getString("videoID"));
            long time = record == null ? 0 : ((JSONObject) record).getLongValue("effectiveStudyTime");
            studied += time;
            done &= time >= video.getLongValue("videoLen") * 1000;
        }
        return done ? "done" : studied > 0 ? "2" : "1";
    }

    /** the chosen course the player last reported study time for in this year, or null */
    private static JSONObject lastCourse(State state, String userCode, String year, Set<String> chosen) {
        for (int i = state.requests.size() - 1; i >= 0; i--) {
            Request report = state.requests.get(i);
            if (report.path.equals("/cwapi/v2/v2MobileSaveCwKcjyTimeOnline") && userCode.equals(report.param("userCode"))
                    && year.equals(report.param("year")) && chosen.contains(report.param("cwCode"))) {
                JSONObject last = new JSONObject();
                last.put("cwCode", report.param("cwCode"));
                return last;
            }
        }
        return null;
    }

    /**
     * Whether the account may listen to the course: "1" yes; "2" yes, but a studied course adds no more
     * time (the app asks first); "0" no. With the phone the app checks when the year asks for it.
     */
    private static StubServer.Reply listenRule(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return expired();
        }
        JSONObject year = account(state, userId, request.param("accountId"));
        String code = request.param("courseId", "");
        JSONObject rule = new JSONObject(true);
        JSONObject user = AccountApi.user(state, userId);
        rule.put("mobilephone", user.getString("mobilephone"));
        rule.put("isPhonePopUP", year != null && "5".equals(year.getString("popUpType")) ? "1" : "0");
        if (year == null || !SelectApi.chosen(state, year.getString("accountId")).contains(code)) {
            rule.put("code", "0");
            rule.put("msg", "您没有选择该课程，不能听课");
        } else if ("done".equals(progress(state, user.getString("userCode"), year.getString("yearName"), code))) {
            rule.put("code", "2");
            rule.put("msg", "该课程已学完，继续听课不再累计学时，是否继续？");
        } else {
            rule.put("code", "1");
            rule.put("msg", "");
        }
        return StubServer.Reply.ok(rule);
    }

    /** Listening with a phone: the phone must be the user's own and no other student's. */
    private static StubServer.Reply canListen(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录，请重新登录", null);
        }
        String phone = request.param("listenMobilePhone", "");
        if (phone.isEmpty() || !phone.equals(AccountApi.user(state, userId).getString("mobilephone"))) {
            return StubServer.Reply.envelope(0, "请先绑定本人手机号后再听课", null);
        }
        for (Map.Entry<String, Object> other : state.data("account").getJSONObject("users").entrySet()) {
            if (!other.getKey().equals(userId) && phone.equals(((JSONObject) other.getValue()).getString("mobilephone"))) {
                return StubServer.Reply.envelope(0, "该手机号已被其他学员用于听课，请更换手机号", null);
            }
        }
        return StubServer.Reply.ok("");
    }

    /** wenjianId 1: a course's evaluation (studentElectiveId); 2: the year's questionnaire (accountId) */
    private static StubServer.Reply questionnaire(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return expired();
        }
        JSONObject body = new JSONObject(true);
        String elective = request.param("studentElectiveId", "");
        int dash = elective.indexOf('-');
        JSONObject year = "1".equals(request.param("wenjianId")) && dash > 0 ? account(state, userId, elective.substring(0, dash))
                : "2".equals(request.param("wenjianId")) ? account(state, userId, request.param("accountId")) : null;
        if (year == null || (dash > 0 && !SelectApi.chosen(state, year.getString("accountId")).contains(elective.substring(dash + 1)))) {
            body.put("code", "0");
            body.put("msg", "问卷不存在");
        } else {
            body.put("code", "1");
            body.put("msg", "");
            body.put("wjurl", PlayApi.host(request) + "/pages/questionnaire.html?wenjianId=" + request.param("wenjianId")
                    + (dash > 0 ? "&studentElectiveId=" + elective : "&accountId=" + year.getString("accountId")));
        }
        return StubServer.Reply.ok(body);
    }
}
