/*
 * Built for msgType Lottery so the message is recognised, but handleMessage does nothing with it.
 * LotteryBean declares no fields, so the nested data.common object is created empty and its
 * contents are dropped.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

/**
 * socket消息：抽奖
 */
public class LotteryMessage extends LiveMessage implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public void handleMessage(ILiveManager liveManager) {
        // 直播间不处理抽奖
    }

    public static class Data implements Serializable {

        private LotteryBean common;

        public LotteryBean getCommon() {
            return common;
        }

        public void setCommon(LotteryBean common) {
            this.common = common;
        }

        public static class LotteryBean implements Serializable {
        }
    }
}
