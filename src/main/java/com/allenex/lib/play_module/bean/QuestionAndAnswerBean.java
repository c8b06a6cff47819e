/*
 * Holds the list of question items for a courseware page; the outer class is not Serializable but
 * each item is, so a single item can be passed on its own, as QuestionAdapter does when it hands
 * items to its click listener. QuestionAdapter reads status, isExcellent and imgList as codes:
 * status "0" together with the adapter type "1" shows the cancel button, status "1" shows the
 * answer block, and isExcellent "1" shows the badge. All values are strings, so a status compared
 * as a number would never match.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 提问与回答bean
 */
public class QuestionAndAnswerBean {

    /**
     * Null until set; QuestionAdapter calls size on the list it receives, so it needs a non-null
     * list.
     */
    private List<CoursewareQuestionList> coursewareQuestionList;

    public List<CoursewareQuestionList> getCoursewareQuestionList() {
        return coursewareQuestionList;
    }

    public void setCoursewareQuestionList(List<CoursewareQuestionList> coursewareQuestionList) {
        this.coursewareQuestionList = coursewareQuestionList;
    }

    /**
     * Static nested class, so a serialized item carries no reference to an outer
     * QuestionAndAnswerBean.
     */
    public static class CoursewareQuestionList implements Serializable {
        /**
         * This is the value QuestionAdapter passes to its cancel callback.
         */
        private String coursewareQuestionId;
        private String status;//（0：提问；1：有回答；2：无人回答）
        /**
         * A comma-separated string of image addresses; QuestionAdapter splits it on commas and
         * shows at most the first two.
         */
        private String imgList;
        private String answerImg;
        private String courseName;
        private String wareName;
        private String pointName;
        private String timeQuantum;
        /**
         * date, title and questions are set on the row's text views exactly as stored, with no
         * formatting.
         */
        private String date;
        private String title;
        private String questions;//提问内容
        private String answer;
        /**
         * QuestionAdapter compares this with "1" by calling equals on it, so a null value here
         * would throw during binding.
         */
        private String isExcellent;//是否为优秀回答（0：否；1：是）
        private String answerDate;//回答时间

        public String getCoursewareQuestionId() {
            return coursewareQuestionId;
        }

        public void setCoursewareQuestionId(String coursewareQuestionId) {
            this.coursewareQuestionId = coursewareQuestionId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

        public String getAnswerImg() {
            return answerImg;
        }

        public void setAnswerImg(String answerImg) {
            this.answerImg = answerImg;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getWareName() {
            return wareName;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getTimeQuantum() {
            return timeQuantum;
        }

        public void setTimeQuantum(String timeQuantum) {
            this.timeQuantum = timeQuantum;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getIsExcellent() {
            return isExcellent;
        }

        public void setIsExcellent(String isExcellent) {
            this.isExcellent = isExcellent;
        }

        public String getAnswerDate() {
            return answerDate;
        }

        public void setAnswerDate(String answerDate) {
            this.answerDate = answerDate;
        }
    }

}
