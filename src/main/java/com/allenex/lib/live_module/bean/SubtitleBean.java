/*
 * Holds two subtitle strings, vtt and ass, for one video part; either may stay null.
 */
package com.allenex.lib.live_module.bean;

public class SubtitleBean {
  public String getVtt() {
    return vtt;
  }

  public void setVtt(String vtt) {
    this.vtt = vtt;
  }

  public String getAss() {
    return ass;
  }

  public void setAss(String ass) {
    this.ass = ass;
  }

  private String vtt;
  private String ass;
}
