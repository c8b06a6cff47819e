/*
 * Holds the result of parsing an m3u8 playlist: its candidate URLs, per-segment TsInfo entries and
 * a key string. It also defines fixed file names and playlist tag prefixes as constants, and has
 * only plain accessors with no logic of its own.
 */
package com.allenex.lib.hls.cache.bean;

import java.util.List;

public class M3u8Info {
    public static final String M3U8_NAME = "video.m3u8";
    public static final String KEY_NAME = "data.key";
    public static final String INFO_TAG = "#EXTINF";
    public static final String KEY_TAG = "#EXT-X-KEY";

    //m3u8文件的cdn地址
    private List<String> urls;

    //m3u8文件的Ts文件信息
    private List<TsInfo> tsInfoList;

    private String key;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<TsInfo> getTsInfoList() {
        return tsInfoList;
    }

    public void setTsInfoList(List<TsInfo> tsInfoList) {
        this.tsInfoList = tsInfoList;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
