package com.allenex.test;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.stub.server.StubServer;

/**
 * A user logged in on the server stand-in, with the session stored where the app keeps it.
 */
public final class Session {

    private Session() {
    }

    public static void login(StubServer server, String userId) {
        JSONObject user = server.state().data("account").getJSONObject("users").getJSONObject(userId);
        BaseSp sp = BaseSp.getInstance();
        sp.setToken(server.state().login(userId));
        sp.setUserId(userId);
        sp.setUserCode(user.getString("userCode"));
        sp.setPartnerId(user.getString("partnerId"));
        sp.setIsLogin(true);
    }
}
