/*
 * Converts Tencent IM V2TIMMessage objects into the module's Message subclasses. getMessages
 * splits a text message into alternating runs of plain text and recognized emoticon tokens. Each
 * run becomes its own CustomMessage carrying the same sender, nickname, role and avatar. The list
 * is handed to an optional callback before it is returned.
 */
package com.example.im_mudule.model;

import android.text.TextUtils;

import com.allenex.lib.base_module.utils.ObjectUtils;
import com.example.im_mudule.EmoticonUtil;
import com.example.im_mudule.util.LiveUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 构造消息类，按消息内容分类构建内部消息
 */
public class MessageFactory {
    /**
     * Matches a bracketed run of word characters such as "[smile]". A match counts as an emoticon
     * only if it equals an entry of EmoticonUtil.emoticonData.
     */
    public static String FACE_REGEX = "\\[\\w+\\]";


    private MessageFactory(){

    }

    /**
     * 构建消息
     * @param message 原始消息
     */
    public static Message getMessage(V2TIMMessage message){
        // Only face elements produce a message, a TextMessage; every other element type yields
        // null.
        if(message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE){
            return new TextMessage(message);
        }
        return null;
    }

    /**
     * 把腾讯 IM SDK 的 TIMMessage 转换为内部抽象 Message
     *
     * @param message     TIMMessage 对象
     * @param callBack    转换完成后的回调，可为空
     * @return 内部抽象 Message
     */
    public static List<Message> getMessages(V2TIMMessage message, CallBack callBack) {
        List<Message> msgList = new ArrayList<>();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            String string = message.getTextElem().getText();
            String sender = message.getSender();
            String userImg = message.getFaceUrl();
            // Role defaults to "0" and is replaced by the manager lookup for this sender whenever
            // the manager ID collection is non-empty.
            String userRole = "0";
            if (!ObjectUtils.isEmpty(LiveUtil.getInstance().getManagerIds())) {
                userRole = "" + LiveUtil.getInstance().getManagerIds().get(sender); //判断是否是助教
            }
            String nickName;
            // An empty or missing nickname falls back to the sender ID.
            if (TextUtils.isEmpty(message.getNickName())) {
                nickName = sender;
            } else {
                nickName = message.getNickName();
            }
            try {
                Pattern pattern = Pattern.compile(FACE_REGEX);
                Matcher matcher = pattern.matcher(string);
                List<String> faces = new ArrayList<>();
                while (matcher.find()) {
                    String face = matcher.group();
                    for (String emoStr : EmoticonUtil.emoticonData) {
                        if (emoStr.equals(face)) {
                            faces.add(face);
                            break;
                        }
                    }
                }

                // faceIndex marks the end of the last emitted emoticon, and 0 doubles as "none
                // yet". Later searches start there, so repeated emoticons map to successive
                // positions. Example "hi[a][b]x" with both known: [a] at 2 adds "hi" and "[a]",
                // giving faceIndex 5. [b] is found at 5, adjacent, so it adds "[b]" and faceIndex
                // becomes 8. After the last face, 8 is not 9, so "x" is added.
                int faceIndex = 0;
                List<String> strings = new ArrayList<>();
                if (!faces.isEmpty()) {
                    for (int i = 0; i < faces.size(); i++) {
                        String face = faces.get(i);
                        if (faceIndex == 0) {//无前面的表情
                            int index = string.indexOf(face);
                            faceIndex = index + face.length();
                            if (index != 0) {//非表情起始位置，认为前面为普通文字
                                String str = string.substring(0, index);
                                strings.add(str);
                            }
                            String faceStr = string.substring(index, faceIndex);
                            strings.add(faceStr);
                        } else {//有前面的表情
                            int index = string.indexOf(face, faceIndex);
                            if (index == faceIndex) { //紧接上一个表情，认为前后都是表情
                                faceIndex = faceIndex + face.length();
                                String faceStr = string.substring(index, faceIndex);
                                strings.add(faceStr);
                            } else {
                                String str = string.substring(faceIndex, index);
                                strings.add(str);
                                faceIndex = index + face.length();
                                String faceStr = string.substring(index, faceIndex);
                                strings.add(faceStr);
                            }
                        }
                        if (i == (faces.size() - 1)) {//当前表情为最后一位
                            if (faceIndex != string.length()) { //不相等，认为表情后还有文字
                                String str = string.substring(faceIndex, string.length());
                                strings.add(str);
                            }
                        }
                    }
                } else {
                    // With no recognized emoticon, the whole text, including any unknown bracket
                    // tokens, stays one run.
                    strings.add(string);
                }

                for (String s : strings) {
                    msgList.add(new CustomMessage(message, nickName, s, userRole, sender, userImg));
                }
                // The callback runs synchronously and only on this success path.
                if (callBack != null) {
                    callBack.callBack(msgList);
                }
                return msgList;

            } catch (Exception e) {
                // On any exception the callback is skipped and whatever msgList already holds is
                // returned. Non-text messages return an empty list.
                e.printStackTrace();
            }
        }
        return msgList;
    }


    public interface CallBack {
        void callBack(List<Message> list);
    }
}
