/*
 * Holds playback settings for one review: current and default video scheme and speed, duration, an
 * encryption flag, a SchemeBean of per-quality strings, and lists of video and audio URL entries
 * keyed by scheme and speed. A second group of lowercase fields holds identifiers such as user,
 * course, channel and subject, plus name, clarity and sort. Everything is kept as set, with no
 * conversion or validation.
 */
package com.allenex.lib.live_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The nested beans implement Serializable but this outer class does not, so a whole instance can't
 * go through Java serialization.
 */
public class LiveReviewPlayerInfoBean {


    /**
     * name : 保险 2018 第10题
     * liveCourseId : 88990
     * channelId : SB201812130951477P8P
     * liveNumberId : 92625565
     * sSubjectId : 88463
     * clarity : cif
     * sort : 1
     */
    /**
     * VideoScheme : shd  清晰度切换默认显示清晰度 hd  标清 shd  高清 cif  流畅
     * VideoSpeed : 1.00
     * DefaultVideoScheme: cif  播放器默认显示清晰度
     * DefaultVideoSpeed: 1.00
     * Duration : 1533120421   //单位有可能是秒 有可能是毫秒
     * IsEncrypt : 0：未加密; 1：已加密
     */
    private String DefaultVideoScheme;
    /**
     * Speeds are Strings such as 1.00, so a string comparison treats 1.0 and 1.00 as different. To
     * compare them as numbers, parse them with Double.parseDouble.
     */
    private String DefaultVideoSpeed;
    private String VideoScheme;
    private String VideoSpeed;
    /**
     * Stored as an int with no unit conversion here, so callers decide how to scale it. The sample
     * value 1533120421 fits under the int limit of 2147483647.
     */
    private int Duration;
    /**
     * Scheme holds one string per quality key in a SchemeBean, while VideoScheme and
     * DefaultVideoScheme are single strings such as shd or cif from the sample.
     */
    private SchemeBean Scheme;//   fhd 超清，hd 高清，sd 标清
    private String AudioScheme;
    private String AudioSpeed;
    private int IsEncrypt;
    /**
     * Both URL lists are stored and returned by reference and stay null until set, so changes a
     * caller makes to a returned list affect this bean.
     */
    private List<VideoUrlInfoBean> VideoUrlInfo;//   视频URL列表
    private List<AudioUrlInfoBean> AudioUrlInfo;//    音频URL列表
    /**
     * CipherkeyDeal is a String kept as set. Nothing here reads or changes it.
     */
    private String CipherkeyDeal;

    /**
     * The fields from here on have lowercase names matching the first sample, such as name and
     * liveCourseId. The fields above are capitalized like the second sample.
     */
    private String userId;
    private String name;
    private String liveCourseId;
    private String channelId;
    private String liveNumberId;
    /**
     * The getter and setter keep the field's lowercase s, as getsSubjectId and setsSubjectId.
     */
    private String sSubjectId;
    private String clarity;
    private String sort;

    public String getVideoScheme() {
        return VideoScheme;
    }

    public void setVideoScheme(String videoScheme) {
        VideoScheme = videoScheme;
    }

    public String getVideoSpeed() {
        return VideoSpeed;
    }

    public void setVideoSpeed(String videoSpeed) {
        VideoSpeed = videoSpeed;
    }

    public String getDefaultVideoScheme() {
        return DefaultVideoScheme;
    }

    public void setDefaultVideoScheme(String defaultVideoScheme) {
        DefaultVideoScheme = defaultVideoScheme;
    }

    public String getDefaultVideoSpeed() {
        return DefaultVideoSpeed;
    }

