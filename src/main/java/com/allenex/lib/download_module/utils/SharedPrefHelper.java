/*
 * Keeps app-wide settings and login and session values in one private SharedPreferences file named
 * by SP_FILE_NAME, reached through a lazily created singleton. getInstance builds the one
 * instance. Its constructor opens the file through the application context and stores it in the
 * static sharedPreferences field, which every accessor reads. Each setter writes one key and calls
 * commit(), so the write is done synchronously before the setter returns. Each getter reads its
 * key with a fixed default for when the key is absent. The download size is the one value kept
 * only in an instance field and never written to the file.
 */
package com.allenex.lib.download_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.utils.KeyStoreCipher;

public class SharedPrefHelper {
    /**
     * sharePreferences的名字
     */
    private static final String SP_FILE_NAME = "project";
    /**
     * 第一次进入的标志
     */
    private static final String ISFIRSTIN_TAG = "isFirstIn";


    //是否第一次选课
    private static final String ISFIRSTCHOICE_TAG = "isFirstChoice";

    private static final String IS_WIFI_BACKGROUND_DOWNLOAD = "is_wifi_background_download";
    private static final String LASLEARNTIME = "lastLearnTime";


    /**
     * 无WIFI提醒的标志
     */
    private static final String NETWORK_WARN = "network_warn";
    /**
     * 立即登录的栏目名称
     */
    private static final String LOGIN_COMMENT = "loginComment";
    /**
     * 登录的用户名
     */
    private static final String LOGIN_USERNAME = "login_username";
    /**
     * 登录密码
     */
    private static final String LOGIN_PASSWORD = "login_password";
    /**
     * 登录的类型
     */
    private static final String LOGIN_TYPE = "login_type";
    /**
     * 验证类型
     */
    private static final String ACC_CATEGORY = "accCategory";
    /**
     * 类型ID
     */
    private static final String CATEGORY_ID = "categoryId";
    /**
     * 类型名称
     */
    private static final String CATEGORY_NAME = "categoryName";
    /**
     * 未开通的栏目
     */
    private static final String NO_OPEN_COMMENT = "noOpenComment";

    /**
     * 是否登录
     */
    private static final String IS_LOGIN = "isLogin";

    /**
     * 登录的用户ID
     */
    private static final String LOGIN_USERID = "Login_Userid";
    /**
     * 合作机构的ID
     */
    private static final String PARTNER_ID = "Parter_Id";
    /**
     * 合作机构对应的名称
     */
    private static final String PARTNER_NAME = "Partner_Name";

    /**
     * 小屏高度
     */
    private static final String MINI_SCREEN = "MINI_screen";
    /**
     * 全屏高度
     */
    private static final String FULL_SCREEN = "FULL_screen";
    /**
     * 唯一码
     */
    private static final String UNIQURE_ID = "Uniqure_Id";
    /**
     * 省份
     */
    private static final String PROVINCE_NAME = "PROVINCE_NAME";
    /**
     * 城市
     */
    private static final String CITY_NAME = "cityName";
    /**
     * 下载大小（仅内存中保存）
     */
    private long downloadSize;

    /**
     * CALLBACKFLAG is declared further down the class, which Java allows for static constants. The
     * boolean that commit() returns is discarded here, as it is in every setter of this class.
     */
    public void setCallbackflag(String callbackflag) {
        sharedPreferences.edit().putString(CALLBACKFLAG, callbackflag).commit();
    }

    /**
     * Returns the empty string when the key was never written, and also after a null was passed to
     * the setter, because Editor.putString with a null value removes the key.
     */
    public String getCallbackflag() {
        return sharedPreferences.getString(CALLBACKFLAG, "");
    }

    public void setCallbacktime(String callbacktime) {
        sharedPreferences.edit().putString(CALLBACKTIME, callbacktime).commit();
    }

    public String getCallbacktime() {
        return sharedPreferences.getString(CALLBACKTIME, "");
    }

    public void setCallbackurl(String callbackurl) {
        sharedPreferences.edit().putString(CALLBACKURL, callbackurl).commit();
    }

    public String getCallbackurl() {
        return sharedPreferences.getString(CALLBACKURL, "");
    }

