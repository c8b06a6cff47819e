/*
 * Carries what a player needs for one video. It holds the video id, media string lists grouped by
 * clarity level, audio strings, the clarity labels with a selected index, and an encryption
 * string. It also holds optional intro and outro clips, the last play position and total time, a
 * handout string, and subtitles for the main, title and tail parts. Fields are declared between
 * their accessors rather than at the top. Every object field stays null until set, and the flags
 * and index default to false and 0.
 */
package com.allenex.lib.live_module.bean;

import java.util.List;

public class PlayerInfoBean {
  private String videoId;
  private VideoBean video;
  private AudioBean audio;
  /**
   * clarity is an independent list of strings; nothing in this class ties its entries to the
   * VideoBean lists.
   */
  private List<String> clarity;
  private String encryption;

  public String getVideoId() {
    return videoId;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public VideoBean getVideo() {
    return video;
  }

  public void setVideo(VideoBean video) {
    this.video = video;
  }

  public AudioBean getAudio() {
    return audio;
  }

  public void setAudio(AudioBean audio) {
    this.audio = audio;
  }

  public String getLectureId() {
    return lectureId;
  }

  public void setLectureId(String lectureId) {
    this.lectureId = lectureId;
  }

  private String lectureId;

  public List<String> getClarity() {
    return clarity;
  }

  public void setClarity(List<String> clarity) {
    this.clarity = clarity;
  }

  public int getClarityIndex() {
    return clarityIndex;
  }

  public void setClarityIndex(int clarityIndex) {
    this.clarityIndex = clarityIndex;
  }

  /**
   * Defaults to 0, so a reader that never calls setClarityIndex gets the first position; nothing
   * here checks the value against the size of clarity.
   */
  private int clarityIndex;

  public String getEncryption() {
    return encryption;
  }

  public void setEncryption(String encryption) {
    this.encryption = encryption;
  }

  /**
   * Four separate string lists, one per clarity name (cif, sd, hd, fhd), and any of them may be
   * null if the source never filled it.
   */
  public static class VideoBean {
    private List<String> cif;
    private List<String> sd;
    private List<String> hd;
    private List<String> fhd;

    public List<String> getCif() {
      return cif;
    }

    public void setCif(List<String> cif) {
      this.cif = cif;
    }

    public List<String> getSd() {
      return sd;
    }

    public void setSd(List<String> sd) {
      this.sd = sd;
    }

    public List<String> getHd() {
      return hd;
    }

    public void setHd(List<String> hd) {
      this.hd = hd;
    }

    public List<String> getFhd() {
      return fhd;
    }

    public void setFhd(List<String> fhd) {
      this.fhd = fhd;
    }
  }

  /**
   * Audio has only the cif list, unlike VideoBean's four.
   */
  public static class AudioBean {
    private List<String> cif;

    public List<String> getCif() {
      return cif;
    }

    public void setCif(List<String> cif) {
      this.cif = cif;
    }
  }

  //增加片头片尾视频地址
  private boolean hasTitleVideo = false;
  /**
   * The has-flags are kept apart from the URL fields, so setting a URL does not set its flag and
   * callers must set both for the pair to agree.
   */
  private boolean hasTailVideo = false;
  private String videoTitleUrl;
  private String videoTailUrl;

  public void setHasTitleVideo(boolean hasTitleVideo) {
    this.hasTitleVideo = hasTitleVideo;
  }

  public void setHasTailVideo(boolean hasTailVideo) {
    this.hasTailVideo = hasTailVideo;
  }

  public void setVideoTitleUrl(String videoTitleUrl) {
    this.videoTitleUrl = videoTitleUrl;
  }

  public void setVideoTailUrl(String videoTailUrl) {
    this.videoTailUrl = videoTailUrl;
  }

  /**
   * The boolean getters use the "is" prefix, so bean-based tools see the properties as
   * hasTitleVideo and hasTailVideo.
   */
  public boolean isHasTitleVideo() {
    return hasTitleVideo;
  }

  public boolean isHasTailVideo() {
    return hasTailVideo;
  }

  public String getVideoTitleUrl() {
    return videoTitleUrl;
  }

  public String getVideoTailUrl() {
    return videoTailUrl;
  }

  //增加上次学习位置数据
  private String lastPlayTime;

  /**
   * Position and total time are held as strings, so any number format or unit is left for the
   * caller to parse.
   */
  public String getLastPlayTime() {
    return lastPlayTime;
  }

  public void setLastPlayTime(String lastPlayTime) {
    this.lastPlayTime = lastPlayTime;
  }

  private String totalTime;

  public String getTotalTime() {
    return totalTime;
  }

  public void setTotalTime(String totalTime) {
    this.totalTime = totalTime;
  }

  private String handoutUrl;//讲义

  public String getHandoutUrl() {
    return handoutUrl;
  }

  public void setHandoutUrl(String handoutUrl) {
    this.handoutUrl = handoutUrl;
  }

  public SubtitleBean getMainSubtitle() {
    return mainSubtitle;
  }

  public void setMainSubtitle(SubtitleBean mainSubtitle) {
    this.mainSubtitle = mainSubtitle;
  }

  /**
   * mainSubtitle, titleSubtitle and tailSubtitle are separate SubtitleBean objects that follow the
   * main, title and tail video naming, and each stays null until set.
   */
  private SubtitleBean mainSubtitle;

  public SubtitleBean getTitleSubtitle() {
    return titleSubtitle;
  }

  public void setTitleSubtitle(SubtitleBean titleSubtitle) {
    this.titleSubtitle = titleSubtitle;
  }

  public SubtitleBean getTailSubtitle() {
    return tailSubtitle;
  }

  public void setTailSubtitle(SubtitleBean tailSubtitle) {
    this.tailSubtitle = tailSubtitle;
  }

  private SubtitleBean titleSubtitle;
  private SubtitleBean tailSubtitle;
}
