/*
 * Persists app-wide settings, login session data and per-course flags as key/value pairs in one
 * private SharedPreferences file named "project". A lazily created singleton opens that file once
 * through the application context and keeps the handle in a static field that every accessor
 * reads. Nearly every setter writes one key with a synchronous commit, and the matching getter
 * reads the same key back with a fixed default, so values survive restarts until clearAll empties
 * the file. The password passes through KeyStoreCipher in both directions, the last learn time is
 * keyed by the stored user id, and the download size lives only in memory.
 */
package com.allenex.app.dongaoacc.spfs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.utils.KeyStoreCipher;

/**
 * SharedPreferences管理类
 */
public class SharedPrefHelper {

    /**
     * All accessors go through the one file opened in the constructor, so changing this name makes
     * every value saved under the old name unreachable.
     */
    private static final String SP_FILE_NAME = "project";

    /**
     * These key strings are what lands on disk; a constant can be renamed freely, but changing its
     * text orphans values already saved on installed devices.
     */
    private static final String IS_LOGIN = "isLogin";
    private static final String LOGIN_COMMENT = "loginComment";
    /**
     * Holds the KeyStoreCipher output rather than the plain password; only setLoginPassword and
     * getLoginPassword touch this key.
     */
    private static final String LOGIN_PASSWORD = "login_password";
    private static final String LOGIN_TYPE = "login_type";
    private static final String LASLEARNTIME = "lastLearnTime";

    private static final String MAIN_IS_UPDATE = "main_is_update";

    /**
     * The parameter is a boxed Boolean while putBoolean takes a primitive, so passing null throws
     * NullPointerException during unboxing before anything is written.
     */
    public void setMainIsUpdate(Boolean isUpdate){
        // commit writes on the calling thread and blocks until the file is saved. Its boolean
        // result is dropped here, so callers cannot learn whether the write succeeded.
        sharedPreferences.edit().putBoolean(MAIN_IS_UPDATE, isUpdate).commit();
    }
    /**
     * Returns false when the key was never written; the primitive is autoboxed, so the result is
     * never null.
     */
    public Boolean getMainIsUpdate(){
        return sharedPreferences.getBoolean(MAIN_IS_UPDATE, false);
    }

    private static final String YEAR_LIST = "yearList";
    public void setYearList(String yearList){
        sharedPreferences.edit().putString(YEAR_LIST, yearList).commit();
    }
    public String getYearList(){
        // Yields "" when the list was never stored or after clearAll. The string comes back
        // exactly as it was saved.
        return sharedPreferences.getString(YEAR_LIST, "");
    }


    //闪屏总开关
    private static final String ADVERTIS = "advertis";

    public void setAdvertis(boolean isAdvertis) {
        // Each setter opens its own Editor and commits, so setting two values in a row means two
        // separate disk writes rather than one atomic change.
        sharedPreferences.edit().putBoolean(ADVERTIS, isAdvertis).commit();
    }

    public boolean Advertis() {
        // Splash master switch read back as false until setAdvertis(true) has been stored.
        return sharedPreferences.getBoolean(ADVERTIS, false);
    }

    //闪屏开关
    private static final String APLASHSCREEN = "splashScreen";

    public void setpSlashScreen(String mSlashScreen) {
        // Under Android's SharedPreferences contract, passing null as the value removes the key,
        // so getSlashScreen then falls back to "".
        sharedPreferences.edit().putString(APLASHSCREEN, mSlashScreen).commit();
    }

    public String getSlashScreen() {
        return sharedPreferences.getString(APLASHSCREEN, "");
    }

    //消息

    private static final String MESSAGEDATE = "messageDate";

    public void setMessageDate(String messageDate) {
        // The date is kept as an opaque string; no parsing or format check happens in either
        // direction.
        sharedPreferences.edit().putString(MESSAGEDATE, messageDate).commit();
    }

    public String getMessageDate() {
        return sharedPreferences.getString(MESSAGEDATE, "");
    }

    //首页弹窗
    private static final String INDEXWINDOWDATE = "indexWindowDate";

    public void setIndexWindowDate(String indexWindowDate) {
        sharedPreferences.edit().putString(INDEXWINDOWDATE, indexWindowDate).commit();
    }

    public String getIndexWindowDate() {
        return sharedPreferences.getString(INDEXWINDOWDATE, "");
    }

    //    是否有题目问卷
    private static final String COURSEQUESTIONNAIREID = "courseQuestionnaireId";

    /**
     * ISCOURSEQUESTIONNAIRE is declared further down. A method body may refer to a static final
     * field declared later, so the scattered order of constants in this class carries no meaning.
     */
    public void setIsCourseQuestionnaire(String isCourseQuestionnaire) {
        sharedPreferences.edit().putString(ISCOURSEQUESTIONNAIRE, isCourseQuestionnaire).commit();
    }

    public String getIsCourseQuestionnaire() {
        return sharedPreferences.getString(ISCOURSEQUESTIONNAIRE, "");
    }

    /**
     * This flag is a separate key from courseQuestionnaireId, so the flag and the id are written
     * and removed independently.
     */
    private static final String ISCOURSEQUESTIONNAIRE = "isCourseQuestionnaire";

    public void setCourseQuestionnaireId(String courseQuestionnaireId) {
        sharedPreferences.edit().putString(COURSEQUESTIONNAIREID, courseQuestionnaireId).commit();
    }

    public String getCourseQuestionnaireId() {
        return sharedPreferences.getString(COURSEQUESTIONNAIREID, "");
    }

    //是否必修
    private static final String ISREQUIRED = "isRequired";

