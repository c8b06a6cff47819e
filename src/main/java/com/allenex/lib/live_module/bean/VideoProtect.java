/*
 * Settings record tied to a user, a course and a material. It holds a zip file path, the
 * material's update date, a display switch, timing values for display, interval and fade in and
 * out, placement values for display area and screen height proportion, and a transparency value.
 * Every field is a String, including values that read as numbers or flags, so this class never
 * parses or checks them. A malformed or empty value passes through unchanged, and any conversion
 * falls to the code that reads it. Unset fields stay null.
 */
package com.allenex.lib.live_module.bean;

public class VideoProtect {
  private String userId;
  /**
   * materialUpdateDate is a plain string next to materialId; nothing here compares or orders
   * dates.
   */
  private String materialUpdateDate;
  private String zipFilePath;
  private String displayTime;
  /**
   * Any text can be stored in displaySwitch, since it is a String and not a boolean.
   */
  private String displaySwitch;
  private String intervalTime;
  private String screenHighProportion;
  private String displayArea;
  private String materialId;
  /**
   * fadeOutTime and fadeInTime carry no unit, so the reader must know how to interpret them.
   */
  private String fadeOutTime;
  private String courseId;
  private String transparency;
  private String fadeInTime;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getCourseId() {
    return courseId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public String getMaterialId() {
    return materialId;
  }

  public void setMaterialId(String materialId) {
    this.materialId = materialId;
  }

  public String getMaterialUpdateDate() {
    return materialUpdateDate;
  }

  public void setMaterialUpdateDate(String materialUpdateDate) {
    this.materialUpdateDate = materialUpdateDate;
  }

  public String getZipFilePath() {
    return zipFilePath;
  }

  public void setZipFilePath(String zipFilePath) {
    this.zipFilePath = zipFilePath;
  }

  public String getDisplayTime() {
    return displayTime;
  }

  public void setDisplayTime(String displayTime) {
    this.displayTime = displayTime;
  }

  public String getDisplaySwitch() {
    return displaySwitch;
  }

  public void setDisplaySwitch(String displaySwitch) {
    this.displaySwitch = displaySwitch;
  }

  public String getTransparency() {
    return transparency;
  }

  public void setTransparency(String transparency) {
    this.transparency = transparency;
  }

  public String getIntervalTime() {
    return intervalTime;
  }

  public void setIntervalTime(String intervalTime) {
    this.intervalTime = intervalTime;
  }

  public String getScreenHighProportion() {
    return screenHighProportion;
  }

  public void setScreenHighProportion(String screenHighProportion) {
    this.screenHighProportion = screenHighProportion;
  }

  public String getDisplayArea() {
    return displayArea;
  }

  public void setDisplayArea(String displayArea) {
    this.displayArea = displayArea;
  }

  public String getFadeOutTime() {
    return fadeOutTime;
  }

  public void setFadeOutTime(String fadeOutTime) {
    this.fadeOutTime = fadeOutTime;
  }

  public String getFadeInTime() {
    return fadeInTime;
  }

  public void setFadeInTime(String fadeInTime) {
    this.fadeInTime = fadeInTime;
  }
}
