/*
 * Plain holder for one row read by PlayParamsDB: app, type, vid and key, all stored as strings.
 * SignUtils.getKey takes type as an int, so callers have to parse it first.
 */
package com.allenex.lib.play_module.db;

/**
 * 下载课件的加密参数
 */
public class PlayParamsBean {
    private String app;
    private String type;
    private String vid;
    private String key;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
