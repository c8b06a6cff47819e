/*
 * Carries one study year's settings as plain strings. These cover display and rule text, pop-up
 * timing, payment, player dragging, requirements and paper layouts for practice, simulation and
 * formal exams, online-exam monitoring, credit counting, listening callbacks and the learner's
 * study state. There is no logic: each getter returns its field as stored and each setter
 * overwrites it, so nothing checks that a code is one of the values in the field notes or that a
 * number parses. Any conversion or cross-field rule is left to callers. Instances can be
 * serialized with a fixed stream identifier.
 */
package com.allenex.lib.download_module.bean;

import java.io.Serializable;

/**
 * 年度信息
 */
public class YearInfo implements Serializable {
	/**
	 * Keeping this constant unchanged lets instances serialized earlier still be read after fields
	 * are added, with the new fields coming back null. Changing it makes the JVM reject those
	 * older streams with InvalidClassException.
	 */
	private static final long serialVersionUID = -123966448887713733L;
	/**
	 * Every field starts null until its setter runs, and no defaults are filled in. Compare codes
	 * from the constant side, as in "1".equals(getIsPay()), which gives false rather than a
	 * NullPointerException when the value was never set.
	 */
	private String yearType;
	private String showYear;
	private String yearName;
	private String yearRule;
	private String popUpType;// 0:不弹窗；1:考期结束前那几天；2:最后学习阶段；3,指定的天数
	private String isPay;// 年度是否付费0:否；  1：是
	/**
	 * Stored as text, so a caller needing the day count must parse it. Integer.parseInt turns "5"
	 * into 5 but throws NumberFormatException on null or an empty string.
	 */
	private String popUpTime;//弹窗时间：如果popUpType=“2”情况下表示结果天数是popUpTime天
    private String timeLineDragFlag;//是否可以拖动播放器
    /**
     * The pass mark, attempt limit and total score are separate strings, and nothing here ties
     * them together. A pass score above the paper total is kept exactly as given.
     */
    private String examRequired; //考试是否必过(0：否，1：是)
    private String examPassScore; //考试通过分
    private String maxExamNum; //最大考试次数
    private String examQuestionFrom; //0：课程 1 章节关联的知识点
    private String paperFromSimulation;// 是否使用仿真卷组卷 0：否，1：是
    private String apPractice; //AP是否需要做做题（0：否，1：是）
    private String needPractice;//普通学员是需要做做题（0：否，1：是）
    private String practicePassScore; //练习通过分
    private String maxPracticeNum;//最大练习次数
    /**
     * Unlike the two-valued flags, this one has three codes. A test only for "1" treats "0" and
     * "-1" alike, so check "-1" on its own where having no restriction matters.
     */
    private String studyNextPrerequisite; //下一阶段，是否需要考试通过（0：否，1：是，-1：不限）

    //练习卷配置
    private String practiceTotalScore;//卷组总分
    /**
     * Together with the total score before it, this opens the practice paper block. The simulation
     * and formal blocks below repeat the same shape: total, minutes, a count and a per-question
     * score for single choice, multiple choice and true/false, then an answer-display flag and a
     * note.
     */
    private String practiceExamMinutes;//考试时间（分钟）

    /**
     * Counts and per-question scores are paired strings, so a caller working out a section's
     * points parses both. For example, "10" single-choice questions at "2" points each give 20,
     * and nothing checks that the three sections add up to the stored total.
     */
    private String practiceSingleNum;//单选题数量
    private String practiceSinglePerScore;//单选题分值

    private String practiceMultiNum;//多选题数量
    private String practiceMultiPerScore;//多选题分值

    private String practiceJudgeNum;//判断题数量
    private String practiceJudgePerScore;//判断题分值

    private String practiceShowAnswer;//做题后显示答案（0：否，1：是）
    private String practiceShowAnswerInfo;//备注

    //仿真卷配置信息
    private String simulationRequired;//考试是否必过(0：否，1：是)
    /**
     * Has the same role as examPassScore but is used for the simulation paper, and it is likewise
     * stored as unparsed text.
     */
    private String simulationPassScore;//考试通过分

    private String simulationTotalScore;//卷组总分
    private String simulationExamMinutes;//考试时间（分钟）

    /**
     * The accessors for this field are getSimulationSingleNuml and setSimulationSingleNuml. They
     * do not follow the practiceSingleNum and examSingleNum pattern, so code that copies one block
     * into another must use this exact name.
     */
    private String simulationSingleNuml;//单选题数量
    private String simulationSinglePerScore;//单选题分值

    private String simulationMultiNum;//多选题数量
    private String simulationMultiPerScore;//多选题分值

    private String simulationJudgeNum;//判断题数量
    private String simulationJudgePerScore;//判断题分值

    private String simulationShowAnswer;//做题后显示答案（0：否，1：是）
    private String simulationShowAnswerInfo;//备注

    //正式卷配置信息
    private String examTotalScore;//卷组总分
    /**
     * Minutes as text. A countdown in milliseconds needs the parsed value times 60000, so "90"
     * gives 5400000.
     */
    private String examExamMinutes;//考试时间（分钟）

