/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): text messages, sending to a joined group, the
 * group's history, revoking and deleting.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class V2TIMMessageManager {

    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final Map<String, List<V2TIMMessage>> history = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        V2TIMMessage message = new V2TIMMessage();
        message.elem = elem;
        return message;
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        message.msgID = UUID.randomUUID().toString();
        message.timestamp = System.currentTimeMillis() / 1000;
        message.sender = im.loginUser;
        message.nickName = im.selfInfo.getNickName();
        message.faceUrl = im.selfInfo.getFaceUrl();
        message.groupID = groupID;
        if (im.loginUser == null || !im.joinedGroups.contains(groupID)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.main.post(() -> callback.onError(10007, "not group member"));
        } else {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            groupHistory(groupID).add(message);
            im.main.post(() -> callback.onSuccess(message));
        }
        return message.msgID;
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> all = groupHistory(groupID);
        int end = lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        V2TIMManager.getInstance().main.post(() -> callback.onSuccess(page));
    }

    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        if (message.isSelf() && message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            V2TIMManager.getInstance().succeed(callback);
        } else {
            V2TIMManager.getInstance().fail(callback, 20016, "revoke failed");
        }
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        groupHistory(message.getGroupID()).remove(message);
        V2TIMManager.getInstance().succeed(callback);
    }

    public void markAllMessageAsRead(V2TIMCallback callback) {
        V2TIMManager.getInstance().succeed(callback);
    }

    private List<V2TIMMessage> groupHistory(String groupID) {
        return history.computeIfAbsent(String.valueOf(groupID), id -> new ArrayList<>());
    }
}
