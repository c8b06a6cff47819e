/*
 * Keeps the app's settings and session values in one private SharedPreferences file, with one
 * getter/setter pair per key. BaseSp is a lazily created singleton, and init(Context) must run
 * before any accessor because the preference handle is null until then. Most setters open a fresh
 * Editor and commit synchronously, a few reuse the Editor cached by init, and the three key
 * setters near the end use apply. Getters return a fixed fallback when a key is absent, usually
 * "", false or 0. downloadSize is the only value kept in memory rather than in the file.
 */
package com.allenex.lib.base_module.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Single store shared by the whole process; only getToken, getUserId, getUniqueId and getLoginName
 * are marked as BaseProvider overrides, and every other member is specific to this class. Keys are
 * private constants, or literals in the last few methods, so callers never see the raw key strings
 * except through getValueForKey and setValueForKey.
 */
public class BaseSp implements BaseProvider{

    /**
     * Created once in init and reused by setAccountId, setToken, setUserId, setUniqueId,
     * setValueForKey and removeData; each commit on it writes every change staged on this same
     * Editor so far, not only the one just made.
     */
    private SharedPreferences.Editor editor;
    /**
     * Stays null until init runs, and every accessor dereferences it, so calling any getter or
     * setter before init throws NullPointerException.
     */
    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * Held only in memory: it starts at 0 and goes back to 0 whenever the process restarts, unlike
     * every other value here.
     */
    private long downloadSize;

    /**
     * Name of the single preferences file; every key below shares this one namespace, so two
     * constants with the same string would read and write the same entry.
     */
    private static final String SP_NAME = "project";

    /**
     * The stored key is the string literal, not the constant's name, so renaming a constant keeps
     * existing data while changing the literal makes previously saved values unreachable.
     */
    private static final String ISCOURSEWAREQUESTION = "isCoursewareQuestion";
    private static final String MOBILEPHONE = "mobilephone";
    private static final String NINGBOMSG = "ningboMsg";
    private static final String NINGBOPHONEUPDATEMSG = "ningboPhoneUpdateMsg";
    private static final String PHONEPOPUPTYPE = "phonePopUpType";
    private static final String PROVINCE_ID = "provinceId";
    private static final String FONTSIZE = "fontsize";
    private static final String ISREQUIRED = "isRequired";
    private static final String REQUIREDREMARK = "requiredRemark";
    private static final String ISYEARQUESTIONNAIRE = "isYearQuestionnaire";
    private static final String QUESTIONNAIREPOS = "questionnairePos";
    private static final String ISQUESTIONNAIRE = "isQuestionnaire";
    private static final String PROVINCE_NAME = "PROVINCE_NAME";
    private static final String SELET_ISCURRENCY = "isCurrency";
    private static final String SELET_CURRENCYREQUIREDOPTIONAL = "currencyRequiredOptional";
    private static final String SELET_DIVIDEREQUIREDOPTIONAL = "divideRequiredOptional";
    private static final String SELET_LESSONCOUNTTYPENAME = "lessonCountTypeName";
    private static final String SELET_COURSEYET = "courseYet";
    private static final String SELET_COURSESHOULD = "courseShould";
    private static final String SELET_COURSETYPE = "courseType";
    private static final String CALLBACKFLAG = "listenCallbackFlag";
    private static final String CALLBACKTIME = "listenCallbackTime";
    private static final String CALLBACKURL = "listenCallbackUrl";
    private static final String ISAPPPAY = "isAppPay";

    /**
     * Setters in this block build a new Editor per call and commit synchronously on the calling
     * thread; passing null to putString removes the key, after which the getter returns "".
     */
    public void setIsCoursewareQuestion(String course) {
        sharedPreferences.edit().putString(ISCOURSEWAREQUESTION,course).commit();
    }
    public String getIsCoursewareQuestion(){
        return sharedPreferences.getString(ISCOURSEWAREQUESTION,"");
    }
    public void setMobilephone(String course) {
        sharedPreferences.edit().putString(MOBILEPHONE,course).commit();
    }
    public String getMobilephone(){
        return sharedPreferences.getString(MOBILEPHONE,"");
    }
    public void setNingbophoneupdatemsg(String course) {
        sharedPreferences.edit().putString(NINGBOPHONEUPDATEMSG,course).commit();
    }
    public String getNingbophoneupdatemsg(){
        return sharedPreferences.getString(NINGBOPHONEUPDATEMSG,"");
    }
    public void setNingbomsg(String course) {
        sharedPreferences.edit().putString(NINGBOMSG,course).commit();
    }
    public String getNingbomsg(){
        return sharedPreferences.getString(NINGBOMSG,"");
    }
    public void setPhonepopuptype(String course) {
        sharedPreferences.edit().putString(PHONEPOPUPTYPE,course).commit();
    }