    private String examSingleNum;//单选题数量
    private String examSinglePerScore;//单选题分值

    private String examMultiNum;//多选题数量
    private String examMultiPerScore;//多选题分值

    private String examJudgeNum;//判断题数量
    private String examJudgePerScore;//判断题分值

    private String examShowAnswer;//做题后显示答案（0：否，1：是）
    private String examShowAnswerInfo;//备注

    private String isShowPracticeScore;//是否显示练习成绩

    /**
     * Only the string code is stored here; the class does not enforce the assignment rule
     * described beside the field.
     */
    private String notpassWhattodo;// 学员在此学习模块（学习项目年度或者学习阶段）未通过码考或者作业，则不允许AP安排学习任务（小班指派任务），0：学习模块有课程、作业、考试未完成的学员不允许安排学习任务，1：学员都可以进行安排学习任务；

	private String accountId;
	private String accountDate;
	private String isAppExamCheck;// 是否开启线上考试（1：是/0：否） 0时下列4个无效
	/**
	 * These four counts are stored whatever isAppExamCheck holds, and the class does not clear or
	 * ignore them when it is "0". Readers must check that switch first.
	 */
	private String appExamBeforeNum;// 考试 开始前 提醒人数
	private String appBeforeValidateNum;// 考试前提醒工具 次数
	private String appExamingNum;// 考试中辅助提醒工具 人数
	private String appExamingValidateNum;// 考试中辅助提醒工具 次数
	private String appShowWin;// 在线学习危险窗口检测功能开关（0：关，1：开）
    /**
     * Seconds as text. A timer in milliseconds needs the parsed value times 1000, so "30" gives
     * 30000.
     */
    private String checkRate;// 检测频率 单位：秒
    private String checkRemark;//检测提醒 为空则答题页面不显示
    /**
     * The default of 1 noted beside this field is not applied here. An instance whose setter never
     * ran returns null.
     */
    private String isInvalidNum;//是否开启环境检测无效答题功能 0-关闭，1-开启 默认为1

	private String creditType; // 此年度的积分获取计算方式（0：按时间， 1：有视频非视频课程 每个2点）
	private String listenCallbackFlag; // app监听回调开关0：关，1：开
	/**
	 * Seconds as text, converted the same way as checkRate; for example, "60" parses to 60
	 * seconds, or 60000 milliseconds.
	 */
	private String listenCallbackTime;// app监听回调时间（单位：秒）
	private String listenCallbackUrl; // （测试链接）形式，有拼接

	/**
	 * Among the listed codes only "1" allows further study, while "0", "2" and "-1" each stop it.
	 * Comparing against "1" therefore covers every stop case, including an unset null.
	 */
	private String studyState; // 学员是否可以继续学习 1：可以 0 -免修-终止； 2 -课程结束-终止；-1：不可以
	
	/**
	 * Both credit figures are text, and any remaining credit is a caller's subtraction. For
	 * example, "20" needed minus "12" earned leaves 8. Nothing keeps creditStudy at or below
	 * creditTotalNeed.
	 */
	private String creditTotalNeed; //总共需要学习学分
	private String creditStudy; //总共已经获得学分
	
	private String isAIQuestion;//是否显示AI答疑（0：否，1：是）
	private String practiceAlias; //练习别名

	/**
	 * Returns null when no alias was set; no fallback label is supplied here.
	 */
	public String getPracticeAlias() {
		return practiceAlias;
	}
	public void setPracticeAlias(String practiceAlias) {
		this.practiceAlias = practiceAlias;
	}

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

    /**
     * Returns the raw flag string; no allowed values are recorded for it, so any string set
     * earlier comes back unchanged.
     */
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

    /**
     * Reads the single-choice count of the simulation block under its own accessor name, returning
     * the stored text without parsing.
     */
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

    /**
     * Returns "0" or "1" per the field note, or null if never set. Selecting the simulation paper
     * here does not copy the simulation block into the exam fields.
     */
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

    /**
     * Returns the online-exam switch as stored. The four reminder counts after it take effect only
     * when this is "1", a condition the caller applies.
     */
    public String getIsAppExamCheck() {
        return isAppExamCheck;
    }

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

    /**
     * Returns null rather than the documented default of 1 when no value was ever set.
     */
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

    /**
     * Returns the stored text unchanged; no joining or encoding is done in this class.
     */
    public String getListenCallbackUrl() {
        return listenCallbackUrl;
    }

    public void setListenCallbackUrl(String listenCallbackUrl) {
        this.listenCallbackUrl = listenCallbackUrl;
    }

    /**
     * Returns the raw code, which may be null; see the field note for which codes stop study.
     */
    public String getStudyState() {
        return studyState;
    }

    public void setStudyState(String studyState) {
        this.studyState = studyState;
    }

    public String getCreditTotalNeed() {
        return creditTotalNeed;
    }

    public void setCreditTotalNeed(String creditTotalNeed) {
        this.creditTotalNeed = creditTotalNeed;
    }

    /**
     * Returns earned credit as text; it is not checked against, or derived from, creditTotalNeed.
     */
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
	 * Static accessor for the stream identifier. It reads the constant and needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
