/*
 * Holds the chat room state returned by the server: member count, whether everyone is muted, the
 * admin list with roles, and the current user's mute flag.
 */
package com.allenex.lib.live_module.bean;

import java.util.List;

/**
 * 聊天室基础信息：人数、管理员、全员禁言、当前用户的禁言状态
 */
public class ChatRoomBaseInfo {

    /**
     * An int, so it reads 0 when the reply omits it.
     */
    private int MemberNum;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String ShutUpAllMember;
    private List<AdminListBean> AdminList;
    /**
     * Describes only the current user; the class holds no mute state for other members.
     */
    private UserInfoBean UserInfo;

    public int getMemberNum() {
        return MemberNum;
    }

    public void setMemberNum(int memberNum) {
        MemberNum = memberNum;
    }

    public String getShutUpAllMember() {
        return ShutUpAllMember;
    }

    public void setShutUpAllMember(String shutUpAllMember) {
        ShutUpAllMember = shutUpAllMember;
    }

    public List<AdminListBean> getAdminList() {
        return AdminList;
    }

    public void setAdminList(List<AdminListBean> adminList) {
        AdminList = adminList;
    }

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        UserInfo = userInfo;
    }

    public static class AdminListBean {
        private String UserId;
        /**
         * 1 助教，2 老师
         */
        private int Role;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public int getRole() {
            return Role;
        }

        public void setRole(int role) {
            Role = role;
        }
    }

    /**
     * Mute status arrives as text, so checks compare against the exact strings On and Off;
     * String.equals is case-sensitive.
     */
    public static class UserInfoBean {
        /**
         * On 禁言，Off 未禁言
         */
        private String GagStatus;

        public String getGagStatus() {
            return GagStatus;
        }

        public void setGagStatus(String gagStatus) {
            GagStatus = gagStatus;
        }
    }
}