    public String getPhonepopuptype(){
        return sharedPreferences.getString(PHONEPOPUPTYPE,"");
    }
    /**
     * No setter for this key exists in this class; the only write path here is setValueForKey with
     * "provinceId", and until that happens this returns "".
     */
    public String getProvinceId() {
        return sharedPreferences.getString(PROVINCE_ID, "");
    }

    public void setFontsize(String course) {
        sharedPreferences.edit().putString(FONTSIZE,course).commit();
    }

    public void setIsrequired(String course) {
        sharedPreferences.edit().putString(ISREQUIRED,course).commit();
    }
    public String getIsrequired(){
        return sharedPreferences.getString(ISREQUIRED,"");
    }
    public void setRequiredremark(String course) {
        sharedPreferences.edit().putString(REQUIREDREMARK,course).commit();
    }
    public String getRequiredremark(){
        return sharedPreferences.getString(REQUIREDREMARK,"");
    }
    public void setIsyearquestionnaire(String course) {
        sharedPreferences.edit().putString(ISYEARQUESTIONNAIRE,course).commit();
    }
    public String getIsyearquestionnaire(){
        return sharedPreferences.getString(ISYEARQUESTIONNAIRE,"");
    }
    public void setQuestionnairepos(String course) {
        sharedPreferences.edit().putString(QUESTIONNAIREPOS,course).commit();
    }
    public String getQuestionnairepos(){
        return sharedPreferences.getString(QUESTIONNAIREPOS,"");
    }
    public void setIsquestionnaire(String course) {
        sharedPreferences.edit().putString(ISQUESTIONNAIRE,course).commit();
    }
    public String getIsquestionnaire(){
        return sharedPreferences.getString(ISQUESTIONNAIRE,"");
    }
    public void setProvinceName(String course) {
        sharedPreferences.edit().putString(PROVINCE_NAME,course).commit();
    }
    public String getProvinceName(){
        return sharedPreferences.getString(PROVINCE_NAME,"");
    }

    public String getFontsize(){
        return sharedPreferences.getString(FONTSIZE,"");
    }
    /**
     * The SELET_ prefix exists only on the constant names; the stored keys are the plain strings,
     * for example "isCurrency".
     */
    public void setIsCurrency(String isCurrency) {
        sharedPreferences.edit().putString(SELET_ISCURRENCY,isCurrency).commit();
    }
    public String getIsCurrency(){
        return sharedPreferences.getString(SELET_ISCURRENCY,"");
    }
    public void setCurrencyRequiredOptional(String CurrencyRequiredOptional) {
        sharedPreferences.edit().putString(SELET_CURRENCYREQUIREDOPTIONAL,CurrencyRequiredOptional).commit();
    }
    public String getCurrencyRequiredOptional(){
        return sharedPreferences.getString(SELET_CURRENCYREQUIREDOPTIONAL,"");
    }
    public void setDivideRequiredOptional(String DivideRequiredOptional) {
        sharedPreferences.edit().putString(SELET_DIVIDEREQUIREDOPTIONAL,DivideRequiredOptional).commit();
    }
    public String getDivideRequiredOptional(){
        return sharedPreferences.getString(SELET_DIVIDEREQUIREDOPTIONAL,"");
    }
    public void setLessonCountTypeName(String LessonCountTypeName) {
        sharedPreferences.edit().putString(SELET_LESSONCOUNTTYPENAME,LessonCountTypeName).commit();
    }
    public String getLessonCountTypeName(){
        return sharedPreferences.getString(SELET_LESSONCOUNTTYPENAME,"");
    }
    public void setCourseYet(String courseyet) {
        sharedPreferences.edit().putString(SELET_COURSEYET,courseyet).commit();
    }
    public String getCourseYet(){
        return sharedPreferences.getString(SELET_COURSEYET,"");
    }
    public void setCourseShould(String courseShould) {
        sharedPreferences.edit().putString(SELET_COURSESHOULD,courseShould).commit();
    }
    public String getCourseShould(){
        return sharedPreferences.getString(SELET_COURSESHOULD,"");
    }
    public void setCourseType(String courseType) {
        sharedPreferences.edit().putString(SELET_COURSETYPE,courseType).commit();
    }
    public String getCourseType(){
        return sharedPreferences.getString(SELET_COURSETYPE,"");
    }

