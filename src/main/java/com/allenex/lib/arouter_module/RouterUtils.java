/*
 * Builds explicit intents from fully qualified class names, each made by joining a package prefix
 * with a simple name. Most of them start from the application context; a few start from a given
 * activity. Each go method fills in the extras its target reads, and values from BaseSp are read
 * at the moment of the call. One method instead sends a mini-program launch request through the
 * WeChat SDK.
 */
package com.allenex.lib.arouter_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allenex.lib.base_module.data.BaseSp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 页面跳转：按类名打开各模块的页面（模块之间不互相依赖），带上目标页面读取的参数。
 * 没有传Activity时从Application打开。
 */
public final class RouterUtils {

    /**
     * Prefix plus simple name gives the class name; for example, APP + "CEHomeActivity" becomes
     * "com.allenex.app.dongaoacc.newVersion.CEHomeActivity".
     */
    private static final String APP = "com.allenex.app.dongaoacc.newVersion.";
    private static final String BUY_AND_SELECT = "com.allenex.lib.buyandselect_module.";
    private static final String ORDER = "com.allenex.lib.order_module.";
    private static final String PLAY = "com.allenex.lib.play_module.";
    private static final String EXAM = "com.allenex.lib.exam_module.";
    private static final String FACE_CHECK = "com.allenex.lib.facecheck_module.";

    /**
     * 微信开放平台的应用与监管方的小程序
     */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_SUPERVISION_MINI_APP = "gh_000000000000";

    private RouterUtils() {
    }

    /**
     * Pairs the app's own package name with the class name, so no compile-time reference to the
     * target class is needed. The target must be declared in this app's manifest, or startActivity
     * throws ActivityNotFoundException.
     */
    static Intent intent(Context context, String className) {
        return new Intent().setClassName(context.getPackageName(), className);
    }

    private static void start(Intent intent) {
        Context context = BaseApplication.getContext();
        // Android expects FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // Context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent page(String className) {
        return intent(BaseApplication.getContext(), className);
    }