    /**
     * Lives only in memory, so it reads 0 after each process start until setDownloadSize is
     * called. Because getInstance hands out one shared object, every caller sees the same value.
     */
    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * Nothing here touches sharedPreferences, so the value is lost when the process ends.
     */
    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /**
     * 听课回调标志
     */
    private static final String CALLBACKFLAG = "listenCallbackFlag";
    /**
     * 听课回调时间
     */
    private static final String CALLBACKTIME = "listenCallbackTime";
    /**
     * 听课回调地址
     */
    private static final String CALLBACKURL = "listenCallbackUrl";
    /**
     * 人脸识别标志
     */
    private static final String FACEFLAG = "faceFlag";
    /**
     * 手机号验证标志
     */
    private static final String PHONEFLAG = "phoneFlag";
    /**
     * SharedPreferences
     */
    private static SharedPreferences sharedPreferences;
    /**
     * 无WIFI情况下下载播放标识
     */
    private static final String IS_NO_WIFI_DOWNLOAD_AND_PLAY = "is_no_wifi_download_and_play";
    /**
     * 用户工号
     */
    private static final String LOGIN_USER_CODE = "login_user_code";
    /**
     * appShowName
     */
    private static final String APP_SHOW_NAME = "appShowName";
    /**
     * accessToken
     */
    private static final String ACCESSTOKEN = "AccessToken";
    /**
     * checkValidateNum
     */
    private static final String CHECKVALIDATENUM = "checkValidateNum";
    /**
     * loginChecknum
     */
    private static final String LOGINCHECKNUM = "loginCheckNum";

    private static final String USER_NAME = "user_name";

    /**
     * 实名制姓名
     */
    private static final String REALNAME = "login_realname";
    /**
     * 实名制身份证号
     */
    private static final String IDCARDNO = "login_idcardno";
    /**
     * 是否有任意选修课
     */
    private static final String ISALLELECTIVE = "isAllElective";
    /**
     * 是否开启下载推荐课程
     */
    private static final String ISDOWNCOURSE = "isDownCourse";
    /**
     * 是否开启人脸识别
     */
    private static final String ISAPPFACECHECK = "isAppFaceCheck";
    /**
     * 是否开启手机号识别
     */
    private static final String ISAPPPHONECHECK = "isAppPhoneCheck";
    private static final String ISAPPPAY = "isAppPay";

    private static final String MAIN_IS_UPDATE = "main_is_update";

    // 无WIFI播放
    private static final String IS_NO_WIFI_PLAY = "is_no_wifi_play";

    /**
     * NEEDPRACTICE is declared further down with the practice keys. It is stored as a string, so
     * callers compare text rather than a boolean.
     */
    public void setNeedPractice(String type) {
        sharedPreferences.edit().putString(NEEDPRACTICE, type).commit();
    }

    public String getNeedPractice() {
        return sharedPreferences.getString(NEEDPRACTICE, "");
    }

    public void setIsAppPay(String type) {
        sharedPreferences.edit().putString(ISAPPPAY, type).commit();
    }

    public String getIsAppPay() {
        return sharedPreferences.getString(ISAPPPAY, "");
    }

    /**
     * Uses the literal key "apPractice" rather than a constant, so any other code reading this
     * entry from the same file must spell it exactly the same way.
     */
    public void setApPractice(String type) {
        sharedPreferences.edit().putString("apPractice", type).commit();
    }

    public String getApPractice() {
        return sharedPreferences.getString("apPractice", "");
    }

    // 随堂练习时间
    private static final String PRACTICE_TIME = "time";
    //是否显示答案
    private static final String PRACTICE_SHOWANSWER = "showAnswer";
    //是否显示分数
    private static final String PRACTICE_SHOWSCORE = "showScore";
    //是否需要练习
    private static final String NEEDPRACTICE = "needPractice";
    //年份列表
    private static final String YEAR_LIST = "yearList";
    //当前年份
    private static final String CUR_YEAR = "curYear";
    //学分类型
    private static final String CREDIT_TYPE = "creditType";

    /**
     * Stored with putInt, and getPracticeTime returns 0 when nothing was stored. Reading this key
     * with getString instead would throw ClassCastException.
     */
    public void setPracticeTime(int time) {
        sharedPreferences.edit().putInt(PRACTICE_TIME, time).commit();
    }

    public int getPracticeTime() {
        return sharedPreferences.getInt(PRACTICE_TIME, 0);
    }