    /**
     * Writes isRequiredCourse, which is a different key from isRequired written by setIsrequired;
     * the two values never mirror each other.
     */
    public void setIsRequiredCourse(String isRequired) {
        sharedPreferences.edit().putString(ISREQUIREDCOURSE, isRequired).commit();
    }

    public String getIsRequiredCourse() {
        return sharedPreferences.getString(ISREQUIREDCOURSE, "");
    }

    private static final String ISREQUIREDCOURSE = "isRequiredCourse";

    /**
     * COURSEREMARK is declared just below this method, which is legal for the same reason as the
     * questionnaire constants above.
     */
    public void setCourseRemark(String courseRemark) {
        sharedPreferences.edit().putString(COURSEREMARK, courseRemark).commit();
    }

    public String getCourseRemark() {
        return sharedPreferences.getString(COURSEREMARK, "");
    }

    private static final String COURSEREMARK = "courseRemark";

    /*is回调 */
    private static final String CALLBACKFLAG = "listenCallbackFlag";

    /**
     * Flag, time and url are three unrelated keys with no joint write. A reader between separate
     * setter calls can see a new flag beside an old url.
     */
    public void setCallbackflag(String mCallbackflag) {
        sharedPreferences.edit().putString(CALLBACKFLAG, mCallbackflag).commit();
    }

    public String getCallbackflag() {
        return sharedPreferences.getString(CALLBACKFLAG, "");
    }

    /*回调时间 */
    private static final String CALLBACKTIME = "listenCallbackTime";

    public void setCallbacktime(String mCallbacktime) {
        sharedPreferences.edit().putString(CALLBACKTIME, mCallbacktime).commit();
    }

    public String getCallbacktime() {
        return sharedPreferences.getString(CALLBACKTIME, "");
    }

    /*回调地址 */
    private static final String CALLBACKURL = "listenCallbackUrl";

    public void setCallbackurl(String mCallbackurl) {
        sharedPreferences.edit().putString(CALLBACKURL, mCallbackurl).commit();
    }

    public String getCallbackurl() {
        return sharedPreferences.getString(CALLBACKURL, "");
    }