    /**
     * 首页，flag：home、study、study1、mine
     */
    public static void goHome(String flag) {
        // With CLEAR_TOP and SINGLE_TOP, if the home activity is already in the task, the
        // activities above it are closed and it receives the new flag through onNewIntent instead
        // of being recreated.
        start(page(APP + "CEHomeActivity").putExtra("flag", flag)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * 登录入口：选择分类
     */
    public static void goLoginActivity() {
        start(page(APP + "CEClassificationActivity"));
    }

    public static void goBindPhone(String isAppFaceCheck, String faceFlag, String fromFlag) {
        start(page(BUY_AND_SELECT + "BindPhoneActivity").putExtra("isAppFaceCheck", isAppFaceCheck)
                .putExtra("faceFlag", faceFlag).putExtra("fromFlag", fromFlag));
    }

    public static void goApprove(String fromFlag) {
        // Defaults times to 0.
        goApprove(fromFlag, 0);
    }

    public static void goApprove(String fromFlag, int times) {
        BaseSp sp = BaseSp.getInstance();
        // Identity fields come from BaseSp at call time; the timestamp is the current time in
        // milliseconds.
        start(page(BUY_AND_SELECT + "ApproveActivity").putExtra("fromFlag", fromFlag).putExtra("times", times)
                .putExtra("idCard", sp.getIdcardno()).putExtra("name", sp.getRealname())
                .putExtra("userID", sp.getUserId()).putExtra("timestamp", System.currentTimeMillis()));
    }

    public static void goAudit(String fromFlag) {
        start(page(BUY_AND_SELECT + "AuditActivity").putExtra("fromFlag", fromFlag));
    }

    public static void goAuditFailure(String msg, String fromFlag) {
        start(page(BUY_AND_SELECT + "AuditFailureActivity").putExtra("msg", msg).putExtra("fromFlag", fromFlag));
    }

    public static void goAuthFail(String fromFlag, String times) {
        // Here times is a String, while goApprove sends an int under the same key.
        start(page(BUY_AND_SELECT + "AuthFailActivity").putExtra("fromFlag", fromFlag).putExtra("times", times));
    }

    public static void goAuthFailNext(int failTimes, int infoInt) {
        start(page(BUY_AND_SELECT + "AuthFailNextActivity").putExtra("failTimes", failTimes).putExtra("infoInt", infoInt));
    }

    public static void goAuthSuccess(String fromFlag) {
        start(page(BUY_AND_SELECT + "AuthSuccessActivity").putExtra("fromFlag", fromFlag));
    }

    public static void goUpPhoto(String fromFlag) {
        start(page(FACE_CHECK + "UpPhotoActivity").putExtra("fromFlag", fromFlag));
    }

    /**
     * 我的信息
     */
    public static void goMyInfo(String isMain) {
        start(page(BUY_AND_SELECT + "ApplyInfoActivity").putExtra("isMain", isMain));
    }

    public static void goEditInfo(String isMain, String bean) {
        start(page(BUY_AND_SELECT + "EditInfoActivity").putExtra("isMain", isMain).putExtra("bean", bean));
    }

    /**
     * 选课，type：1首页 2学习
     */
    public static void goSelect(String type) {
        start(page(BUY_AND_SELECT + "CourseSelectActivity").putExtra("type", type));
    }

    /**
     * 购课，type：1首页 2学习
     */
    public static void goBuyCourse(String type) {
        start(page(ORDER + "BuyCourseActivity").putExtra("type", type));
    }

    public static void goMyOrder() {
        start(page(ORDER + "MyOrderActivity"));
    }

    public static void goApplyInvoice(String payBillId, String apply) {
        start(page(BUY_AND_SELECT + "ApplyInvoiceActivity").putExtra("payBillId", payBillId).putExtra("apply", apply));
    }

    public static void goAddressList(Activity activity, int requestCode) {
        // Starts from the given activity, so the result returns to that activity's
        // onActivityResult with requestCode; no NEW_TASK flag is added.
        activity.startActivityForResult(intent(activity, ORDER + "AddressListActivity"), requestCode);
    }

    public static void goAddAddressList(Activity activity, int requestCode, String type) {
        activity.startActivityForResult(intent(activity, ORDER + "AddAddressActivity").putExtra("type", type), requestCode);
    }

    public static void goFail(String payBillId) {
        start(page(ORDER + "PayFailActivity").putExtra("payBillId", payBillId));
    }

    public static void goLiveList(Activity activity) {
        // Starts from the given activity in its own task, with no extras.
        activity.startActivity(intent(activity, APP + "CELiveListActivity"));
    }

    /**
     * 我的考试
     */
    public static void goExam() {
        start(page(EXAM + "MyTestActivity"));
    }

    /**
     * 年度问卷（App内的问卷页）
     */
    public static void goQuestionnaire() {
        BaseSp sp = BaseSp.getInstance();
        // The query values are read from BaseSp on each call and joined into the URL; the page
        // also receives a fixed title.
        String url = "https://questionnaire.example/qu/questionnaire/questionnaire/goToQuestionnaire?type=1&partnerId="
                + sp.getPartnerId() + "&userId=" + sp.getUserId() + "&accountId=" + sp.getAccountId();
        start(page(APP + "CEQuestionnaireActivity").putExtra("url", url).putExtra("title", "问卷调查"));
    }

    /**
     * 随堂练习
     */
    public static void goExamActivity(int practiceTime, String showScore, String showAnswer, String courseId, String cwCode) {
        start(page(EXAM + "ExamActivity").putExtra("practiceTime", practiceTime).putExtra("showScore", showScore)
                .putExtra("showAnswer", showAnswer).putExtra("courseId", courseId).putExtra("cwCode", cwCode));
    }

    /**
     * 听课（离线课件）
     */
    public static void goExoPlayer(String course, String videoID) {
        start(page(PLAY + "ExoPlayerActivity").putExtra("course", course).putExtra("videoID", videoID));
    }

    /**
     * All three goExoPlayer overloads open the same activity; the shorter ones leave out the later
     * extras, so the player finds them absent.
     */
    public static void goExoPlayer(String course, String videoID, int tag, String isPhonePopUP) {
        start(page(PLAY + "ExoPlayerActivity").putExtra("course", course).putExtra("videoID", videoID)
                .putExtra("tag", tag).putExtra("isPhonePopUP", isPhonePopUP));
    }

    /**
     * 听课（监管地区）
     */
    public static void goExoPlayer(String course, String videoID, int tag, String isPhonePopUP, String areaCode,
                                   String courseCode, String outerOrderId, String supervisonType, String schoolCode) {
        start(page(PLAY + "ExoPlayerActivity").putExtra("course", course).putExtra("videoID", videoID)
                .putExtra("tag", tag).putExtra("isPhonePopUP", isPhonePopUP).putExtra("areaCode", areaCode)
                .putExtra("courseCode", courseCode).putExtra("outerOrderId", outerOrderId)
                .putExtra("supervisonType", supervisonType).putExtra("schoolCode", schoolCode));
    }

    public static void goFreeCourse(String freeCourseBean, int position) {
        start(page(PLAY + "FreeCoursePlayActivity").putExtra("freeCourseBean", freeCourseBean).putExtra("position", position));
    }

    /**
     * 监管平台的人脸验证：打开监管方的微信小程序
     *
     * @param pointId        验证点（北京为pointCode，广东为uuid）
     * @param userIdentifier 学员标识
     * @param areaCode       地区
     */
    public static void goAnHuiSupervisionWXMiniApp(String pointId, String userIdentifier, String areaCode) {
        Context context = BaseApplication.getContext();
        // A new SDK client is created on every call with WX_APP_ID and used only to send this one
        // request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_SUPERVISION_MINI_APP;
        // Arguments are joined into the path as given; for example, pointId p1, userIdentifier u1
        // and areaCode a1 give "pages/verify/index?pointId=p1&userIdentifier=u1&areaCode=a1".
        req.path = "pages/verify/index?pointId=" + pointId + "&userIdentifier=" + userIdentifier + "&areaCode=" + areaCode;
        // Targets the release build of the mini-program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static void goMyAnswerQuestion() {
        start(page(PLAY + "MyAnswerQuestionActivity"));
    }

    /**
     * 扫一扫：扫身份验证的二维码
     */
    public static void goScan() {
        start(page(BUY_AND_SELECT + "ScanActivity"));
    }
}
