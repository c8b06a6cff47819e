/*
 * Parcelable carrier for the parameters of a supervision check: a point id and code, a user
 * identifier, a heartbeat interval and four timestamps. It can be written into a Parcel and
 * rebuilt through CREATOR, so it can travel in Intent extras or a Bundle. The Parcel constructor
 * and writeToParcel must handle the fields in exactly the same order and with the same types, or
 * every field read after the first mismatch gets the wrong value.
 */
package com.allenex.lib.play_module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 安徽新监管Bean
 */
public class AnHuiSupervisionVerifyBean implements Parcelable {
    /**
     * pointId                  学习点ID
     * userIdentifier           用户唯一标识号
     * heartbeatIntervalInSeconds   心跳间隔（以秒为单位）
     * outTimeDate          过期时间，适用于没有服务器时间同步功能的客户端
     * nowDate              当前时间
     * pointCode            课件 ID
     * checkStartTime       日期检查：开始时间
     * checkEndTime         日期检查：完成时间
     */
    private String pointId;
    private String userIdentifier;
    /**
     * The default of 10 applies only to the no-argument constructor; an instance rebuilt from a
     * Parcel takes whatever value was written, even 0.
     */
    private int heartbeatIntervalInSeconds = 10;
    private long outTimeDate;
    private long nowDate;
    private String pointCode;
    private long checkStartTime;
    private long checkEndTime;

    public AnHuiSupervisionVerifyBean() {
    }

    protected AnHuiSupervisionVerifyBean(Parcel in) {
        pointId = in.readString();
        userIdentifier = in.readString();
        heartbeatIntervalInSeconds = in.readInt();
        // pointCode is read between the int and the longs, not in declaration order, to match the
        // order writeToParcel uses.
        pointCode = in.readString();
        outTimeDate = in.readLong();
        nowDate = in.readLong();
        checkStartTime = in.readLong();
        checkEndTime = in.readLong();
    }

    /**
     * Android looks up this static field by name when it unparcels the type, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AnHuiSupervisionVerifyBean> CREATOR = new Creator<AnHuiSupervisionVerifyBean>() {
        @Override
        public AnHuiSupervisionVerifyBean createFromParcel(Parcel in) {
            return new AnHuiSupervisionVerifyBean(in);
        }

        @Override
        public AnHuiSupervisionVerifyBean[] newArray(int size) {
            return new AnHuiSupervisionVerifyBean[size];
        }
    };

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public int getHeartbeatIntervalInSeconds() {
        return heartbeatIntervalInSeconds;
    }

    public void setHeartbeatIntervalInSeconds(int heartbeatIntervalInSeconds) {
        this.heartbeatIntervalInSeconds = heartbeatIntervalInSeconds;
    }

    public long getOutTimeDate() {
        return outTimeDate;
    }

    public void setOutTimeDate(long outTimeDate) {
        this.outTimeDate = outTimeDate;
    }

    public long getNowDate() {
        return nowDate;
    }

    public void setNowDate(long nowDate) {
        this.nowDate = nowDate;
    }

    public String getPointCode() {
        return pointCode;
    }

    public void setPointCode(String pointCode) {
        this.pointCode = pointCode;
    }

    public long getCheckStartTime() {
        return checkStartTime;
    }

    public void setCheckStartTime(long checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public long getCheckEndTime() {
        return checkEndTime;
    }

    public void setCheckEndTime(long checkEndTime) {
        this.checkEndTime = checkEndTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(pointId);
        dest.writeString(userIdentifier);
        dest.writeInt(heartbeatIntervalInSeconds);
        // Moving this write without moving the matching read in the Parcel constructor would shift
        // pointCode and all four longs.
        dest.writeString(pointCode);
        dest.writeLong(outTimeDate);
        dest.writeLong(nowDate);
        dest.writeLong(checkStartTime);
        dest.writeLong(checkEndTime);
    }
}
