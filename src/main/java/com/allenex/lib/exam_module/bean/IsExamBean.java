/*
 * Carries the pre-exam check result: a status, the parameter for fetching the paper, and two
 * message texts, all as strings read and written through plain accessors.
 */
package com.allenex.lib.exam_module.bean;

/**
 * 考试前校验的结果
 */
public class IsExamBean {
    /**
     * 1可以考试
     */
    private String examStatus;
    /**
     * 取试卷的参数
     */
    private String getExamPaper;
    /**
     * Two further message strings from the check result.
     */
    private String message1;
    private String message2;

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getGetExamPaper() {
        return getExamPaper;
    }

    public void setGetExamPaper(String getExamPaper) {
        this.getExamPaper = getExamPaper;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }
}
