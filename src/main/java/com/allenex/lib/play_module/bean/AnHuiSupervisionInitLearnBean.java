/*
 * Plain holder for the values returned when a supervised learning session starts: two heartbeat
 * intervals, two tokens and a first heartbeat time. Each has only a getter and setter with no
 * checks or defaults, so the ints read 0 and the strings null until set.
 */
package com.allenex.lib.play_module.bean;

public class AnHuiSupervisionInitLearnBean {

    /**
     * heartbeatIntervalInSeconds   心跳间隔（以秒为单位）
     * token                        与当前用户查看的学习点相关联的唯一令牌
     * heartbeatSeconds             安徽新心跳间隔
     * heartTime:                   首次学习上传心跳时间
     */
    private int heartbeatIntervalInSeconds;
    private String token;
    private int heartbeatSeconds;
    /**
     * A separate token from token; nothing here links the two or sets one from the other.
     */
    private String studyToken;
    private int heartTime;

    public int getHeartbeatIntervalInSeconds() {
        return heartbeatIntervalInSeconds;
    }

    public void setHeartbeatIntervalInSeconds(int heartbeatIntervalInSeconds) {
        this.heartbeatIntervalInSeconds = heartbeatIntervalInSeconds;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getHeartbeatSeconds() {
        return heartbeatSeconds;
    }

    public void setHeartbeatSeconds(int heartbeatSeconds) {
        this.heartbeatSeconds = heartbeatSeconds;
    }

    public String getStudyToken() {
        return studyToken;
    }

    public void setStudyToken(String studyToken) {
        this.studyToken = studyToken;
    }

    public int getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(int heartTime) {
        this.heartTime = heartTime;
    }
}