    /**
     * The three listen-callback values are stored as independent strings, so a caller that needs
     * them together must write and read each key separately.
     */
    public void setCallbackflag(String callbackflag) {
        sharedPreferences.edit().putString(CALLBACKFLAG,callbackflag).commit();
    }
    public String getCallbackflag(){
        return sharedPreferences.getString(CALLBACKFLAG,"");
    }
    public void setCallbacktime(String callbacktime) {
        sharedPreferences.edit().putString(CALLBACKTIME,callbacktime).commit();
    }
    public String getCallbacktime(){
        return sharedPreferences.getString(CALLBACKTIME,"");
    }

    public void setCallbackurl(String callbackurl) {
        sharedPreferences.edit().putString(CALLBACKURL,callbackurl).commit();
    }
    public String getCallbackurl(){
        return sharedPreferences.getString(CALLBACKURL,"");
    }
    public void setIsAppPay(String isAppPay) {
        sharedPreferences.edit().putString(ISAPPPAY,isAppPay).commit();
    }
    public String getIsAppPay(){
        return sharedPreferences.getString(ISAPPPAY,"");
    }
    // stored per user, keyed by the user id
    public void setLastLearnTime(long time) {
        // getUserId is read at write time, so setUserId must already hold the intended id; if the
        // stored id changes later, getLastLearnTime looks up a different entry and the earlier
        // value stays under the old key.
        sharedPreferences.edit().putLong(getUserId(),time).commit();
    }
    public long getLastLearnTime(){
        // Returns 0 when no time has been stored under the current user id.
        return sharedPreferences.getLong(getUserId(),0);
    }

    private static final String IS_LOGIN = "isLogin";

    /**
     * Private so that the holder class below can create the only instance.
     */
    private BaseSp() {
    }

