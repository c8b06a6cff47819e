/*
 * Data holder for one channel, keyed like the sample below, with nested beans for review, teacher,
 * playback, socket, chat room, QR code and child channels. The outer class and each nested bean
 * implement Serializable, so a whole ChannelInfo graph can go through Java serialization. Fields
 * only keep what is set: no method derives or checks a value.
 */
package com.allenex.lib.live_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested type here implements Serializable. A new nested field type must do the same, or
 * writing a ChannelInfo throws NotSerializableException. At run time the List fields also need
 * serializable implementations, such as ArrayList.
 */
public class ChannelInfo implements Serializable {


    /**
     * ChannelId : SB20181210091029000017
     * ChannelName : test201811150818
     * StartTime : 1541585400
     * EndTime : 1541590300
     * Description : <p>2 </p>
     * HasCourseware : 0
     * LiveMode : 1
     * Status : 0
     * IsFree : 1
     * IsReview : 0
     * ParentId : 0
     * TransProtocol : 0
     * Source : 2
     * AdUrl :
     * AdId :
     * DefaultDefinitions : hd
     * "IsHideNumber":3  //0 代表显示点赞数和在线人数
     * ReviewInfo : {"Duration":"3045.49","Region":"cn-shenzhen","RecordingStatus":2,"ApproveStatus":2,"PreviewStatus":1}
     * TeacherInfo : {"TeacherId":"","TeacherName":"","TeacherIcon":"","TeacherDescription":""}
     * Timestamp : 1526986308
     * CreatedAt : 1541373252
     * UpdatedAt : 1541630449
     */
    private int IsHideNumber;
    /**
     * Field names copy the capitalized sample keys, such as ChannelId and ChannelName. Every int
     * field starts at 0, so a key missing from the input can't be told apart from an explicit 0.
     */
    private String ChannelId;
    private String ChannelName;
    /**
     * StartTime and EndTime are long, but Timestamp, CreatedAt and UpdatedAt further down are
     * Strings, even though the sample gives digits for all of them. The String ones must be parsed
     * before any arithmetic. For the sample, EndTime minus StartTime is 1541590300 − 1541585400 =
     * 4900.
     */
    private long StartTime;
    private long EndTime;
    /**
     * Holds markup rather than plain text, as the paragraph tags in the sample value show.
     */
    private String Description;
    private int HasCourseware;
    private int LiveMode;
    private int Status;
    private int IsFree;
    private int IsReview;
    private int ParentId;
    private int TransProtocol;
    /**
     * UserId and AppId have no key in the sample above, so nothing here shows their format.
     */
    private String UserId;
    private int Source;
    private String AppId;
    private String AdUrl;
    private String AdId;
    /**
     * The sample value hd matches the Scheme strings of the VideoInfoBean.PlayInfoBean entries.
     */
    private String DefaultDefinitions;
    private ReviewInfoBean ReviewInfo;
    private TeacherInfoBean TeacherInfo;
    private VideoInfoBean VideoInfo;
    private SocketInfoBean SocketInfo;
    private ChatRoomInfoBean ChatRoomInfo;
    /**
     * This field has the same name as its nested type. Inside ChannelInfo, an expression starting
     * with QrcodeInfo resolves to this field, because Java prefers a variable over a type with the
     * same simple name. Write ChannelInfo.QrcodeInfo where the type is meant.
     */
    private QrcodeInfo QrcodeInfo;
    private String Timestamp;
    private String CreatedAt;
    private String UpdatedAt;
    /**
     * Each element wraps one child ChannelId, as in the ChildrenIdsBean sample.
     */
    private List<ChildrenIdsBean> ChildrenIds;

    /**
     * The sample gives 3 for this flag. With no key in the input the value stays 0.
     */
    public int getIsHideNumber() {
        return IsHideNumber;
    }

