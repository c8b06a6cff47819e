/*
 * Part of the backend stand-in (see StubServer): the course player. Each courseware's description,
 * its HLS stream (AES-128 segments of silent ADTS audio, key and playlist), its handout page; the study
 * time the player reports (online every interval, offline logs in bulk) kept per user, year and
 * courseware; the random listening checks (a code drawn into a picture, a piece to slide into its gap,
 * a web page's sum) made for each request and checked; the listening phone's SMS code.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class PlayApi implements StubServer.Api {

    static final int SEGMENT_SECONDS = 10;
    static final String IV = "0x00000000000000000000000000000001";
    static final int SLIDE_WIDTH = 280;
    static final int SLIDE_HEIGHT = 160;
    static final int PIECE = 44;
    /** the seven segments (x, y, width, height in a 12 x 22 cell) of a digit, a to g */
    static final int[][] SEGMENTS = {{0, 0, 12, 3}, {9, 0, 3, 11}, {9, 11, 3, 11}, {0, 19, 12, 3}, {0, 11, 3, 11}, {0, 0, 3, 11}, {0, 10, 12, 3}};
    /** the segments lit for each digit, bit 0 for a */
    static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    @Override
    public void register(StubServer server) {
        server.route("/cwapi/v1/getCourseVideo", PlayApi::courseVideo);
        server.route("/cwapi/v2/v2MobileSaveCwKcjyTimeOnline", PlayApi::onlineStudy);
        server.route("/cwapi/v3/v3MobileSaveCwKcjyTime.html", PlayApi::offlineStudy);
        server.route("/v5/studyCenter/verifyStudyEndTime", (request, state) -> state.userOf(request) == null
                ? StubServer.Reply.envelope(9, "登录已失效，请重新登录", null) : StubServer.Reply.ok(result("1", "")));
        server.route("/cwapi/v1/callbackListenDetail", PlayApi::callback);
        server.route("/cwapi/v1/checkListenCallBackVerifyCode", PlayApi::checkCallback);
        server.route("/callback/check.html", PlayApi::checkPage);
        server.route("/cwapi/v1/sendSMSVerifyCode", PlayApi::sendSms);
        server.route("/cwapi/v1/checkSMSVerifyCode", PlayApi::checkSms);
        for (String video : new String[]{"9001", "9002", "9101", "9201", "9202"}) {
            server.route("/hls/" + video + "/index.m3u8", (request, state) -> playlist(request, state, video));
            server.route("/hls/" + video + "/key", (request, state) -> StubServer.Reply.bytes("application/octet-stream", key(video)));
            server.route("/lecture/" + video + ".html", (request, state) -> lecture(request, video));
            for (int i = 0; i * SEGMENT_SECONDS < 60; i++) {
                int index = i;
                server.route("/hls/" + video + "/seg" + i + ".ts", (request, state) -> StubServer.Reply.range(request, "video/mp2t", segment(video, index)));
            }
        }
        server.route("/lecture/lecture.js", (request, state) -> StubServer.Reply.range(request, "application/javascript",
                "function jumpLecture(t){}function getFontSize(s){document.body.style.fontSize=s}".getBytes(StandardCharsets.UTF_8)));
        server.route("/lecture/lecture.css", (request, state) -> StubServer.Reply.range(request, "text/css", "body{font-size:16px}".getBytes(StandardCharsets.UTF_8)));
    }

    static String host(Request request) {
        return "http://" + request.headers.get("host");
    }

    static JSONObject result(String code, String msg) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        return body;
    }

    /**
     * The study store: effective study time (ms) and last position (s) per user, year and courseware.
     */
    static JSONObject study(State state, String userCode, String year, String cwCode, String videoId) {
        return (JSONObject) state.store("study").computeIfAbsent(userCode + "|" + year + "|" + cwCode + "|" + videoId, k -> {
            JSONObject record = new JSONObject(true);
            record.put("effectiveStudyTime", 0L);
            record.put("videoLastPlayTime", 0L);
            return record;
        });
    }

    static JSONObject course(State state, String cwCode) {
        return state.data("play").getJSONObject("courses").getJSONObject(cwCode);
    }

    private static StubServer.Reply courseVideo(Request request, State state) {
        JSONObject course = course(state, request.param("cwCode"));
        boolean preview = course != null && course.getBooleanValue("free") && "androidAppPreviewer".equals(request.param("userCode"));
        if (course != null && state.userOf(request) == null && !preview) {
            return StubServer.Reply.envelope(9, "登录已失效，请重新登录", null);
        }
        if (course == null || (!preview && course.getBooleanValue("free"))) {
            return StubServer.Reply.envelope(0, "课程不存在", null);
        }
        JSONObject detail = new JSONObject(true);
        for (String field : new String[]{"cwName", "cwDesc", "summary", "mindMapContent", "timeLenDealInterval", "preCwCode"}) {
            detail.put(field, course.get(field));
        }
        detail.put("cwCode", request.param("cwCode"));
        JSONArray videos = new JSONArray();
        for (Object item : course.getJSONArray("videos")) {
            JSONObject video = (JSONObject) ((JSONObject) item).clone();
            String id = video.getString("videoID");
            JSONObject record = study(state, request.param("userCode"), request.param("year"), request.param("cwCode"), id);
            video.put("effectiveStudyTime", String.valueOf(record.getLongValue("effectiveStudyTime")));
            video.put("videoLastPlayTime", String.valueOf(record.getLongValue("videoLastPlayTime")));
            video.put("videoUrl", host(request) + "/hls/" + id + "/index.m3u8");
            video.put("jyUrl", host(request) + "/lecture/" + id + ".html");
            video.put("audio", "");
            video.put("hasVideoTitle", 0);
            video.put("hasVideoTail", 0);
            JSONObject cipher = new JSONObject(true);
            cipher.put("app", "acc");
            cipher.put("type", "1");
            cipher.put("vid", id);
            cipher.put("key", encryptedKey(id));
            cipher.put("code", "1");
            cipher.put("message", "");
            video.put("cipherkeyVo", cipher.toJSONString());
            JSONObject subtitle = new JSONObject();
            subtitle.put("subtitleId", 0);
            video.put("subtitleInfo", subtitle);
            videos.add(video);
        }
        detail.put("videoDtos", videos);
        return StubServer.Reply.ok(detail);
    }

    /**
     * Reported every timeLenDealInterval seconds while a courseware plays online: that much study time
     * counts, up to the courseware's length.
     */
    private static StubServer.Reply onlineStudy(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        JSONObject course = course(state, request.param("cwCode"));
        JSONObject video = course == null ? null : video(course, request.param("videoID"));
        if (video == null) {
            return StubServer.Reply.envelope(0, "课件不存在", null);
        }
        long interval = Long.parseLong(request.param("timeLenDealInterval", "0"));
        if (interval <= 0) {
            return StubServer.Reply.envelope(0, "参数错误", null);
        }
        JSONObject record = study(state, request.param("userCode"), request.param("year"), request.param("cwCode"), request.param("videoID"));
        synchronized (record) {
            long max = video.getLongValue("videoLen") * 1000;
            record.put("effectiveStudyTime", Math.min(max, record.getLongValue("effectiveStudyTime") + interval * 1000));
            record.put("videoLastPlayTime", Long.parseLong(request.param("nowPlayingTime", "0")));
        }
        return StubServer.Reply.ok(result("1", ""));
    }

    /**
     * The offline logs: {userCode, listenDtos: [{year, cwCode, accountId, videoDtos: [{videoID, listenTime(s), nowPlayingTime(s)}]}]}
     */
    private static StubServer.Reply offlineStudy(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        JSONObject listen = JSON.parseObject(request.param("listenStr"));
        JSONArray errors = new JSONArray();
        for (Object item : listen.getJSONArray("listenDtos")) {
            JSONObject year = (JSONObject) item;
            JSONObject course = course(state, year.getString("cwCode"));
            for (Object v : year.getJSONArray("videoDtos")) {
                JSONObject dto = (JSONObject) v;
                JSONObject video = course == null ? null : video(course, dto.getString("videoID"));
                if (video == null) {
                    JSONObject error = new JSONObject(true);
                    error.put("videoID", dto.getIntValue("videoID"));
                    error.put("courseName", year.getString("cwCode"));
                    errors.add(error);
                    continue;
                }
                JSONObject record = study(state, listen.getString("userCode"), year.getString("year"), year.getString("cwCode"), dto.getString("videoID"));
                synchronized (record) {
                    long max = video.getLongValue("videoLen") * 1000;
                    record.put("effectiveStudyTime", Math.min(max, record.getLongValue("effectiveStudyTime") + dto.getLongValue("listenTime") * 1000));
                    record.put("videoLastPlayTime", dto.getLongValue("nowPlayingTime"));
                }
            }
        }
        JSONObject body = new JSONObject(true);
        body.put("errorParams", errors);
        return errors.isEmpty() ? StubServer.Reply.ok(body) : StubServer.Reply.envelope(2, "部分课件同步失败", body);
    }

    static JSONObject video(JSONObject course, String videoId) {
        for (Object item : course.getJSONArray("videos")) {
            if (((JSONObject) item).getString("videoID").equals(videoId)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /**
     * A listening check of the kind the data names for the n-th check of this listening (countCallBack): "image"
     * a code drawn into a picture, "slider" a piece of a picture to slide into its gap, "web" a page asking a sum.
     * Each is made for this request and kept for the user until answered.
     */
    private static StubServer.Reply callback(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        JSONObject data = state.data("play").getJSONObject("callback");
        JSONArray kinds = data.getJSONArray("kinds");
        String kind = kinds.getString((Integer.parseInt(request.param("countCallBack", "1")) - 1) % kinds.size());
        Random random = new Random();
        JSONObject check = new JSONObject(true);
        check.put("kind", kind);
        check.put("token", UUID.randomUUID().toString());
        JSONObject body = result("slider".equals(kind) ? "4" : "web".equals(kind) ? "5" : "3", data.getJSONObject("msg").getString(kind));
        if ("slider".equals(kind)) {
            int x = PIECE + random.nextInt(SLIDE_WIDTH - 2 * PIECE);
            int y = random.nextInt(SLIDE_HEIGHT - PIECE);
            check.put("answer", String.valueOf(x));
            BufferedImage shade = picture(SLIDE_WIDTH, SLIDE_HEIGHT, random);
            BufferedImage cutout = new BufferedImage(PIECE, SLIDE_HEIGHT, BufferedImage.TYPE_INT_ARGB);
            cutout.createGraphics().drawImage(shade.getSubimage(x, y, PIECE, PIECE), 0, y, null);
            Graphics2D gap = shade.createGraphics();
            gap.setColor(new Color(40, 40, 40, 200));
            gap.fillRect(x, y, PIECE, PIECE);
            body.put("shadeImage", png(shade));
            body.put("cutoutImage", png(cutout));
            body.put("width", String.valueOf(SLIDE_WIDTH));
            body.put("height", String.valueOf(SLIDE_HEIGHT));
            body.put("y", String.valueOf(y));
            body.put("token", check.getString("token"));
            body.put("area_code", "");
        } else if ("web".equals(kind)) {
            int a = 1 + random.nextInt(20);
            int b = 1 + random.nextInt(20);
            check.put("question", a + " + " + b);
            check.put("answer", String.valueOf(a + b));
            body.put("htmlUrl", host(request) + "/callback/check.html?token=" + check.getString("token"));
        } else {
            String code = String.format("%04d", random.nextInt(10000));
            check.put("answer", code);
            body.put("imgUrl", png(codePicture(code, random)));
        }
        body.put("submit_url", data.getString("submitUrl"));
        state.store("callback").put(request.param("userCode"), check);
        return StubServer.Reply.ok(body);
    }

    /** The image code typed in, the slider's x (a few pixels off counts) with its token, or the web page's answer. */
    private static StubServer.Reply checkCallback(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        Map<String, Object> asked = state.store("callback");
        JSONObject check = (JSONObject) asked.get(request.param("userCode"));
        if (check == null) {
            return StubServer.Reply.envelope(0, "验证已失效，请重新验证", null);
        }
        String answer = check.getString("answer");
        boolean right;
        switch (check.getString("kind")) {
            case "slider":
                right = check.getString("token").equals(request.param("token"))
                        && Math.abs(Integer.parseInt(request.param("x", "-99")) - Integer.parseInt(answer)) <= 4;
                break;
            case "web":
                right = check.getString("token").equals(request.param("randstr")) && answer.equals(request.param("ticket"));
                break;
            default:
                right = answer.equals(request.param("checkCode"));
        }
        if (!right) {
            return StubServer.Reply.envelope(0, "image".equals(check.getString("kind")) ? "验证码错误，请重新输入" : "验证失败，请重新验证", result("0", "验证失败"));
        }
        asked.remove(request.param("userCode"));
        return StubServer.Reply.ok(result("1", ""));
    }

    /** The web check's page: its sum, answered through the app's bridge (android.hebeiValidateCall). */
    private static StubServer.Reply checkPage(Request request, State state) {
        for (Object value : state.store("callback").values()) {
            JSONObject check = (JSONObject) value;
            if (check.getString("token").equals(request.param("token")) && check.containsKey("question")) {
                return StubServer.Reply.html("<p>" + check.getString("question") + " = ?</p><input id=\"answer\" type=\"number\">"
                        + "<button onclick=\"android.hebeiValidateCall(JSON.stringify({randstr:'" + check.getString("token")
                        + "',ticket:document.getElementById('answer').value,retContent:''}))\">提交</button>");
            }
        }
        return StubServer.Reply.status(404, "验证已失效");
    }

    /** The code's digits drawn as seven-segment figures over a few stray lines. */
    private static BufferedImage codePicture(String code, Random random) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F3F5));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(90), random.nextInt(90), 60 + random.nextInt(120)));
            int lit = DIGITS[code.charAt(i) - '0'];
            for (int s = 0; s < SEGMENTS.length; s++) {
                if ((lit >> s & 1) == 1) {
                    int[] r = SEGMENTS[s];
                    g.fillRect(10 + i * 22 + r[0] * 3 / 2, 4 + random.nextInt(3) + r[1] * 3 / 2, r[2] * 3 / 2, r[3] * 3 / 2);
                }
            }
        }
        return image;
    }

    /** A picture of coloured blocks for the slider. */
    private static BufferedImage picture(int width, int height, Random random) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        for (int x = 0; x < width; x += 20) {
            for (int y = 0; y < height; y += 20) {
                g.setColor(new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                g.fillRect(x, y, 20, 20);
            }
        }
        return image;
    }

    /** the picture as PNG, base64 */
    private static String png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The listening phone's code, sent to (kept for) the user's own phone only. */
    private static StubServer.Reply sendSms(Request request, State state) {
        String userId = state.userOf(request);
        if (userId == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        String phone = request.param("listenMobilePhone", "");
        if (!phone.equals(AccountApi.user(state, userId).getString("mobilephone"))) {
            return StubServer.Reply.envelope(0, "请使用本人手机号听课", null);
        }
        state.store("sms").put(phone, String.format("%06d", new Random().nextInt(1_000_000)));
        return StubServer.Reply.ok(result("1", ""));
    }

    /** The code sent to the listening phone, used once. */
    private static StubServer.Reply checkSms(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(9, "您的账号已在其他设备登录", null);
        }
        String phone = request.param("listenMobilePhone", "");
        if (!state.store("sms").containsKey(phone)) {
            return StubServer.Reply.envelope(0, "请先获取验证码", null);
        }
        if (!state.store("sms").remove(phone, request.param("verificationCode", ""))) {
            return StubServer.Reply.envelope(0, "验证码错误，请重新输入", result("0", "验证码错误"));
        }
        return StubServer.Reply.ok(result("1", ""));
    }

    private static StubServer.Reply playlist(Request request, State state, String video) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-KEY:METHOD=AES-128,URI=\"" + host(request) + "/hls/" + video + "/key\",IV=" + IV + "\n");
        for (int i = 0; i * SEGMENT_SECONDS < 60; i++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".ts?t=1\n");
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        return StubServer.Reply.bytes("application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The segments' AES key: 16 ASCII characters. */
    static byte[] key(String video) {
        return md5("segment-key-" + video).substring(0, 16).getBytes(StandardCharsets.US_ASCII);
    }

    /** The key as the player gets it: encrypted with the parameters of SignUtils (md5 of app_vid_type / vid). */
    private static String encryptedKey(String video) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] aesKey = md5("acc_" + video + "_1").substring(0, 16).getBytes(StandardCharsets.UTF_8);
            byte[] iv = md5(video).substring(16).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            return Base64.getEncoder().encodeToString(cipher.doFinal(key(video)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SEGMENT_SECONDS of silent AAC (ADTS, 8 kHz mono), AES-128 encrypted. */
    static byte[] segment(String video, int index) throws Exception {
        ByteArrayOutputStream adts = new ByteArrayOutputStream();
        int frames = SEGMENT_SECONDS * 8000 / 1024 + 1;
        byte[] silence = {0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
        for (int i = 0; i < frames; i++) {
            int length = 7 + silence.length;
            adts.write(new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) (0x40 | (11 << 2)), (byte) (0x40 | (length >> 11)),
                    (byte) ((length >> 3) & 0xFF), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC});
            adts.write(silence);
        }
        byte[] iv = new BigInteger(IV.substring(2), 16).toByteArray();
        byte[] iv16 = new byte[16];
        System.arraycopy(iv, 0, iv16, 16 - iv.length, iv.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(video), "AES"), new IvParameterSpec(iv16));
        return cipher.doFinal(adts.toByteArray());
    }

    private static StubServer.Reply lecture(Request request, String video) {
        String html = "<html><head><link rel=\"stylesheet\" href=\"" + host(request) + "/lecture/lecture.css\">"
                + "<script src=\"" + host(request) + "/lecture/lecture.js\"></script></head><body><h1>讲义 " + video + "</h1>"
                + "<p>会计要素包括资产、负债、所有者权益、收入、费用和利润。</p></body></html>";
        return StubServer.Reply.bytes("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
