/*
 * Exercises the HTTP stack built by OkHttpUtils against a loopback server and checks which common
 * fields and which signature it adds to each kind of call. setUp stores a token, a user id and a
 * device id in BaseSp. It then starts an HttpServer on a free port that logs every request as one
 * "METHOD path?query body" line, and points HostRedirectInterceptor's system property at that
 * server, so both absolute and relative endpoints land there. Each test fires a Service call,
 * blocks for the canned reply, then parses the logged line and recomputes the MD5 signature with
 * assertSigned. tearDown clears the property and stops the server.
 */
package com.allenex.lib.base_module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.annotation.IgnoreCommonInterceptor;
import com.allenex.lib.base_module.http.annotation.IgnoreUserId;
import com.allenex.lib.base_module.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The common parameters and the signature that every main-API request carries, and the server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonParamsInterceptorTest {

    /**
     * Each method covers one request shape: a form POST to an absolute URL, a GET with a query on
     * a relative path, a form POST marked to drop the user id, and a JSON-body POST marked to skip
     * the common interceptor entirely.
     */
    interface Service {
        @FormUrlEncoded
        @POST("https://api.example/v5/category/getAllCategory")
        Observable<BaseBean<String>> post(@Field("categoryId") String categoryId);

        @GET("appUserPhoneVerifycode/getVerifyCode")
        Observable<BaseBean<String>> get(@Query("phoneNo") String phoneNo);

        @IgnoreUserId
        @FormUrlEncoded
        @POST("appLogin/logout")
        Observable<BaseBean<String>> withoutUser(@Field("a") String a);

        @IgnoreCommonInterceptor
        @POST("https://anhui-supervision.example/web/supervision/general/initialize")
        Observable<BaseBean<String>> raw(@Body Map<String, String> body);
    }

    private HttpServer server;
    /**
     * Filled by the server thread in arrival order; tests can index it as 0 and 1 because
     * blockingFirst returns only after the handler has added its line and sent the reply.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        BaseSp.getInstance().init(app);
        BaseSp.getInstance().setToken("token-1");
        BaseSp.getInstance().setUserId("u-7");
        BaseSp.getInstance().setUniqueId("device-9");
        // Port 0 lets the OS choose a free port, which is read back through getAddress when the
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            // getRawQuery returns null when the request has no query string, so a form POST logs
            // as "POST /path?null body"; the assertions match that literal.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                    + "?" + exchange.getRequestURI().getRawQuery() + " " + body);
            // The same canned JSON answers every request so that each call has a BaseBean to emit;
            // its content is never asserted.
            byte[] reply = "{\"result\":{\"code\":1,\"msg\":\"\"},\"body\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // This has to run after start so the real port is known; the tests expect absolute-URL
        // endpoints to reach this server with their path kept.
        System.setProperty(HostRedirectInterceptor.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Cleared so the redirect does not carry over into other tests running in the same JVM.
        System.clearProperty(HostRedirectInterceptor.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void formPostCarriesCommonParamsAndAValidSignature() throws Exception {
        service().post("12").blockingFirst();

        String request = requests.get(0);
        // The "?null " shows that the common fields went into the form body, not into the query.
        assertTrue(request, request.startsWith("POST /v5/category/getAllCategory?null "));
        Map<String, String> form = parse(request.substring(request.lastIndexOf(' ') + 1));
        assertEquals("12", form.get("categoryId"));
        assertEquals("token-1", form.get("mobileAccessToken"));
        assertEquals("u-7", form.get("userID"));
        assertEquals("device-9", form.get("uniqueId"));
        assertEquals("com.allenex.app.edu", form.get("app"));
        assertEquals("2.5.1", form.get("version"));
        assertSigned(form);
    }

    @Test
    public void getSignsTheQueryAndKeepsThePath() throws Exception {
        service().get("13800000000").blockingFirst();

        String request = requests.get(0);
        assertTrue(request, request.startsWith("GET /v5/appUserPhoneVerifycode/getVerifyCode?"));
        // The query is the slice between '?' and the last space; what follows that space is the
        // empty GET body.
        Map<String, String> query = parse(request.substring(request.indexOf('?') + 1, request.lastIndexOf(' ')));
        assertEquals("13800000000", query.get("phoneNo"));
        assertEquals("u-7", query.get("userID"));
        assertSigned(query);
    }

    @Test
    public void annotatedMethodsSkipTheUserIdOrTheWholeInterceptor() throws Exception {
        service().withoutUser("x").blockingFirst();
        Map<String, String> form = parse(requests.get(0).substring(requests.get(0).lastIndexOf(' ') + 1));
        assertFalse(form.containsKey("userID"));
        assertEquals("token-1", form.get("mobileAccessToken"));
        assertSigned(form);

        Map<String, String> body = new LinkedHashMap<>();
        body.put("schoolCode", "s1");
        service().raw(body).blockingFirst();
        // An exact match shows the body went out as plain JSON with no query, common fields or
        // sign added.
        assertEquals("POST /web/supervision/general/initialize?null {\"schoolCode\":\"s1\"}", requests.get(1));
    }

    private static Service service() {
        return OkHttpUtils.getRetrofit().create(Service.class);
    }

    /**
     * Recomputes the signature: for {b=2, a=1, sign=x} the pairs "a=1" and "b=2" are sorted as
     * whole strings and joined as "a=1&b=2". The sign key is appended, and the MD5 of that text in
     * lowercase hex must equal x.
     */
    private static void assertSigned(Map<String, String> params) throws Exception {
        Map<String, String> unsigned = new LinkedHashMap<>(params);
        // If the map has no sign entry, remove returns null and the final comparison fails.
        String sign = unsigned.remove("sign");
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : unsigned.entrySet()) {
            pairs.add(e.getKey() + "=" + e.getValue());
        }
        Collections.sort(pairs);
        byte[] digest = MessageDigest.getInstance("MD5").digest((String.join("&", pairs) + "YOUR_SIGN_KEY").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff prints a negative byte as an unsigned value, so -1 becomes "ff";
            // %02x pads, so 0x0a becomes "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        assertEquals(hex.toString(), sign);
    }

    /**
     * Later duplicate keys overwrite earlier ones, and insertion order is kept. A piece without
     * '=' gives eq of -1, and substring then throws, which includes empty input.
     */
    private static Map<String, String> parse(String encoded) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /**
     * Drains the whole stream and decodes it as UTF-8; the handler calls this before it responds.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
