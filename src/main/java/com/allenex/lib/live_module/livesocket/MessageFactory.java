/*
 * Maps a socket text frame to a LiveMessage subclass chosen by its msgType field, then has
 * fastjson build that class from the same JSON; compress re-serializes JSON in compact form.
 */
package com.allenex.lib.live_module.livesocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 把socket收到的文本按msgType解析成对应的消息
 */
public final class MessageFactory {

    /**
     * Keys must equal msgType exactly, case included; any other type yields null.
     */
    private static final Map<String, Class<? extends LiveMessage>> TYPES = new HashMap<>();

    static {
        TYPES.put("LiveBegin", LiveBeginMessage.class);
        TYPES.put("ClassBegin", ClassBeginMessage.class);
        TYPES.put("ClassEnd", ClassEndMessage.class);
        TYPES.put("ClassRest", ClassRestMessage.class);
        TYPES.put("LiveNotice", LiveNoticeMessage.class);
        TYPES.put("Lottery", LotteryMessage.class);
        TYPES.put("AdGoods", AdGoodsMessage.class);
        TYPES.put("ChangePPT", ChangePPTMessage.class);
        TYPES.put("PptAnswer", LivePptAnswerMessage.class);
    }

    private MessageFactory() {
    }

    /**
     * @return 消息，不认识的消息为null
     */
    public static LiveMessage messagePause(String text) {
        try {
            JSONObject json = JSON.parseObject(text);
            // A null parse result or a missing msgType both lead to null, since get(null) finds no
            // key.
            Class<? extends LiveMessage> type = json == null ? null : TYPES.get(json.getString("msgType"));
            return type == null ? null : json.toJavaObject(type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 去掉json中多余的空白
     */
    public static String compress(String msg) {
        try {
            // For example, { "a" : 1 } becomes {"a":1}; text that does not parse is returned
            // unchanged.
            return JSON.toJSONString(JSON.parse(msg));
        } catch (Exception e) {
            return msg;
        }
    }
}
