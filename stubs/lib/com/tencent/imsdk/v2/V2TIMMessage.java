/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): a message and its first element.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_ELEM_TYPE_NONE = V2TIMElem.V2TIM_ELEM_TYPE_NONE;
    public static final int V2TIM_ELEM_TYPE_TEXT = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
    public static final int V2TIM_ELEM_TYPE_FACE = V2TIMElem.V2TIM_ELEM_TYPE_FACE;

    String msgID;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String groupID;
    int status = V2TIM_MSG_STATUS_SENDING;
    V2TIMElem elem;

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().loginUser);
    }

    public int getElemType() {
        return elem == null ? V2TIM_ELEM_TYPE_NONE : elem.type;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMFaceElem getFaceElem() {
        return elem instanceof V2TIMFaceElem ? (V2TIMFaceElem) elem : null;
    }
}
