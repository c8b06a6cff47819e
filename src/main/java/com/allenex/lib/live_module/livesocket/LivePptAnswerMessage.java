/*
 * Socket message carrying a quiz answer pushed from a slide. The client type and a timestamp sit
 * at the top level, and the answer fields are nested two levels down under data and common.
 * handleMessage does nothing, so callers read the fields through getData().getCommon(), and either
 * level may be null if the payload lacked it.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

public class LivePptAnswerMessage extends LiveMessage implements Serializable {

    private String clientType;
    /**
     * The timestamp is kept as a string, so no parsing or range check happens here.
     */
    private String timestamp;
    private DataBean data;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Left empty, so this message triggers no ILiveManager callback.
     */
    @Override
    public void handleMessage(ILiveManager liveManager) {

    }

    /**
     * Wraps only a common block; if that block is missing, getCommon returns null.
     */
    public static class DataBean implements Serializable{

        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        public static class CommonBean implements Serializable {

            /**
             * Every answer field, including pushTime, quesType and sendId, is a string, so its
             * format is whatever the sender wrote.
             */
            private String answer;
            private String pushTime;
            private String quesType;
            private String role;
            private String sendId;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getPushTime() {
                return pushTime;
            }

            public void setPushTime(String pushTime) {
                this.pushTime = pushTime;
            }

            public String getQuesType() {
                return quesType;
            }

            public void setQuesType(String quesType) {
                this.quesType = quesType;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getSendId() {
                return sendId;
            }

            public void setSendId(String sendId) {
                this.sendId = sendId;
            }
        }
    }
}
