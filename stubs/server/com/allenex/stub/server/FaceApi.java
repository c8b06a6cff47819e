/*
 * Part of the backend stand-in (see StubServer): whether a face check is due, the face match of an
 * uploaded photo against the photo on file, ID photos for manual review, and real-person authentication.
 * No face recognition here: a photo matches the one on file when it has its shape and brightness.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class FaceApi implements StubServer.Api {

    private static final String FACE = "/face/api/";

    @Override
    public void register(StubServer server) {
        server.route("/v5/face/verifyFaceCheck", (request, state) -> {
            JSONObject user = user(request, state);
            if (user == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            JSONObject check = user.getJSONObject("checks").getJSONObject(request.param("faceCheckType", ""));
            if (check == null) {
                check = JSONObject.parseObject("{\"faceCheckState\":1,\"faceFlag\":-1}");
            }
            return StubServer.Reply.ok(check);
        });
        server.route(FACE + "match", (request, state) -> {
            JSONObject user = user(request, state);
            if (user == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            Map<String, Object> failures = state.store("faceMatchFailures");
            String key = state.userOf(request) + "/" + request.param("type");
            if ("1".equals(request.param("firstSubmit"))) {
                failures.remove(key);
            }
            int allowed = Integer.parseInt(request.param("validateNum", "3"));
            int failed = (Integer) failures.getOrDefault(key, 0);
            JSONObject body = new JSONObject();
            if (user.getJSONObject("photo") == null) {
                body.put("times", -1);
                return StubServer.Reply.json(math("0", "系统没有录入照片", body));
            }
            if (failed >= allowed) {
                body.put("times", 0);
                return StubServer.Reply.json(math("0", "验证次数已用完", body));
            }
            if (matches(request, user)) {
                failures.remove(key);
                body.put("times", allowed - failed);
                return StubServer.Reply.json(math("1", "", body));
            }
            failures.put(key, failed + 1);
            body.put("times", allowed - failed - 1);
            return StubServer.Reply.json(math("0", "人脸比对不通过", body));
        });
        StubServer.Handler verify = (request, state) -> {
            JSONObject user = user(request, state);
            if (user == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            if (user.getJSONObject("photo") == null) {
                return StubServer.Reply.envelope(0, "系统没有录入照片，请联系客服。", null);
            }
            return matches(request, user) ? StubServer.Reply.ok(null) : StubServer.Reply.envelope(0, "人脸比对不通过", null);
        };
        server.route(FACE + "ordinaryVerify", verify);
        server.route(FACE + "platformVerify2", verify);
        server.route(FACE + "cardUpdate", (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            for (String part : new String[]{"cardFront", "cardBack", "face", "commitment"}) {
                if (image(request.file(part)) == null) {
                    return StubServer.Reply.envelope(0, "请上传清晰的照片", null);
                }
            }
            state.store("cardUpdates").put(userId, request.files);
            JSONObject account = state.data("account").getJSONObject("users").getJSONObject(userId);
            account.put("reviewStatus", "2");
            account.put("reviewMsg", "资料审核中");
            return StubServer.Reply.ok(JSONObject.parseObject("{\"msg\":\"提交成功\"}"));
        });
        server.route(FACE + "getVerifyToken", (request, state) -> {
            String userId = approved(request, state);
            JSONObject user = user(userId, state);
            if (user == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            JSONObject person = state.data("account").getJSONObject("users").getJSONObject(userId);
            JSONObject body = new JSONObject();
            if (!person.getString("realname").equals(request.param("name")) || !person.getString("idcardno").equals(request.param("idcard"))) {
                body.put("reason", "姓名与身份证号不一致");
                return StubServer.Reply.envelope(0, "", body);
            }
            if (user.getIntValue("authTimes") <= 0) {
                body.put("times", "0");
                return StubServer.Reply.envelope(0, "", body);
            }
            String token = UUID.randomUUID().toString();
            state.store("authTokens").put(userId, token);
            body.put("info", token);
            body.put("times", String.valueOf(user.getIntValue("authTimes")));
            return StubServer.Reply.ok(body);
        });
        server.route(FACE + "getStatus", (request, state) -> {
            String userId = approved(request, state);
            JSONObject user = user(userId, state);
            if (user == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            if (state.store("authTokens").remove(userId) == null) {
                JSONObject body = new JSONObject();
                body.put("reason", "请先获取认证凭证");
                return StubServer.Reply.envelope(0, "", body);
            }
            if (!"1".equals(request.param("statusCode"))) {
                user.put("authTimes", user.getIntValue("authTimes") - 1);
            } else {
                user.getJSONObject("checks").put("1", JSONObject.parseObject("{\"faceCheckState\":1,\"faceFlag\":1}"));
                state.data("account").getJSONObject("users").getJSONObject(userId).put("faceFlag", "1");
            }
            JSONObject body = new JSONObject();
            body.put("info", String.valueOf(user.getIntValue("authTimes")));
            return StubServer.Reply.ok(body);
        });
    }

    private static JSONObject user(Request request, State state) {
        return user(state.userOf(request), state);
    }

    private static JSONObject user(String userId, State state) {
        return userId == null ? null : state.data("face").getJSONObject("users").getJSONObject(userId);
    }

    /**
     * The person a real-name check is for: the logged-in user, or logged out (a scanned link) the userID it names.
     */
    private static String approved(Request request, State state) {
        return request.param("mobileAccessToken") == null ? request.param("userID") : state.userOf(request);
    }

    private static JSONObject math(String code, String msg, JSONObject body) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("msg", msg);
        JSONObject json = new JSONObject(true);
        json.put("result", result);
        json.put("body", body);
        return json;
    }

    /**
     * The uploaded photo has the shape and the brightness of the photo on file.
     */
    private static boolean matches(Request request, JSONObject user) {
        BufferedImage image = image(request.file("file"));
        if (image == null) {
            return false;
        }
        JSONObject photo = user.getJSONObject("photo");
        double ratio = (double) image.getWidth() / image.getHeight();
        double expected = photo.getDoubleValue("width") / photo.getDoubleValue("height");
        long sum = 0;
        for (int y = 0; y < image.getHeight(); y += 4) {
            for (int x = 0; x < image.getWidth(); x += 4) {
                int rgb = image.getRGB(x, y);
                sum += (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
            }
        }
        long samples = (long) ((image.getHeight() + 3) / 4) * ((image.getWidth() + 3) / 4);
        return Math.abs(ratio - expected) < 0.05 && Math.abs(sum / samples - photo.getIntValue("gray")) <= 24;
    }

    private static BufferedImage image(byte[] bytes) {
        try {
            return bytes == null || bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            return null;
        }
    }
}
