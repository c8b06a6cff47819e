/*
 * Drives one group chat room for a ChatView over the Tencent IM V2 SDK. The constructor registers
 * a group listener at once, which turns REST custom data into member-count, mute and chat-line
 * updates. start subscribes to the MessageEvent observable, and stop removes both that
 * subscription and the listener. Outgoing messages are echoed locally through MessageEvent before
 * the send completes. A later null event, like RefreshEvent, makes the view redraw. History is
 * fetched in pages of 20, and a flag blocks overlapping requests.
 */
package com.example.im_mudule.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.utils.ObjectUtils;
import com.example.im_mudule.event.MessageEvent;
import com.example.im_mudule.event.RefreshEvent;
import com.example.im_mudule.model.LiveGiftBean;
import com.example.im_mudule.model.LiveUserNew;
import com.example.im_mudule.viewfeatures.ChatView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements Observer {
    private static final String TAG = "ChatPresenter";

    /**
     * 视图
     */
    private ChatView view;
    /**
     * 每次获取20条历史消息
     */
    private final int LAST_MESSAGE_NUM = 20;

    private boolean isGetingMessage = false;

    private V2TIMGroupListener groupListener;

    private String chatroomId;
    /**
     * 会话
     */
    private V2TIMConversation conversation;

    private final V2TIMMessageManager messageManager;

    public ChatPresenter(ChatView view, String chatroomId) {
        this.view = view;
        this.chatroomId = chatroomId;
        messageManager = V2TIMManager.getMessageManager();
        // Fetched asynchronously, so conversation stays null until this callback runs.
        V2TIMManager.getConversationManager().getConversation(chatroomId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                conversation = v2TIMConversation;
            }
            @Override
            public void onError(int i, String s) {

            }
        });

        // Registered in the constructor rather than in start, so it receives group events from
        // construction until stop.
        groupListener = new V2TIMGroupListener() {

            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
            }


            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                // The payload is JSON. A "MessageType" field selects an admin event whose details
                // sit under "Data"; otherwise a "msgType" field marks a chat line. Any parse
                // failure or missing field lands in the catch below, and nothing is shown.
                String stringData = new String(customData);
                try {

                    JSONObject jsonObject = JSON.parseObject(stringData);
                    String messageType = jsonObject.getString("MessageType");
                    String msgType = jsonObject.getString("msgType");
                    if (ObjectUtils.isNotEmpty(messageType)) {
                        JSONObject data = jsonObject.getJSONObject("Data");
                        // AddGroupMember passes the member count, teacher fan count and parsed
                        // newest-user list to the view.
                        if (messageType.equals("AddGroupMember")) {
                            long membersCount = data.getLong("MembersCount");
                            long teacherFans = data.getLong("TeacherFans");
                            Log.e(TAG, "teacherFans:" + teacherFans);
                            String newestUsers = data.getString("NewestUsers");
                            List<LiveUserNew> userNews = JSON.parseArray(newestUsers, LiveUserNew.class);
                            view.setGroupNum(membersCount, userNews, teacherFans);
                            Log.e(TAG, newestUsers);
                        } else if (messageType.equals("SetAllGag")) {
                            String gagStatus = data.getString("GagStatus");
                            view.isGag("On".equals(gagStatus));
                            Log.e("isGag", "SetAllGag:" + gagStatus);
                        } else if (messageType.equals("SetGagUsers")) {
                            // A per-user mute applies only if the current live user ID appears in
                            // ToMembers. "On" mutes, and any other status unmutes.
                            String gagStatus = data.getString("GagStatus");
                            String toMembers = data.getString("ToMembers");
                            List<String> users = JSON.parseArray(toMembers, String.class);
                            String liveUserId = view.getLiveUserId();
                            if (!ObjectUtils.isEmpty(users) && users.contains(liveUserId)) {
                                view.isGag("On".equals(gagStatus));
                                Log.e("isGag", "SetGagUsers:" + gagStatus);
                            }
                        } else if (messageType.equals("GiftEvent")) {
                            String event = data.getString("Event");
                            JSON.parseArray(event, LiveGiftBean.class);
                            Log.e(TAG, event);
                        }
                    } else if (ObjectUtils.isNotEmpty(msgType)) {
                        // The raw JSON string becomes the text of a new local message, so the view
                        // gets the whole payload to render. The conversation is then marked read.
                        V2TIMMessage v2TIMMessage;
                        V2TIMTextElem elem = new V2TIMTextElem();
                        elem.setText(stringData);
                        v2TIMMessage = new V2TIMMessage();
                        v2TIMMessage.getTextElem().appendElem(elem);
                        view.showMessage(v2TIMMessage);
                        readMessages();
                    }


                } catch (Exception e) {
                    e.toString();
                }

            }
        };
        V2TIMManager.getInstance().addGroupListener(groupListener);
    }

    public void start() {
        // 获取消息通道
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * After this the presenter receives neither MessageEvent updates nor group callbacks; start
     * must have been called for the observer removal to matter.
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
    }

    /**
     * 发送消息
     *
     * @param message 待发送的消息
     */
    public void sendMessage(final V2TIMMessage message) {


        // An empty receiver plus the room ID as group ID sends to the group at default priority,
        // with online-only off and no push info.
        messageManager.sendMessage(message, "", chatroomId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage timMessage) {
                view.onSendMessageSuccess(timMessage);
                // A null event after success makes update redraw the view and mark messages read.
                MessageEvent.getInstance().onNewMessage(null);
            }

            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onProgress(int progress) {

            }
        });

        // Posted right after the send starts, so the message appears locally while still sending.
        // Success later posts null again.
        MessageEvent.getInstance().onNewMessage(message);

    }

    /**
     * 撤回消息
     *
     * @param message 要撤回的消息
     */
    public void revokeMessage(V2TIMMessage message) {
        messageManager.revokeMessage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "revoke success");
                // A successful revoke uses the same null event as a send, so the view redraws with
                // the revoked state.
                MessageEvent.getInstance().onNewMessage(null);
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "revoke error " + code);
                view.showToast("revoke error " + desc);
            }
        });
    }

    /**
     * 收到消息
     *
     */
    @Override
    public void update(Observable observable, Object data) {
        // 判断是否是正确的通道
        if (observable instanceof MessageEvent) {
            // Null and SDK messages both go to view.showMessage and then mark messages read; the
            // text branch only adds a log line. Data of any other type is ignored.
            if (data instanceof V2TIMMessage || data == null) {
                V2TIMMessage message = (V2TIMMessage) data;
                if (message == null) {
                    view.showMessage(message);
                    readMessages();
                } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    Log.i("小直播", message.getTextElem().getText());
                    view.showMessage(message);
                    readMessages();
                } else {
                    view.showMessage(message);
                    readMessages();
                }
            }
        } else if (observable instanceof RefreshEvent) {
            // A null anchor in getMessage starts from the newest message, so a refresh clears the
            // view and reloads the latest page.
            view.clearAllMessage();
            getMessage(null);
        }

    }


    public void getMessage(V2TIMMessage last) {
        // Only one history request runs at a time. Calls made while one is pending are dropped,
        // and both callbacks clear the flag.
        if (!isGetingMessage){
            isGetingMessage = true;
            messageManager.getGroupHistoryMessageList(chatroomId, LAST_MESSAGE_NUM, last, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    isGetingMessage = false;
                    view.showMessage(v2TIMMessages);
                }

                @Override
                public void onError(int i, String s) {
                    isGetingMessage = false;
                    Log.e(TAG,"get message error" + s);
                }
            });
        }
    }


    /**
     * 将当前会话的所有消息标记为已读
     *
     */
    public void readMessages() {
        // Passes no callback, so neither success nor failure of the mark-read call is reported.
        messageManager.markAllMessageAsRead(null);
    }
}
