/*
 * Part of the backend stand-in (see StubServer): course selection. Each student account (an open year of
 * the user, see AccountApi.years) keeps the courses it chose; the credits are computed from the course data, per course type
 * (必修/选修) and in all. Choosing a course of a type whose credits are already met is refused.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SelectApi implements StubServer.Api {

    @Override
    public void register(StubServer server) {
        server.route("/v5/appCourseScheduleType/getSelectedCourseScheduleType", (request, state) -> withAccount(request, state, (account, chosen) -> {
            JSONObject body = new JSONObject(true);
            body.put("courseScheduleName", data(state).getString("scheduleName"));
            body.put("isCreditsFulfil", qualified(state, chosen) ? "1" : "0");
            body.put("courseScheduleList", data(state).getJSONArray("scheduleTypes"));
            JSONArray specials = new JSONArray();
            for (JSONObject special : objects(data(state).getJSONArray("specials"))) {
                JSONObject item = new JSONObject(true);
                item.put("specialId", special.getString("specialId"));
                item.put("specialName", special.getString("specialName"));
                item.put("specialExplain", special.getString("specialExplain"));
                List<String> codes = special.getJSONArray("cwCodes").toJavaList(String.class);
                item.put("lessonCount", "共" + codes.size() + "门课程");
                JSONArray courses = new JSONArray();
                for (String code : codes) {
                    JSONObject course = course(state, code);
                    courses.add(courseItem(course, chosen, "courseOneTypeName", scheduleTypeName(state, course)));
                }
                item.put("courseList", courses);
                specials.add(item);
            }
            body.put("courseSpecialList", specials);
            return StubServer.Reply.ok(body);
        }));
        server.route("/v5/courseware/listChosenListApp", (request, state) -> withAccount(request, state, (account, chosen) -> {
            String typeId = request.param("courseScheduleTypeId", "");
            Map<String, JSONArray> byType = new LinkedHashMap<>();
            for (JSONObject course : objects(data(state).getJSONArray("courses"))) {
                if (typeId.equals(course.getString("scheduleTypeId"))) {
                    byType.computeIfAbsent(course.getString("courseTypeName"), k -> new JSONArray())
                            .add(courseItem(course, chosen, "courseLevels", course.getString("courseLevels")));
                }
            }
            JSONArray typeList = new JSONArray();
            byType.forEach((name, courses) -> {
                JSONObject type = new JSONObject(true);
                type.put("courseTypeName", name);
                type.put("courseList", courses);
                typeList.add(type);
            });
            JSONObject body = settings();
            body.put("courseTypeList", typeList);
            body.put("creditLimit", creditLimit(state, chosen));
            return StubServer.Reply.ok(body);
        }));
        server.route("/v5/courseware/chosenCourseApp", (request, state) -> withAccount(request, state, (account, chosen) -> {
            String code = request.param("cwCodes", "");
            if (course(state, code) == null) {
                return StubServer.Reply.envelope(0, "课程不存在", null);
            }
            if ("1".equals(request.param("choose"))) {
                String full = fullType(state, chosen, Collections.singletonList(code));
                if (full != null) {
                    return StubServer.Reply.envelope(0, full + "课学分已满足要求，无需继续选课", null);
                }
                chosen.add(code);
            } else if (!chosen.remove(code)) {
                return StubServer.Reply.envelope(0, "该课程未选择", null);
            }
            return StubServer.Reply.ok(result(state, chosen));
        }));
        server.route("/v5/courseware/chosenCourseSpecialApp", (request, state) -> withAccount(request, state, (account, chosen) -> {
            JSONObject special = null;
            for (JSONObject s : objects(data(state).getJSONArray("specials"))) {
                if (s.getString("specialId").equals(request.param("specialId"))) {
                    special = s;
                }
            }
            if (special == null) {
                return StubServer.Reply.envelope(0, "专题不存在", null);
            }
            List<String> codes = special.getJSONArray("cwCodes").toJavaList(String.class);
            if ("1".equals(request.param("choose"))) {
                String full = fullType(state, chosen, codes);
                if (full != null) {
                    return StubServer.Reply.envelope(0, full + "课学分已满足要求，无需继续选课", null);
                }
                chosen.addAll(codes);
            } else {
                chosen.removeAll(codes);
            }
            return StubServer.Reply.ok(result(state, chosen));
        }));
        server.route("/v5/courseware/autoChosenCourseApp", (request, state) -> withAccount(request, state, (account, chosen) -> {
            if (qualified(state, chosen)) {
                return StubServer.Reply.envelope(0, "已选学分已满足要求", null);
            }
            for (JSONObject need : objects(data(state).getJSONArray("creditNeed"))) {
                String type = need.getString("courseType");
                for (JSONObject course : objects(data(state).getJSONArray("courses"))) {
                    if (credits(state, chosen, type).compareTo(need.getBigDecimal("courseShould")) >= 0) {
                        break;
                    }
                    if (type.equals(course.getString("courseType"))) {
                        chosen.add(course.getString("cwCode"));
                    }
                }
            }
            JSONObject body = new JSONObject(true);
            body.put("creditLimit", creditLimit(state, chosen));
            body.put("courseList", chosenCourses(state, chosen));
            return StubServer.Reply.ok(body);
        }));
        server.route("/v5/appStudentElective/getSelectedCourse", (request, state) -> withAccount(request, state, (account, chosen) -> {
            JSONObject body = settings();
            body.put("courseList", chosenCourses(state, chosen));
            return StubServer.Reply.ok(body);
        }));
    }

    interface AccountHandler {
        StubServer.Reply handle(JSONObject account, Set<String> chosen) throws Exception;
    }

    /**
     * Runs the handler for the session user's own account (accountId), with its chosen courses.
     */
    private static StubServer.Reply withAccount(Request request, State state, AccountHandler handler) throws Exception {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
        }
        JSONObject account = null;
        for (Object year : AccountApi.years(state, userId)) {
            if (((JSONObject) year).getString("accountId").equals(request.param("accountId"))) {
                account = (JSONObject) year;
            }
        }
        if (account == null) {
            return StubServer.Reply.envelope(0, "学员账户不存在", null);
        }
        Set<String> chosen = chosen(state, request.param("accountId"));
        synchronized (chosen) {
            return handler.handle(account, chosen);
        }
    }

    /**
     * The courses the account chose, in the order chosen (for the study center and the player too).
     */
    @SuppressWarnings("unchecked")
    static Set<String> chosen(State state, String accountId) {
        return (Set<String>) state.store("select").computeIfAbsent(accountId, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    static JSONObject course(State state, String cwCode) {
        for (JSONObject course : objects(data(state).getJSONArray("courses"))) {
            if (course.getString("cwCode").equals(cwCode)) {
                return course;
            }
        }
        return null;
    }

    private static JSONObject data(State state) {
        return state.data("select");
    }

    private static List<JSONObject> objects(JSONArray array) {
        return array.toJavaList(JSONObject.class);
    }

    private static String scheduleTypeName(State state, JSONObject course) {
        for (JSONObject type : objects(data(state).getJSONArray("scheduleTypes"))) {
            if (type.getString("courseScheduleCoursetypeOrderId").equals(course.getString("scheduleTypeId"))) {
                return type.getString("courseTypeName");
            }
        }
        return "";
    }

    private static JSONObject courseItem(JSONObject course, Set<String> chosen, String extraKey, String extraValue) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"cwCode", "cwName", "courseTeacher", "courseCredit", "courseType", "courseTypeName",
                "currencyReclass", "courseScheduleId", "courseHot", "courseCustom"}) {
            item.put(key, course.getString(key) == null ? "" : course.getString(key));
        }
        item.put(extraKey, extraValue == null ? "" : extraValue);
        item.put("chooseFlag", chosen.contains(course.getString("cwCode")) ? "1" : "0");
        return item;
    }

    private static JSONArray chosenCourses(State state, Set<String> chosen) {
        JSONArray list = new JSONArray();
        for (String code : chosen) {
            list.add(courseItem(course(state, code), chosen, "courseLevels", course(state, code).getString("courseLevels")));
        }
        return list;
    }

    /** the partner's course display settings: no general (通用) courses */
    private static JSONObject settings() {
        JSONObject body = new JSONObject(true);
        body.put("lessonCountTypeName", 0);
        body.put("isCurrency", 0);
        body.put("currencyRequiredOptional", 0);
        body.put("divideRequiredOptional", 0);
        return body;
    }

    private static BigDecimal credits(State state, Set<String> chosen, String type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String code : chosen) {
            JSONObject course = course(state, code);
            if (type == null || type.equals(course.getString("courseType"))) {
                sum = sum.add(course.getBigDecimal("courseCredit"));
            }
        }
        return sum;
    }

    /**
     * @return the first type among the courses whose credits are already met, or null
     */
    private static String fullType(State state, Set<String> chosen, List<String> codes) {
        for (String code : codes) {
            String type = course(state, code).getString("courseType");
            for (JSONObject need : objects(data(state).getJSONArray("creditNeed"))) {
                if (!chosen.contains(code) && type.equals(need.getString("courseType"))
                        && credits(state, chosen, type).compareTo(need.getBigDecimal("courseShould")) >= 0) {
                    return type;
                }
            }
        }
        return null;
    }

    private static boolean qualified(State state, Set<String> chosen) {
        for (JSONObject need : objects(data(state).getJSONArray("creditNeed"))) {
            if (credits(state, chosen, need.getString("courseType")).compareTo(need.getBigDecimal("courseShould")) < 0) {
                return false;
            }
        }
        return true;
    }

    /** 全部 first, then each course type: credits needed and chosen */
    private static JSONArray creditLimit(State state, Set<String> chosen) {
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject need : objects(data(state).getJSONArray("creditNeed"))) {
            total = total.add(need.getBigDecimal("courseShould"));
            types.add(limit(need.getString("courseType"), need.getBigDecimal("courseShould"), credits(state, chosen, need.getString("courseType"))));
        }
        list.add(limit("全部", total, credits(state, chosen, null)));
        list.addAll(types);
        return list;
    }

    private static JSONObject limit(String type, BigDecimal should, BigDecimal yet) {
        JSONObject item = new JSONObject(true);
        item.put("courseType", type);
        item.put("courseShould", should.stripTrailingZeros().toPlainString());
        item.put("courseYet", yet.stripTrailingZeros().toPlainString());
        return item;
    }

    private static JSONObject result(State state, Set<String> chosen) {
        JSONObject body = new JSONObject(true);
        body.put("message", "");
        body.put("isQualified", qualified(state, chosen) ? "1" : "0");
        body.put("creditLimit", creditLimit(state, chosen));
        return body;
    }
}
