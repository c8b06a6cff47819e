/*
 * Plain bean for a live-room user whose equality rests on userId alone.
 */
package com.example.im_mudule.model;

import java.util.Objects;

/**
 * 直播间用户：进入直播间的新用户等
 */
public class LiveUserNew {

    private String userId;
    private String nickName;
    private String avatar;
    /**
     * 0 学员，1 助教，2 老师
     */
    private int identity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    @Override
    public boolean equals(Object o) {
        // Nickname, avatar and identity are ignored, so the same id with changed details still
        // matches in list or set lookups; a null userId on this side never matches.
        return o instanceof LiveUserNew && userId != null && userId.equals(((LiveUserNew) o).userId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: only userId is hashed, and a null id hashes to 0.
        return Objects.hashCode(userId);
    }
}
