/*
 * Part of the backend stand-in (see StubServer): the live API (token, channel, chat room, goods, review,
 * play records) and the live room's websocket. Requests are signed as the app signs them: the token request
 * with the app's secret key, the others with the live token it was given. A channel's state follows its
 * times (data/live.json, minutes from the start of the run) and what the teacher did since (push()); the
 * websocket, on its own port, carries the teacher's messages to the room.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LiveApi implements StubServer.Api {

    private static MockWebServer socketServer;
    private static State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        server.route("/interface/v1/auth/token", this::token);
        server.route("/interface/v1/live/channel", this::channel);
        server.route("/interface/v1/live/chatRoom", this::chatRoom);
        server.route("/interface/v1/live/goods", this::goods);
        server.route("/interface/v1/live/review", this::review);
        server.route("/interface/v1/live/playRecord", this::playRecord);
        server.route("/v5/live/app/getChannelList", LiveApi::channelList);
        server.route("/v5/live/app/checkRight", (request, st) -> {
            JSONObject channel = channel(request.param("channelId"));
            return channel == null ? StubServer.Reply.envelope(0, "直播不存在", null)
                    : channel.getIntValue("IsFree") == 1 ? StubServer.Reply.ok("1") : StubServer.Reply.envelope(0, "该直播需购买后观看", null);
        });
        server.route("/v5/live/app/updateHandoutUrl", (request, st) -> {
            JSONObject channel = channel(request.param("channelId"));
            return channel == null || channel.getString("handout") == null ? StubServer.Reply.envelope(0, "暂无讲义", null)
                    : StubServer.Reply.ok(StubServer.self(channel.getString("handout")));
        });
        for (String id : server.state().data("live").getJSONObject("channels").keySet()) {
            server.route("/live/review/" + id + "/hd.m3u8", (request, st) -> playlist(st, id));
        }
    }

    /**
     * The teacher's console: sends a message to everyone in the channel's room and keeps the channel's
     * new state (ClassBegin/LiveBegin: live, ClassRest: break, ClassEnd: ended).
     */
    public static void push(String channelId, String msgType, JSONObject data) {
        Integer status = Map.of("ClassBegin", 1, "LiveBegin", 1, "ClassRest", 2, "ClassEnd", 3).get(msgType);
        if (status != null) {
            map("status").put(channelId, status);
        }
        JSONObject message = new JSONObject(true);
        message.put("msgType", msgType);
        message.put("clientType", "web");
        message.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        message.put("data", data);
        for (WebSocket socket : sockets(channelId)) {
            socket.send(message.toJSONString());
        }
    }

    /** Members of the channel's room whose websocket is open. */
    public static int listeners(String channelId) {
        return sockets(channelId).size();
    }

    /** The app's live list (main API): the channels by page, with their times and states */
    private static StubServer.Reply channelList(Request request, State state) {
        if (state.userOf(request) == null) {
            return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
        }
        int page = Integer.parseInt(request.param("page", "1"));
        int size = Integer.parseInt(request.param("pageSize", "10"));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<String> ids = new java.util.ArrayList<>(state.data("live").getJSONObject("channels").keySet());
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            JSONObject channel = channel(ids.get(i));
            JSONObject item = new JSONObject(true);
            item.put("channelId", ids.get(i));
            item.put("channelName", channel.getString("ChannelName"));
            item.put("isFree", channel.getIntValue("IsFree"));
            item.put("status", status(ids.get(i), channel));
            item.put("startTime", format.format((base() + channel.getLongValue("startOffsetMinutes") * 60) * 1000));
            item.put("endTime", format.format((base() + channel.getLongValue("endOffsetMinutes") * 60) * 1000));
            item.put("teacherName", channel.getJSONObject("TeacherInfo").getString("TeacherName"));
            item.put("liveStudentNum", String.valueOf(set("viewers:" + ids.get(i)).size()));
            item.put("handoutUrl", StubServer.self(channel.getString("handout")));
            item.put("questionnaireId", StubServer.self(channel.getString("questionnaire")));
            list.add(item);
        }
        return StubServer.Reply.ok(new JSONObject(Map.of("channelList", list)));
    }

    private StubServer.Reply token(Request request, State state) {
        if (!signed(request, state.data("live").getString("secretKey"))) {
            return vms(4001, "签名错误", null);
        }
        String userId = request.param("UserId");
        if (!"GetToken".equals(request.param("Action")) || userId == null || userId.isEmpty()) {
            return vms(4002, "参数错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        map("tokens").put(token, userId);
        JSONObject data = new JSONObject();
        data.put("Token", token);
        return vms(0, "", data.toJSONString());
    }

    private StubServer.Reply channel(Request request, State state) {
        String userId = authorised(request);
        if (userId == null) {
            return vms(4003, "token无效", null);
        }
        String id = request.param("ChannelId");
        JSONObject channel = channel(id);
        if (channel == null) {
            return vms(4004, "频道不存在", null);
        }
        set("viewers:" + id).add(userId);
        long start = base() + channel.getLongValue("startOffsetMinutes") * 60;
        long end = base() + channel.getLongValue("endOffsetMinutes") * 60;
        JSONObject info = new JSONObject(true);
        info.put("ChannelId", id);
        info.put("ChannelName", channel.getString("ChannelName"));
        info.put("Description", channel.getString("Description"));
        info.put("StartTime", start);
        info.put("EndTime", end);
        info.put("Status", status(id, channel));
        info.put("IsFree", channel.getIntValue("IsFree"));
        info.put("IsReview", channel.containsKey("review") ? 1 : 0);
        info.put("IsHideNumber", 0);
        info.put("DefaultDefinitions", "cif");
        info.put("TeacherInfo", channel.getJSONObject("TeacherInfo"));
        JSONArray playInfo = new JSONArray();
        String[][] schemes = {{"流畅", "cif"}, {"高清", "hd"}, {"音频", "audio"}};
        for (String[] scheme : schemes) {
            JSONObject play = new JSONObject(true);
            play.put("Scheme", scheme[0]);
            play.put("VideoScheme", scheme[1]);
            play.put("PlayUrl", System.getProperty("dongao.server") + "/live/stream/" + id + "_" + scheme[1] + ".flv");
            play.put("PlayUrlBk", System.getProperty("dongao.server") + "/live/stream/bk/" + id + "_" + scheme[1] + ".flv");
            playInfo.add(play);
        }
        info.put("VideoInfo", new JSONObject(Map.of("PlayInfo", playInfo)));
        info.put("SocketInfo", new JSONObject(Map.of("SocketUrl", socketUrl() + "/live/socket?ChannelId=" + id
                + "&Token=" + request.param("Token"))));
        info.put("ChatRoomInfo", new JSONObject(Map.of("ChatRoomId", chatRoomId(id), "ChatroomType", "AVChatRoom")));
        return vms(0, "", info);
    }

    private StubServer.Reply chatRoom(Request request, State state) {
        String userId = authorised(request);
        if (userId == null) {
            return vms(4003, "token无效", null);
        }
        if ("GetUserSign".equals(request.param("Action"))) {
            String identifier = request.param("Identifier");
            if (identifier == null || !identifier.equals(userId)) {
                return vms(4002, "参数错误", null);
            }
            return vms(0, "", hmac("im-user-sig", identifier));
        }
        String roomId = request.param("ChatRoomId");
        String id = roomId == null ? null : roomId.replace(chatRoomId(""), "");
        JSONObject channel = channel(id);
        if (!"GetChatRoomBaseInfo".equals(request.param("Action")) || channel == null) {
            return vms(4004, "聊天室不存在", null);
        }
        JSONArray admins = new JSONArray();
        admins.add(new JSONObject(Map.of("UserId", channel.getJSONObject("TeacherInfo").getString("TeacherId"), "Role", 2)));
        for (Object assistant : channel.getJSONArray("assistants") == null ? new JSONArray() : channel.getJSONArray("assistants")) {
            admins.add(new JSONObject(Map.of("UserId", assistant, "Role", 1)));
        }
        JSONArray gagged = channel.getJSONArray("gagUsers");
        JSONObject info = new JSONObject(true);
        info.put("MemberNum", set("viewers:" + id).size());
        info.put("AdminList", admins);
        info.put("ShutUpAllMember", channel.getString("ShutUpAllMember") == null ? "Off" : channel.getString("ShutUpAllMember"));
        info.put("UserInfo", new JSONObject(Map.of("GagStatus",
                gagged != null && gagged.contains(request.param("userId")) ? "On" : "Off")));
        return vms(0, "", info);
    }

    /** The goods on sale in the channel's room, their pictures and links on this server */
    private StubServer.Reply goods(Request request, State state) {
        if (authorised(request) == null) {
            return vms(4003, "token无效", null);
        }
        JSONObject channel = channel(request.param("ChannelId"));
        if (channel == null) {
            return vms(4004, "频道不存在", null);
        }
        JSONArray list = new JSONArray();
        for (Object goods : channel.getJSONArray("goods") == null ? new JSONArray() : channel.getJSONArray("goods")) {
            JSONObject item = (JSONObject) ((JSONObject) goods).clone();
            item.put("GoodsImageUrl", StubServer.self(item.getString("GoodsImageUrl")));
            item.put("GoodsLinkUrl", StubServer.self(item.getString("GoodsLinkUrl")));
            list.add(item);
        }
        return vms(0, "", new JSONObject(Map.of("GoodsList", list)));
    }

    private StubServer.Reply review(Request request, State state) {
        if (authorised(request) == null) {
            return vms(4003, "token无效", null);
        }
        String id = request.param("ChannelId");
        JSONObject channel = channel(id);
        if (channel == null || !channel.containsKey("review") || status(id, channel) != 4) {
            return vms(4005, "暂无回看", null);
        }
        JSONObject url = new JSONObject(true);
        url.put("Scheme", "hd");
        url.put("Speed", "1.0");
        url.put("Url", List.of(System.getProperty("dongao.server") + "/live/review/" + id + "/hd.m3u8"));
        JSONObject info = new JSONObject(true);
        info.put("DefaultVideoScheme", "hd");
        info.put("DefaultVideoSpeed", "1.0");
        info.put("Duration", channel.getJSONObject("review").getIntValue("durationSeconds"));
        info.put("VideoUrlInfo", List.of(url));
        return vms(0, "", info);
    }

    private StubServer.Reply playRecord(Request request, State state) {
        JSONObject body = JSON.parseObject(request.bodyText());
        String userId = body == null ? null : (String) map("tokens").get(body.getString("Token"));
        if (userId == null) {
            return vms(4003, "token无效", null);
        }
        JSONArray records = body.getJSONArray("Records");
        if (records == null || records.isEmpty()) {
            return vms(4002, "参数错误", null);
        }
        for (Object record : records) {
            if (!userId.equals(((JSONObject) record).getString("UserId"))) {
                return vms(4002, "记录与用户不符", null);
            }
        }
        for (Object record : records) {
            ((JSONObject) record).put("Action", body.getString("Action"));
            playRecords().add((JSONObject) record);
        }
        return vms(0, "", "");
    }

    /** The play records the app uploaded in this run. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> playRecords() {
        return (List<JSONObject>) state.store("live").computeIfAbsent("playRecords", k -> new CopyOnWriteArrayList<JSONObject>());
    }

    private static StubServer.Reply playlist(State state, String id) {
        JSONObject review = channel(id).getJSONObject("review");
        if (review == null) {
            return StubServer.Reply.status(404, "no review");
        }
        int seconds = review.getIntValue("durationSeconds");
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:600\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i * 600 < seconds; i++) {
            m3u8.append("#EXTINF:").append(Math.min(600, seconds - i * 600)).append(".0,\nseg").append(i).append(".ts\n");
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        return StubServer.Reply.bytes("application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** -1 deleted, 0 not started, 1 live, 2 break, 3 ended, 4 review */
    private static int status(String id, JSONObject channel) {
        long now = System.currentTimeMillis() / 1000;
        if (now < base() + channel.getLongValue("startOffsetMinutes") * 60) {
            return 0;
        }
        if (now <= base() + channel.getLongValue("endOffsetMinutes") * 60) {
            Object pushed = map("status").get(id);
            return pushed == null ? 1 : (Integer) pushed;
        }
        return channel.containsKey("review") ? 4 : 3;
    }

    private static String authorised(Request request) {
        String token = request.param("Token");
        return token != null && signed(request, token) ? (String) map("tokens").get(token) : null;
    }

    private static boolean signed(Request request, String key) {
        TreeMap<String, String> params = new TreeMap<>(request.params);
        String signature = params.remove("Signature");
        StringBuilder text = new StringBuilder("GET").append(state.data("live").getString("signHost"))
                .append(request.path).append('?');
        params.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        text.setLength(text.length() - 1);
        return signature != null && signature.equals(hmac(key, text.toString()));
    }

    private static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubServer.Reply vms(int code, String message, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("Code", code);
        json.put("Message", message);
        json.put("Data", data);
        return StubServer.Reply.json(json);
    }

    private static JSONObject channel(String id) {
        return id == null ? null : state.data("live").getJSONObject("channels").getJSONObject(id);
    }

    private static String chatRoomId(String id) {
        return "@TGS#live" + id;
    }

    /** the moment this run's channel times count from */
    private static long base() {
        return (Long) state.store("live").computeIfAbsent("base", k -> System.currentTimeMillis() / 1000);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(String name) {
        return (Map<String, Object>) state.store("live").computeIfAbsent(name, k -> new ConcurrentHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(String name) {
        return (Set<String>) state.store("live").computeIfAbsent(name, k -> ConcurrentHashMap.newKeySet());
    }

    @SuppressWarnings("unchecked")
    private static List<WebSocket> sockets(String channelId) {
        return (List<WebSocket>) state.store("live").computeIfAbsent("sockets:" + channelId, k -> new CopyOnWriteArrayList<WebSocket>());
    }

    private static synchronized String socketUrl() {
        if (socketServer == null) {
            socketServer = new MockWebServer();
            socketServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String channelId = request.getRequestUrl().queryParameter("ChannelId");
                    Object userId = map("tokens").get(String.valueOf(request.getRequestUrl().queryParameter("Token")));
                    if (userId == null || channel(channelId) == null) {
                        return new MockResponse().setResponseCode(401);
                    }
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            sockets(channelId).add(webSocket);
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            sockets(channelId).remove(webSocket);
                            webSocket.close(code, reason);
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            sockets(channelId).remove(webSocket);
                        }
                    });
                }
            });
            try {
                socketServer.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "ws://127.0.0.1:" + socketServer.getPort();
    }
}
