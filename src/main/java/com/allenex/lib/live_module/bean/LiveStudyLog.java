/*
 * Plain data record for one playback log entry: who played which lecture in which course and
 * channel, when playback started, how long it ran, and status strings for the session. The
 * @JSONField annotations on the getters fix the keys fastjson writes, so these properties come out
 * with a leading capital, such as "UserId" and "PlayDate". The other properties keep the default
 * names fastjson derives from their getters. The class has no logic beyond accessors.
 */
package com.allenex.lib.live_module.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveStudyLog {
  private int     id;
  private String  UserId;
  private String  LectureId;
  /**
   * PlayDuration and PlayDate are long primitives, so a record that never sets them reports 0, not
   * a missing value.
   */
  private long    PlayDuration;//播放时长
  private long    PlayDate;//播放开始时间
  private String  Action;//播放uuid 播放暂停  one two
  private long    ChannelId;//直播或者回放id
  private String  CourseId;//课程id
  private String  UserStatus;//直播状态  学员端 录播或者直播
  private String  LiveStatus;//延时直播 实时直播
  private String  other;
  private String  otherOne;
  private String  otherTwo;
  private String  otherThree;
  private String  createTime;

  /**
   * Without this annotation fastjson would derive the key "userStatus" from the getter name. With
   * it, the key stays "UserStatus", matching the field.
   */
  @JSONField(name = "UserStatus") public String getUserStatus() {
    return UserStatus;
  }

  public void setUserStatus(String userStatus) {
    UserStatus = userStatus;
  }

  @JSONField(name = "CourseId") public String getCourseId() {
    return CourseId;
  }

  public void setCourseId(String courseId) {
    CourseId = courseId;
  }

  @JSONField(name = "LectureId") public String getLectureId() {
    return LectureId;
  }

  public void setLectureId(String lectureId) {
    LectureId = lectureId;
  }

  @JSONField(name = "Action") public String getAction() {
    return Action;
  }

  public void setAction(String Action) {
    this.Action = Action;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  @JSONField(name = "PlayDuration") public long getPlayDuration() {
    return PlayDuration;
  }

  public void setPlayDuration(long PlayDuration) {
    this.PlayDuration = PlayDuration;
  }

  @JSONField(name = "LiveStatus") public String getLiveStatus() {
    return LiveStatus;
  }

  public void setLiveStatus(String LiveStatus) {
    this.LiveStatus = LiveStatus;
  }

  @JSONField(name = "PlayDate") public long getPlayDate() {
    return PlayDate;
  }

  public void setPlayDate(long PlayDate) {
    this.PlayDate = PlayDate;
  }

  /**
   * The other, otherOne, otherTwo and otherThree properties and createTime carry no annotation.
   * They serialize under their lowercase getter-derived names, unlike the capitalized keys above.
   */
  public String getOther() {
    return other;
  }

  public void setOther(String other) {
    this.other = other;
  }

  public String getOtherOne() {
    return otherOne;
  }

  public void setOtherOne(String otherOne) {
    this.otherOne = otherOne;
  }

  public String getOtherTwo() {
    return otherTwo;
  }

  public void setOtherTwo(String otherTwo) {
    this.otherTwo = otherTwo;
  }

  public String getOtherThree() {
    return otherThree;
  }

  public void setOtherThree(String otherThree) {
    this.otherThree = otherThree;
  }

  @JSONField(name = "UserId") public String getUserId() {
    return UserId;
  }

  public void setUserId(String UserId) {
    this.UserId = UserId;
  }

  @JSONField(name = "ChannelId") public long getChannelId() {
    return ChannelId;
  }

  public void setChannelId(long ChannelId) {
    this.ChannelId = ChannelId;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
}
