/*
 * Holds a tree of plain values: a root object with six single nested objects and three lists, each
 * reached through a matching getter and setter pair. No method computes, checks or converts
 * anything. Each setter stores its argument as given and each getter returns the stored field, so
 * a null that is set stays null, and a list passed in from outside stays shared with whoever
 * passed it. Apart from the two int fields faceFlag and phoneFlag, every leaf value is a String,
 * even where the name suggests a count, score or date, so any parsing is left to the caller. The
 * root and all ten nested classes implement Serializable, so a filled tree can be written and read
 * back with Java object serialization as one unit.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Every reference field starts as null until its setter runs, so a caller
 * following a path such as getStudyCenter().getFaceFlag() must check each step for null, or a
 * NullPointerException is thrown at the first missing level.
 */
public class HomeBean implements Serializable{

    /**
     * This holds one object rather than a list. Its nested type is static, so the value can be
     * built, passed around and serialized without any link back to the HomeBean that holds it.
     */
    private OnlineServiceBean onlineService;
    /**
     * indexWindow, splashScreen and each slideshowList entry all carry target, href and url
     * strings, but they are three distinct types. A value of one cannot be assigned to another's
     * field without copying the three strings across by hand.
     */
    private IndexWindowBean indexWindow;
    /**
     * message and notice lead to a single notice string through two different wrapper types.
     * Reading either text takes two calls, for example getMessage().getNotice(), and both the
     * wrapper and the string inside it can be null.
     */
    private MessageBean message;
    private SplashScreenBean splashScreen;
    private NoticeBean notice;
    /**
     * This is the largest flat group of settings on the root. It holds the only two int fields in
     * the tree, which read 0 rather than null when never set.
     */
    private StudyCenterBean studyCenter;
    /**
     * java.util.List is not itself Serializable. Serializing a HomeBean succeeds only if the list
     * object stored here is of a serializable class, such as ArrayList, and every element in it is
     * serializable. Otherwise writeObject throws NotSerializableException.
     */
    private List<SlideshowListBean> slideshowList;
    /**
     * This is the only two-level list in the tree: each entry carries its own courseList. A caller
     * walking it needs null checks at both levels, because either list may be unset.
     */
    private List<CourseTypeListBean> courseTypeList;
    /**
     * Each entry carries its own full set of practice, simulation and exam settings. Two entries
     * in the same HomeBean can therefore hold different rules, and nothing here links them or
     * checks that they agree.
     */
    private List<YearListBean> yearList;

    /**
     * Returns the stored reference, so changes made through the returned object are seen by this
     * HomeBean.
     */
    public OnlineServiceBean getOnlineService() {
        return onlineService;
    }

    /**
     * Stores the argument as it is, null included. No copy is made, and no earlier value is merged
     * in.
     */
    public void setOnlineService(OnlineServiceBean onlineService) {
        this.onlineService = onlineService;
    }

    public IndexWindowBean getIndexWindow() {
        return indexWindow;
    }