    public void setDefaultVideoSpeed(String defaultVideoSpeed) {
        DefaultVideoSpeed = defaultVideoSpeed;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public SchemeBean getScheme() {
        return Scheme;
    }

    public void setScheme(SchemeBean scheme) {
        Scheme = scheme;
    }

    public String getAudioScheme() {
        return AudioScheme;
    }

    public void setAudioScheme(String audioScheme) {
        AudioScheme = audioScheme;
    }

    public String getAudioSpeed() {
        return AudioSpeed;
    }

    public void setAudioSpeed(String audioSpeed) {
        AudioSpeed = audioSpeed;
    }

    public int getIsEncrypt() {
        return IsEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        IsEncrypt = isEncrypt;
    }

    public List<VideoUrlInfoBean> getVideoUrlInfo() {
        return VideoUrlInfo;
    }

    public void setVideoUrlInfo(List<VideoUrlInfoBean> videoUrlInfo) {
        VideoUrlInfo = videoUrlInfo;
    }

    public List<AudioUrlInfoBean> getAudioUrlInfo() {
        return AudioUrlInfo;
    }

    public void setAudioUrlInfo(List<AudioUrlInfoBean> audioUrlInfo) {
        AudioUrlInfo = audioUrlInfo;
    }

    public String getCipherkeyDeal() {
        return CipherkeyDeal;
    }

    public void setCipherkeyDeal(String cipherkeyDeal) {
        CipherkeyDeal = cipherkeyDeal;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLiveCourseId() {
        return liveCourseId;
    }

    public void setLiveCourseId(String liveCourseId) {
        this.liveCourseId = liveCourseId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLiveNumberId() {
        return liveNumberId;
    }

    public void setLiveNumberId(String liveNumberId) {
        this.liveNumberId = liveNumberId;
    }

    public String getsSubjectId() {
        return sSubjectId;
    }

    public void setsSubjectId(String sSubjectId) {
        this.sSubjectId = sSubjectId;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * One video entry: a Scheme and Speed string pair with a list of URLs, so one scheme-and-speed
     * choice can offer several URLs. Comparing an entry's strings with VideoScheme and VideoSpeed
     * through equals needs exactly the same text, e.g. shd and 1.00.
     */
    public static class VideoUrlInfoBean implements Serializable {

        private String Scheme;

        private String Speed;
        private List<String> Url;

        public String getSpeed() {
            return Speed;
        }

        public String getScheme() {
            return Scheme;
        }

        public void setScheme(String Scheme) {
            this.Scheme = Scheme;
        }

        public void setSpeed(String Speed) {
            this.Speed = Speed;
        }

        public List<String> getUrl() {
            return Url;
        }

        public void setUrl(List<String> Url) {
            this.Url = Url;
        }
    }

    /**
     * Same shape as VideoUrlInfoBean but a separate type, so the audio and video lists can't be
     * swapped. Its Scheme and Speed parallel AudioScheme and AudioSpeed.
     */
    public static class AudioUrlInfoBean implements Serializable {
        private String Scheme;
        private String Speed;
        private List<String> Url;

        public String getScheme() {
            return Scheme;
        }

        public void setScheme(String Scheme) {
            this.Scheme = Scheme;
        }

        public String getSpeed() {
            return Speed;
        }

        public void setSpeed(String Speed) {
            this.Speed = Speed;
        }

        public List<String> getUrl() {
            return Url;
        }

        public void setUrl(List<String> Url) {
            this.Url = Url;
        }
    }

    /**
     * One String per quality key plus audio, each kept as given and null when the input lacks it.
     * The field names here are lowercase, unlike those of the outer bean.
     */
    public static class SchemeBean implements Serializable {
        private String fhd;/*  超清fhd */
        private String hd;/*  高清hd */
        private String sd;/*   标清sd */
        private String cif;/*  流畅cif */
        private String audio;/*   音频 */


        public String getFhd() {
            return fhd;
        }

        public void setFhd(String fhd) {
            this.fhd = fhd;
        }

        public String getHd() {
            return hd;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }

        public String getSd() {
            return sd;
        }

        public void setSd(String sd) {
            this.sd = sd;
        }

        public String getCif() {
            return cif;
        }

        public void setCif(String cif) {
            this.cif = cif;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }
    }
}
