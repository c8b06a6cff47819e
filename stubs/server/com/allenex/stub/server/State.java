/*
 * Part of the backend stand-in (see StubServer): the data set it ships, reloaded on each start, and
 * what the app has posted since (sessions, and each area's own records).
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {

    /** stubs/server/data, relative to the project folder the tests and the start command run in */
    static final Path DATA = Path.of(System.getProperty("dongao.server.data", "stubs/server/data"));

    private final Map<String, JSONObject> data = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> stores = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> endedElsewhere = ConcurrentHashMap.newKeySet();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    synchronized void reset() {
        data.clear();
        stores.clear();
        sessions.clear();
        endedElsewhere.clear();
        requests.clear();
    }

    /**
     * The data file stubs/server/data/&lt;name&gt;.json, as this run has changed it.
     */
    public synchronized JSONObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                return JSON.parseObject(new String(Files.readAllBytes(DATA.resolve(n + ".json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n, e);
            }
        });
    }

    /**
     * An area's records posted by the app during this run (orders, questions, answers...).
     */
    public Map<String, Object> store(String name) {
        return stores.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
    }

    /**
     * Logs the user in through the login endpoint: the user's session on another device ends.
     */
    public String loginEndingOthers(String userId) {
        for (Map.Entry<String, String> session : sessions.entrySet()) {
            if (session.getValue().equals(userId)) {
                sessions.remove(session.getKey());
                endedElsewhere.add(session.getKey());
            }
        }
        return login(userId);
    }

    /**
     * Logs the user in: a new token for the user.
     */
    public String login(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public void logout(Request request) {
        String token = request.param("mobileAccessToken");
        if (token != null) {
            sessions.remove(token);
        }
    }

    /**
     * @return whether the request's session ended because its user logged in on another device
     */
    public boolean endedElsewhere(Request request) {
        String token = request.param("mobileAccessToken");
        return token != null && endedElsewhere.contains(token);
    }

    /**
     * @return the user of the request's token, for requests signed without the user id, or null
     */
    public String tokenUser(Request request) {
        String token = request.param("mobileAccessToken");
        return token == null ? null : sessions.get(token);
    }

    /**
     * @return the user whose token the request carries, or null
     */
    public String userOf(Request request) {
        String userId = tokenUser(request);
        return userId != null && userId.equals(request.param("userID")) ? userId : null;
    }
}
