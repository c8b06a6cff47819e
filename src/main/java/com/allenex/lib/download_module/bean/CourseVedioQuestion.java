/*
 * Holds one exam-point question tied to a course video: its identifiers, type, time, text, answer,
 * analysis and a list of answer options. Each getter returns its field as stored and each setter
 * replaces it. The options list is kept by reference, so later changes to the list passed in or
 * returned show through this object.
 */
package com.allenex.lib.download_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程考点试题
 */
public class CourseVedioQuestion implements Serializable{
	/**
	 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
	 * removing a field then makes copies serialized earlier fail to read back.
	 */
	private String questionID;
	private String questionAnswer;
	private String questionType;
	private String analysis;
	private String pointID;
	private String questionTime;
	private String questionCotent;
	/**
	 * Null until set; the class never creates an empty list on its own.
	 */
	private List<VedioQuestionSelection> questionOptionDtos;

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getQuestionID() {
		return questionID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public String getPointID() {
		return pointID;
	}

	public void setPointID(String pointID) {
		this.pointID = pointID;
	}

	public String getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(String questionTime) {
		this.questionTime = questionTime;
	}

	public String getQuestionCotent() {
		return questionCotent;
	}

	public void setQuestionCotent(String questionCotent) {
		this.questionCotent = questionCotent;
	}

	public List<VedioQuestionSelection> getQuestionOptionDtos() {
		return questionOptionDtos;
	}

	public void setQuestionOptionDtos(List<VedioQuestionSelection> questionOptionDtos) {
		this.questionOptionDtos = questionOptionDtos;
	}

	public String getQuestionAnswer() {
		return questionAnswer;
	}

	public void setQuestionAnswer(String questionAnswer) {
		this.questionAnswer = questionAnswer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	/**
	 * Non-static inner class: each option keeps a reference to its enclosing CourseVedioQuestion
	 * and must be created as outer.new VedioQuestionSelection(). Serializing an option therefore
	 * also writes out that enclosing question.
	 */
	public class VedioQuestionSelection implements Serializable{
		private String optionValue;
		private String optionContent;
		private int isChecked;//是否选中

		public int getIsChecked() {
			return isChecked;
		}

		public void setIsChecked(int isChecked) {
			this.isChecked = isChecked;
		}

		public String getOptionValue() {
			return optionValue;
		}

		public void setOptionValue(String optionValue) {
			this.optionValue = optionValue;
		}

		public String getOptionContent() {
			return optionContent;
		}

		public void setOptionContent(String optionContent) {
			this.optionContent = optionContent;
		}
	}

}
