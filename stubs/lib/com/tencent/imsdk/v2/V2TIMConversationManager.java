/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): conversations.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {

    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.getInstance().main.post(() -> callback.onSuccess(new V2TIMConversation(conversationID)));
    }
}
