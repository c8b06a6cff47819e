/*
 * Holds a list of per-year exam settings, each a flat set of string properties with a matching
 * getter and setter. Fields fall into simulation, exam and practice groups, named by prefix for
 * durations, question counts by type, total and pass scores, and show-score or show-answer values,
 * plus a year name and two message strings. No field is converted, checked or defaulted, so every
 * value reaches callers exactly as it was set.
 */
package com.allenex.lib.exam_module.bean;

import java.util.List;

public class MyExamBean {

    /**
     * Has no initial value, so getYearList returns null until set; a caller that iterates it must
     * handle null as well as an empty list.
     */
    private List<YearListBean> yearList;


    public List<YearListBean> getYearList() {
        return yearList;
    }

    public void setYearList(List<YearListBean> yearList) {
        this.yearList = yearList;
    }

    /**
     * One year's settings. All 27 fields are strings, so counts, minutes and scores must be parsed
     * before any arithmetic, and parsing fails on null or non-numeric text.
     */
    public static class YearListBean {
        private String yearName;
        /**
         * Simulation group: duration, counts of single, multi and judge questions, total and pass
         * scores and the required value, named like the exam group below so the two can be read
         * side by side.
         */
        private String simulationExamMinutes;
        private String simulationSingleNum;
        private String simulationMultiNum;
        private String simulationJudgeNum;
        private String simulationTotalScore;
        private String simulationPassScore;
        private String simulationRequired;
        /**
         * Exam group; unlike simulation it also has examSurplusNum, and its single-question count
         * is declared further down as examSingleNum.
         */
        private String examExamMinutes;
        private String examMultiNum;
        private String examJudgeNum;
        private String examTotalScore;
        private String examRequired;
        private String examPassScore;
        /**
         * Practice has only a duration here, plus the practiceShowAnswer and isShowPracticeScore
         * values below.
         */
        private String practiceExamMinutes;
        private String apExam;
        private String examSingleNum;
        private String examSurplusNum;
        /**
         * Flag-style values are strings too, so checking one needs a string comparison, such as
         * equals with the expected text, rather than a boolean test.
         */
        private String isCompleteStudy;
        private String isShowExamScore;
        private String isShowPracticeScore;
        private String isShowSimulationScore;
        private String practiceShowAnswer;
        private String simulationShowAnswer;
        private String examShowAnswer;
        private String message1;
        private String message2;

        /**
         * Accessors follow JavaBean naming, so a mapper that binds by getter and setter names
         * reads and writes each field under that name; renaming one changes or breaks the binding.
         */
        public void setExamShowAnswer(String examShowAnswer) {
            this.examShowAnswer = examShowAnswer;
        }

        public String getExamShowAnswer() {
            return examShowAnswer;
        }

        public void setPracticeShowAnswer(String practiceShowAnswer) {
            this.practiceShowAnswer = practiceShowAnswer;
        }

        public String getPracticeShowAnswer() {
            return practiceShowAnswer;
        }

        public void setSimulationShowAnswer(String simulationShowAnswer) {
            this.simulationShowAnswer = simulationShowAnswer;
        }

        public String getSimulationShowAnswer() {
            return simulationShowAnswer;
        }

        public void setIsShowExamScore(String isShowExamScore) {
            this.isShowExamScore = isShowExamScore;
        }

        public String getIsShowExamScore() {
            return isShowExamScore;
        }

        public void setIsShowPracticeScore(String isShowPracticeScore) {
            this.isShowPracticeScore = isShowPracticeScore;
        }

        public String getIsShowPracticeScore() {
            return isShowPracticeScore;
        }

        public void setIsShowSimulationScore(String isShowSimulationScore) {
            this.isShowSimulationScore = isShowSimulationScore;
        }

        public String getIsShowSimulationScore() {
            return isShowSimulationScore;
        }

        public void setPracticeExamMinutes(String practiceExamMinutes) {
            this.practiceExamMinutes = practiceExamMinutes;
        }

        public String getPracticeExamMinutes() {
            return practiceExamMinutes;
        }

