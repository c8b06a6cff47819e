/*
 * Part of the backend stand-in (see StubServer): app version and the user's review status.
 */
package com.allenex.stub.server;

import com.alibaba.fastjson.JSONObject;

class AccountApi implements StubServer.Api {

    @Override
    public void register(StubServer server) {
        server.route("/v5/version/listVersion", (request, state) -> StubServer.Reply.ok(state.data("account").getJSONObject("version")));
        server.route("/v5/appUserBaseInfo/getStatus", (request, state) -> {
            String userId = state.userOf(request);
            if (userId == null) {
                return StubServer.Reply.envelope(-6, "登录已失效，请重新登录", null);
            }
            JSONObject user = state.data("account").getJSONObject("users").getJSONObject(userId);
            JSONObject status = new JSONObject(true);
            status.put("code", user.getString("reviewStatus"));
            status.put("msg", user.getString("reviewMsg"));
            return StubServer.Reply.ok(status);
        });
    }
}
