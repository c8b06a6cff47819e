/*
 * Socket message of type LiveNotice whose nested data.common holds the notice text postMsg and its
 * display time postTimeout, matching JSON shaped like
 * {"data":{"common":{"postMsg":...,"postTimeout":...}}}. fastjson fills it through the setters,
 * and handleMessage hands the whole message to ILiveManager.showLiveNotice.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

/**
 * socket消息：直播公告，显示postTimeout毫秒
 */
public class LiveNoticeMessage extends LiveMessage implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public void handleMessage(ILiveManager liveManager) {
        liveManager.showLiveNotice(this);
    }

    public static class DataBean implements Serializable {

        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        public static class CommonBean implements Serializable {

            private String postMsg;
            /**
             * If postTimeout is absent from the JSON, this int stays 0.
             */
            private int postTimeout;

            public String getPostMsg() {
                return postMsg;
            }

            public void setPostMsg(String postMsg) {
                this.postMsg = postMsg;
            }

            public int getPostTimeout() {
                return postTimeout;
            }

            public void setPostTimeout(int postTimeout) {
                this.postTimeout = postTimeout;
            }
        }
    }
}