    public void setPracticeShowanswer(String showanswer) {
        sharedPreferences.edit().putString(PRACTICE_SHOWANSWER, showanswer).commit();
    }

    public String getPracticeShowanswer() {
        return sharedPreferences.getString(PRACTICE_SHOWANSWER, "");
    }

    public void setPracticeShowscore(String showscore) {
        sharedPreferences.edit().putString(PRACTICE_SHOWSCORE, showscore).commit();
    }

    public String getPracticeShowscore() {
        return sharedPreferences.getString(PRACTICE_SHOWSCORE, "");
    }

    /**
     * Takes a boxed Boolean. Passing null throws NullPointerException when it is unboxed for
     * putBoolean, before anything is written.
     */
    public void setMainIsUpdate(Boolean isUpdate) {
        sharedPreferences.edit().putBoolean(MAIN_IS_UPDATE, isUpdate).commit();
    }

    /**
     * Returns false, autoboxed, when the flag has never been stored.
     */
    public Boolean getMainIsUpdate() {
        return sharedPreferences.getBoolean(MAIN_IS_UPDATE, false);
    }

    public void setYearList(String yearList) {
        sharedPreferences.edit().putString(YEAR_LIST, yearList).commit();
    }

    public String getYearList() {
        return sharedPreferences.getString(YEAR_LIST, "");
    }

    public void setCurYear(String curYear) {
        sharedPreferences.edit().putString(CUR_YEAR, curYear).commit();
    }

    public String getCurYear() {
        return sharedPreferences.getString(CUR_YEAR, "");
    }

    public void setCreditType(String creditType) {
        sharedPreferences.edit().putString(CREDIT_TYPE, creditType).commit();
    }

    public String getCreditType() {
        return sharedPreferences.getString(CREDIT_TYPE, "");
    }

    /**
     * 课程学习日期
     */
    private static final String COURSEPERIOD = "courseStudyDate";
    // 课程截止日期
    private static final String STUDYENDDATE = "studyEndDate";
    private static final String ACCOUNTIND = "accountId";
    private static final String ACCOUNTDATE = "accountDate";
    private static final String COURSEENDDATE = " courseEndDate";
    // 合作机构期次ID
    private static final String PARTNERPERIODID = "partnerPeriodID";
    // 期次结束日期
    private static final String PERIODENDDDATE = "periodEndDate";


    /**
     * Holds the one instance created by getInstance. The SharedPreferences handle itself sits in
     * the separate static field that the constructor fills.
     */
    private static SharedPrefHelper sharedPrefHelper;

