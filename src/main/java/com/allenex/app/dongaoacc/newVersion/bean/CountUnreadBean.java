/*
 * Holds the unread count as a primitive int, so it reads 0 until set.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

/**
 * 未读消息数
 */
public class CountUnreadBean {

    private int unreadNum;

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
