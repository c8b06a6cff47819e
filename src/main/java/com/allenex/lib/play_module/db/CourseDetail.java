/*
 * Row entity for table t_course_detail, keyed through @Id on dbId and looked up by CourseDetailDb
 * on the pair userId and cwCode. It carries a course's name, description, code, last played video
 * and time, summary, mind-map text and a JSON string for the courseware list, alongside a list of
 * CourseWare objects. Every field is a plain get/set pair with no validation, so callers must keep
 * the JSON string and the list consistent.
 */
package com.allenex.lib.play_module.db;

import com.allenex.lib.download_module.bean.CourseWare;
import com.yunqing.core.db.annotations.Id;
import com.yunqing.core.db.annotations.Table;

import java.io.Serializable;
import java.util.ArrayList;

@Table(name = "t_course_detail")
public class CourseDetail implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
     * Fields added later are read back as their default values.
     */
    private static final long serialVersionUID = 123L;
    /**
     * Primary key that CourseDetailDb.update matches through updateById, so an entity must carry
     * the dbId of an existing row before it is updated.
     */
    @Id
    private int dbId;

    /**
     * Together with cwCode, forms the pair that CourseDetailDb.find filters on, where the column
     * is spelled userid.
     */
    private String userId;
    private String cwName;
    private String cwDesc;
    private String cwCode;
    private String cwLastPlayVideo;
    /**
     * Stored as a String rather than a number, so callers parse it themselves.
     */
    private String cwLastPlayTime;
    /**
     * The courseware list serialized as text; nothing in this class keeps it in step with
     * videoDtos.
     */
    private String courseDetailJson;
    private String summary;
    private String mindMapContent;
    private int timeLenDealInterval;
    private String preCwCode;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMindMapContent() {
        return mindMapContent;
    }

    public void setMindMapContent(String mindMapContent) {
        this.mindMapContent = mindMapContent;
    }

    public int getTimeLenDealInterval() {
        return timeLenDealInterval;
    }

    public void setTimeLenDealInterval(int timeLenDealInterval) {
        this.timeLenDealInterval = timeLenDealInterval;
    }

    public String getCwCode() {
        return cwCode;
    }

    public void setCwCode(String cwCode) {
        this.cwCode = cwCode;
    }

    private int areaId;


    private ArrayList<CourseWare> videoDtos;
    private int year;


    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCwName() {
        return cwName;
    }

    public void setCwName(String cwName) {
        this.cwName = cwName;
    }

    public String getCwDesc() {
        return cwDesc;
    }

    public void setCwDesc(String cwDesc) {
        this.cwDesc = cwDesc;
    }


    public String getCwLastPlayVideo() {
        return cwLastPlayVideo;
    }

    public void setCwLastPlayVideo(String cwLastPlayVideo) {
        this.cwLastPlayVideo = cwLastPlayVideo;
    }

    public String getCwLastPlayTime() {
        return cwLastPlayTime;
    }

    public void setCwLastPlayTime(String cwLastPlayTime) {
        this.cwLastPlayTime = cwLastPlayTime;
    }

    public ArrayList<CourseWare> getVideoDtos() {
        return videoDtos;
    }

    /**
     * Stores the list reference it is given, so later changes made by the caller show through this
     * object.
     */
    public void setVideoDtos(ArrayList<CourseWare> videosBeans) {
        this.videoDtos = videosBeans;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * 课件列表
     */
    public String getCourseDetailJson() {
        return courseDetailJson;
    }

    public void setCourseDetailJson(String courseDetailJson) {
        this.courseDetailJson = courseDetailJson;
    }

    public String getPreCwCode() {
        return preCwCode;
    }

    public void setPreCwCode(String preCwCode) {
        this.preCwCode = preCwCode;
    }
}
