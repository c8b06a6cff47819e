/*
 * Message subclass for text and emoticon messages that draws itself into a chat row and takes its
 * summary, sender name and role from the wrapped IM message and the shared live-room state.
 */
package com.example.im_mudule.model;

import android.content.Context;
import android.text.TextUtils;

import com.example.im_mudule.ui.ChatAdapter;
import com.example.im_mudule.util.LiveUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 文字或表情消息
 */
public class TextMessage extends Message {

    public TextMessage(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Rows are recycled, so the holder is reset first; when checkRevoke reports true the
        // method stops before any content is set.
        clearView(viewHolder, context);
        if (checkRevoke(viewHolder)) {
            return;
        }
        viewHolder.content = getSummary();
        getBubbleView(viewHolder, "");
    }

    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        // A revoke summary wins, then the text element, then the face element's bytes decoded as
        // UTF-8; with none of these the summary is empty.
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) {
            return revokeSummary;
        }
        if (message.getTextElem() != null) {
            return message.getTextElem().getText();
        }
        if (message.getFaceElem() != null && message.getFaceElem().getData() != null) {
            return new String(message.getFaceElem().getData(), StandardCharsets.UTF_8);
        }
        return "";
    }

    @Override
    protected String getUserImg() {
        return message.getFaceUrl();
    }

    @Override
    protected String getNickName() {
        // Falls back to the sender id when the nickname is null or empty.
        return TextUtils.isEmpty(message.getNickName()) ? getSender() : message.getNickName();
    }

    @Override
    protected String getRole() {
        Map<String, Integer> managerIds = LiveUtil.getInstance().getManagerIds();
        // A missing manager map or a missing sender entry yields "0"; an entry of 2 yields "2".
        Integer role = managerIds == null ? null : managerIds.get(getSender());
        return role == null ? "0" : String.valueOf(role);
    }
}
