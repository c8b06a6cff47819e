/*
 * Models an exam paper as a list of questions, each with its options, and keeps the user's
 * progress on those same objects: options carry the checked flag, questions the answered and
 * marked flags. The screen code binds these objects to views, reads them to build the answer
 * sheet, and derives each submitted answer from the checked options. Both nested classes are
 * Serializable too, so the whole paper serializes along with its lists.
 */
package com.allenex.lib.exam_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷
 */
public class QuestionBean implements Serializable {

    private String examinationId;
    private String examinationName;
    /**
     * The screen reads this without null checks, so a usable paper needs a non-null list.
     */
    private List<QuestionListBean> questionList;

    public String getExaminationId() {
        return examinationId;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public String getExaminationName() {
        return examinationName;
    }

    public void setExaminationName(String examinationName) {
        this.examinationName = examinationName;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean implements Serializable {
        private String questionId;
        private String title;
        /**
         * 1单选 2多选 3判断
         */
        private String choiceType;
        private List<OptionListBean> optionList;
        /**
         * 已作答
         */
        private boolean maked;
        /**
         * 已标记
         */
        private boolean sign;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChoiceType() {
            return choiceType;
        }

        public void setChoiceType(String choiceType) {
            this.choiceType = choiceType;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public boolean isMaked() {
            return maked;
        }

        /**
         * Not derived from the options; whatever binds the question must set it, and the face
         * check counts it.
         */
        public void setMaked(boolean maked) {
            this.maked = maked;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        /**
         * 选中的选项，逗号分隔
         */
        public String getAnswer() {
            // Example: options A, B, C with A and C checked give A,C; none checked gives an empty
            // string.
            StringBuilder answer = new StringBuilder();
            for (OptionListBean option : optionList) {
                if (option.isCheck()) {
                    // The comma is added only before the second and later ids, so there is no
                    // leading separator.
                    answer.append(answer.length() == 0 ? "" : ",").append(option.getOptionId());
                }
            }
            return answer.toString();
        }
    }

    public static class OptionListBean implements Serializable {
        private String optionId;
        private String optionContent;
        /**
         * The user's selection; getAnswer reads it in list order.
         */
        private boolean check;

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionContent() {
            return optionContent;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