    /**
     * Synchronized so that two threads making the first call together cannot each build an
     * instance. Every later call still takes the class lock before returning the cached object.
     */
    public static synchronized SharedPrefHelper getInstance() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new SharedPrefHelper();
        }

        return sharedPrefHelper;
    }

    /**
     * Private, so getInstance is the only way to get an object and therefore the only path that
     * fills sharedPreferences. BaseApplication.getContext() must already return a usable context
     * at the first getInstance call. MODE_PRIVATE keeps the file to this app's own user ID.
     */
    private SharedPrefHelper() {
        sharedPreferences = BaseApplication.getContext()
                .getSharedPreferences(SP_FILE_NAME,
                        Context.MODE_PRIVATE);
    }

    /**
     * 第一次进入操作类
     */
    public void setFirstIn(boolean isFirstIn) {
        // Synchronous write, so a later isFirstIn call from any thread already sees the new value.
        sharedPreferences.edit().putBoolean(ISFIRSTIN_TAG, isFirstIn).commit();
    }

    public boolean isFirstIn() {
        // Defaults to true, so a fresh install reports a first entry until setFirstIn(false) has
        // been called once.
        return sharedPreferences.getBoolean(ISFIRSTIN_TAG, true);
    }

    public void setNowifiWarn(boolean isShowNowifiWarn) {
        // Stored as a boolean under network_warn, matching the getBoolean read in getNowifiWarn.
        sharedPreferences.edit().putBoolean(NETWORK_WARN, isShowNowifiWarn).commit();
    }

    public boolean getNowifiWarn() {
        // Defaults to true, so the no-WiFi warning counts as enabled until it is explicitly turned
        // off.
        return sharedPreferences.getBoolean(NETWORK_WARN, true);
    }




    public void setIsLogin(boolean isLogin) {
        // Only records the flag. The user ID, token and credentials are written by their own
        // setters, so a caller handling login or logout updates each one separately.
        sharedPreferences.edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    public boolean isLogin() {
        // Defaults to false, so a fresh install or cleared data counts as logged out.
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }


    public void setIsappfacecheck(String isappfacecheck) {
        // The face-check switch is kept as a string, not a boolean, and getIsappfacecheck returns
        // "" when it is unset.
        sharedPreferences.edit().putString(ISAPPFACECHECK, isappfacecheck).commit();
    }

    public String getIsappfacecheck() {
        return sharedPreferences.getString(ISAPPFACECHECK, "");
    }

    public void setIsappphonecheck(String isappphonecheck) {
        sharedPreferences.edit().putString(ISAPPPHONECHECK, isappphonecheck).commit();
    }

    public String getIsappphonecheck() {
        return sharedPreferences.getString(ISAPPPHONECHECK, "");
    }

    public void setLoginchecknum(String loginChecknum) {
        // Stored as a plain string under loginCheckNum. No parsing or validation happens here.
        sharedPreferences.edit().putString(LOGINCHECKNUM, loginChecknum).commit();
    }

    public String getLoginchecknum() {
        return sharedPreferences.getString(LOGINCHECKNUM, "");


    }

    public void setCheckvalidatenum(String checkvalidatenum) {
        sharedPreferences.edit().putString(CHECKVALIDATENUM, checkvalidatenum).commit();
    }

    public String getCheckvalidatenum() {
        return sharedPreferences.getString(CHECKVALIDATENUM, "");


    }

    public void setFaceflag(String faceflag) {
        // faceFlag and phoneFlag are separate string keys from the isAppFaceCheck and
        // isAppPhoneCheck switches. Writing one pair does not change the other.
        sharedPreferences.edit().putString(FACEFLAG, faceflag).commit();
    }

    public String getFaceflag() {
        return sharedPreferences.getString(FACEFLAG, "");


    }

    public void setPhoneflag(String phoneflag) {
        sharedPreferences.edit().putString(PHONEFLAG, phoneflag).commit();
    }

    public String getPhoneflag() {
        return sharedPreferences.getString(PHONEFLAG, "");


    }

    public void setRealname(String realname) {
        // Real name and ID card number go through putString directly, with no KeyStoreCipher call,
        // unlike the password setter below.
        sharedPreferences.edit().putString(REALNAME, realname).commit();
    }

    public String getRealname() {
        return sharedPreferences.getString(REALNAME, "");


    }

    public void setIdcardno(String idcardno) {
        sharedPreferences.edit().putString(IDCARDNO, idcardno).commit();
    }

    public String getIdcardno() {
        return sharedPreferences.getString(IDCARDNO, "");

    }

    public void setIsallelective(String value) {
        sharedPreferences.edit().putString(ISALLELECTIVE, value).commit();
    }

    public String getIsallelective() {
        return sharedPreferences.getString(ISALLELECTIVE, "");

    }

    public void setIsdowncourse(String value) {
        sharedPreferences.edit().putString(ISDOWNCOURSE, value).commit();
    }

    public String getIsdowncourse() {
        return sharedPreferences.getString(ISDOWNCOURSE, "");

    }

    public void setLoginUsername(String loginusername) {
        sharedPreferences.edit().putString(LOGIN_USERNAME, loginusername).commit();
    }

    public String getLoginUsername() {
        return sharedPreferences.getString(LOGIN_USERNAME, "");
    }

    public void setLoginPassword(String loginpassword) {
        // The value is run through KeyStoreCipher.encrypt before it is stored, so the raw entry in
        // the file is the encrypt output. Reads must therefore go through getLoginPassword to get
        // back the value that was set.
        sharedPreferences.edit().putString(LOGIN_PASSWORD, KeyStoreCipher.encrypt(loginpassword)).commit();
    }

    public String getLoginPassword() {
        // When nothing has been stored, the empty default is still handed to
        // KeyStoreCipher.decrypt, and whatever decrypt returns is passed back unchanged.
        return KeyStoreCipher.decrypt(sharedPreferences.getString(LOGIN_PASSWORD, ""));
    }

    // 以当前用户ID为键保存最后学习时间
    public void setLastLearnTime(long lastLearnTime) {
        // The key is whatever getUserId returns at the moment of the call, so setUserId must come
        // first. Example: with user ID "42", saving 5000 stores the long under key "42". After
        // setUserId("43"), getLastLearnTime returns 0 until user 43 saves a time of their own.
        sharedPreferences.edit().putLong(getUserId(), lastLearnTime).commit();
    }

    public long getLastLearnTime() {
        // Looks up by the current user ID, so switching users changes which stored time is
        // returned without deleting the earlier one.
        return sharedPreferences.getLong(getUserId(), 0);
    }

    public void setLoginType(String logintype) {
        sharedPreferences.edit().putString(LOGIN_TYPE, logintype).commit();
    }

    public String getLoginType() {
        return sharedPreferences.getString(LOGIN_TYPE, "");
    }

    public void setAccCategory(String acccategory) {
        sharedPreferences.edit().putString(ACC_CATEGORY, acccategory).commit();
    }

    public String getAccCategory() {
        return sharedPreferences.getString(ACC_CATEGORY, "");
    }

    public void setCategoryId(long categoryId) {
        // Stored as a long. getCategoryId returns -1 when nothing was stored, which separates the
        // unset case from any non-negative ID.
        sharedPreferences.edit().putLong(CATEGORY_ID, categoryId).commit();
    }

    public long getCategoryId() {
        return sharedPreferences.getLong(CATEGORY_ID, -1);
    }

    public void setCategoryName(String categoryName) {
        sharedPreferences.edit().putString(CATEGORY_NAME, categoryName).commit();
    }

    public String getCategoryName() {
        return sharedPreferences.getString(CATEGORY_NAME, "");
    }

    public void setLoginComment(String logincomment) {
        sharedPreferences.edit().putString(LOGIN_COMMENT, logincomment).commit();
    }

    public String getLoginComment() {
        return sharedPreferences.getString(LOGIN_COMMENT, "");
    }

    public void setAppShowName(String appshowName) {
        sharedPreferences.edit().putString(APP_SHOW_NAME, appshowName).commit();
    }

    public String getAppShowName() {
        return sharedPreferences.getString(APP_SHOW_NAME, "");
    }

    public void setNoOpenComment(String nocomment) {
        sharedPreferences.edit().putString(NO_OPEN_COMMENT, nocomment).commit();
    }

    public String getNoOpenComment() {
        return sharedPreferences.getString(NO_OPEN_COMMENT, "");
    }

    public void setProvinceName(String provinceName) {
        sharedPreferences.edit().putString(PROVINCE_NAME, provinceName).commit();
    }

    public String getProvinceName() {
        return sharedPreferences.getString(PROVINCE_NAME, "");
    }

    public void setCityName(String cityName) {
        sharedPreferences.edit().putString(CITY_NAME, cityName).commit();
    }

    public String getCityName() {
        return sharedPreferences.getString(CITY_NAME, "");
    }

    public void setAccessToken(String accessToken) {
        sharedPreferences.edit().putString(ACCESSTOKEN, accessToken).commit();
    }

    public String getAccessToken() {
        return sharedPreferences.getString(ACCESSTOKEN, "");
    }

    public void setUserId(String userId) {
        // Besides storing the ID, this changes the key that setLastLearnTime and getLastLearnTime
        // use from then on.
        sharedPreferences.edit().putString(LOGIN_USERID, userId).commit();
    }

    public String getUserId() {
        return sharedPreferences.getString(LOGIN_USERID, "");
    }

    // 无WIFI下载播放

    public void setIsNoWifiDownloadAndPlay(boolean isNoWifiDownloadAndPlay) {
        // Writes the same key that getIsNoWifiDowanloadAndPlay reads, even though the two method
        // names are spelled differently.
        sharedPreferences.edit().putBoolean(IS_NO_WIFI_DOWNLOAD_AND_PLAY, isNoWifiDownloadAndPlay).commit();
    }

    public boolean getIsNoWifiDowanloadAndPlay() {
        // Defaults to false, so downloading and playing without WiFi stays off until it is
        // explicitly enabled.
        return sharedPreferences.getBoolean(IS_NO_WIFI_DOWNLOAD_AND_PLAY, false);
    }

    public void setLoginUserCode(String userCode) {
        sharedPreferences.edit().putString(LOGIN_USER_CODE, userCode).commit();
    }

    public String getLoginUserCode() {
        return sharedPreferences.getString(LOGIN_USER_CODE, "");
    }

    public void setPartnerId(String partnerId) {
        // Stored under the literal "Parter_Id", so any other code reading this file directly must
        // use that exact spelling.
        sharedPreferences.edit().putString(PARTNER_ID, partnerId).commit();
    }

    public String getPartnerId() {
        return sharedPreferences.getString(PARTNER_ID, "");
    }

    public void setPartnerName(String partnerName) {
        sharedPreferences.edit().putString(PARTNER_NAME, partnerName).commit();
    }

    public String getPartnerName() {
        return sharedPreferences.getString(PARTNER_NAME, "");
    }

    public void setUniqureId(String uniqureId) {
        sharedPreferences.edit().putString(UNIQURE_ID, uniqureId).commit();
    }

    public String getUniqureId() {
        return sharedPreferences.getString(UNIQURE_ID, "");
    }

    /**
     * 小屏高度
     */
    public void setMiniScreenHight(int mini_screen) {
        // Height is stored as an int under MINI_screen, written synchronously like every other
        // setter.
        sharedPreferences.edit().putInt(MINI_SCREEN, mini_screen).commit();
    }

    /**
     * 小屏高度
     */
    public int getMiniScreenHight() {
        // Returns -1 when no height has been stored, so callers can tell "not measured yet" apart
        // from a real height of zero or more.
        return sharedPreferences.getInt(MINI_SCREEN, -1);
    }

    /**
     * 全屏高度
     */
    public void setFullScreenHight(int full_screen) {
        sharedPreferences.edit().putInt(FULL_SCREEN, full_screen).commit();
    }

    /**
     * 全屏高度
     */
    public int getFullScreenHight() {
        // Same -1 default as the mini-screen height, under its own FULL_screen key.
        return sharedPreferences.getInt(FULL_SCREEN, -1);
    }

    public String getCourseStudyDate() {
        // COURSEPERIOD maps to the key "courseStudyDate", not to a period name, so the stored
        // entry carries that name.
        return sharedPreferences.getString(COURSEPERIOD, "");
    }

    public void setCourseStudyDate(String courseperiod) {
        sharedPreferences.edit().putString(COURSEPERIOD, courseperiod).commit();
    }

    public String getPeriodEndDate() {
        // PERIODENDDDATE holds the key "periodEndDate". Dates are kept as whatever strings callers
        // pass, with no parsing.
        return sharedPreferences.getString(PERIODENDDDATE, "");
    }

    public void setPeriodEndDate(String periodEndDate) {
        sharedPreferences.edit().putString(PERIODENDDDATE, periodEndDate).commit();
    }

    public String getStudyEndDate() {
        return sharedPreferences.getString(STUDYENDDATE, "");
    }

    public void setStudyEndDate(String studyEndDate) {
        sharedPreferences.edit().putString(STUDYENDDATE, studyEndDate).commit();
    }

    public String getAccountId() {
        // ACCOUNTIND holds the key "accountId". Returns "" when unset.
        return sharedPreferences.getString(ACCOUNTIND, "");
    }

    public void setAccountId(String accountIND) {
        sharedPreferences.edit().putString(ACCOUNTIND, accountIND).commit();
    }

    public String getAccountDate() {
        return sharedPreferences.getString(ACCOUNTDATE, "");
    }

    public void setAccountDate(String accountDate) {
        sharedPreferences.edit().putString(ACCOUNTDATE, accountDate).commit();
    }

    public String getCourseEndDate() {
        // The COURSEENDDATE literal begins with a space, so the entry is stored under "
        // courseEndDate". Any other reader of this file must include that space to find it.
        return sharedPreferences.getString(COURSEENDDATE, "");
    }

    public void setCourseEndDate(String courseEndDate) {
        sharedPreferences.edit().putString(COURSEENDDATE, courseEndDate).commit();
    }
    public String getPartnerperiodid() {
        // Stored under "partnerPeriodID" and returned as the raw string the caller passed, or ""
        // when nothing was stored.
        return sharedPreferences.getString(PARTNERPERIODID, "");
    }

    public void setPartnerperiodid(String partnerperiodid) {
        sharedPreferences.edit().putString(PARTNERPERIODID, partnerperiodid).commit();
    }
}
