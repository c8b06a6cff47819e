/*
 * Stand-in for the app's backend (main API v5/v6, courseware API, face API, push inbox, exam service,
 * AI chat, live API, supervision platforms), which can't be had here: a small local HTTP server that
 * answers each endpoint the app calls, from the data set in stubs/server/data and from what the app
 * posted before. Requests are routed by path only; the app reaches it through the dongao.server property.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** Each part of the backend registers its endpoints here. */
    static final List<Api> APIS = List.of(
            new AccountApi(),
            new HomeApi(),
            new BuyApi(),
            new SelectApi(),
            new OrderApi(),
            new LiveApi(),
            new ExamApi(),
            new FaceApi(),
            new PlayApi(),
            new SupervisionApi(),
            new QuestionApi(),
            new StudyApi(),
            new MineApi()
    );

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    final State state = new State();

    public interface Handler {
        Reply handle(Request request, State state) throws Exception;
    }

    public interface Api {
        void register(StubServer server);
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        for (Api api : APIS) {
            api.register(this);
        }
    }

    /**
     * Starts the server once for this JVM (port 0: any free port), sets dongao.server to it, and gives
     * each caller a fresh data set.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer(Integer.getInteger("dongao.server.port", 0));
            running.http.start();
        }
        running.state.reset();
        System.setProperty("dongao.server", running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    /**
     * A URL on this server (media and pages the data set names by path).
     */
    public static String self(String path) {
        return running == null || path == null || !path.startsWith("/") ? path : running.url() + path;
    }

    /**
     * @param path the request path, e.g. /v5/appLogin/getSecondLogin; a path ending in /* takes the paths below it
     */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, e.g. for a test that holds its reply back */
    public Handler handler(String path) {
        return routes.get(path);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            state.requests.add(request);
            Handler handler = routes.get(request.path);
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                if (handler == null && route.getKey().endsWith("/*") && request.path.startsWith(route.getKey().substring(0, route.getKey().length() - 1))) {
                    handler = route.getValue();
                }
            }
            if (handler == null) {
                reply = Reply.status(404, "no endpoint " + request.path);
            } else if (request.params.containsKey("sign") && !request.path.startsWith("/qu/") && !Sign.valid(request.params)) {
                // the app API's signature; the questionnaire site (/qu/) signs its links its own way (StudyApi checks it)
                reply = Reply.envelope(-2, "签名验证失败", null);
            } else if (request.path.startsWith("/v5/") && state.endedElsewhere(request)) {
                reply = Reply.envelope(-7, "您的账号已在其他设备登录", null);
            } else {
                reply = handler.handle(request, state);
            }
        } catch (Exception e) {
            reply = Reply.envelope(-5, String.valueOf(e), null);
        }
        reply.send(exchange);
    }

    /** What the server answers. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Streamer streamer;
        final Map<String, String> headers = new LinkedHashMap<>();

        interface Streamer {
            void write(OutputStream out) throws Exception;
        }

        private Reply(int status, String contentType, byte[] body, Streamer streamer) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.streamer = streamer;
        }

        /** {"result":{"code":..,"msg":..},"body":..} */
        public static Reply envelope(int code, String msg, Object body) {
            JSONObject result = new JSONObject(true);
            result.put("code", code);
            result.put("msg", msg == null ? "" : msg);
            JSONObject json = new JSONObject(true);
            json.put("result", result);
            json.put("body", body);
            return json(json);
        }

        public static Reply ok(Object body) {
            return envelope(1, "", body);
        }

        public static Reply json(Object json) {
            return bytes("application/json; charset=UTF-8", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String text) {
            return bytes("text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** a web page with the given body */
        public static Reply html(String body) {
            return bytes("text/html; charset=UTF-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body, null);
        }

        /**
         * The part of the body a "Range: bytes=N-" header asks for (206 Partial Content), or all of it.
         */
        public static Reply range(Request request, String contentType, byte[] body) {
            String range = request.headers.get("range");
            if (range == null || !range.startsWith("bytes=")) {
                return bytes(contentType, body);
            }
            int start = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (start >= body.length) {
                return status(416, "");
            }
            Reply reply = new Reply(206, contentType, java.util.Arrays.copyOfRange(body, start, body.length), null);
            reply.headers.put("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
            return reply;
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        /** A body written piece by piece (server-sent events). */
        public static Reply stream(String contentType, Streamer streamer) {
            return new Reply(200, contentType, null, streamer);
        }

        void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            try (OutputStream out = exchange.getResponseBody()) {
                if (streamer != null) {
                    exchange.sendResponseHeaders(status, 0);
                    streamer.write(out);
                } else {
                    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                    out.write(body);
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }
}
