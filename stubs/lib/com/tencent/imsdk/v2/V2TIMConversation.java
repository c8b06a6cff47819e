/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): a conversation.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {

    private final String conversationID;

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }
}
