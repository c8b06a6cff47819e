/*
 * Socket message for an advertised goods item, reduced to a single id by getAdId. Its payload
 * nests an app entry and a common entry, each with its own id. handleMessage does nothing, so
 * readers must fetch the id themselves.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

public class AdGoodsMessage extends LiveMessage implements Serializable {

    private AdDataGroup data;

    /**
     * Prefers the app entry over the common one. With data missing or both entries null the result
     * is 0, which cannot be told apart from an entry whose id is 0.
     */
    public int getAdId() {
        if (data == null) {
            return 0;
        }
        if (data.app != null) {
            return data.app.Id;
        }
        else if (data.common != null) {
            return data.common.Id;
        }
        else {
            return 0;
        }
    }

    public void setData(AdDataGroup data) {
        this.data = data;
    }

    @Override
    public void handleMessage(ILiveManager liveManager) {
        // do nothing
    }

    private static class AdDataGroup implements Serializable {
        private RealAdData app;
        private RealAdData common;

        public RealAdData getApp() {
            return app;
        }

        public void setApp(RealAdData App) {
            this.app = App;
        }

        public RealAdData getCommon() {
            return common;
        }

        public void setCommon(RealAdData Web) {
            this.common = Web;
        }

        public static class RealAdData implements Serializable {

            private int Id;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }
        }
    }
}
