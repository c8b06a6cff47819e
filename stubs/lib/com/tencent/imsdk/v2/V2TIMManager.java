/*
 * Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2). The registry serves imsdk 5.1.62 only: it
 * lacks members the app calls (initSDK without listener, addIMSDKListener, addGroupListener,
 * markAllMessageAsRead, V2TIMLogListener, V2TIMElem's type constants), its core is a native library that
 * does not load off-device, and Tencent's IM service can't be had here. This stand-in keeps the members
 * the app calls and works in-process: log in with a user sig, set the profile, join and quit groups,
 * send to a joined group (kept in the group's history). Callbacks come on the main thread, as the SDK's.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final Handler main = new Handler(Looper.getMainLooper());
    final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new ArrayList<>();
    final Set<String> joinedGroups = new HashSet<>();
    boolean initialized;
    String loginUser;
    V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = context != null && sdkAppID > 0;
        return initialized;
    }

    public void unInitSDK() {
        loginUser = null;
        joinedGroups.clear();
        initialized = false;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, 6013, "sdk not init");
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, 70003, "invalid userSig");
        } else {
            loginUser = userID;
            succeed(callback);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        joinedGroups.clear();
        succeed(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, 6014, "not logged in");
        } else {
            selfInfo = info;
            succeed(callback);
        }
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, 6014, "not logged in");
        } else if (TextUtils.isEmpty(groupID)) {
            fail(callback, 10015, "group id invalid");
        } else if (!joinedGroups.add(groupID)) {
            fail(callback, 10013, "already group member");
        } else {
            succeed(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (joinedGroups.remove(groupID)) {
            succeed(callback);
        } else {
            fail(callback, 10007, "not group member");
        }
    }

    void succeed(V2TIMCallback callback) {
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            main.post(() -> callback.onError(code, desc));
        }
    }
}