    public void setIsLogin(boolean isLogin) {
        sharedPreferences.edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    public boolean isLogin() {
        // Defaults to false, so a fresh install reports not logged in until setIsLogin(true) is
        // called.
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

    /**
     * The value comes from the in-memory field, not the preferences file; see the field for its
     * lifetime.
     */
    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and so constructs
     * INSTANCE, exactly once, on the first getInstance call, with no explicit locking here.
     */
    private static class SingletonHolder {
        private static final BaseSp INSTANCE = new BaseSp();
    }

    /**
     * Always returns the same object, but that object still has no preferences handle until init
     * has been called once.
     */
    public static final BaseSp getInstance() {
        return BaseSp.SingletonHolder.INSTANCE;
    }

    /**
     * The first call fixes the file and the Editor; later calls return at the null check, so a
     * different Context passed afterwards has no effect.
     */
    public void init(Context context) {
        if (sharedPreferences != null) {
            return;
        }
        this.context = context;
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // This Editor is cached for the lifetime of the singleton and is never recreated, so every
        // method that uses the editor field stages its changes on this one object.
        editor = sharedPreferences.edit();
    }

    private static final String ACCOUNTIND = "accountId";

    public String getAccountId() {
        return sharedPreferences.getString(ACCOUNTIND, "");
    }

    /**
     * Writes through the cached Editor; commit's boolean result is ignored, so a failed disk write
     * is not reported to the caller.
     */
    public void setAccountId(String value) {
        editor.putString(ACCOUNTIND, value);
        editor.commit();
    }

    private static final String ACCOUNTDATE = "accountDate";

    public String getAccountDate() {
        return sharedPreferences.getString(ACCOUNTDATE, "");
    }

    public void setAccountDate(String accountdate) {
        sharedPreferences.edit().putString(ACCOUNTDATE, accountdate).commit();
    }

    private static final String BUYENDDATE = "buyEndDate";

    public void setBuyEndDate(String buyEndDate) {
        sharedPreferences.edit().putString(BUYENDDATE, buyEndDate).commit();
    }

    public String getBuyEndDate() {
        return sharedPreferences.getString(BUYENDDATE, "");
    }

    private static final String CREDIT_TYPE = "creditType";

    public void setCreditType(String creditType) {
        sharedPreferences.edit().putString(CREDIT_TYPE, creditType).commit();
    }

    public String getCreditType() {
        return sharedPreferences.getString(CREDIT_TYPE, "");
    }

    private static final String PARTNER_NAME = "Partner_Name";

    public void setPartnerName(String partnerName) {
        sharedPreferences.edit().putString(PARTNER_NAME, partnerName).commit();
    }

    public String getPartnerName() {
        return sharedPreferences.getString(PARTNER_NAME, "");
    }

    private static final String PARTNER_ID = "Parter_Id";

    public void setPartnerId(String partnerId) {
        sharedPreferences.edit().putString(PARTNER_ID, partnerId).commit();
    }

    public String getPartnerId() {
        return sharedPreferences.getString(PARTNER_ID, "");
    }

    private static final String ACCESS_TOKEN = "AccessToken";

    /**
     * Same cached-Editor path as setAccountId; the value is the one getToken returns, stored under
     * "AccessToken" and kept separate from the "token" entry used by the live-token methods.
     */
    public void setToken(String value) {
        editor.putString(ACCESS_TOKEN, value);
        editor.commit();
    }

    @Override
    public String getToken() {
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }

    private static final String LOGIN_USER_CODE = "login_user_code";

    public void setUserCode(String code) {
        sharedPreferences.edit().putString(LOGIN_USER_CODE, code).commit();
    }

    public String getUserCode() {
        return sharedPreferences.getString(LOGIN_USER_CODE, "");
    }

    private static final String ISAPPFACECHECK = "isAppFaceCheck";

    public void setIsappfacecheck(String isappfacecheck) {
        sharedPreferences.edit().putString(ISAPPFACECHECK, isappfacecheck).commit();
    }

    public String getIsappfacecheck() {
        return sharedPreferences.getString(ISAPPFACECHECK, "");
    }

    private static final String ISAPPSTUDYFACECHECK = "isAppStudyFaceCheck";

    public void setIsappstudyfacecheck(String isappfacecheck) {
        sharedPreferences.edit().putString(ISAPPSTUDYFACECHECK, isappfacecheck).commit();
    }

    public String getIsappstudyfacecheck() {
        return sharedPreferences.getString(ISAPPSTUDYFACECHECK, "");
    }

    private static final String ISAPPLEARNINGFACECHECK = "isApplearningFaceCheck";

    public void setIsAppLearningFaceCheck(String isAppLearningFaceCheck) {
        sharedPreferences.edit().putString(ISAPPLEARNINGFACECHECK, isAppLearningFaceCheck).commit();
    }

    public String getIsAppLearningFaceCheck() {
        return sharedPreferences.getString(ISAPPLEARNINGFACECHECK, "");
    }

    private static final String FACELEARNINGNOTIFYINTERVAL = "faceListenNotifyInterval";

    public void setFaceLearningNotifyInterval(String faceLearningNotifyInterval) {
        sharedPreferences.edit().putString(FACELEARNINGNOTIFYINTERVAL, faceLearningNotifyInterval).commit();
    }

    public String getFaceLearningNotifyInterval() {
        return sharedPreferences.getString(FACELEARNINGNOTIFYINTERVAL, "");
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

    private static final String ISDOWNCOURSE = "isDownCourse";

    public void setIsdowncourse(String isdowncourse) {
        sharedPreferences.edit().putString(ISDOWNCOURSE, isdowncourse).commit();
    }

    public String getIsdowncourse() {
        return sharedPreferences.getString(ISDOWNCOURSE, "");
    }

    private static final String UNIQUE_ID = "Uniqure_Id";

    private static final String UUID_LOGIN = "Login_Userid";

    /**
     * Also changes where setLastLearnTime and getLastLearnTime store and read, because those
     * methods use this value as their key.
     */
    public void setUserId(String uuid) {
        editor.putString(UUID_LOGIN, uuid);
        editor.commit();
    }

    @Override
    public String getUserId() {
        return sharedPreferences.getString(UUID_LOGIN, "");
    }

    private static final String IS_NO_WIFI_DOWNLOAD_AND_PLAY = "is_no_wifi_download_and_play";

    /**
     * The stored key is UNIQUE_ID's string, not UUID_LOGIN's, so this and setUserId never
     * overwrite each other.
     */
    public void setUniqueId(String uuid) {
        editor.putString(UNIQUE_ID, uuid);
        editor.commit();
    }

    public void setIsNoWifiDownloadAndPlay(boolean status) {
        sharedPreferences.edit().putBoolean(IS_NO_WIFI_DOWNLOAD_AND_PLAY, status).commit();
    }

    public boolean getIsNoWifiDowanloadAndPlay() {
        // Defaults to false when the flag was never written.
        return sharedPreferences.getBoolean(IS_NO_WIFI_DOWNLOAD_AND_PLAY, false);
    }

    private static final String IS_NO_CELLULAR_PLAY = "is_no_cellular_play";

    public void setIsNoCellularPlay(boolean isNoCellularPlay) {
        sharedPreferences.edit().putBoolean(IS_NO_CELLULAR_PLAY, isNoCellularPlay).commit();
    }

    public boolean getIsNoCellularPlay() {
        return sharedPreferences.getBoolean(IS_NO_CELLULAR_PLAY, false);
    }

    @Override
    public String getUniqueId() {
        return sharedPreferences.getString(UNIQUE_ID, "");
    }

    private final static String LOGIN_NAME = "LOGIN_USERNAME";

    /**
     * No setter for this key exists in this class; it can be written only through setValueForKey
     * with "LOGIN_USERNAME", and until then this returns "".
     */
    @Override
    public String getLoginName() {
        return sharedPreferences.getString(LOGIN_NAME, "");
    }

    private static final String YEAR_LIST = "yearList";

    public void setYearList(String yearlist) {
        sharedPreferences.edit().putString(YEAR_LIST, yearlist).commit();
    }

    public String getYearList() {
        return sharedPreferences.getString(YEAR_LIST, "");
    }

    private static final String CUR_YEAR = "curYear";

    public void setCurYear(String curYear) {
        sharedPreferences.edit().putString(CUR_YEAR, curYear).commit();
    }

    public String getCurYear() {
        return sharedPreferences.getString(CUR_YEAR, "");
    }

    private static final String ISFIRSTCOME = "isFirstCome";

    public void setIsfirstcome(boolean isfirstcome) {
        sharedPreferences.edit().putBoolean(ISFIRSTCOME, isfirstcome).commit();
    }

    public boolean isfirstcome() {
        // Defaults to true, so a first read on a new install reports a first visit until
        // setIsfirstcome(false) is stored.
        return sharedPreferences.getBoolean(ISFIRSTCOME, true);
    }

    private static final String PARTNERPERIODID = "partnerPeriodID";

    public String getPartnerperiodid() {
        return sharedPreferences.getString(PARTNERPERIODID, "");
    }

    public void setPartnerperiodid(String partnerperiodid) {
        sharedPreferences.edit().putString(PARTNERPERIODID, partnerperiodid).commit();
    }

    private static final String DEVICETOKEN = "deviceToken";

    public void setDeviceToken(String token) {
        sharedPreferences.edit().putString(DEVICETOKEN, token).commit();
    }

    public String getDeviceToken() {
        return sharedPreferences.getString(DEVICETOKEN, "");
    }

    private static final String REALNAME = "login_realname";

    public void setRealname(String realname) {
        sharedPreferences.edit().putString(REALNAME, realname).commit();
    }

    public String getRealname() {
        return sharedPreferences.getString(REALNAME, "");
    }

    private static final String IDCARDNO = "login_idcardno";

    public void setIdcardno(String idcardno) {
        sharedPreferences.edit().putString(IDCARDNO, idcardno).commit();
    }

    public String getIdcardno() {
        return sharedPreferences.getString(IDCARDNO, "");
    }

    private static final String CHECKVALIDATENUM = "checkValidateNum";

    public void setCheckvalidatenum(String checkvalidatenum) {
        sharedPreferences.edit().putString(CHECKVALIDATENUM, checkvalidatenum).commit();
    }

    public String getCheckvalidatenum() {
        return sharedPreferences.getString(CHECKVALIDATENUM, "");
    }

    private static final String STUDYCHECKNUM = "studyCheckNum";

    public void setStudychecknum(String studychecknum) {
        sharedPreferences.edit().putString(STUDYCHECKNUM, studychecknum).commit();
    }

    public String getStudychecknum() {
        return sharedPreferences.getString(STUDYCHECKNUM, "");
    }

    private static final String STUDYVALIDATENUM = "studyValidateNum";

    public void setStudyvalidatenum(String studyvalidatenum) {
        sharedPreferences.edit().putString(STUDYVALIDATENUM, studyvalidatenum).commit();
    }

    public String getStudyvalidatenum() {
        // Both an absent key and a stored empty value become "5": nothing stored gives "5" from
        // the fallback, a stored "" gives "5" through the isEmpty check, and a stored "3" gives
        // "3".
        String result = sharedPreferences.getString(STUDYVALIDATENUM, "5");
        return TextUtils.isEmpty(result) ? "5" : result;
    }

    private static final String ISALLELECTIVE = "isAllElective";

    public void setIsallelective(String isAllElective) {
        sharedPreferences.edit().putString(ISALLELECTIVE, isAllElective).commit();
    }

    public String getIsallelective() {
        return sharedPreferences.getString(ISALLELECTIVE, "");
    }

    private static final String TimeLenDealInterval = "timeLenDealInterval";

    /**
     * Stored with putInt, so reading this key through getValueForKey, which calls getString,
     * throws ClassCastException; the typed getter returns 0 when the key is missing.
     */
    public void setTimeLenDealInterval(int timeLenDealInterval) {
        sharedPreferences.edit().putInt(TimeLenDealInterval, timeLenDealInterval).commit();
    }

    public int gettimeLenDealInterval() {
        return sharedPreferences.getInt(TimeLenDealInterval, 0);
    }

    /**
     * Generic string read for keys without a dedicated accessor; using it on a key that holds a
     * boolean, int or long throws ClassCastException from SharedPreferences.
     */
    public String getValueForKey(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setValueForKey(String key, String value) {
        // Goes through the cached Editor, so this commit also writes any changes staged earlier on
        // that Editor and not yet committed.
        editor.putString(key, value).commit();
    }

    /**
     * Stages removal of fifteen fixed keys on the cached Editor and writes them in a single
     * commit; keys that are not present are ignored, and none of these keys has a dedicated
     * accessor in this class.
     */
    public void removeData() {
        editor.remove("type_info");
        editor.remove("titletype_info");
        editor.remove("title_info");
        editor.remove("no_info");
        editor.remove("content_info");
        editor.remove("price_info");
        editor.remove("num_info");
        editor.remove("payway_info");
        editor.remove("logisticsprice_info");
        editor.remove("address_info");
        editor.remove("name_info");
        editor.remove("numaddress_info");
        editor.remove("logisticsType_info");
        editor.remove("consigneeId");
        editor.remove("flag");
        editor.commit();
    }

    private static final String LIVE_EXAM_FIRST = "live_exam_first";

    public void setLiveExamFirst(boolean exam) {
        sharedPreferences.edit().putBoolean(LIVE_EXAM_FIRST, exam).commit();
    }

    public boolean isLiveExamFirst() {
        // Defaults to true until setLiveExamFirst(false) is stored.
        return sharedPreferences.getBoolean(LIVE_EXAM_FIRST, true);
    }

    /**
     * LIVE_UNLOGIN_NAME is declared below this method; static final constants are set during class
     * initialization, before any instance method can run, so declaration order does not matter
     * here or in the live, play and UUID pairs that follow.
     */
    public String getNickName() {
        return sharedPreferences.getString(LIVE_UNLOGIN_NAME, "");
    }

    public void setNickName(String nickName) {
        sharedPreferences.edit().putString(LIVE_UNLOGIN_NAME, nickName).commit();
    }

    private static final String LIVE_UNLOGIN_NAME = "live_unlogin_name";

    public String getLiveUUID() {
        return sharedPreferences.getString(LIVE_USER_UUID, "");
    }

    public void setLiveUUID(String uuid) {
        sharedPreferences.edit().putString(LIVE_USER_UUID, uuid).commit();
    }

    private static final String LIVE_USER_UUID = "live_user_uuid";

    public boolean isPlayUseIp() {
        // Defaults to false; the setter is spelled setPlayUserIp but writes the same PLAY_USE_IP
        // key that this getter reads.
        return sharedPreferences.getBoolean(PLAY_USE_IP, false);
    }

    public void setPlayUserIp(boolean status) {
        sharedPreferences.edit().putBoolean(PLAY_USE_IP, status).commit();
    }

    private static final String PLAY_USE_IP = "play_use_ip";

    public int getPlayVideoEngine() {
        // Returns 0 when no engine choice has been stored.
        return sharedPreferences.getInt(PLAY_VIDEO_ENGINE, 0);
    }

    public void setPlayVideoEngine(int status) {
        sharedPreferences.edit().putInt(PLAY_VIDEO_ENGINE, status).commit();
    }

    private static final String PLAY_VIDEO_ENGINE = "play_video_engine";

    public boolean isPlayHttps() {
        // Defaults to true, unlike most boolean flags here, so playback reports HTTPS until
        // setPlayHttps(false) is stored.
        return sharedPreferences.getBoolean(PLAY_IS_HTTPS, true);
    }

    public void setPlayHttps(boolean status) {
        sharedPreferences.edit().putBoolean(PLAY_IS_HTTPS, status).commit();
    }

    private static final String PLAY_IS_HTTPS = "play_is_https";

    public String getSourceIp() {
        // Falls back to a fixed literal address when nothing is stored, so this getter never
        // returns "" unless "" was explicitly saved.
        return sharedPreferences.getString(PLAY_SOURCE_IP, "203.0.113.23");
    }

    public void setSourceIp(String ip) {
        sharedPreferences.edit().putString(PLAY_SOURCE_IP, ip).commit();
    }

    private static final String PLAY_SOURCE_IP = "play_source_ip";

    public String getUUID() {
        // "uuid" is a separate entry from "Login_Userid" and "live_user_uuid", so the three
        // UUID-style values are independent.
        return sharedPreferences.getString(UUID, "");
    }

    public void setUUID(String uuid) {
        sharedPreferences.edit().putString(UUID, uuid).commit();
    }

    private static final String UUID = "uuid";

    public String getLiveToken() {
        // Reads "token", a separate entry from the "AccessToken" that getToken returns.
        return sharedPreferences.getString(TOKEN, "");
    }

    public void setLiveToken(String token) {
        sharedPreferences.edit().putString(TOKEN, token).commit();
    }

    private static final String TOKEN = "token";

    private static final String BOOK_TOKEN = "book_token";

    public String getBookToken() {
        return sharedPreferences.getString(BOOK_TOKEN, "");
    }

    public void setBookToken(String token) {
        sharedPreferences.edit().putString(BOOK_TOKEN, token).commit();
    }

    private static final String PLAY_VIDEO_DD = "play_video_dd";

    public String getPlayQuality() {
        // When nothing is stored, returns a fixed default label, so callers always get a non-empty
        // quality string unless "" was saved.
        return sharedPreferences.getString(PLAY_VIDEO_DD, "标清 480P");
    }

    public void setPlayQuality(String quality) {
        sharedPreferences.edit().putString(PLAY_VIDEO_DD, quality).commit();
    }

    private static final String PLAY_VIDEO_LINE = "play_video_line";

    public String getPlayLine() {
        // Falls back to a fixed line label when unset, like getPlayQuality.
        return sharedPreferences.getString(PLAY_VIDEO_LINE, "线路1");
    }

    public void setPlayLine(String line) {
        sharedPreferences.edit().putString(PLAY_VIDEO_LINE, line).commit();
    }

    private static final String PLAY_VIDEO_DISPLAY = "play_video_display";

    public int getPlayerDisplay() {
        // Defaults to 1 rather than 0 when no display mode has been saved.
        return sharedPreferences.getInt(PLAY_VIDEO_DISPLAY, 1);
    }

    public void setPlayerDisplay(int ration) {
        sharedPreferences.edit().putInt(PLAY_VIDEO_DISPLAY, ration).commit();
    }

    private static final String PLAY_COURSE_SPEED = "play_course_speed";

    /**
     * Key is the prefix joined directly to id, so id "42" is stored under "play_course_speed42";
     * the speed comes first in the argument list and the id second.
     */
    public void setCoursePlaySpeed(String speed, String id) {
        sharedPreferences.edit().putString(PLAY_COURSE_SPEED + id, speed).commit();
    }

    public String getCoursePlaySpeed(String id) {
        // Falls back to the global speed, which itself falls back to "1.0": with
        // setPlaySpeed("1.5") and no entry for "42", this returns "1.5"; after
        // setCoursePlaySpeed("2.0", "42") it returns "2.0". getPlaySpeed is evaluated on every
        // call, even when the course key exists.
        return sharedPreferences.getString(PLAY_COURSE_SPEED + id, getPlaySpeed());
    }

    private static final String PLAY_VIDEO_SPEED = "play_video_speed";

    public String getPlaySpeed() {
        return sharedPreferences.getString(PLAY_VIDEO_SPEED, "1.0");
    }

    public void setPlaySpeed(String speed) {
        sharedPreferences.edit().putString(PLAY_VIDEO_SPEED, speed).commit();
    }

    private static final String PLAY_VIDEO_PROXY = "play_video_proxy";

    public boolean isPlayProxy() {
        // Defaults to true when the proxy flag was never written.
        return sharedPreferences.getBoolean(PLAY_VIDEO_PROXY, true);
    }

    public void setPlayProxy(boolean proxy) {
        sharedPreferences.edit().putBoolean(PLAY_VIDEO_PROXY, proxy).commit();
    }

    private static final String PLAY_VIDEO_DISPLAY_TILING = "play_video_tiling";

    public boolean getPlayerDisplayTiling() {
        return sharedPreferences.getBoolean(PLAY_VIDEO_DISPLAY_TILING, false);
    }

    /**
     * Takes no argument and always writes true; this class has no method that writes false to this
     * key.
     */
    public void setPlayerDisplayTiling() {
        sharedPreferences.edit().putBoolean(PLAY_VIDEO_DISPLAY_TILING, true).commit();
    }

    private static final String ENABLE_PLAYER_SUBTITLE = "enable_player_subtitle";

    /**
     * Defaults to false, so subtitles report disabled until setEnablePlayerSubtitle(true) is
     * stored.
     */
    public boolean enablePlayerSubtitle() {
        return sharedPreferences.getBoolean(ENABLE_PLAYER_SUBTITLE, false);
    }

    public void setEnablePlayerSubtitle(boolean enable) {
        sharedPreferences.edit().putBoolean(ENABLE_PLAYER_SUBTITLE, enable).commit();
    }

    private static final String SCREEN = "projectionScreen";

    public void setProjectionScreen(boolean status) {
        sharedPreferences.edit().putBoolean(SCREEN, status).commit();
    }

    /**
     * Returns false when the projection flag has never been written.
     */
    public boolean ProjectionScreen() {
        return sharedPreferences.getBoolean(SCREEN, false);
    }

    private static final String BACKSTAGE = "backstage";

    public void setBackstage(boolean background) {
        sharedPreferences.edit().putBoolean(BACKSTAGE, background).commit();
    }

    /**
     * Returns false when the background flag has never been written.
     */
    public boolean Backstage() {
        return sharedPreferences.getBoolean(BACKSTAGE, false);
    }

    private static final String TVIP = "tvip";

    public String getTvIp() {
        return sharedPreferences.getString(TVIP, "");
    }

    public void setTvIp(String ip) {
        sharedPreferences.edit().putString(TVIP, ip).commit();
    }

    private static final String ACC_CATEGORY = "accCategory";

    public void setAccCategory(String accCategory) {
        sharedPreferences.edit().putString(ACC_CATEGORY, accCategory).commit();
    }

    public String getAccCategory() {
        return sharedPreferences.getString(ACC_CATEGORY, "");
    }

    private static final String CATEGORY_ID = "categoryId";

    /**
     * Stored with putLong; the getter returns -1 when the key is missing, so an unset category can
     * be told apart from a stored 0.
     */
    public void setCategoryId(long categoryId) {
        sharedPreferences.edit().putLong(CATEGORY_ID, categoryId).commit();
    }

    public long getCategoryId() {
        return sharedPreferences.getLong(CATEGORY_ID, -1);
    }

    private static final String CATEGORY_NAME = "categoryName";

    public void setCategoryName(String categoryName) {
        sharedPreferences.edit().putString(CATEGORY_NAME, categoryName).commit();
    }

    public String getCategoryName() {
        return sharedPreferences.getString(CATEGORY_NAME, "");
    }


    /**
     * Inline literal key with no constant, so the getter and setter stay paired only because both
     * spell "loginCategoryDicStr" identically.
     */
    public void setLoginCategoryDicStr(String json) {
        sharedPreferences.edit().putString("loginCategoryDicStr", json).commit();
    }

    public String getLoginCategoryDicStr() {
        return sharedPreferences.getString("loginCategoryDicStr", "");
    }

    public String getAnHuiAccessToken() {
        return sharedPreferences.getString("AnHuiAccessToken", "");
    }

    public void setAnHuiAccessToken(String token) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after sees the new value even though the file may not be written
        // yet.
        sharedPreferences.edit().putString("AnHuiAccessToken", token).apply();
    }


    public String getBeiJingKey1() {
        return sharedPreferences.getString("BeiJingKey1", "");
    }

    /**
     * Same apply behavior as setAnHuiAccessToken; the key is the inline literal "BeiJingKey1".
     */
    public void setBeiJingKey1(String token) {
        sharedPreferences.edit().putString("BeiJingKey1", token).apply();
    }

    public String getBeiJingKey2() {
        return sharedPreferences.getString("BeiJingKey2", "");
    }

    /**
     * Uses apply like the two setters above; "BeiJingKey2" is a separate entry from "BeiJingKey1".
     */
    public void setBeiJingKey2(String token) {
        sharedPreferences.edit().putString("BeiJingKey2", token).apply();
    }

}
