/*
 * Holds a flat, mutable record of text values grouped by name prefix into practice, simulation and
 * exam settings, alongside year, credit, pop-up, account, check and callback values, each exposed
 * through a paired getter and setter. Nothing is computed, parsed or validated. A setter stores
 * the given String reference as is, and the matching getter hands that same reference back, so
 * null, empty or non-numeric text passes straight through. Every field is null after the implicit
 * no-argument constructor, and the accessors need no call order. The class is Serializable with a
 * fixed serialVersionUID, so a whole instance can be written and read with Java object streams.
 */
package com.allenex.lib.base_module.view;

import java.io.Serializable;

/**
 * Serializable is only a marker here. Default serialization writes each non-static, non-transient
 * field, which means every private String below, and matches fields by name when reading. The
 * order of the declarations therefore has no effect on the stream format.
 */
public class YearInfo implements Serializable {

    /**
     * Like every accessor pair in this class, getPracticeAlias returns exactly what
     * setPracticeAlias last stored, or null if the setter was never called.
     */
    public String getPracticeAlias() {
        return practiceAlias;
    }

    public void setPracticeAlias(String practiceAlias) {
        this.practiceAlias = practiceAlias;
    }

    /**
     * The fields are declared after the first accessor pair. Java resolves field references
     * whatever their position in the class, so declarations can be moved without changing
     * behaviour.
     */
    private String practiceAlias;
    /**
     * Flag-like values are kept as String rather than boolean, so any text is accepted and readers
     * must compare the text itself. A comparison written as literal.equals(getIsAIQuestion())
     * gives false when the field was never set. Written the other way round, as
     * getIsAIQuestion().equals(literal), it throws NullPointerException.
     */
    private String isAIQuestion;
    /**
     * Counts, scores and minutes are plain text too. Integer.parseInt(getSimulationExamMinutes())
     * returns 90 for "90" but throws NumberFormatException for null, "" or "90.5", so the caller
     * owns both the conversion and the handling of its failure.
     */
    private String simulationExamMinutes;
    private String showYear;
    private String examTotalScore;
    private String creditTotalNeed;
    private String maxPracticeNum;
    private String yearType;
    private String yearRule;
    private String creditStudy;
    private String appBeforeValidateNum;
    private String isPay;
    private String appExamBeforeNum;
    private String yearName;
    private String appExamingNum;
    private String appExamingValidateNum;
    private String popUpType;
    private String popUpTime;
    private String timeLineDragFlag;
    private String appShowWin;

    /**
     * The accessors getApPractice and setApPractice give the JavaBeans property the exact name
     * apPractice. Any lookup by property name must use that spelling.
     */
    private String apPractice;

    private String needPractice;

    /**
     * The practice group starts here. The simulation and exam groups below repeat much the same
     * shape: a flag, pass score, total score, minutes, per-type counts with per-type scores, and
     * show-answer settings. Each group is stored independently of the others.
     */
    private String practicePassScore;

    private String studyNextPrerequisite;

    private String practiceTotalScore;

    private String practiceExamMinutes;

    /**
     * No relation between counts, per-item scores and totals is enforced. For example, with
     * practiceSingleNum "10" and practiceSinglePerScore "2", practiceMultiNum "5" and
     * practiceMultiPerScore "4", and practiceJudgeNum "10" and practiceJudgePerScore "1", the
     * parts sum to 20 + 20 + 10 = 50. Even so, practiceTotalScore may hold any other text, and the
     * setters accept it unchanged.
     */
    private String practiceSingleNum;

    private String practiceSinglePerScore;

    private String practiceMultiNum;

    private String practiceMultiPerScore;

    private String practiceJudgeNum;

    private String practiceJudgePerScore;

    private String practiceShowAnswer;

    private String practiceShowAnswerInfo;

    private String simulationRequired;

    private String simulationPassScore;

    private String simulationTotalScore;

    /**
     * The accessors keep this exact spelling. The name is also the key default serialization uses
     * for this field, so after a rename any value written under the old name is dropped on
     * reading.
     */
    private String simulationSingleNuml;

