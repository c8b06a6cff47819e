/*
 * Holds one year record's study, practice, mock-exam, exam, pre-exam check, accounting and
 * callback settings as a mutable, serializable value object. Every field is a String with a
 * matching getter and setter that store and return the reference unchanged, so no parsing,
 * defaulting or validation happens in this class. An instance built with the implicit no-argument
 * constructor starts with every field null and is filled one field at a time. Readers must parse
 * numeric and flag values themselves and must cope with null or empty text in any field that was
 * never set.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets a filled instance be written and restored with Java
 * serialization; every instance field is a String, which is itself serializable, so the whole
 * object serializes with no custom handling.
 */
public class YearInfo implements Serializable {
    /**
     * Fixed identifier checked on deserialization; keeping it unchanged lets bytes written before
     * a compatible change, such as adding a field, still be read, while changing it makes reading
     * those bytes fail with InvalidClassException.
     */
    private static final long serialVersionUID = -123966448887713733L;

    /**
     * Has no comment of its own and no fixed set of values here; it is reached only through
     * getYearType and setYearType near the end of the class, so its accepted values come from
     * whoever sets it.
     */
    private String yearType;
    //学年名称
    private String yearName;
    //是否显示学年(1、2、3必传，4，5不用传)
    private String showYear;
    //是否是试用期(4，5不返回)
    private String isPay;
    //弹窗类型，0,不弹窗
    private String popUpType;
    //弹窗时间
    private String popUpTime;
    //0,防拖拽，1，可拖拽
    private String timeLineDragFlag;
    //0,不展示，1,展示
    private String apPractice;
    //0,不需要，1，需要
    private String needPractice;
    //学习模块名称及别名
    private String practiceAlias;
    //及格分数
    private String practicePassScore;
    //最大练习次数
    private String maxPracticeNum;
    //开始下个学习前置条件（1、学时达到，2、作业达到，3、通过练习，4、评测及格）
    private String studyNextPrerequisite;
    //进度：0,全部未看,1,未全部看完,2全部看完
    private String studyState;
    //练习卷总分
    private String practiceTotalScore;
    //练习时长（分钟）
    private String practiceExamMinutes;
    //单选题数量
    private String practiceSingleNum;
    //单选题分数
    private String practiceSinglePerScore;
    //多选题数量
    private String practiceMultiNum;
    //多选题分数
    private String practiceMultiPerScore;
    //判断题数量
    private String practiceJudgeNum;
    //判断题分数
    private String practiceJudgePerScore;
    //是否能显示答案 0 否  1 是
    private String practiceShowAnswer;
    //交卷后是否显示答案解析
    private String practiceShowAnswerInfo;
    //模拟是否必做 1 必做  0非必做
    private String simulationRequired;
    //模拟及格分数
    private String simulationPassScore;
    //模拟试卷总分
    private String simulationTotalScore;
    //模拟考试时长（分钟）
    private String simulationExamMinutes;
    //模拟试卷单选题数量
    private String simulationSingleNuml;
    //模拟试卷单选题分数
    private String simulationSinglePerScore;
    //模拟试卷多选题数量
    private String simulationMultiNum;
    //模拟试卷多选题分数
    private String simulationMultiPerScore;
    //模拟试卷判断题数量
    private String simulationJudgeNum;
    //模拟试卷判断题分数
    private String simulationJudgePerScore;
    //模拟试卷是否能显示答案 0 否  1 是
    private String simulationShowAnswer;
    //模拟试卷交卷后是否显示答案解析
    private String simulationShowAnswerInfo;
    //考试是否必做 0非必做  1 必做
    private String examRequired;
    //考试及格分数
    private String examPassScore;
    //最大考试次数
    private String maxExamNum;
    //考试试卷来源
    private String examQuestionFrom;
    //考试试卷是否来自模拟
    private String paperFromSimulation;
    //交卷后是否显示练习成绩
    private String isShowPracticeScore;
    //不及格操作(0,不限制,1,考试,2,练习)
    private String notpassWhattodo;
    //考试试卷总分
    private String examTotalScore;
    //考试考试时长（分钟）
    private String examExamMinutes;
    //考试试卷单选题数量
    private String examSingleNum;
    //考试试卷单选题分数
    private String examSinglePerScore;
    //考试试卷多选题数量
    private String examMultiNum;
    //考试试卷多选题分数
    private String examMultiPerScore;
    //考试试卷判断题数量
    private String examJudgeNum;
    //考试试卷判断题分数
    private String examJudgePerScore;
    //考试试卷是否能显示答案 0 否  1 是
    private String examShowAnswer;
    //考试试卷交卷后是否显示答案解析
    private String examShowAnswerInfo;
    //算账账号ID,用于冲账
    private String accountId;
    //算账日期,用于冲账
    private String accountDate;
    //是否预考前考试（0正常流程不用考试,1,需要预考）
    private String isAppExamCheck;
    //报名前考试次数
    private String appExamBeforeNum;
    //报名前考试有效次数
    private String appBeforeValidateNum;
    //考试中考试次数
    private String appExamingNum;
    //考试中考试有效次数
    private String appExamingValidateNum;

