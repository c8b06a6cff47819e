/*
 * Holds what the server returns after submission, all values as strings: the score, the total, a
 * pass flag and a per-question list of correct answer, user answer and correctness flag. The
 * screen matches list entries to pages by question id and shows a placeholder when the user answer
 * is empty.
 */
package com.allenex.lib.exam_module.bean;

import java.util.List;

/**
 * 交卷结果：得分、是否通过、每题的正确答案
 */
public class SubmitResultBean {

    /**
     * Kept as strings and shown as received, with no numeric parsing.
     */
    private String score;
    private String totalScore;
    /**
     * 1通过
     */
    private String isPass;
    /**
     * May be null; the screen checks before reading it.
     */
    private List<AnswerListBean> answerList;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public static class AnswerListBean {
        private String questionId;
        private String rightAnswer;
        /**
         * Empty or null when the question was not answered; the screen then shows a not-answered
         * text.
         */
        private String userAnswer;
        /**
         * 1答对
         */
        private String isRight;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getIsRight() {
            return isRight;
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }
    }
}
