/*
 * Wraps a single nested ProfileBean that holds one user's public profile: a live user id, display
 * name, image string, follower and following counts, a virtual money amount and a relation code.
 * Neither class adds any behavior beyond getters and setters, and Profile stays null until it is
 * set.
 */
package com.allenex.lib.live_module.bean;

public class MergeUserInfo {
  private ProfileBean Profile;

  public ProfileBean getProfile() {
    return Profile;
  }

  public void setProfile(ProfileBean Profile) {
    this.Profile = Profile;
  }

  /**
   * FansCount, FollowCount and VirtualMoney are long primitives, so a profile that never sets them
   * reads as 0.
   */
  public static class ProfileBean {
    private String liveUserId;
    private String UserName;
    private String UserImg;
    private long     FansCount;
    private long     FollowCount;
    private long VirtualMoney;
    /**
     * Relation is stored as a bare int code, with no range check here, and defaults to 0.
     */
    private int      Relation;

    public String getLiveUserId() {
      return liveUserId;
    }

    public void setLiveUserId(String liveUserId) {
      this.liveUserId = liveUserId;
    }

    public String getUserName() {
      return UserName;
    }

    public void setUserName(String UserName) {
      this.UserName = UserName;
    }

    public String getUserImg() {
      return UserImg;
    }

    public void setUserImg(String UserImg) {
      this.UserImg = UserImg;
    }

    public long getFansCount() {
      return FansCount;
    }

    public void setFansCount(long FansCount) {
      this.FansCount = FansCount;
    }

    public long getFollowCount() {
      return FollowCount;
    }

    public void setFollowCount(long FollowCount) {
      this.FollowCount = FollowCount;
    }

    public long getVirtualMoney() {
      return VirtualMoney;
    }

    public void setVirtualMoney(int VirtualMoney) {
      this.VirtualMoney = VirtualMoney;
    }

    public int getRelation() {
      return Relation;
    }

    public void setRelation(int Relation) {
      this.Relation = Relation;
    }
  }
}