    public void setIndexWindow(IndexWindowBean indexWindow) {
        this.indexWindow = indexWindow;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public SplashScreenBean getSplashScreen() {
        return splashScreen;
    }

    public void setSplashScreen(SplashScreenBean splashScreen) {
        this.splashScreen = splashScreen;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public StudyCenterBean getStudyCenter() {
        return studyCenter;
    }

    public void setStudyCenter(StudyCenterBean studyCenter) {
        this.studyCenter = studyCenter;
    }

    /**
     * Returns the live list. A caller that adds, removes or reorders entries through this getter
     * changes this bean's contents directly.
     */
    public List<SlideshowListBean> getSlideshowList() {
        return slideshowList;
    }

    /**
     * Keeps the caller's list instance, so later edits the caller makes to that list show up here.
     * Passing null and passing an empty list leave different states that callers can tell apart.
     */
    public void setSlideshowList(List<SlideshowListBean> slideshowList) {
        this.slideshowList = slideshowList;
    }

    /**
     * Returns the live outer list. Its entries' inner courseList values are likewise live
     * references.
     */
    public List<CourseTypeListBean> getCourseTypeList() {
        return courseTypeList;
    }

    public void setCourseTypeList(List<CourseTypeListBean> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    /**
     * Returns the live list of year entries. Its order is whatever order the setter's argument
     * had, because nothing here sorts it.
     */
    public List<YearListBean> getYearList() {
        return yearList;
    }

    public void setYearList(List<YearListBean> yearList) {
        this.yearList = yearList;
    }

    /**
     * A static nested class holds no reference to an outer HomeBean instance. It can be created
     * and serialized on its own, and serializing it does not drag in the root.
     */
    public static class OnlineServiceBean implements Serializable{

        /**
         * Stored as free text. The class defines no fixed set of allowed values and does not check
         * what is set.
         */
        private String onlineType;
        private String appKey;
        private String level;
        /**
         * subSourceId is a String even if it holds digits, so any numeric comparison must first
         * parse it, and parsing null or empty text throws NumberFormatException.
         */
        private String subSourceId;
        /**
         * provinceName, cityName and districtName are three independent strings. Setting one
         * leaves the other two unchanged, and nothing here checks that they agree with each other.
         */
        private String provinceName;
        private String cityName;
        private String districtName;

        public String getOnlineType() {
            return onlineType;
        }

        public void setOnlineType(String onlineType) {
            this.onlineType = onlineType;
        }

        public String getSubSourceId() {
            return subSourceId;
        }

        public void setSubSourceId(String subSourceId) {
            this.subSourceId = subSourceId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }
    }

    /**
     * This has the same three string fields as SplashScreenBean and SlideshowListBean, kept as its
     * own type. Changes to one of those classes do not carry over to this one.
     */
    public static class IndexWindowBean implements Serializable{

        /**
         * target, href and url are stored unchecked. No format is enforced, and any of them may be
         * null or empty.
         */
        private String target;
        private String href;
        private String url;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * This wraps a single string. An unset wrapper and a wrapper whose notice is null are two
     * different states a caller may meet.
     */
    public static class MessageBean implements Serializable{

        /**
         * Shares the field name notice with NoticeBean, but the two are separate fields on
         * separate types.
         */
        private String notice;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }

    /**
     * This is a separate type from IndexWindowBean and SlideshowListBean, even though its fields
     * match theirs one for one.
     */
    public static class SplashScreenBean implements Serializable{

        private String target;
        private String href;
        private String url;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * This wraps one string under the same field name as MessageBean. The root holds one of each
     * type, so two notice texts can coexist on one HomeBean.
     */
    public static class NoticeBean implements Serializable{

        private String notice;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }

    /**
     * A flat group of settings. Most are String flags and texts, and faceFlag and phoneFlag are
     * the two int members. No method here reads one field to decide another, so any combination of
     * values can be stored.
     */
    public static class StudyCenterBean implements Serializable{

        /**
         * Flags such as this are Strings, not booleans, so callers compare text rather than test
         * truth. The getter is named getIsAppFaceCheck, which gives a bean property name of
         * isAppFaceCheck, not appFaceCheck.
         */
        private String isAppFaceCheck;
        private String isAppPhoneCheck;
        /**
         * Stored as unparsed text. No date format is enforced, so a caller must parse it before
         * any date comparison.
         */
        private String courseStudyDate;
        /**
         * loginCheckNum and checkValidateNum hold numbers as text. For example,
         * Integer.parseInt("3") yields 3, while parseInt on null or "" throws
         * NumberFormatException.
         */
        private String loginCheckNum;
        private String checkValidateNum;
        /**
         * An int field defaults to 0. A bean whose faceFlag was never set is indistinguishable
         * from one set explicitly to 0.
         */
        private int faceFlag;
        private String faceCheckMsg;
        /**
         * Like faceFlag, this reads 0 when never set, not null.
         */
        private int phoneFlag;
        private String isAllElective;
        /**
         * questionnaireId and courseQuestionnaireId are two separate fields. Setting one does not
         * fill or clear the other.
         */
        private String questionnaireId;
        private String isDownCourse;
        private String isQuestionnaire;
        /**
         * questionnairePos is text. Its value is not checked against any list of positions.
         */
        private String questionnairePos;
        private String isRequired;
        private String courseRemark;
        private String isCourseQuestionnaire;
        /**
         * The name isPartformEvaluate is used exactly as spelled by its getter and setter, so any
         * lookup by property name must match it.
         */
        private String isPartformEvaluate;
        private String courseQuestionnaireId;
        private String isRequiredCourse;
        /**
         * buyEndDate is a plain string, like courseStudyDate, so ordering two dates needs parsing
         * first. Comparing the raw text only orders them correctly when both use the same
         * fixed-width format.
         */
        private String buyEndDate;
        /**
         * The accessors are getCcID and setCcID, so the property name derived from them keeps the
         * ID capitals as they appear.
         */
        private String ccID;
        private String isNeedExam;
        /**
         * partnerPeriodID is stored as text, with no link to any other field in this class.
         */
        private String partnerPeriodID;
        private String creditSelect;
        private String requiredRemark;
        /**
         * appLearningMsg and appFinishMsg are two independent message strings. Either may be null
         * when the other is set.
         */
        private String appLearningMsg;
        private String appFinishMsg;
        /**
         * isAppStudyFaceCheck and isAppStudyPhoneCheck are separate from isAppFaceCheck and
         * isAppPhoneCheck. Changing one pair leaves the other pair as it was.
         */
        private String isAppStudyFaceCheck;
        private String isAppStudyPhoneCheck;
        /**
         * studyCheckNum and studyValidateNum are numeric text kept apart from loginCheckNum and
         * checkValidateNum. Each needs its own parse.
         */
        private String studyCheckNum;
        private String studyValidateNum;
        /**
         * ningboMsg and ningboPhoneUpdateMsg are two plain message strings. Nothing here decides
         * when either one is used.
         */
        private String ningboMsg;
        private String ningboPhoneUpdateMsg;
        /**
         * phonePopUpType is free text, with no link to phoneFlag beyond any meaning callers give
         * it.
         */
        private String phonePopUpType;
        private String isCoursewareQuestion;
        private String remark;
        private String isEditArea;
        private String isCallbackRemark;
        private String isAppBuy;
        private String isAppListenFaceCheck;
        /**
         * The interval is kept as a string with no unit recorded in this class. A caller must
         * parse it, and choose its unit, before timing anything.
         */
        private String faceListenNotifyInterval;
        /**
         * orderConfig is stored as a single opaque string. No structure inside it is parsed here.
         */
        private String orderConfig;

        /**
         * Accessor order in this class does not follow field order. Each field still has exactly
         * one getter and one setter.
         */
        public String getOrderConfig() {
            return orderConfig;
        }

        public void setOrderConfig(String orderConfig) {
            this.orderConfig = orderConfig;
        }

        public String getIsAppListenFaceCheck() {
            return isAppListenFaceCheck;
        }

        public void setIsAppListenFaceCheck(String isAppListenFaceCheck) {
            this.isAppListenFaceCheck = isAppListenFaceCheck;
        }

        public String getFaceListenNotifyInterval() {
            return faceListenNotifyInterval;
        }

        public void setFaceListenNotifyInterval(String faceListenNotifyInterval) {
            this.faceListenNotifyInterval = faceListenNotifyInterval;
        }

        public String getIsCallbackRemark() {
            return isCallbackRemark;
        }

        public void setIsCallbackRemark(String isCallbackRemark) {
            this.isCallbackRemark = isCallbackRemark;
        }

        public String getIsEditArea() {
            return isEditArea;
        }

        public void setIsEditArea(String isEditArea) {
            this.isEditArea = isEditArea;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsCoursewareQuestion() {
            return isCoursewareQuestion;
        }

        public void setIsCoursewareQuestion(String isCoursewareQuestion) {
            this.isCoursewareQuestion = isCoursewareQuestion;
        }

        public String getPhonePopUpType() {
            return phonePopUpType;
        }

        public void setPhonePopUpType(String phonePopUpType) {
            this.phonePopUpType = phonePopUpType;
        }

        public String getNingboMsg() {
            return ningboMsg;
        }

        public void setNingboMsg(String ningboMsg) {
            this.ningboMsg = ningboMsg;
        }

        public String getNingboPhoneUpdateMsg() {
            return ningboPhoneUpdateMsg;
        }

        public void setNingboPhoneUpdateMsg(String ningboPhoneUpdateMsg) {
            this.ningboPhoneUpdateMsg = ningboPhoneUpdateMsg;
        }

        public String getStudyCheckNum() {
            return studyCheckNum;
        }

        public void setStudyCheckNum(String studyCheckNum) {
            this.studyCheckNum = studyCheckNum;
        }

        public String getStudyValidateNum() {
            return studyValidateNum;
        }

        public void setStudyValidateNum(String studyValidateNum) {
            this.studyValidateNum = studyValidateNum;
        }

        public String getIsAppStudyFaceCheck() {
            return isAppStudyFaceCheck;
        }

        public void setIsAppStudyFaceCheck(String isAppStudyFaceCheck) {
            this.isAppStudyFaceCheck = isAppStudyFaceCheck;
        }

        public String getIsAppStudyPhoneCheck() {
            return isAppStudyPhoneCheck;
        }

        public void setIsAppStudyPhoneCheck(String isAppStudyPhoneCheck) {
            this.isAppStudyPhoneCheck = isAppStudyPhoneCheck;
        }

        public String getAppLearningMsg() {
            return appLearningMsg;
        }

        public void setAppLearningMsg(String appLearningMsg) {
            this.appLearningMsg = appLearningMsg;
        }

        public String getAppFinishMsg() {
            return appFinishMsg;
        }

        public void setAppFinishMsg(String appFinishMsg) {
            this.appFinishMsg = appFinishMsg;
        }

        public String getRequiredRemark() {
            return requiredRemark;
        }

        public void setRequiredRemark(String requiredRemark) {
            this.requiredRemark = requiredRemark;
        }

        public String getCreditSelect() {
            return creditSelect;
        }

        public void setCreditSelect(String creditSelect) {
            this.creditSelect = creditSelect;
        }

        public String getPartnerPeriodID() {
            return partnerPeriodID;
        }

        public void setPartnerPeriodID(String partnerPeriodID) {
            this.partnerPeriodID = partnerPeriodID;
        }

        public String getCcID() {
            return ccID;
        }

        public void setCcID(String ccID) {
            this.ccID = ccID;
        }

        public String getIsNeedExam() {
            return isNeedExam;
        }

        public void setIsNeedExam(String isNeedExam) {
            this.isNeedExam = isNeedExam;
        }

        public String getIsAppBuy() {
            return isAppBuy;
        }

        public void setIsAppBuy(String isAppBuy) {
            this.isAppBuy = isAppBuy;
        }

        public String getCourseStudyDate() {
            return courseStudyDate;
        }

        public void setCourseStudyDate(String courseStudyDate) {
            this.courseStudyDate = courseStudyDate;
        }

        public String getIsAppFaceCheck() {
            return isAppFaceCheck;
        }

        public void setIsAppFaceCheck(String isAppFaceCheck) {
            this.isAppFaceCheck = isAppFaceCheck;
        }

        public String getIsAppPhoneCheck() {
            return isAppPhoneCheck;
        }

        public void setIsAppPhoneCheck(String isAppPhoneCheck) {
            this.isAppPhoneCheck = isAppPhoneCheck;
        }

        public String getLoginCheckNum() {
            return loginCheckNum;
        }

        public void setLoginCheckNum(String loginCheckNum) {
            this.loginCheckNum = loginCheckNum;
        }

        public String getCheckValidateNum() {
            return checkValidateNum;
        }

        public void setCheckValidateNum(String checkValidateNum) {
            this.checkValidateNum = checkValidateNum;
        }

        /**
         * Returns 0 when faceFlag was never set, because int fields cannot be null.
         */
        public int getFaceFlag() {
            return faceFlag;
        }

        public void setFaceFlag(int faceFlag) {
            this.faceFlag = faceFlag;
        }

        public String getFaceCheckMsg() {
            return faceCheckMsg;
        }

        public void setFaceCheckMsg(String faceCheckMsg) {
            this.faceCheckMsg = faceCheckMsg;
        }

        /**
         * Returns 0 when phoneFlag was never set. Callers cannot tell that from an explicit 0.
         */
        public int getPhoneFlag() {
            return phoneFlag;
        }

        public void setPhoneFlag(int phoneFlag) {
            this.phoneFlag = phoneFlag;
        }

        public String getIsAllElective() {
            return isAllElective;
        }

        public void setIsAllElective(String isAllElective) {
            this.isAllElective = isAllElective;
        }

        public String getIsDownCourse() {
            return isDownCourse;
        }

        public void setIsDownCourse(String isDownCourse) {
            this.isDownCourse = isDownCourse;
        }

        public String getIsQuestionnaire() {
            return isQuestionnaire;
        }

        public void setIsQuestionnaire(String isQuestionnaire) {
            this.isQuestionnaire = isQuestionnaire;
        }

        public String getQuestionnairePos() {
            return questionnairePos;
        }

        public void setQuestionnairePos(String questionnairePos) {
            this.questionnairePos = questionnairePos;
        }

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public String getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(String isRequired) {
            this.isRequired = isRequired;
        }

        public String getCourseRemark() {
            return courseRemark;
        }

        public void setCourseRemark(String courseRemark) {
            this.courseRemark = courseRemark;
        }

        public String getIsCourseQuestionnaire() {
            return isCourseQuestionnaire;
        }

        public void setIsCourseQuestionnaire(String isCourseQuestionnaire) {
            this.isCourseQuestionnaire = isCourseQuestionnaire;
        }

        public String getIsPartformEvaluate() {
            return isPartformEvaluate;
        }

        public void setIsPartformEvaluate(String isPartformEvaluate) {
            this.isPartformEvaluate = isPartformEvaluate;
        }

        public String getCourseQuestionnaireId() {
            return courseQuestionnaireId;
        }

        public void setCourseQuestionnaireId(String courseQuestionnaireId) {
            this.courseQuestionnaireId = courseQuestionnaireId;
        }

        public String getIsRequiredCourse() {
            return isRequiredCourse;
        }

        public void setIsRequiredCourse(String isRequiredCourse) {
            this.isRequiredCourse = isRequiredCourse;
        }

        public String getBuyEndDate() {
            return buyEndDate;
        }

        public void setBuyEndDate(String buyEndDate) {
            this.buyEndDate = buyEndDate;
        }
    }

    /**
     * One entry of the year list. It groups three parallel sets of settings, prefixed practice,
     * simulation and exam, plus account, check, callback, credit and pop-up values. Every field is
     * a String, and no method cross-checks any of them.
     */
    public static class YearListBean implements Serializable{

        /**
         * yearName, yearType and showYear are independent strings. Nothing in the class orders or
         * groups entries by them.
         */
        private String yearName;
        private String yearType;
        private String showYear;
        private String goodsOrigin;
        /**
         * Like the other need and Required fields, this flag is text, and its value is not
         * checked.
         */
        private String needPractice;
        /**
         * practicePassScore is stored as text, so comparing it with a score means parsing first.
         * Comparing the raw strings would put "100" before "60", because "1" sorts below "6".
         */
        private String practicePassScore;
        private String maxPracticeNum;
        /**
         * The minute count is numeric text. For example, Integer.parseInt("45") gives 45, and null
         * or non-digit text throws NumberFormatException.
         */
        private String practiceExamMinutes;
        private String practiceTotalScore;
        /**
         * practiceSingleNum, practiceMultiNum and practiceJudgeNum pair with their PerScore
         * fields. The class does not check that counts times per-question scores add up to
         * practiceTotalScore.
         */
        private String practiceSingleNum;
        private String practiceSinglePerScore;
        private String practiceMultiNum;
        private String practiceMultiPerScore;
        private String practiceJudgeNum;
        private String practiceJudgePerScore;
        /**
         * practiceShowAnswer and practiceShowAnswerInfo are two separate strings. Setting the flag
         * leaves the info text unchanged, and the reverse is also true.
         */
        private String practiceShowAnswer;
        private String practiceShowAnswerInfo;
        /**
         * The simulation group mirrors the practice group field for field, apart from the names
         * listed below. Values are kept independently per group.
         */
        private String simulationRequired;
        private String simulationPassScore;
        private String simulationTotalScore;
        private String simulationExamMinutes;
        /**
         * The field name ends in Numl, unlike the other ...Num fields. The accessors
         * getSimulationSingleNuml and setSimulationSingleNuml keep that spelling, so a lookup by
         * property name must use it as written.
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
         * The exam group repeats the counts, per-question scores, totals and answer-display
         * settings once more, with values separate from practice and simulation.
         */
        private String examRequired;
        private String examPassScore;
        private String maxExamNum;
        /**
         * examQuestionFrom and paperFromSimulation are two independent strings. The class does not
         * make one depend on the other.
         */
        private String examQuestionFrom;
        private String paperFromSimulation;
        private String examTotalScore;
        /**
         * The doubled word in examExamMinutes is also in its accessors, getExamExamMinutes and
         * setExamExamMinutes.
         */
        private String examExamMinutes;
        private String examSingleNum;
        private String examSinglePerScore;
        private String examMultiNum;
        private String examMultiPerScore;
        private String examJudgeNum;
        private String examJudgePerScore;
        private String examShowAnswer;
        private String examShowAnswerInfo;
        /**
         * This display flag is text, separate from practicePassScore and practiceTotalScore, which
         * it does not alter.
         */
        private String isShowPracticeScore;
        /**
         * notpassWhattodo is kept as one opaque string with no parsing.
         */
        private String notpassWhattodo;
        private String accountId;
        /**
         * accountDate is unparsed text, and its format is not enforced.
         */
        private String accountDate;
        /**
         * isAppExamCheck is a text flag, followed by four numeric-text fields. Each of those four
         * needs parsing before any count is compared.
         */
        private String isAppExamCheck;
        private String appExamBeforeNum;
        private String appBeforeValidateNum;
        private String appExamingNum;
        private String appExamingValidateNum;
        private String appShowWin;
        /**
         * checkRate is numeric-looking text. No range is enforced, and it must be parsed before
         * any arithmetic.
         */
        private String checkRate;
        private String checkRemark;
        private String isInvalidNum;
        private String creditType;
        /**
         * listenCallbackFlag, listenCallbackTime and listenCallbackUrl are set independently. A
         * set flag does not ensure that the time or URL is present.
         */
        private String listenCallbackFlag;
        private String listenCallbackTime;
        private String listenCallbackUrl;
        private String studyState;
        /**
         * creditTotalNeed and creditStudy are both text. Checking progress means parsing both, for
         * example "12" and "8" give 12 and 8. A raw string comparison would rank "8" above "12".
         */
        private String creditTotalNeed;
        private String creditStudy;
        private String studyNextPrerequisite;
        /**
         * timeLineDragFlag is stored as text and is not tied to any other field here.
         */
        private String timeLineDragFlag;
        /**
         * popUpType and popUpTime are separate strings. The time is unparsed, and its unit or
         * format is not recorded in this class.
         */
        private String popUpType;
        private String popUpTime;
        private String isPay;
        /**
         * apExam and apPractice are used as named, and each is an independent string field.
         */
        private String apExam;
        private String apPractice;
        private String printCertificate;
        private String isYearQuestionnaire;
        private String isStudentElective; //是否让学生选择考察
        /**
         * yearRule is kept as a single opaque string. No rule inside it is evaluated here.
         */
        private String yearRule;
        private String isAIQuestion;
        /**
         * practiceAlias is free text, held apart from every other practice field.
         */
        private String practiceAlias;

        /**
         * Accessors in this class follow no grouping or field order. Each field still has one
         * getter and one setter pair.
         */
        public String getPracticeAlias() {
            return practiceAlias;
        }

        public void setPracticeAlias(String practiceAlias) {
            this.practiceAlias = practiceAlias;
        }

        public String getIsAIQuestion() {
            return isAIQuestion;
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

        public String getIsStudentElective() {
            return isStudentElective;
        }

        public void setIsStudentElective(String isStudentElective) {
            this.isStudentElective = isStudentElective;
        }

        public String getGoodsOrigin() {
            return goodsOrigin;
        }

        public void setGoodsOrigin(String goodsOrigin) {
            this.goodsOrigin = goodsOrigin;
        }

        public String getIsYearQuestionnaire() {
            return isYearQuestionnaire;
        }

        public void setIsYearQuestionnaire(String isYearQuestionnaire) {
            this.isYearQuestionnaire = isYearQuestionnaire;
        }

        public String getPrintCertificate() {
            return printCertificate;
        }

        public void setPrintCertificate(String printCertificate) {
            this.printCertificate = printCertificate;
        }

        public String getApExam() {
            return apExam;
        }

        public void setApExam(String apExam) {
            this.apExam = apExam;
        }

        public String getYearType() {
            return yearType;
        }

        public void setYearType(String yearType) {
            this.yearType = yearType;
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
         * The getter name keeps the Numl spelling of its field.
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
         * Returns examExamMinutes unchanged as text, with no parsing.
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
         * Returns the raw text. Callers parse it before comparing it with creditStudy.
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
    }

    /**
     * A named group that owns its own list of entries. Static nesting lets it be created and
     * serialized without a HomeBean instance.
     */
    public static class CourseTypeListBean implements Serializable {

        /**
         * courseTypeName is free text. Nothing checks that it is unique across the outer list.
         */
        private String courseTypeName;
        /**
         * This inner list follows the same serialization rule as the root's lists: the stored list
         * object and its entries must be serializable for writeObject to succeed.
         */
        private List<CourseListBean> courseList;

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        /**
         * Returns the live inner list, so edits made through it change this group directly.
         */
        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * Keeps the caller's list instance, null included, without copying it.
         */
        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Nested two levels deep, so outside code refers to it as
         * HomeBean.CourseTypeListBean.CourseListBean. It is static, so it needs neither enclosing
         * instance.
         */
        public static class CourseListBean  implements Serializable{

            /**
             * cwCode and cwName are used as named. Both are plain strings, and no uniqueness or
             * pairing between them is enforced.
             */
            private String cwCode;
            private String cwName;
            private String courseTeacher;
            /**
             * courseImg is unchecked text. It may be null or empty, and callers must handle that
             * before using it.
             */
            private String courseImg;

            public String getCwCode() {
                return cwCode;
            }

            public void setCwCode(String cwCode) {
                this.cwCode = cwCode;
            }

            public String getCwName() {
                return cwName;
            }

            public void setCwName(String cwName) {
                this.cwName = cwName;
            }

            public String getCourseTeacher() {
                return courseTeacher;
            }

            public void setCourseTeacher(String courseTeacher) {
                this.courseTeacher = courseTeacher;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public void setCourseImg(String courseImg) {
                this.courseImg = courseImg;
            }
        }
    }

    /**
     * Element type of the root's slideshowList. Each element holds the same three unchecked
     * strings as IndexWindowBean and SplashScreenBean, but in a separate type.
     */
    public static class SlideshowListBean implements Serializable{

        private String target;
        private String href;
        private String url;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        /**
         * Returns the stored url text as given. It is not validated or normalized.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
