/*
 * Part of the backend stand-in (see StubServer): questions asked from the player (kept per user with
 * their photos, listed per course, cancelled while unanswered), the excellent answers from the data set,
 * and the AI answers streamed as server-sent events, built from the question and the course's data.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class QuestionApi implements StubServer.Api {

    private static final AtomicInteger ids = new AtomicInteger(100);

    @Override
    public void register(StubServer server) {
        server.route("/cwapi/question/saveQuestion", QuestionApi::save);
        server.route("/questionImages/*", (request, state) -> {
            byte[] image = (byte[]) state.store("questionImages").get(request.path);
            return image == null ? StubServer.Reply.status(404, "no image " + request.path) : StubServer.Reply.bytes("image/jpeg", image);
        });
        server.route("/v5/userCoursewareQuestion/selectUserCoursewareQuestion", QuestionApi::list);
        server.route("/v5/userCoursewareQuestion/cancelUserCoursewareQuestion", QuestionApi::cancel);
        server.route("/cwai/api/chat/chatProcess", QuestionApi::ai);
    }

    private static StubServer.Reply save(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        String title = request.param("title", "").trim();
        String questions = request.param("questions", "").trim();
        if (title.isEmpty() || questions.isEmpty()) {
            return StubServer.Reply.envelope(0, "请填写问题标题和描述", null);
        }
        JSONObject course = PlayApi.course(state, request.param("cwCode", ""));
        if (course == null) {
            return StubServer.Reply.envelope(0, "课程不存在", null);
        }
        JSONObject video = PlayApi.video(course, request.param("lectureId", ""));
        JSONObject question = new JSONObject(true);
        question.put("coursewareQuestionId", String.valueOf(ids.incrementAndGet()));
        question.put("userId", userId);
        question.put("cwCode", request.param("cwCode"));
        question.put("status", "0");
        List<String> images = new ArrayList<>();
        for (byte[] image : request.files.getOrDefault("imgList", List.of())) {
            String path = "/questionImages/" + question.getString("coursewareQuestionId") + "-" + images.size() + ".jpg";
            state.store("questionImages").put(path, image);
            images.add(PlayApi.host(request) + path);
        }
        question.put("imgList", String.join(",", images));
        question.put("answerImg", "");
        question.put("courseName", course.getString("cwName"));
        question.put("wareName", video == null ? "" : video.getString("videoName"));
        question.put("pointName", "");
        question.put("timeQuantum", request.param("timeStart", "") + "-" + request.param("timeEnd", ""));
        question.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        question.put("title", title);
        question.put("questions", questions);
        question.put("answer", "");
        question.put("isExcellent", "0");
        question.put("answerDate", "");
        state.store("questions").put(question.getString("coursewareQuestionId"), question);
        return StubServer.Reply.ok(PlayApi.result("1", ""));
    }

    /**
     * coursewareQuestionType 1: the user's own questions, 2: the excellent answers; courseId narrows to a course.
     */
    private static StubServer.Reply list(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        String courseId = request.param("courseId");
        JSONArray list = new JSONArray();
        if ("2".equals(request.param("coursewareQuestionType"))) {
            for (Object item : state.data("play").getJSONArray("excellentQuestions")) {
                if (courseId == null || courseId.equals(((JSONObject) item).getString("cwCode"))) {
                    list.add(item);
                }
            }
        } else {
            for (Object item : state.store("questions").values()) {
                JSONObject question = (JSONObject) item;
                if (userId.equals(question.getString("userId")) && (courseId == null || courseId.equals(question.getString("cwCode")))) {
                    list.add(question);
                }
            }
            list.sort((a, b) -> Integer.compare(((JSONObject) b).getIntValue("coursewareQuestionId"), ((JSONObject) a).getIntValue("coursewareQuestionId")));
        }
        JSONObject body = new JSONObject();
        body.put("coursewareQuestionList", list);
        return StubServer.Reply.ok(body);
    }

    private static StubServer.Reply cancel(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        Map<String, Object> questions = state.store("questions");
        JSONObject question = (JSONObject) questions.get(request.param("coursewareQuestionId", ""));
        if (question == null || !userId.equals(question.getString("userId"))) {
            return StubServer.Reply.envelope(0, "问题不存在", null);
        }
        if (!"0".equals(question.getString("status"))) {
            return StubServer.Reply.envelope(0, "老师已回答，不能取消", null);
        }
        questions.remove(request.param("coursewareQuestionId"));
        return StubServer.Reply.ok(PlayApi.result("1", ""));
    }

    /**
     * The answer as server-sent events, a few characters at a time; the last one says stop.
     */
    private static StubServer.Reply ai(Request request, State state) {
        String prompt = request.param("prompt", "").trim();
        JSONObject course = PlayApi.course(state, request.param("cwCode", ""));
        if (prompt.isEmpty() || course == null) {
            return StubServer.Reply.status(400, "bad request");
        }
        String answer = "关于「" + prompt + "」：《" + course.getString("cwName") + "》" + course.getString("summary")
                .replace("#", "").replace("\n- ", "，").replace("\n", "").trim() + "。";
        return StubServer.Reply.stream("text/event-stream; charset=UTF-8", out -> {
            for (int i = 0; i < answer.length(); i += 4) {
                boolean last = i + 4 >= answer.length();
                JSONObject delta = new JSONObject();
                delta.put("content", answer.substring(i, Math.min(answer.length(), i + 4)));
                JSONObject choice = new JSONObject();
                choice.put("delta", delta);
                choice.put("finish_reason", last ? "stop" : null);
                JSONObject event = new JSONObject();
                event.put("choices", new JSONArray(java.util.List.of(choice)));
                out.write(("data: " + JSON.toJSONString(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(200);
            }
        });
    }
}