    private String simulationSinglePerScore;

    private String simulationMultiNum;

    private String simulationMultiPerScore;

    private String simulationJudgeNum;

    private String simulationJudgePerScore;

    private String simulationShowAnswer;

    private String simulationShowAnswerInfo;

    /**
     * The exam values are spread across the declarations: examTotalScore is near the top, while
     * examExamMinutes sits near the end next to examQuestionFrom and paperFromSimulation. They all
     * live in the same flat object, and each is read through its own accessor.
     */
    private String examRequired;

    private String examPassScore;

    private String examSingleNum;

    private String examSinglePerScore;

    private String examMultiNum;

    private String examMultiPerScore;

    private String examJudgeNum;

    private String examJudgePerScore;

    private String examShowAnswer;

    private String examShowAnswerInfo;

    private String isShowPracticeScore;

    /**
     * maxExamNum, like maxPracticeNum, is only stored, and nothing here compares it with another
     * value. Callers comparing such fields must parse them first: compared as text,
     * "10".compareTo("9") is negative, which puts 10 before 9.
     */
    private String maxExamNum;

    private String notpassWhattodo;

    private String isAppExamCheck;

    /**
     * accountId and accountDate are raw text, and no date format is imposed, so the getter returns
     * whatever form the setter received.
     */
    private String accountId;
    private String accountDate;

    private String checkRemark;
    private String checkRate;
    private String isInvalidNum;

    private String creditType;

    /**
     * The three listenCallback values are independent. Setting one does not fill or require the
     * others, so readers must handle any mix of them being null.
     */
    private String listenCallbackFlag;
    private String listenCallbackTime;
    private String listenCallbackUrl;

    private String examQuestionFrom;
    private String paperFromSimulation;
    private String examExamMinutes;

    /**
     * studyState is the last instance field declared, but default serialization does not depend on
     * position. When an object written before a field existed is read back, that field is simply
     * left null.
     */
    private String studyState;


    /**
     * For a field named isAIQuestion, the reader is getIsAIQuestion, so the JavaBeans property
     * name is isAIQuestion. Under JavaBeans rules an is-prefixed reader is recognised only for
     * boolean properties, not for String ones.
     */
    public String getIsAIQuestion() {
        return isAIQuestion;
    }

    /**
     * No setter is synchronized and no field is volatile. An instance shared between threads needs
     * external synchronization before a set on one thread is reliably visible to a get on another.
     */
    public void setIsAIQuestion(String isAIQuestion) {
        this.isAIQuestion = isAIQuestion;
    }

    public String getYearRule() {
        return yearRule;
    }

