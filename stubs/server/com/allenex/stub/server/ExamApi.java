/*
 * Part of the backend stand-in (see StubServer): my exams, the exam check, papers, grading the submitted
 * answers, and error reports on questions. An exam account is the login's open year (accountId = userId +
 * year) that the home shows with an exam (apExam); data/exam.json keys its settings and paper by year.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashSet;

class ExamApi implements StubServer.Api {

    static final String FORMAL = "1";
    static final String PRACTICE = "3";
    private static final String EXAM = "/exam/v1/mobile/api/";

    @Override
    public void register(StubServer server) {
        server.route("/v5/login/getSecondLoginApp", (request, state) -> {
            JSONObject account = account(request, state);
            if (account == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            JSONObject settings = settings(state, account);
            if (settings == null) {
                return StubServer.Reply.envelope(0, "本年度没有考试", null);
            }
            JSONObject year = (JSONObject) settings.clone();
            year.put("isCompleteStudy", completeStudy(state, account));
            year.put("examSurplusNum", String.valueOf(surplus(state, request.param("accountId"), year)));
            year.put("message1", "考试通过后即可打印学时证明");
            year.put("message2", "剩余考试次数：" + year.getString("examSurplusNum") + "次");
            JSONObject body = new JSONObject();
            body.put("yearList", new JSONArray(java.util.List.of(year)));
            return StubServer.Reply.ok(body);
        });
        server.route("/v5/rule/startExamCheck", (request, state) -> {
            JSONObject account = account(request, state);
            if (account == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            String year = account.getString("yearName");
            String type = request.param("examType");
            JSONObject settings = settings(state, account);
            JSONObject check = new JSONObject(true);
            if (PRACTICE.equals(type)) {
                String courseId = request.param("courseId", "");
                if (!state.data("exam").getJSONObject("papers").containsKey(courseId)) {
                    return StubServer.Reply.envelope(0, "该课程没有随堂练习", null);
                }
                check.put("examStatus", "1");
                check.put("getExamPaper", courseId + ":" + type);
            } else if (settings == null) {
                check.put("examStatus", "0");
                check.put("message1", "本年度没有考试");
                check.put("message2", "");
            } else if (FORMAL.equals(type) && !"1".equals(completeStudy(state, account))) {
                check.put("examStatus", "0");
                check.put("message1", "您还未完成本年度的学习，不能参加考试");
                check.put("message2", "");
            } else if (FORMAL.equals(type) && surplus(state, request.param("accountId"), settings) <= 0) {
                check.put("examStatus", "0");
                check.put("message1", "您的考试次数已用完");
                check.put("message2", "剩余考试次数：0次");
            } else {
                check.put("examStatus", "1");
                check.put("getExamPaper", year + ":" + type + ":" + request.param("accountId"));
            }
            return StubServer.Reply.ok(check);
        });
        server.route(EXAM + "getMobilePaperApp", (request, state) -> {
            if (state.userOf(request) == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            String examinationId = request.param("getExamPaper", "");
            JSONObject paper = paper(state, examinationId);
            if (paper == null) {
                return StubServer.Reply.envelope(0, "试卷不存在", null);
            }
            JSONObject body = new JSONObject(true);
            body.put("examinationId", examinationId);
            body.put("examinationName", paper.getString("examinationName"));
            JSONArray questions = new JSONArray();
            for (Object q : paper.getJSONArray("questionList")) {
                JSONObject question = (JSONObject) ((JSONObject) q).clone();
                question.remove("answer");
                questions.add(question);
            }
            body.put("questionList", questions);
            return StubServer.Reply.ok(body);
        });
        server.route(EXAM + "syncUserAnswerToServerApp", (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            String examinationId = request.param("examinationId", "");
            JSONObject paper = paper(state, examinationId);
            if (paper == null) {
                return StubServer.Reply.envelope(0, "试卷不存在", null);
            }
            JSONObject answers = new JSONObject();
            for (Object a : JSON.parseArray(request.param("userAnswer", "[]"))) {
                answers.put(((JSONObject) a).getString("questionId"), ((JSONObject) a).getString("answer"));
            }
            int score = 0;
            int total = 0;
            JSONArray answerList = new JSONArray();
            for (Object q : paper.getJSONArray("questionList")) {
                JSONObject question = (JSONObject) q;
                String given = answers.getString(question.getString("questionId"));
                boolean right = given != null && new HashSet<>(Arrays.asList(given.split(",")))
                        .equals(new HashSet<>(Arrays.asList(question.getString("answer").split(","))));
                total += question.getIntValue("score");
                score += right ? question.getIntValue("score") : 0;
                JSONObject answer = new JSONObject(true);
                answer.put("questionId", question.getString("questionId"));
                answer.put("rightAnswer", question.getString("answer"));
                answer.put("userAnswer", given == null ? "" : given);
                answer.put("isRight", right ? "1" : "0");
                answerList.add(answer);
            }
            String[] key = examinationId.split(":");
            JSONObject year = state.data("exam").getJSONObject("years").getJSONObject(key[0]);
            boolean pass = year != null && score >= year.getIntValue("examPassScore");
            if (key.length > 2 && FORMAL.equals(key[1])) {
                String accountId = key[2];
                state.store("examUsed").merge(accountId, 1, (a, b) -> (Integer) a + (Integer) b);
                if (pass) {
                    state.store("examPassed").put(accountId, true);
                }
            }
            JSONObject body = new JSONObject(true);
            body.put("score", String.valueOf(score));
            body.put("totalScore", String.valueOf(total));
            body.put("isPass", pass ? "1" : "0");
            body.put("answerList", answerList);
            return StubServer.Reply.ok(body);
        });
        server.route(EXAM + "questionErrorInfoSave", (request, state) -> {
            if (state.userOf(request) == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            if (!"1".equals(request.param("isContent")) && !"1".equals(request.param("isOption")) && !"1".equals(request.param("isAnswer"))) {
                return StubServer.Reply.envelope(0, "请选择错误类型", null);
            }
            state.store("examErrors").put(request.param("questionId") + "/" + state.requests.size(), request.params);
            return StubServer.Reply.ok(null);
        });
    }

    /**
     * The logged-in user's open year that the request's accountId names, or null.
     */
    private static JSONObject account(Request request, State state) {
        String userId = state.userOf(request);
        return userId == null ? null : StudyApi.account(state, userId, request.param("accountId", ""));
    }

    /** the exam settings of the year, if the home shows it with an exam */
    private static JSONObject settings(State state, JSONObject year) {
        return "1".equals(year.getString("apExam")) ? state.data("exam").getJSONObject("years").getJSONObject(year.getString("yearName")) : null;
    }

    /** "1" studied and the exam still to pass, "-1" passed, "0" still studying */
    private static String completeStudy(State state, JSONObject year) {
        return state.store("examPassed").containsKey(year.getString("accountId")) ? "-1" : "2".equals(year.getString("studyState")) ? "1" : "0";
    }

    private static int surplus(State state, String accountId, JSONObject year) {
        Integer used = (Integer) state.store("examUsed").get(accountId);
        return year.getIntValue("examSurplusNum") - (used == null ? 0 : used);
    }

    /**
     * The paper of an exam (year:type:account) or of a course's practice (course:3).
     */
    private static JSONObject paper(State state, String examinationId) {
        return state.data("exam").getJSONObject("papers").getJSONObject(examinationId.split(":")[0]);
    }
}
