/*
 * Gift event data with sender and receiver ID, name and avatar, the gift ID and the count kept as
 * a string. It adapts these to BaseGiftBean through the getTheXxx methods, which derive their
 * values from those plain fields.
 */
package com.example.im_mudule.model;

public class LiveGiftBean extends BaseGiftBean {

    /**
     * Kept as text, but getTheSendGiftSize parses it, so it must hold a decimal integer such as
     * "5"; otherwise Integer.parseInt throws NumberFormatException.
     */
    private String Count;
    private String FromUserId;
    private String FromUserName;
    private String FromUserImg;
    private int GiftId;

    private String ToUserId;

    private String ToUserName;

    private String ToUserImg;

    public String getToUserImg() {
        return ToUserImg;
    }

    public void setToUserImg(String toUserImg) {
        ToUserImg = toUserImg;
    }

    public String getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(String fromUserId) {
        FromUserId = fromUserId;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        FromUserName = fromUserName;
    }

    public String getFromUserImg() {
        return FromUserImg;
    }

    public void setFromUserImg(String fromUserImg) {
        FromUserImg = fromUserImg;
    }

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getToUserId() {
        return ToUserId;
    }

    public void setToUserId(String toUserId) {
        ToUserId = toUserId;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    /**
     * Returns the same GiftId as getGiftId.
     */
    @Override
    public int getTheGiftId() {
        return GiftId;
    }

    @Override
    public void setTheGiftId(int giftId) {

    }

    /**
     * Turns the string sender ID into an int with String.hashCode, so different IDs can map to the
     * same value; a null FromUserId throws.
     */
    @Override
    public int getTheUserId() {
        return FromUserId.hashCode();
    }

    @Override
    public void setTheUserId(int userId) {

    }

    @Override
    public int getTheSendGiftSize() {
        return Integer.parseInt(Count);
    }

    @Override
    public void setTheSendGiftSize(int autoSbuSendGiftNumber) {

    }

    /**
     * Always returns 2000, whatever was passed to setTheGiftStay.
     */
    @Override
    public long getTheGiftStay() {
        return 2000;
    }

    @Override
    public void setTheGiftStay(long stayTime) {

    }
}