    //是否展示预考窗口
    private String appShowWin;
    //正确率,如80%
    private String checkRate;
    //记分提醒语,如该用户有效考试成绩为80%，超过考试单位规则规定的80%，可以记分
    private String checkRemark;
    //是否计入无效考试次数 0 否 1 是（为0不走任何判断）
    private String isInvalidNum;

    //授权类型（空   或  ks(空降考试)）
    private String creditType;
    //监听回调标记（0：无需要回调    1：有需要回调）
    private String listenCallbackFlag;
    //回调的时机（0：章节开始学时统计    1：课程点开始学习）
    private String listenCallbackTime;
    //回调通知URL
    private String listenCallbackUrl;
    //是否切换模拟考试为AI出题 0：否 1：是
    private String isAIQuestion;

    /**
     * Kept as text like the rest, so comparing it with creditStudy requires parsing both first;
     * compared as strings, "9" sorts after "12", which gives the wrong answer for the numbers 9
     * and 12.
     */
    private String creditTotalNeed;
    /**
     * Null until set; no method here relates it to creditTotalNeed, so any check that studied
     * credit reaches the required total is left to callers.
     */
    private String creditStudy;


    /**
     * Returns the stored reference as is, or null when nothing was set; the name and alias share
     * this one string and are not split apart here.
     */
    public String getPracticeAlias() {
        return practiceAlias;
    }

    public void setPracticeAlias(String practiceAlias) {
        this.practiceAlias = practiceAlias;
    }
    /**
     * Returns the raw flag; testing it with "1".equals(getIsAIQuestion()) gives false for null
     * instead of throwing a NullPointerException.
     */
    public String getIsAIQuestion() {
        return isAIQuestion;
    }

    public void setIsAIQuestion(String isAIQuestion) {
        this.isAIQuestion = isAIQuestion;
    }

    public String getYearName() {
        return yearName;
    }

    /**
     * Stores the argument without trimming or checking it, so an empty string is kept and stays
     * distinct from null.
     */
    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    /**
     * The get prefix is used because the value is a String, not a boolean, so JavaBean
     * introspection reports a property named isPay.
     */
    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getPopUpType() {
        return popUpType;
    }

    public void setPopUpType(String popUpType) {
        this.popUpType = popUpType;
    }

    /**
     * Returned exactly as set; this class imposes no unit or format on the popup time.
     */
    public String getPopUpTime() {
        return popUpTime;
    }

    public void setPopUpTime(String popUpTime) {
        this.popUpTime = popUpTime;
    }

    public String getTimeLineDragFlag() {
        return timeLineDragFlag;
    }

    /**
     * Any text is accepted, not only "0" or "1", so code reading the flag decides how to treat an
     * unexpected value.
     */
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

    /**
     * To test a result, parse this first; with "60" stored, a parsed score of 58 falls below it
     * and 60 meets it.
     */
    public String getPracticePassScore() {
        return practicePassScore;
    }

    public void setPracticePassScore(String practicePassScore) {
        this.practicePassScore = practicePassScore;
    }

    /**
     * Integer.parseInt throws NumberFormatException on both null and "", so guard the value before
     * parsing it as an attempt limit.
     */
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

    /**
     * Minutes as text; a timer in milliseconds needs parsing and scaling, e.g. "30" becomes 30 ×
     * 60000 = 1800000 ms.
     */
    public String getPracticeExamMinutes() {
        return practiceExamMinutes;
    }

    public void setPracticeExamMinutes(String practiceExamMinutes) {
        this.practiceExamMinutes = practiceExamMinutes;
    }

    /**
     * Each question-type count and its per-question score are separate strings; nothing here
     * ensures the products add up to practiceTotalScore, e.g. 10 single at 2, 5 multi at 4 and 10
     * judge at 2 make 60 whatever total is stored.
     */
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

    /**
     * Under the field's 1/0 convention, a null value read with "1".equals(...) counts as not
     * required.
     */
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

    /**
     * Same minute convention as the practice duration; parse before converting, e.g. "45" gives
     * 2700 seconds.
     */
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

    /**
     * Like the other simulation counts, stored independently of simulationTotalScore with no
     * consistency check between them.
     */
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