    public void setYearRule(String yearRule) {
        this.yearRule = yearRule;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getIsPay() {
        return isPay;
    }

    /**
     * Setters keep the caller's reference without copying it. Because String is immutable, nothing
     * the caller does afterwards can change what this object holds.
     */
    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getPopUpType() {
        return popUpType;
    }

    public void setPopUpType(String popUpType) {
        this.popUpType = popUpType;
    }

    public String getPopUpTime() {
        return popUpTime;
    }

    public void setPopUpTime(String popUpTime) {
        this.popUpTime = popUpTime;
    }

    public String getTimeLineDragFlag() {
        return timeLineDragFlag;
    }

    public void setTimeLineDragFlag(String timeLineDragFlag) {
        this.timeLineDragFlag = timeLineDragFlag;
    }

    public String getApPractice() {
        return apPractice;
    }

    public void setApPractice(String apPractice) {
        this.apPractice = apPractice;
    }

    public String getNeedPractice() {
        return needPractice;
    }

    public void setNeedPractice(String needPractice) {
        this.needPractice = needPractice;
    }

    public String getPracticePassScore() {
        return practicePassScore;
    }

    public void setPracticePassScore(String practicePassScore) {
        this.practicePassScore = practicePassScore;
    }

    public String getMaxPracticeNum() {
        return maxPracticeNum;
    }

    public void setMaxPracticeNum(String maxPracticeNum) {
        this.maxPracticeNum = maxPracticeNum;
    }

    public String getStudyNextPrerequisite() {
        return studyNextPrerequisite;
    }

    public void setStudyNextPrerequisite(String studyNextPrerequisite) {
        this.studyNextPrerequisite = studyNextPrerequisite;
    }

    public String getPracticeTotalScore() {
        return practiceTotalScore;
    }

    public void setPracticeTotalScore(String practiceTotalScore) {
        this.practiceTotalScore = practiceTotalScore;
    }

    public String getPracticeExamMinutes() {
        return practiceExamMinutes;
    }

    public void setPracticeExamMinutes(String practiceExamMinutes) {
        this.practiceExamMinutes = practiceExamMinutes;
    }

    public String getPracticeSingleNum() {
        return practiceSingleNum;
    }

    public void setPracticeSingleNum(String practiceSingleNum) {
        this.practiceSingleNum = practiceSingleNum;
    }

    public String getPracticeSinglePerScore() {
        return practiceSinglePerScore;
    }

    public void setPracticeSinglePerScore(String practiceSinglePerScore) {
        this.practiceSinglePerScore = practiceSinglePerScore;
    }

    public String getPracticeMultiNum() {
        return practiceMultiNum;
    }

    public void setPracticeMultiNum(String practiceMultiNum) {
        this.practiceMultiNum = practiceMultiNum;
    }

    public String getPracticeMultiPerScore() {
        return practiceMultiPerScore;
    }

    public void setPracticeMultiPerScore(String practiceMultiPerScore) {
        this.practiceMultiPerScore = practiceMultiPerScore;
    }

    public String getPracticeJudgeNum() {
        return practiceJudgeNum;
    }

    public void setPracticeJudgeNum(String practiceJudgeNum) {
        this.practiceJudgeNum = practiceJudgeNum;
    }

    public String getPracticeJudgePerScore() {
        return practiceJudgePerScore;
    }

    public void setPracticeJudgePerScore(String practiceJudgePerScore) {
        this.practiceJudgePerScore = practiceJudgePerScore;
    }

    public String getPracticeShowAnswer() {
        return practiceShowAnswer;
    }

    public void setPracticeShowAnswer(String practiceShowAnswer) {
        this.practiceShowAnswer = practiceShowAnswer;
    }

    public String getPracticeShowAnswerInfo() {
        return practiceShowAnswerInfo;
    }

    public void setPracticeShowAnswerInfo(String practiceShowAnswerInfo) {
        this.practiceShowAnswerInfo = practiceShowAnswerInfo;
    }

    public String getSimulationRequired() {
        return simulationRequired;
    }

    public void setSimulationRequired(String simulationRequired) {
        this.simulationRequired = simulationRequired;
    }

    public String getSimulationPassScore() {
        return simulationPassScore;
    }

    public void setSimulationPassScore(String simulationPassScore) {
        this.simulationPassScore = simulationPassScore;
    }

    public String getSimulationTotalScore() {
        return simulationTotalScore;
    }

    public void setSimulationTotalScore(String simulationTotalScore) {
        this.simulationTotalScore = simulationTotalScore;
    }

    public String getSimulationExamMinutes() {
        return simulationExamMinutes;
    }

    public void setSimulationExamMinutes(String simulationExamMinutes) {
        this.simulationExamMinutes = simulationExamMinutes;
    }

    public String getSimulationSingleNuml() {
        return simulationSingleNuml;
    }

    public void setSimulationSingleNuml(String simulationSingleNuml) {
        this.simulationSingleNuml = simulationSingleNuml;
    }

    public String getSimulationSinglePerScore() {
        return simulationSinglePerScore;
    }

    public void setSimulationSinglePerScore(String simulationSinglePerScore) {
        this.simulationSinglePerScore = simulationSinglePerScore;
    }

    public String getSimulationMultiNum() {
        return simulationMultiNum;
    }

    public void setSimulationMultiNum(String simulationMultiNum) {
        this.simulationMultiNum = simulationMultiNum;
    }

    public String getSimulationMultiPerScore() {
        return simulationMultiPerScore;
    }

    public void setSimulationMultiPerScore(String simulationMultiPerScore) {
        this.simulationMultiPerScore = simulationMultiPerScore;
    }

    public String getSimulationJudgeNum() {
        return simulationJudgeNum;
    }

    public void setSimulationJudgeNum(String simulationJudgeNum) {
        this.simulationJudgeNum = simulationJudgeNum;
    }

    public String getSimulationJudgePerScore() {
        return simulationJudgePerScore;
    }

    public void setSimulationJudgePerScore(String simulationJudgePerScore) {
        this.simulationJudgePerScore = simulationJudgePerScore;
    }

    public String getSimulationShowAnswer() {
        return simulationShowAnswer;
    }

    public void setSimulationShowAnswer(String simulationShowAnswer) {
        this.simulationShowAnswer = simulationShowAnswer;
    }

    public String getSimulationShowAnswerInfo() {
        return simulationShowAnswerInfo;
    }

    public void setSimulationShowAnswerInfo(String simulationShowAnswerInfo) {
        this.simulationShowAnswerInfo = simulationShowAnswerInfo;
    }

    public String getExamRequired() {
        return examRequired;
    }

    public void setExamRequired(String examRequired) {
        this.examRequired = examRequired;
    }

    public String getExamPassScore() {
        return examPassScore;
    }

    public void setExamPassScore(String examPassScore) {
        this.examPassScore = examPassScore;
    }

    public String getMaxExamNum() {
        return maxExamNum;
    }

    public void setMaxExamNum(String maxExamNum) {
        this.maxExamNum = maxExamNum;
    }

    public String getExamQuestionFrom() {
        return examQuestionFrom;
    }

    public void setExamQuestionFrom(String examQuestionFrom) {
        this.examQuestionFrom = examQuestionFrom;
    }

    public String getPaperFromSimulation() {
        return paperFromSimulation;
    }

    public void setPaperFromSimulation(String paperFromSimulation) {
        this.paperFromSimulation = paperFromSimulation;
    }

    public String getExamTotalScore() {
        return examTotalScore;
    }

    public void setExamTotalScore(String examTotalScore) {
        this.examTotalScore = examTotalScore;
    }

    /**
     * The accessor names repeat the doubled word of the field, so the property is examExamMinutes.
     */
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

    public String getExamSinglePerScore() {
        return examSinglePerScore;
    }

    public void setExamSinglePerScore(String examSinglePerScore) {
        this.examSinglePerScore = examSinglePerScore;
    }

    public String getExamMultiNum() {
        return examMultiNum;
    }

    public void setExamMultiNum(String examMultiNum) {
        this.examMultiNum = examMultiNum;
    }

    public String getExamMultiPerScore() {
        return examMultiPerScore;
    }

    public void setExamMultiPerScore(String examMultiPerScore) {
        this.examMultiPerScore = examMultiPerScore;
    }

    public String getExamJudgeNum() {
        return examJudgeNum;
    }

    public void setExamJudgeNum(String examJudgeNum) {
        this.examJudgeNum = examJudgeNum;
    }

    public String getExamJudgePerScore() {
        return examJudgePerScore;
    }

    public void setExamJudgePerScore(String examJudgePerScore) {
        this.examJudgePerScore = examJudgePerScore;
    }

    public String getExamShowAnswer() {
        return examShowAnswer;
    }

    public void setExamShowAnswer(String examShowAnswer) {
        this.examShowAnswer = examShowAnswer;
    }

    public String getExamShowAnswerInfo() {
        return examShowAnswerInfo;
    }

    public void setExamShowAnswerInfo(String examShowAnswerInfo) {
        this.examShowAnswerInfo = examShowAnswerInfo;
    }

    public String getIsShowPracticeScore() {
        return isShowPracticeScore;
    }

    public void setIsShowPracticeScore(String isShowPracticeScore) {
        this.isShowPracticeScore = isShowPracticeScore;
    }

    public String getNotpassWhattodo() {
        return notpassWhattodo;
    }

    public void setNotpassWhattodo(String notpassWhattodo) {
        this.notpassWhattodo = notpassWhattodo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountDate() {
        return accountDate;
    }

    public void setAccountDate(String accountDate) {
        this.accountDate = accountDate;
    }

    public String getIsAppExamCheck() {
        return isAppExamCheck;
    }

    public void setIsAppExamCheck(String isAppExamCheck) {
        this.isAppExamCheck = isAppExamCheck;
    }

    /**
     * The app-prefixed counts are separate fields. This class keeps no link between
     * appExamBeforeNum and appBeforeValidateNum, or between appExamingNum and
     * appExamingValidateNum, so any pairing is up to the code that reads them.
     */
    public String getAppExamBeforeNum() {
        return appExamBeforeNum;
    }

    public void setAppExamBeforeNum(String appExamBeforeNum) {
        this.appExamBeforeNum = appExamBeforeNum;
    }

    public String getAppBeforeValidateNum() {
        return appBeforeValidateNum;
    }

    public void setAppBeforeValidateNum(String appBeforeValidateNum) {
        this.appBeforeValidateNum = appBeforeValidateNum;
    }

    public String getAppExamingNum() {
        return appExamingNum;
    }

    public void setAppExamingNum(String appExamingNum) {
        this.appExamingNum = appExamingNum;
    }

    public String getAppExamingValidateNum() {
        return appExamingValidateNum;
    }

    public void setAppExamingValidateNum(String appExamingValidateNum) {
        this.appExamingValidateNum = appExamingValidateNum;
    }

    public String getAppShowWin() {
        return appShowWin;
    }

    public void setAppShowWin(String appShowWin) {
        this.appShowWin = appShowWin;
    }

    public String getCheckRate() {
        return checkRate;
    }

    public void setCheckRate(String checkRate) {
        this.checkRate = checkRate;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getIsInvalidNum() {
        return isInvalidNum;
    }

    public void setIsInvalidNum(String isInvalidNum) {
        this.isInvalidNum = isInvalidNum;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getListenCallbackFlag() {
        return listenCallbackFlag;
    }

    public void setListenCallbackFlag(String listenCallbackFlag) {
        this.listenCallbackFlag = listenCallbackFlag;
    }

    public String getListenCallbackTime() {
        return listenCallbackTime;
    }

    public void setListenCallbackTime(String listenCallbackTime) {
        this.listenCallbackTime = listenCallbackTime;
    }

    public String getListenCallbackUrl() {
        return listenCallbackUrl;
    }

    public void setListenCallbackUrl(String listenCallbackUrl) {
        this.listenCallbackUrl = listenCallbackUrl;
    }

    public String getStudyState() {
        return studyState;
    }

    public void setStudyState(String studyState) {
        this.studyState = studyState;
    }
    /**
     * Both credit values are text, so working out a difference means parsing both. With
     * creditTotalNeed "30" and creditStudy "12.5", Double.parseDouble gives 30.0 - 12.5 = 17.5,
     * whereas Integer.parseInt would throw on "12.5".
     */
    public String getCreditTotalNeed() {
        return creditTotalNeed;
    }

    public void setCreditTotalNeed(String creditTotalNeed) {
        this.creditTotalNeed = creditTotalNeed;
    }

    public String getCreditStudy() {
        return creditStudy;
    }

    public void setCreditStudy(String creditStudy) {
        this.creditStudy = creditStudy;
    }

    public String getYearType() {
        return yearType;
    }

    public void setYearType(String yearType) {
        this.yearType = yearType;
    }

    /**
     * This method is static, so it belongs to the class and is not picked up as an instance
     * property by JavaBeans introspection. It just returns the constant below.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Declaring the value fixes the stream version as fields are added or removed. Without it, the
     * JVM computes a version from the class structure, and a change such as a new field would make
     * older serialized objects fail with InvalidClassException. Changing this number makes every
     * previously written instance unreadable.
     */
    private static final long serialVersionUID = -123966448887713733L;
}
