/*
 * Abstract gift record for gift animations: subclasses store the gift id, sender id, amount sent
 * and stay time, and this base keeps the running count. clone is public, and because the class
 * implements Cloneable, Object.clone gives a shallow field copy of any subclass.
 */
package com.example.im_mudule.model;

/**
 * 礼物动画用到的礼物信息：礼物、赠送人、本次数量、停留时长，以及累计数量
 */
public abstract class BaseGiftBean implements Cloneable {

    private int theGiftCount;

    public abstract int getTheGiftId();

    public abstract void setTheGiftId(int giftId);

    public abstract int getTheUserId();

    public abstract void setTheUserId(int userId);

    public abstract int getTheSendGiftSize();

    public abstract void setTheSendGiftSize(int size);

    public abstract long getTheGiftStay();

    public abstract void setTheGiftStay(long stayTime);

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