    /**
     * Under the field's 0/1 convention, testing with "1".equals(...) treats a missing value as not
     * required rather than failing.
     */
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

    /**
     * Parse with the same null and empty-string guard as maxPracticeNum before using it as a
     * limit.
     */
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

    /**
     * Set independently of examQuestionFrom; writing one leaves the other untouched, so callers
     * keep the two consistent.
     */
    public String getPaperFromSimulation() {
        return paperFromSimulation;
    }

    public void setPaperFromSimulation(String paperFromSimulation) {
        this.paperFromSimulation = paperFromSimulation;
    }

    /**
     * Exam totals follow the same pattern as practice and simulation: counts and per-question
     * scores here are not summed or checked against this total.
     */
    public String getExamTotalScore() {
        return examTotalScore;
    }

    public void setExamTotalScore(String examTotalScore) {
        this.examTotalScore = examTotalScore;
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

    /**
     * Holds a single code; this class does not map the code to any action, it only carries it.
     */
    public String getNotpassWhattodo() {
        return notpassWhattodo;
    }

    public void setNotpassWhattodo(String notpassWhattodo) {
        this.notpassWhattodo = notpassWhattodo;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Stored independently of accountDate, so setting one without the other leaves the pair
     * half-filled.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountDate() {
        return accountDate;
    }

    /**
     * No date format is imposed or checked; the text is kept exactly as given.
     */
    public void setAccountDate(String accountDate) {
        this.accountDate = accountDate;
    }

    public String getIsAppExamCheck() {
        return isAppExamCheck;
    }

    /**
     * Only stores the flag; the four attempt counters below are separate strings, and nothing here
     * keeps a valid count at or below its total count.
     */
    public void setIsAppExamCheck(String isAppExamCheck) {
        this.isAppExamCheck = isAppExamCheck;
    }

    public String getAppExamBeforeNum() {
        return appExamBeforeNum;
    }

    public void setAppExamBeforeNum(String appExamBeforeNum) {
        this.appExamBeforeNum = appExamBeforeNum;
    }

    public String getAppBeforeValidateNum() {
        return appBeforeValidateNum;
    }

    /**
     * Parse before comparing with appExamBeforeNum; both may be null when the pre-exam check is
     * off.
     */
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

    /**
     * Same independence as the before-registration pair: writing this does not touch
     * appExamingNum.
     */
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

    /**
     * Stored verbatim; if it carries a percent sign as in the field comment's example, strip it
     * before parsing, e.g. "80%" becomes 80.
     */
    public void setCheckRate(String checkRate) {
        this.checkRate = checkRate;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    /**
     * Free text returned unchanged; nothing here fills in the rate or the score it may mention.
     */
    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getIsInvalidNum() {
        return isInvalidNum;
    }

    /**
     * Read together with the counters above by callers; this setter affects no other field.
     */
    public void setIsInvalidNum(String isInvalidNum) {
        this.isInvalidNum = isInvalidNum;
    }

    public String getCreditType() {
        return creditType;
    }

    /**
     * Per the field comment an empty value is meaningful, so "" and null may need different
     * handling by readers.
     */
    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getListenCallbackFlag() {
        return listenCallbackFlag;
    }

    /**
     * Setting this flag does not require or check listenCallbackUrl; the flag, timing and URL are
     * three independent fields.
     */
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

    /**
     * The URL is kept as raw text, with no parsing or encoding done here.
     */
    public void setListenCallbackUrl(String listenCallbackUrl) {
        this.listenCallbackUrl = listenCallbackUrl;
    }

    public String getStudyState() {
        return studyState;
    }

    /**
     * One code for viewing progress; changing it does not update any other field.
     */
    public void setStudyState(String studyState) {
        this.studyState = studyState;
    }

    public String getCreditTotalNeed() {
        return creditTotalNeed;
    }

    /**
     * Returned and stored unchanged; see creditStudy for how the pair must be compared
     * numerically.
     */
    public void setCreditTotalNeed(String creditTotalNeed) {
        this.creditTotalNeed = creditTotalNeed;
    }

    public String getCreditStudy() {
        return creditStudy;
    }

    /**
     * Both credit accessors work on text; a numeric sum or comparison belongs to the caller.
     */
    public void setCreditStudy(String creditStudy) {
        this.creditStudy = creditStudy;
    }

    public String getYearType() {
        return yearType;
    }

    /**
     * The only way to write yearType, since the class has no constructor that takes values.
     */
    public void setYearType(String yearType) {
        this.yearType = yearType;
    }

    /**
     * Being static, this is callable without an instance and returns the serialization identifier
     * declared at the top; JavaBean introspection skips static methods, so it does not show up as
     * a property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
