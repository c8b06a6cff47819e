/*
 * Eagerly created singleton holding the current live room's state, which callers set and other
 * code reads, for example TextMessage's role lookup, plus a fixed table from gift id to gift name.
 */
package com.example.im_mudule.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前直播间的状态：是否免费直播、老师、管理员（助教/老师）、礼物名称
 */
public class LiveUtil {

    private static final LiveUtil INSTANCE = new LiveUtil();

    private boolean freeLive;
    private String teacherId;
    /**
     * Null until setManagerIds is called, so readers must handle a missing map, as TextMessage
     * does.
     */
    private Map<String, Integer> managerIds;
    private final Map<String, String> giftNames = new HashMap<>();

    private LiveUtil() {
        giftNames.put("3301", "鲜花");
        giftNames.put("3302", "棒棒糖");
        giftNames.put("3303", "咖啡");
        giftNames.put("3304", "666");
        giftNames.put("3305", "飞机");
        giftNames.put("3306", "爱你");
        giftNames.put("3307", "点赞");
        giftNames.put("3308", "爱心");
    }

    public static LiveUtil getInstance() {
        return INSTANCE;
    }

    public boolean isFreeLive() {
        return freeLive;
    }

    public void setFreeLive(boolean freeLive) {
        this.freeLive = freeLive;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public Map<String, Integer> getManagerIds() {
        return managerIds;
    }

    public void setManagerIds(Map<String, Integer> managerIds) {
        this.managerIds = managerIds;
    }

    /**
     * 礼物id对应的名称
     */
    public Map<String, String> getMap() {
        // The map itself is returned, not a copy, so entries a caller adds are seen by every
        // reader.
        return giftNames;
    }
}