    //下载时
    private long downloadSize;

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        // Assigns only the in-memory field; no commit happens, unlike every other setter here.
        this.downloadSize = downloadSize;
    }


    private static final String IS_NO_WIFI_DOWNLOAD_AND_PLAY = "is_no_wifi_download_and_play";

    public void setIsNoWifiDownloadAndPlay(boolean isFirst) {
        // Stores whatever boolean is passed under is_no_wifi_download_and_play; the getter reads
        // false until a value is set.
        sharedPreferences.edit().putBoolean(IS_NO_WIFI_DOWNLOAD_AND_PLAY, isFirst).commit();
    }

    public boolean getIsNoWifiDowanloadAndPlay() {
        return sharedPreferences.getBoolean(IS_NO_WIFI_DOWNLOAD_AND_PLAY, false);
    }

    //流量播放
    private static final String IS_NO_CELLULAR_PLAY = "is_no_cellular_play";

    public void setIsNoCellularPlay(boolean isFirst) {
        // Same pattern as the key above but under is_no_cellular_play, so the two switches are
        // independent; both default to false.
        sharedPreferences.edit().putBoolean(IS_NO_CELLULAR_PLAY, isFirst).commit();
    }

    public boolean getIsNoCellularPlay() {
        return sharedPreferences.getBoolean(IS_NO_CELLULAR_PLAY, false);
    }

    //wifi中更新课件
    private static final String IS_WIFI_BACKGROUND_DOWNLOAD = "is_wifi_background_download";

    /*是否需要练习*/

    private static final String NEEDPRACTICE = "needPractice";

    public void setNeedPractice(String needPractice) {
        // Stored as a String even though it reads like a yes/no flag. The getter returns the text
        // verbatim, so callers compare exact strings, and "" means unset.
        sharedPreferences.edit().putString(NEEDPRACTICE, needPractice).commit();
    }

    public String getNeedPractice() {
        return sharedPreferences.getString(NEEDPRACTICE, "");
    }

    /*是否收费*/

    private static final String ISAPPPAY = "isAppPay";

    public void setIsAppPay(String isAppPay) {
        // Like the other string flags, whatever text is passed is saved; nothing here normalises
        // case or value.
        sharedPreferences.edit().putString(ISAPPPAY, isAppPay).commit();
    }

    public String getIsAppPay() {
        return sharedPreferences.getString(ISAPPPAY, "");
    }

    /*网络加载选中项*/

    private static final String STUDYSELECTED = "studyselected";

    public int getStudyselected() {
        // Returns 0 when unset. Under the SharedPreferences contract, getInt throws
        // ClassCastException if this key ever held a non-int, so write it only through
        // setStudyselected.
        return sharedPreferences.getInt(STUDYSELECTED, 0);
    }

    public void setStudyselected(int studyselected) {
        sharedPreferences.edit().putInt(STUDYSELECTED, studyselected).commit();
    }

    /*题库*/

    private static final String PRACTICE_TIME = "time";
    private static final String PRACTICE_SHOWANSWER = "showAnswer";
    private static final String PRACTICE_SHOWSCORE = "showScore";
    private static final String CREDIT_TYPE = "creditType";


    public void setApPractice(String Practice) {
        // Uses the inline literal apPractice instead of a constant; getApPractice must keep
        // exactly the same text, or it will read "" forever.
        sharedPreferences.edit().putString("apPractice", Practice).commit();
    }

    public String getApPractice() {
        return sharedPreferences.getString("apPractice", "");
    }

    public void setPracticeTime(int time) {
        // Stored as an int. getPracticeTime returns 0 when unset, so a stored 0 cannot be told
        // apart from a value never written.
        sharedPreferences.edit().putInt(PRACTICE_TIME, time).commit();
    }

    public int getPracticeTime() {
        return sharedPreferences.getInt(PRACTICE_TIME, 0);
    }

    public void setPracticeShowanswer(String showanswer) {
        // Show-answer and show-score settings are saved as strings under separate keys, each
        // defaulting to "".
        sharedPreferences.edit().putString(PRACTICE_SHOWANSWER, showanswer).commit();
    }

    public String getPracticeShowanswer() {
        return sharedPreferences.getString(PRACTICE_SHOWANSWER, "");
    }

    public void setPracticeShowscore(String practiceShowscore) {
        sharedPreferences.edit().putString(PRACTICE_SHOWSCORE, practiceShowscore).commit();
    }

    public String getPracticeShowscore() {
        return sharedPreferences.getString(PRACTICE_SHOWSCORE, "");
    }


    /*学年的学币显示*/
    private static final String CURRENT_YEAR = "currentYear";
    private static final String CUR_YEAR = "curYear";


    public void setCurYear(String curYear) {
        // curYear and currentYear are two distinct keys with independent setters; writing one
        // leaves the other unchanged.
        sharedPreferences.edit().putString(CUR_YEAR, curYear).commit();
    }

    public String getCurYear() {
        return sharedPreferences.getString(CUR_YEAR, "");
    }

    public void setCurrentYear(String currentYear) {
        sharedPreferences.edit().putString(CURRENT_YEAR, currentYear).commit();
    }

    public String getCurrentYear() {
        return sharedPreferences.getString(CURRENT_YEAR, "");
    }

    public void setCreditType(String mCreditType) {
        // CREDIT_TYPE is declared with the practice keys above, but only this pair of methods uses
        // it.
        sharedPreferences.edit().putString(CREDIT_TYPE, mCreditType).commit();
    }

    public String getCreditType() {
        return sharedPreferences.getString(CREDIT_TYPE, "");
    }


    /**
     * Single shared instance, created lazily on the first getInstance call and never replaced
     * afterwards.
     */
    private static SharedPrefHelper sharedPrefHelper;
    /**
     * Static handle assigned by the private constructor and read by every accessor. Because an
     * instance can only come from getInstance, which runs the constructor first, the handle is set
     * before any instance method can run.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * synchronized on the class, so two threads calling at once cannot both see null and build two
     * instances. Later calls return the cached object.
     */
    public static synchronized SharedPrefHelper getInstance() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new SharedPrefHelper();
        }
        return sharedPrefHelper;
    }

    private SharedPrefHelper() {
        // BaseApplication.getContext() is read once, on the first getInstance. MODE_PRIVATE keeps
        // the file private to this app.
        sharedPreferences = BaseApplication.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    //第一次隐私权的开关
    private static final String ISFIRSTPRIVACY = "isFirstPrivacy";

    public void setFirstPrivacy(boolean isPrivavy) {
        sharedPreferences.edit().putBoolean(ISFIRSTPRIVACY, isPrivavy).commit();
    }

    public boolean isFirstPrivacy() {
        // Defaults to true, so a fresh install or a file emptied by clearAll reads as the first
        // privacy prompt until setFirstPrivacy(false) is stored.
        return sharedPreferences.getBoolean(ISFIRSTPRIVACY, true);
    }

    //是否第一次进入app
    private static final String ISFIRSTIN = "isFirstIn";

    public void setFirstIn(boolean isFirst) {
        sharedPreferences.edit().putBoolean(ISFIRSTIN, isFirst).commit();
    }

    public boolean isFirstIn() {
        // Also defaults to true, so after clearAll the app reads as a first entry again.
        return sharedPreferences.getBoolean(ISFIRSTIN, true);
    }

    //是否显示权限弹窗
    private static final String ISASKPERMISSION = "isShowAskPop";
    public void setIsAskPermission(boolean isAsk) {
        sharedPreferences.edit().putBoolean(ISASKPERMISSION, isAsk).commit();
    }

    public boolean isAskPermission() {
        // Defaults to false, unlike the first-run flags above, so the permission prompt flag stays
        // off until it is explicitly set.
        return sharedPreferences.getBoolean(ISASKPERMISSION, false);
    }

    //是否无网提示
    private static final String NETWORK_WARN = "network_warn";
    public void setNowifiWarn(boolean isWarn) {
        sharedPreferences.edit().putBoolean(NETWORK_WARN, isWarn).commit();
    }

    public boolean getNowifiWarn() {
        // Defaults to true: the no-network warning reads as enabled unless false has been stored.
        return sharedPreferences.getBoolean(NETWORK_WARN, true);
    }

    //是否第一次登录
    private static final String ISFIRSTCHOICE_TAG = "isFirstChoice";

    //是否有题目问卷
    private static final String ISCOURSEWAREQUESTION = "isCoursewareQuestion";

    public void setIsCoursewareQuestion(String isCoursewareQuestion) {
        // String flag stored under isCoursewareQuestion; it is not linked to the
        // isCourseQuestionnaire key written earlier in this class.
        sharedPreferences.edit().putString(ISCOURSEWAREQUESTION, isCoursewareQuestion).commit();
    }

    public String getIsCoursewareQuestion() {
        return sharedPreferences.getString(ISCOURSEWAREQUESTION, "");
    }

    /**
     * Alias of IS_LOGIN, so both names address the same isLogin key.
     */
    private static final String ISLOGIN_TAG = IS_LOGIN;

    public void setIsLogin(boolean isLogin) {
        sharedPreferences.edit().putBoolean(ISLOGIN_TAG, isLogin).commit();
    }

    public boolean isLogin() {
        // Reads false when the flag was never set or after clearAll, so an emptied file reads as
        // logged out.
        return sharedPreferences.getBoolean(ISLOGIN_TAG, false);
    }

    private static final String ISAPPFACECHECK = "isAppFaceCheck";

    public void setIsappfacecheck(String isappfacecheck) {
        // The face and phone check settings from here on are separate string keys. Each getter
        // returns "" when unset, except getStudyvalidatenum.
        sharedPreferences.edit().putString(ISAPPFACECHECK, isappfacecheck).commit();
    }

    public String getIsappfacecheck() {
        return sharedPreferences.getString(ISAPPFACECHECK, "");
    }

    private static final String ISAPPPHONECHECK = "isAppPhoneCheck";

    public void setIsappphonecheck(String isappphonecheck) {
        sharedPreferences.edit().putString(ISAPPPHONECHECK, isappphonecheck).commit();
    }

    public String getIsappphonecheck() {
        return sharedPreferences.getString(ISAPPPHONECHECK, "");
    }

    private static final String ISAPPSTUDYFACECHECK = "isAppStudyFaceCheck";

    public void setIsappstudyfacecheck(String isappstudyfacecheck) {
        sharedPreferences.edit().putString(ISAPPSTUDYFACECHECK, isappstudyfacecheck).commit();
    }

    public String getIsappstudyfacecheck() {
        return sharedPreferences.getString(ISAPPSTUDYFACECHECK, "");
    }

    private static final String ISAPPLEARNINGFACECHECK = "isApplearningFaceCheck";

    public void setIsAppLearningFaceCheck(String isAppstudyFaceCheck) {
        sharedPreferences.edit().putString(ISAPPLEARNINGFACECHECK, isAppstudyFaceCheck).commit();
    }

    public String getIsAppLearningFaceCheck() {
        return sharedPreferences.getString(ISAPPLEARNINGFACECHECK, "");
    }

    /**
     * The stored key text differs from the constant name. Lookups depend only on the text, so the
     * constant can be renamed but the string must stay the same.
     */
    private static final String FACELEARNINGNOTIFYINTERVAL = "faceListenNotifyInterval";

    public void setFaceLearningNotifyInterval(String faceLearningNotifyInterval) {
        sharedPreferences.edit().putString(FACELEARNINGNOTIFYINTERVAL, faceLearningNotifyInterval).commit();
    }

    public String getFaceLearningNotifyInterval() {
        return sharedPreferences.getString(FACELEARNINGNOTIFYINTERVAL, "");
    }


    private static final String ISAPPSTUDYPHONECHECK = "isAppStudyPhoneCheck";

    public void setIsappstudyphonecheck(String isappstudyphonecheck) {
        sharedPreferences.edit().putString(ISAPPSTUDYPHONECHECK, isappstudyphonecheck).commit();
    }

    public String getIsappstudyphonecheck() {
        return sharedPreferences.getString(ISAPPSTUDYPHONECHECK, "");
    }

    private static final String FACECHECKMSG = "faceCheckMsg";

    public void setFacecheckmsg(String facecheckmsg) {
        sharedPreferences.edit().putString(FACECHECKMSG, facecheckmsg).commit();
    }

    public String getFacecheckmsg() {
        return sharedPreferences.getString(FACECHECKMSG, "");
    }


    private static final String STUDYCHECKNUM = "studyCheckNum";

    public void setStudychecknum(String studychecknum) {
        // Check counts are stored as strings, not ints, so any arithmetic on them needs parsing by
        // the caller.
        sharedPreferences.edit().putString(STUDYCHECKNUM, studychecknum).commit();
    }

    public String getStudychecknum() {
        return sharedPreferences.getString(STUDYCHECKNUM, "");
    }

    private static final String STUDYVALIDATENUM = "studyValidateNum";

    public void setStudyvalidatenum(String studyvalidatenum) {
        sharedPreferences.edit().putString(STUDYVALIDATENUM, studyvalidatenum).commit();
    }

    /**
     * Falls back to "5" in two ways: getString's default when the key is absent, and the TextUtils
     * check when an empty string was stored. For example, after setStudyvalidatenum("") this
     * returns "5", after setStudyvalidatenum("3") it returns "3", and setStudyvalidatenum(null)
     * removes the key, so it also reads "5".
     */
    public String getStudyvalidatenum() {
        String studyvalidatenum = sharedPreferences.getString(STUDYVALIDATENUM, "5");
        if (TextUtils.isEmpty(studyvalidatenum)) {
            return "5";
        } else {
            return studyvalidatenum;
        }
    }

    private static final String LOGINCHECKNUM = "loginCheckNum";

    public void setLoginchecknum(String loginchecknum) {
        sharedPreferences.edit().putString(LOGINCHECKNUM, loginchecknum).commit();
    }

    public String getLoginchecknum() {
        // Unlike getStudyvalidatenum, there is no fallback: unset and empty both come back as "".
        return sharedPreferences.getString(LOGINCHECKNUM, "");
    }


    private static final String CHECKVALIDATENUM = "checkValidateNum";

    public void setCheckvalidatenum(String checkvalidatenum) {
        sharedPreferences.edit().putString(CHECKVALIDATENUM, checkvalidatenum).commit();
    }

    public String getCheckvalidatenum() {
        return sharedPreferences.getString(CHECKVALIDATENUM, "");
    }


    private static final String FACEFLAG = "faceFlag";

    public void setFaceflag(String faceflag) {
        sharedPreferences.edit().putString(FACEFLAG, faceflag).commit();
    }

    public String getFaceflag() {
        return sharedPreferences.getString(FACEFLAG, "");
    }

    private static final String PHONEFLAG = "phoneFlag";

    public void setPhoneflag(String phoneflag) {
        sharedPreferences.edit().putString(PHONEFLAG, phoneflag).commit();
    }

    public String getPhoneflag() {
        return sharedPreferences.getString(PHONEFLAG, "");
    }

    private static final String REALNAME = "login_realname";

    public void setRealname(String realname) {
        sharedPreferences.edit().putString(REALNAME, realname).commit();
    }

    public String getRealname() {
        // The real name and the id card number are saved as given, under keys prefixed login_.
        return sharedPreferences.getString(REALNAME, "");
    }

    private static final String IDCARDNO = "login_idcardno";

    public void setIdcardno(String idcardno) {
        sharedPreferences.edit().putString(IDCARDNO, idcardno).commit();
    }

    public String getIdcardno() {
        return sharedPreferences.getString(IDCARDNO, "");
    }

    private static final String ISALLELECTIVE = "isAllElective";

    public void setIsallelective(String isallelective) {
        sharedPreferences.edit().putString(ISALLELECTIVE, isallelective).commit();
    }

    public String getIsallelective() {
        return sharedPreferences.getString(ISALLELECTIVE, "");
    }

    private static final String ISDOWNCOURSE = "isDownCourse";

    public void setIsdowncourse(String isdowncourse) {
        sharedPreferences.edit().putString(ISDOWNCOURSE, isdowncourse).commit();
    }

    public String getIsdowncourse() {
        return sharedPreferences.getString(ISDOWNCOURSE, "");
    }


    //保存上次登录使用的用户名
    private static final String LOGIN_USERNAME = "login_username";

    public void setLoginUsername(String username) {
        // Plain string under login_username; "" when no username has been saved or after clearAll.
        sharedPreferences.edit().putString(LOGIN_USERNAME, username).commit();
    }

    public String getLoginUsername() {
        return sharedPreferences.getString(LOGIN_USERNAME, "");
    }

    //saved last login user password
    public void setLoginPassword(String password) {
        // Encrypts with KeyStoreCipher.encrypt before writing, so the file holds only its output.
        // The output format and how it treats null come from KeyStoreCipher.
        sharedPreferences.edit().putString(LOGIN_PASSWORD, KeyStoreCipher.encrypt(password)).commit();
    }

    public String getLoginPassword() {
        // Reads the stored text, "" when unset, and hands it straight to KeyStoreCipher.decrypt;
        // whatever decrypt returns, including for that empty input, is returned unchanged.
        return KeyStoreCipher.decrypt(sharedPreferences.getString(LOGIN_PASSWORD, ""));
    }

    /**
     * 根据用户id保存用户上次播放时间
     */
    public void setLastLearnTime(long LastLearnTime) {
        // The key is the current user id string itself, not a fixed constant, so each user gets
        // their own slot. setUserId must run first; otherwise the time goes under whatever
        // getUserId returns at that moment, "" by default.
        sharedPreferences.edit().putLong(getUserId(), LastLearnTime).commit();
    }

    public long getLastLearnTime() {
        // 0 means no time recorded for the user id currently stored. Changing the stored id
        // through setUserId switches which value this reads.
        return sharedPreferences.getLong(getUserId(), 0l);
    }

    //保存上次登录是否为企业用户
    public void setLoginType(String type) {
        // LOGIN_TYPE is declared with the login keys at the top of the class.
        sharedPreferences.edit().putString(LOGIN_TYPE, type).commit();
    }

    public String getLoginType() {
        return sharedPreferences.getString(LOGIN_TYPE, "");
    }

    //保存上次登录使用的用户所属学科分类
    private static final String ACC_CATEGORY = "accCategory";

    public void setAccCategory(String category) {
        sharedPreferences.edit().putString(ACC_CATEGORY, category).commit();
    }

    public String getAccCategory() {
        return sharedPreferences.getString(ACC_CATEGORY, "");
    }

    //保存上次登录的用户学科
    private static final String CATEGORY_ID = "categoryId";

    public void setCategoryId(long categoryId) {
        sharedPreferences.edit().putLong(CATEGORY_ID, categoryId).commit();
    }

    public long getCategoryId() {
        // -1 marks that no category id was saved, so a stored 0 still reads as a real value.
        return sharedPreferences.getLong(CATEGORY_ID, -1l);
    }

    //保存上次登录的用户学科名称
    private static final String CATEGORY_NAME = "categoryName";

    public void setCategoryName(String categoryName) {
        sharedPreferences.edit().putString(CATEGORY_NAME, categoryName).commit();
    }

    public String getCategoryName() {
        return sharedPreferences.getString(CATEGORY_NAME, "");
    }

    //保存上次登录用户隶属的企业备注信息
    public void setLoginComment(String comment) {
        // LOGIN_COMMENT is also one of the top-level login keys.
        sharedPreferences.edit().putString(LOGIN_COMMENT, comment).commit();
    }

    public String getLoginComment() {
        return sharedPreferences.getString(LOGIN_COMMENT, "");
    }

    //保存登录用户的app显示名称
    private static final String APP_SHOW_NAME = "appShowName";

    public void setAppShowName(String name) {
        sharedPreferences.edit().putString(APP_SHOW_NAME, name).commit();
    }

    public String getAppShowName() {
        return sharedPreferences.getString(APP_SHOW_NAME, "");
    }

    //保存上次登录的未开通学科信息
    private static final String NO_OPEN_COMMENT = "noOpenComment";

    public void setNoOpenComment(String comment) {
        sharedPreferences.edit().putString(NO_OPEN_COMMENT, comment).commit();
    }

    public String getNoOpenComment() {
        return sharedPreferences.getString(NO_OPEN_COMMENT, "");
    }

    //保存上次登录的省信息
    private static final String PROVINCE_NAME = "PROVINCE_NAME";

    public void setProvinceName(String province) {
        sharedPreferences.edit().putString(PROVINCE_NAME, province).commit();
    }

    public String getProvinceName() {
        return sharedPreferences.getString(PROVINCE_NAME, "");
    }

    //保存上次登录的市信息
    private static final String CITY_NAME = "cityName";

    public void setCityName(String city) {
        sharedPreferences.edit().putString(CITY_NAME, city).commit();
    }

    public String getCityName() {
        return sharedPreferences.getString(CITY_NAME, "");
    }


    private static final String ACCESSTOKEN = "AccessToken";

    public void setAccessToken(String accessToken) {
        // Passing null removes the key under the SharedPreferences contract, so getAccessToken
        // then returns "".
        sharedPreferences.edit().putString(ACCESSTOKEN, accessToken).commit();
    }

    public String getAccessToken() {
        return sharedPreferences.getString(ACCESSTOKEN, "");
    }


    private static final String LOGIN_USERID = "Login_Userid";

    /**
     * The value written here becomes the key that set/getLastLearnTime use, so changing it changes
     * which learn time is read and written.
     */
    public void setUserId(String accessToken) {
        sharedPreferences.edit().putString(LOGIN_USERID, accessToken).commit();
    }

    //    user_id
    public String getUserId() {
        return sharedPreferences.getString(LOGIN_USERID, "");
    }


    private static final String LOGIN_USER_CODE = "login_user_code";

    public void setLoginUserCode(String accessToken) {
        // The parameter name does not matter: the value is stored under login_user_code.
        sharedPreferences.edit().putString(LOGIN_USER_CODE, accessToken).commit();
    }

    //    user_code
    public String getLoginUserCode() {
        return sharedPreferences.getString(LOGIN_USER_CODE, "");
    }


    //    partner_id
    private static final String PARTNER_ID = "Parter_Id";

    public void setPartnerId(String id) {
        sharedPreferences.edit().putString(PARTNER_ID, id).commit();
    }

    public String getPartnerId() {
        return sharedPreferences.getString(PARTNER_ID, "");
    }

    //    partner_name
    private static final String PARTNER_NAME = "Partner_Name";

    public void setPartnerName(String name) {
        sharedPreferences.edit().putString(PARTNER_NAME, name).commit();
    }

    public String getPartnerName() {
        return sharedPreferences.getString(PARTNER_NAME, "");
    }

    //unique_id
    private static final String UNIQURE_ID = "Uniqure_Id";

    public void setUniqureId(String id) {
        sharedPreferences.edit().putString(UNIQURE_ID, id).commit();
    }

    public String getUniqureId() {
        return sharedPreferences.getString(UNIQURE_ID, "");
    }

    //最小屏高度
    private static final String MINI_SCREEN = "MINI_screen";

    public void setMiniScreenHight(int hight) {
        sharedPreferences.edit().putInt(MINI_SCREEN, hight).commit();
    }

    public int getMiniScreenHight() {
        // -1 marks a height that has not been stored. A stored 0 is returned as 0, so test for -1
        // rather than for zero.
        return sharedPreferences.getInt(MINI_SCREEN, -1);
    }

    //最大屏高度
    private static final String FULL_SCREEN = "FULL_screen";

    public void setFullScreenHight(int hight) {
        sharedPreferences.edit().putInt(FULL_SCREEN, hight).commit();
    }

    public int getFullScreenHight() {
        // Same convention as the mini height: -1 until setFullScreenHight stores a value.
        return sharedPreferences.getInt(FULL_SCREEN, -1);
    }

    //有效学习日期

    private static final String COURSEPERIOD = "courseStudyDate";

    public String getCourseStudyDate() {
        // Getter placed before its setter; both use the courseStudyDate key.
        return sharedPreferences.getString(COURSEPERIOD, "");
    }

    public void setCourseStudyDate(String period) {
        sharedPreferences.edit().putString(COURSEPERIOD, period).commit();
    }

    //有效学习截止日期

    private static final String PERIODENDDDATE = "periodEndDate";

    public String getPeriodEndDate() {
        return sharedPreferences.getString(PERIODENDDDATE, "");
    }

    public void setPeriodEndDate(String periodEndDate) {
        sharedPreferences.edit().putString(PERIODENDDDATE, periodEndDate).commit();
    }

    //课程截止日期
    private static final String STUDYENDDATE = "studyEndDate";

    public String getStudyEndDate() {
        return sharedPreferences.getString(STUDYENDDATE, "");
    }

    public void setStudyEndDate(String studyEndDate) {
        sharedPreferences.edit().putString(STUDYENDDATE, studyEndDate).commit();
    }

    //推送截止日期
    public String getPushStudyEndDate(String pushid) {
        // The caller's push id is used directly as the key, so each push gets its own slot. The id
        // must differ from the fixed key strings in this file, or this reads that key's value
        // instead.
        return sharedPreferences.getString(pushid, "");
    }

    public void setPushStudyEndDate(String pushid, String studyEndDate) {
        // Writes under the push id given, so reading it back needs getPushStudyEndDate with the
        // identical id string.
        sharedPreferences.edit().putString(pushid, studyEndDate).commit();
    }

    private static final String PUSHID = "pushID";

    public String getPushId() {
        return sharedPreferences.getString(PUSHID, "");
    }

    public void setPushId(String pushId) {
        // This fixed pushID key holds a single id, separate from the per-id end dates written by
        // setPushStudyEndDate.
        sharedPreferences.edit().putString(PUSHID, pushId).commit();
    }

    //AccountId
    private static final String ACCOUNTIND = "accountId";

    public String getAccountId() {
        return sharedPreferences.getString(ACCOUNTIND, "");
    }

    public void setAccountId(String Account) {
        sharedPreferences.edit().putString(ACCOUNTIND, Account).commit();
    }

    //有效学习截止日期

    private static final String ACCOUNTDATE = "accountDate";

    public String getAccountDate() {
        return sharedPreferences.getString(ACCOUNTDATE, "");
    }

    public void setAccountDate(String accountDate) {
        sharedPreferences.edit().putString(ACCOUNTDATE, accountDate).commit();
    }

    //不同购买类型的截止日期

    private static final String COURSEENDDATE = " courseEndDate";

    public String getCourseEndDate() {
        // The key text has a leading space, and lookups use that exact text, spaces included.
        return sharedPreferences.getString(COURSEENDDATE, "");
    }

    public void setCourseEndDate(String courseEndDate) {
        sharedPreferences.edit().putString(COURSEENDDATE, courseEndDate).commit();
    }

    //    partner_period_id
    private static final String PARTNERPERIODID = "partnerPeriodID";

    public String getPartnerperiodid() {
        return sharedPreferences.getString(PARTNERPERIODID, "");
    }

    public void setPartnerperiodid(String partnerPeriodID) {
        sharedPreferences.edit().putString(PARTNERPERIODID, partnerPeriodID).commit();
    }

    //播放器控制按钮拖动上下的位置
    public void setDragTop(String top) {
        // The position is kept as a string under the literal dragtop and comes back as "" when it
        // was never set.
        sharedPreferences.edit().putString("dragtop", top).commit();
    }

    public String getDragTop() {
        return sharedPreferences.getString("dragtop", "");
    }

    //播放器控制按钮拖动左右的位置
    public void setDragLeft(String left) {
        // The key literal dragLeft differs in case style from dragtop; each getter must match its
        // own setter's literal exactly.
        sharedPreferences.edit().putString("dragLeft", left).commit();
    }

    public String getDragLeft() {
        return sharedPreferences.getString("dragLeft", "");
    }
    
    //登录时用户学科信息的dic字符串
    public void setLoginCategoryDicStr(String dicStr) {
        // Inline literal loginCategoryDicStr, which getLoginCategoryDicStr must repeat exactly.
        sharedPreferences.edit().putString("loginCategoryDicStr", dicStr).commit();
    }
    
    public String getLoginCategoryDicStr() {
        return sharedPreferences.getString("loginCategoryDicStr", "");
    }

    //商户ID
    private static final String KFAPPKEY = "appKey";

    public void setKFAppKey(String appKey) {
        // KFAPPKEY's text is the generic "appKey", so it is a single slot shared by anything that
        // writes "appKey" into this file.
        sharedPreferences.edit().putString(KFAPPKEY, appKey).commit();
    }

    public String getKFAppKey() {
        return sharedPreferences.getString(KFAPPKEY, "");
    }

    //验证级别
    private static final String KFLEVEL = "level";

    public void setKFLevel(String level) {
        sharedPreferences.edit().putString(KFLEVEL, level).commit();
    }

    public String getKFLevel() {
        return sharedPreferences.getString(KFLEVEL, "");
    }

    //省份名称
    private static final String KFPROVINCENAME = "provinceName";

    public void setKFProvinceName(String provinceName) {
        // Stored under provinceName, a different key from PROVINCE_NAME written by
        // setProvinceName.
        sharedPreferences.edit().putString(KFPROVINCENAME, provinceName).commit();
    }

    public String getKFProvinceName() {
        return sharedPreferences.getString(KFPROVINCENAME, "");
    }

    //		cityName
    private static final String KFCITYNAME = "cityName";

    public void setKFCityName(String cityName) {
        sharedPreferences.edit().putString(KFCITYNAME, cityName).commit();
    }

    public String getKFCityName() {
        return sharedPreferences.getString(KFCITYNAME, "");
    }


    //		districtName
    private static final String KFDISTRICTNAME = "districtName";

    public void setKFDistrictName(String districtName) {
        sharedPreferences.edit().putString(KFDISTRICTNAME, districtName).commit();
    }

    public String getKFDistrictName() {
        return sharedPreferences.getString(KFDISTRICTNAME, "");
    }

    //		手机号
    private static final String MOBILEPHONE = "mobilephone";

    public void setMobilephone(String mobilephone) {
        sharedPreferences.edit().putString(MOBILEPHONE, mobilephone).commit();
    }

    public String getMobilephone() {
        return sharedPreferences.getString(MOBILEPHONE, "");
    }

    //onlineType
    private static final String KFONLINETYPE = "onlineType";

    public void setKFOnlineType(String onlineType) {
        sharedPreferences.edit().putString(KFONLINETYPE, onlineType).commit();
    }

    public String getKFOnlineType() {
        return sharedPreferences.getString(KFONLINETYPE, "");
    }


    //宁波手机版弹窗提示
    private static final String NINGBOPHONEUPDATEMSG = "ningboPhoneUpdateMsg";

    public void setNingbophoneupdatemsg(String ningboPhoneUpdateMsg) {
        sharedPreferences.edit().putString(NINGBOPHONEUPDATEMSG, ningboPhoneUpdateMsg).commit();
    }

    public String getNingbophoneupdatemsg() {
        return sharedPreferences.getString(NINGBOPHONEUPDATEMSG, "");
    }

    //宁波登录弹窗提示
    private static final String NINGBOMSG = "ningboMsg";

    public void setNingbomsg(String ningboMsg) {
        sharedPreferences.edit().putString(NINGBOMSG, ningboMsg).commit();
    }

    public String getNingbomsg() {
        return sharedPreferences.getString(NINGBOMSG, "");
    }

    //网络加载的弹窗开关
    private static final String PHONEPOPUPTYPE = "phonePopUpType";

    public void setPhonepopuptype(String phonepopuptype) {
        // Popup switch saved as a string; "" when unset.
        sharedPreferences.edit().putString(PHONEPOPUPTYPE, phonepopuptype).commit();
    }

    public String getPhonepopuptype() {
        return sharedPreferences.getString(PHONEPOPUPTYPE, "");
    }

    //宁波播放页知识点 appLearningMsg
    private static final String APPLEARNINGMSG = "appLearningMsg";

    public void setAppLearningMsg(String ningboMsg) {
        sharedPreferences.edit().putString(APPLEARNINGMSG, ningboMsg).commit();
    }

    public String getAppLearningMsg() {
        return sharedPreferences.getString(APPLEARNINGMSG, "");
    }

    //宁波播放完成知识点 appFinishMsg
    private static final String APPFINISHMSG = "appFinishMsg";

    public void setAppFinishMsg(String ningboMsg) {
        // Its getter, getAppFinishMsg, appears further down the class and reads the same
        // appFinishMsg key.
        sharedPreferences.edit().putString(APPFINISHMSG, ningboMsg).commit();
    }

    //isrequired
    public void setIsrequired(String isrequired) {
        // Writes isRequired, the key named by ISREQUIRED, not isRequiredCourse.
        sharedPreferences.edit().putString(ISREQUIRED, isrequired).commit();
    }

    public String getIsrequired() {
        return sharedPreferences.getString(ISREQUIRED, "");
    }


    //	requiredremark
    private static final String REQUIREDREMARK = "requiredRemark";

    public void setRequiredremark(String requiredremark) {
        sharedPreferences.edit().putString(REQUIREDREMARK, requiredremark).commit();
    }

    public String getRequiredremark() {
        return sharedPreferences.getString(REQUIREDREMARK, "");
    }

    public String getAppFinishMsg() {
        // Reads the appFinishMsg key written by setAppFinishMsg; "" when unset.
        return sharedPreferences.getString(APPFINISHMSG, "");
    }


    //		//是否有年终问卷
    private static final String ISYEARQUESTIONNAIRE = "isYearQuestionnaire";

    public void setIsyearquestionnaire(String isYearQuestionnaire) {
        // Year questionnaire flag, position and id are three independent keys with no combined
        // write.
        sharedPreferences.edit().putString(ISYEARQUESTIONNAIRE, isYearQuestionnaire).commit();
    }

    public String getIsyearquestionnaire() {
        return sharedPreferences.getString(ISYEARQUESTIONNAIRE, "");
    }

    //问卷pos
    private static final String QUESTIONNAIREPOS = "questionnairePos";

    public void setQuestionnairepos(String questionnairePos) {
        sharedPreferences.edit().putString(QUESTIONNAIREPOS, questionnairePos).commit();
    }

    public String getQuestionnairepos() {
        return sharedPreferences.getString(QUESTIONNAIREPOS, "");
    }

    //		//问卷id
    private static final String QUESTIONNAIREID = "questionnaireId";

    public void setQuestionnaireid(String questionnaireId) {
        sharedPreferences.edit().putString(QUESTIONNAIREID, questionnaireId).commit();
    }

    public String getQuestionnaireid() {
        return sharedPreferences.getString(QUESTIONNAIREID, "");
    }

    //是否有问券
    private static final String ISQUESTIONNAIRE = "isQuestionnaire";

    public void setIsquestionnaire(String isquestionnaire) {
        sharedPreferences.edit().putString(ISQUESTIONNAIRE, isquestionnaire).commit();
    }

    public String getIsquestionnaire() {
        return sharedPreferences.getString(ISQUESTIONNAIRE, "");
    }

    //ispartformevaluate
    private static final String ISPARTFORMEVALUATE = "isPartformEvaluate";

    public void setIspartformevaluate(String ispartformevaluate) {
        sharedPreferences.edit().putString(ISPARTFORMEVALUATE, ispartformevaluate).commit();
    }

    public String getIspartformevaluate() {
        return sharedPreferences.getString(ISPARTFORMEVALUATE, "");
    }

    //buyenddate
    private static final String BUYENDDATE = "buyEndDate";

    public void setBuyEndDate(String buyenddate) {
        // Stored as an opaque string with no date parsing.
        sharedPreferences.edit().putString(BUYENDDATE, buyenddate).commit();
    }

    public String getBuyEndDate() {
        return sharedPreferences.getString(BUYENDDATE, "");
    }

    //是否下载

    private static final String DOWNLOAD = "download";

    public void setDownload(boolean download) {
        sharedPreferences.edit().putBoolean(DOWNLOAD, download).commit();
    }

    public boolean Download() {
        // Defaults to true, so downloading reads as allowed until setDownload(false) is stored,
        // and again after clearAll.
        return sharedPreferences.getBoolean(DOWNLOAD, true);
    }


    public void clearAll() {
        // Empties the whole project file in one synchronous commit. The login flag, encrypted
        // password, per-user learn times and push dates all revert to their getters' defaults, so
        // isFirstIn and isFirstPrivacy read true again. The singleton and its handle stay usable,
        // and the in-memory downloadSize is left as it was.
        sharedPreferences.edit().clear().commit();
    }
}