    public void setIsHideNumber(int isHideNumber) {
        IsHideNumber = isHideNumber;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getHasCourseware() {
        return HasCourseware;
    }

    public void setHasCourseware(int HasCourseware) {
        this.HasCourseware = HasCourseware;
    }

    public int getLiveMode() {
        return LiveMode;
    }

    public void setLiveMode(int LiveMode) {
        this.LiveMode = LiveMode;
    }

    /**
     * Status, LiveMode, IsFree, IsReview, Source and TransProtocol are raw ints whose codes this
     * class does not interpret.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int IsFree) {
        this.IsFree = IsFree;
    }

    public int getIsReview() {
        return IsReview;
    }

    public void setIsReview(int IsReview) {
        this.IsReview = IsReview;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public int getTransProtocol() {
        return TransProtocol;
    }

    public void setTransProtocol(int TransProtocol) {
        this.TransProtocol = TransProtocol;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int Source) {
        this.Source = Source;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAdUrl() {
        return AdUrl;
    }

    public void setAdUrl(String AdUrl) {
        this.AdUrl = AdUrl;
    }

    public String getAdId() {
        return AdId;
    }

    public void setAdId(String AdId) {
        this.AdId = AdId;
    }

    public String getDefaultDefinitions() {
        return DefaultDefinitions;
    }

    public void setDefaultDefinitions(String DefaultDefinitions) {
        this.DefaultDefinitions = DefaultDefinitions;
    }

    /**
     * Getters for nested beans and lists return the stored references, so changes a caller makes
     * to a returned object or list show up in this ChannelInfo.
     */
    public ReviewInfoBean getReviewInfo() {
        return ReviewInfo;
    }

    public void setReviewInfo(ReviewInfoBean ReviewInfo) {
        this.ReviewInfo = ReviewInfo;
    }

    public TeacherInfoBean getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(TeacherInfoBean TeacherInfo) {
        this.TeacherInfo = TeacherInfo;
    }

    public VideoInfoBean getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(VideoInfoBean VideoInfo) {
        this.VideoInfo = VideoInfo;
    }

    public SocketInfoBean getSocketInfo() {
        return SocketInfo;
    }

    public void setSocketInfo(SocketInfoBean SocketInfo) {
        this.SocketInfo = SocketInfo;
    }

    public ChatRoomInfoBean getChatRoomInfo() {
        return ChatRoomInfo;
    }

    public void setChatRoomInfo(ChatRoomInfoBean ChatRoomInfo) {
        this.ChatRoomInfo = ChatRoomInfo;
    }

    public QrcodeInfo getQrcodeInfo() {
        return QrcodeInfo;
    }

    public void setQrcodeInfo(QrcodeInfo qrcodeInfo) {
        // There is no this. here, yet QrcodeInfo still names the field rather than the nested
        // type, so this line assigns the field.
        QrcodeInfo = qrcodeInfo;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(String UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    /**
     * Returns the stored list itself. It is null until set, so check it before iterating.
     */
    public List<ChildrenIdsBean> getChildrenIds() {
        return ChildrenIds;
    }

    public void setChildrenIds(List<ChildrenIdsBean> ChildrenIds) {
        this.ChildrenIds = ChildrenIds;
    }

    /**
     * Review details keyed like the ReviewInfo sample. RecordingStatus, ApproveStatus and
     * PreviewStatus stay raw ints with no mapping in this code.
     */
    public static class ReviewInfoBean implements Serializable {
        /**
         * Duration : 3045.49
         * Region : cn-shenzhen
         * RecordingStatus : 2
         * ApproveStatus : 2
         * PreviewStatus : 1
         */

        private String Duration;
        private String VideoId;
        private String Region;
        private int RecordingStatus;
        private int ApproveStatus;
        private int PreviewStatus;

        /**
         * Duration is a String such as 3045.49, so parse it, for example with Double.parseDouble,
         * before comparing or adding. VideoId has no sample value.
         */
        public String getDuration() {
            return Duration;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String VideoId) {
            this.VideoId = VideoId;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String Region) {
            this.Region = Region;
        }

        public int getRecordingStatus() {
            return RecordingStatus;
        }

        public void setRecordingStatus(int RecordingStatus) {
            this.RecordingStatus = RecordingStatus;
        }

        public int getApproveStatus() {
            return ApproveStatus;
        }

        public void setApproveStatus(int ApproveStatus) {
            this.ApproveStatus = ApproveStatus;
        }

        public int getPreviewStatus() {
            return PreviewStatus;
        }

        public void setPreviewStatus(int PreviewStatus) {
            this.PreviewStatus = PreviewStatus;
        }
    }

    /**
     * In the sample every teacher field is an empty string, so expect empty values as well as null
     * ones.
     */
    public static class TeacherInfoBean implements Serializable {
        /**
         * TeacherId :
         * TeacherName :
         * TeacherIcon :
         * TeacherDescription :
         */

        private String TeacherId;
        private String TeacherName;
        private String TeacherIcon;
        private String TeacherDescription;

        public String getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(String TeacherId) {
            this.TeacherId = TeacherId;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getTeacherIcon() {
            return TeacherIcon;
        }

        public void setTeacherIcon(String TeacherIcon) {
            this.TeacherIcon = TeacherIcon;
        }

        public String getTeacherDescription() {
            return TeacherDescription;
        }

        public void setTeacherDescription(String TeacherDescription) {
            this.TeacherDescription = TeacherDescription;
        }
    }

    /**
     * Wraps one list of PlayInfoBean entries. If no list was set, getPlayInfo returns null, not an
     * empty list.
     */
    public static class VideoInfoBean implements Serializable {
        private List<PlayInfoBean> PlayInfo;

        public List<PlayInfoBean> getPlayInfo() {
            return PlayInfo;
        }

        public void setPlayInfo(List<PlayInfoBean> PlayInfo) {
            this.PlayInfo = PlayInfo;
        }

        /**
         * Each entry carries two scheme strings and two URL strings. The sample sets Scheme and
         * VideoScheme to the same value, hd, and gives no value for PlayUrl or PlayUrlBk.
         */
        public static class PlayInfoBean implements Serializable {
            /**
             * Scheme : hd
             * VideoScheme : hd
             */

            private String Scheme;
            private String PlayUrl;
            private String PlayUrlBk;
            private String VideoScheme;

            public String getScheme() {
                return Scheme;
            }

            public void setScheme(String Scheme) {
                this.Scheme = Scheme;
            }

            public String getVideoScheme() {
                return VideoScheme;
            }

            public void setVideoScheme(String VideoScheme) {
                this.VideoScheme = VideoScheme;
            }

            public String getPlayUrl() {
                return PlayUrl;
            }

            public void setPlayUrl(String PlayUrl) {
                this.PlayUrl = PlayUrl;
            }

            public String getPlayUrlBk() {
                return PlayUrlBk;
            }

            public void setPlayUrlBk(String PlayUrlBk) {
                this.PlayUrlBk = PlayUrlBk;
            }
        }
    }

    /**
     * Holds one socket URL string, kept as given.
     */
    public static class SocketInfoBean implements Serializable {

        private String SocketUrl;

        public String getSocketUrl() {
            return SocketUrl;
        }

        public void setSocketUrl(String SocketUrl) {
            this.SocketUrl = SocketUrl;
        }
    }

    /**
     * The sample key ChatroomType uses a lowercase r, unlike ChatRoomId, and the field and
     * accessor names keep each spelling.
     */
    public static class ChatRoomInfoBean implements Serializable {
        /**
         * ChatroomType : vhall
         */

        private String ChatRoomId;
        private String ChatroomType;

        public String getChatRoomId() {
            return ChatRoomId;
        }

        public void setChatRoomId(String ChatRoomId) {
            this.ChatRoomId = ChatRoomId;
        }

        public String getChatroomType() {
            return ChatroomType;
        }

        public void setChatroomType(String ChatroomType) {
            this.ChatroomType = ChatroomType;
        }
    }

    /**
     * Three Strings, a title, WechatId and a URL, each kept as given with no checks.
     */
    public static class QrcodeInfo implements Serializable {
        private String QrcodeTitle;
        private String WechatId;
        private String QrcodeUrl;

        public String getQrcodeTitle() {
            return QrcodeTitle;
        }

        public void setQrcodeTitle(String qrcodeTitle) {
            QrcodeTitle = qrcodeTitle;
        }

        public String getWechatId() {
            return WechatId;
        }

        public void setWechatId(String wechatId) {
            WechatId = wechatId;
        }

        public String getQrcodeUrl() {
            return QrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            QrcodeUrl = qrcodeUrl;
        }
    }

    /**
     * Wraps a single ChannelId so the children list matches the array-of-objects shape in the
     * sample.
     */
    public static class ChildrenIdsBean implements Serializable {

        /**
         * ChannelId : SB2019012819500800SSJN
         */

        private String ChannelId;

        public String getChannelId() {
            return ChannelId;
        }

        public void setChannelId(String ChannelId) {
            this.ChannelId = ChannelId;
        }
    }
}