        /**
         * message1 and message2 are stored as given, with no formatting, and either may be null.
         */
        public void setMessage1(String message1) {
            this.message1 = message1;
        }

        public String getMessage1() {
            return message1;
        }

        public void setMessage2(String message2) {
            this.message2 = message2;
        }

        public String getMessage2() {
            return message2;
        }

        /**
         * Strings are immutable, so returning the field directly cannot let callers change it.
         */
        public String getYearName() {
            return yearName;
        }

        public void setYearName(String yearName) {
            this.yearName = yearName;
        }

        public String getSimulationExamMinutes() {
            return simulationExamMinutes;
        }

        public void setSimulationExamMinutes(String simulationExamMinutes) {
            this.simulationExamMinutes = simulationExamMinutes;
        }

        public String getSimulationSingleNum() {
            return simulationSingleNum;
        }

        public void setSimulationSingleNum(String simulationSingleNum) {
            this.simulationSingleNum = simulationSingleNum;
        }

        public String getSimulationMultiNum() {
            return simulationMultiNum;
        }

        public void setSimulationMultiNum(String simulationMultiNum) {
            this.simulationMultiNum = simulationMultiNum;
        }

        public String getSimulationJudgeNum() {
            return simulationJudgeNum;
        }

        public void setSimulationJudgeNum(String simulationJudgeNum) {
            this.simulationJudgeNum = simulationJudgeNum;
        }

        public String getSimulationTotalScore() {
            return simulationTotalScore;
        }

        public void setSimulationTotalScore(String simulationTotalScore) {
            this.simulationTotalScore = simulationTotalScore;
        }

        public String getSimulationPassScore() {
            return simulationPassScore;
        }

        public void setSimulationPassScore(String simulationPassScore) {
            this.simulationPassScore = simulationPassScore;
        }

        public String getExamExamMinutes() {
            return examExamMinutes;
        }

        public void setExamExamMinutes(String examExamMinutes) {
            this.examExamMinutes = examExamMinutes;
        }

        public String getExamSingleNum() {
            return examSingleNum;
        }

        public void setExamSingleNum(String examSingleNum) {
            this.examSingleNum = examSingleNum;
        }

        public String getExamMultiNum() {
            return examMultiNum;
        }

        public void setExamMultiNum(String examMultiNum) {
            this.examMultiNum = examMultiNum;
        }

        public String getExamJudgeNum() {
            return examJudgeNum;
        }

        public void setExamJudgeNum(String examJudgeNum) {
            this.examJudgeNum = examJudgeNum;
        }

        public String getExamTotalScore() {
            return examTotalScore;
        }

        public void setExamTotalScore(String examTotalScore) {
            this.examTotalScore = examTotalScore;
        }

        public String getExamPassScore() {
            return examPassScore;
        }

        public void setExamPassScore(String examPassScore) {
            this.examPassScore = examPassScore;
        }

        public String getApExam() {
            return apExam;
        }

        public void setApExam(String apExam) {
            this.apExam = apExam;
        }

        /**
         * examSurplusNum has no simulation counterpart in this class.
         */
        public String getExamSurplusNum() {
            return examSurplusNum;
        }

        public void setExamSurplusNum(String examSurplusNum) {
            this.examSurplusNum = examSurplusNum;
        }

        /**
         * isCompleteStudy, like the other is-prefixed values, has a get-prefixed accessor, so it
         * binds as isCompleteStudy rather than as a boolean property.
         */
        public String getIsCompleteStudy() {
            return isCompleteStudy;
        }

        public void setIsCompleteStudy(String isCompleteStudy) {
            this.isCompleteStudy = isCompleteStudy;
        }

        public String getSimulationRequired() {
            return simulationRequired;
        }

        public void setSimulationRequired(String simulationRequired) {
            this.simulationRequired = simulationRequired;
        }

        /**
         * The last accessor pair; setters accept any string, including null or empty, without
         * validation.
         */
        public String getExamRequired() {
            return examRequired;
        }

        public void setExamRequired(String examRequired) {
            this.examRequired = examRequired;
        }
    }
}
