/*
 * Drives the study tab under Robolectric against a fresh stub server for each test. Unlike the
 * mine tests, setUp only starts the server: each test first seeds server data, such as chosen
 * courses, partner and year settings or reported study time, and only then logs in and opens the
 * tab, because the tab loads what the server holds at that moment. Helpers under "the user's
 * steps" navigate to the list, a row or the player. Helpers under "the server's data" seed or read
 * the stub's state. Screens from other modules are checked only through their started intents; the
 * player is built from its intent to test the listening checks and supervision.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.newVersion.CEQuestionnaireActivity;
import com.allenex.app.dongaoacc.newVersion.WarmPromptDetailActivity;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.exam_module.ExamActivity;
import com.allenex.lib.exam_module.ExamTest;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.facecheck_module.utils.CommonUtils;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.PlayerTests;
import com.allenex.lib.play_module.fragment.CallBackWebviewDialog;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The study tab of a user who logged in through the login form: the year's course list and its result
 * codes, the supplement-info check, the tips, the questionnaire button, opening a course (expiry, listen
 * rule, phone and face checks) and continuing the last one, the player's listening checks and province
 * supervision, rating a course and its practice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StudyTest {

    private static final String APP = "com.allenex.app.dongaoacc.newVersion.";

    private StubServer server;
    /**
     * Set by openStudy or openYear2024; every helper that reads views needs one of them to have
     * run first.
     */
    private CEHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Only the server starts here, so a test can change its data before the login that loads
        // it.
        server = StubServer.start();
    }

    @Test
    public void courseListOfTheYearAndChangingTheYearReloads() {
        // Two chosen courses for 2024: both rows, the 2024 label, the three course tabs, and no
        // buy message for the unpaid 2025.
        choose("cw101", "cw105");
        openYear2024();
        Screens.waitUntil("the course list", () -> Screens.findText(home, "企业会计准则解读") != null);
        assertEquals("2024年", ((TextView) home.findViewById(R.id.base_tv_cruYear_YearSelectLayout)).getText().toString());
        assertNotNull(Screens.findText(home, "政府会计制度"));
        for (String tab : new String[]{"全部课程", "必修", "选修"}) {
            assertNotNull(tab, Screens.findText(home.findViewById(R.id.ce_app_tabLayout_studyFragment), tab));
        }
        assertNull(Screens.findText(home, "您还未购买2025年度的课程，请先购买"));
    }

    @Test
    public void unpaidYearLeadsToBuying() {
        // zhangsan's tab opens on the unpaid year, so only the buy button shows; the buy screen
        // gets type "2" here, unlike type "1" from the continuing-education page.
        openStudy("zhangsan");
        Screens.waitUntil("the buy button", () -> Screens.findText(home, "去购买") != null);
        assertNull(Screens.findText(home, "去选课"));
        Screens.findText(home, "去购买").performClick();
        Intent buy = Screens.started();
        assertEquals("com.allenex.lib.order_module.BuyCourseActivity", buy.getComponent().getClassName());
        assertEquals("2", buy.getStringExtra("type"));
    }

    @Test
    public void noChosenCourseLeadsToChoosing() {
        // With nothing chosen for account 10012024, the paid year shows the choose prompt, and
        // choosing opens the course select screen with type "2".
        openYear2024();
        Screens.waitUntil("the choose button", () -> Screens.findText(home, "去选课") != null);
        assertNotNull(Screens.findText(home, "您还未选课，请先选择本年度要学习的课程"));
        Screens.findText(home, "去选课").performClick();
        Intent select = Screens.started();
        assertEquals("com.allenex.lib.buyandselect_module.CourseSelectActivity", select.getComponent().getClassName());
        assertEquals("2", select.getStringExtra("type"));
    }

    @Test
    public void yearNotOpenedForTheAppOffersNothing() {
        choose("cw101");
        // appStudy "0" on year 2024 shows only the notice: no buttons and no course rows.
        studySettings().getJSONObject("years").getJSONObject("2024").put("appStudy", "0");
        openYear2024();
        Screens.waitUntil("the notice", () -> Screens.findText(home, "本年度暂未开通移动端学习，请在电脑端登录学习") != null);
        assertNull(Screens.findText(home, "去选课"));
        assertNull(Screens.findText(home, "去购买"));
        assertNull(Screens.findText(home, "企业会计准则解读"));
    }

    @Test
    public void sessionEndedElsewhereAsksToLogInAgain() {
        openStudy("zhangsan");
        Screens.waitUntil("the unpaid year", () -> Screens.findText(home, "去购买") != null);
        // A token the server does not know makes the request sent on changing the year come back
        // as logged in elsewhere; confirming the dialog must leave the app logged out.
        SharedPrefHelper.getInstance().setAccessToken("ended");
        chooseYear("2024");
        Screens.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已在其他设备登录，请重新登录") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm_tv).performClick();
        assertFalse(SharedPrefHelper.getInstance().isLogin());
    }

    @Test
    public void missingInfoAsksToSupplementIt() {
        // lisi's data lacks required info, so the server's infoTip text shows in a dialog;
        // accepting opens the edit screen with isMain "2" and a bean whose isUpdateFinish is 0.
        openStudy("lisi");
        Screens.waitUntil("the supplement dialog", () -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), server.state().data("buy").getString("infoTip")) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.order_tv_yes).performClick();
        Intent edit = Screens.started();
        assertEquals("com.allenex.lib.buyandselect_module.EditInfoActivity", edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("isMain"));
        assertEquals(0, JSON.parseObject(edit.getStringExtra("bean")).getIntValue("isUpdateFinish"));
    }

    @Test
    public void tipBarOpensTheStudyTips() {
        choose("cw101");
        openList();
        // The tip bar shows the warmPrompt text from partner 11's study settings.
        assertNotNull(Screens.findText(home, studySettings().getString("warmPrompt")));
        home.findViewById(R.id.ce_app_ll_detailtip_studyFragment).performClick();
        // Opens the activity from the started intent so the tips page loaded from the server can
        // be read.
        WarmPromptDetailActivity tips = Screens.open(WarmPromptDetailActivity.class, Screens.started());
        Screens.waitUntil("the tips", () -> Screens.findText(tips, "必修课不少于60学时") != null);
        assertNotNull(Screens.findText(tips, "学习方式"));
    }

    @Test
    public void questionnaireButtonOpensTheYearQuestionnaire() {
        // Position "1" with the year's questionnaire flag opens the in-app questionnaire screen,
        // while position "10" in the next test opens the served link in a browser.
        studyCenter().put("isQuestionnaire", "1");
        studyCenter().put("questionnairePos", "1");
        year2024().put("isYearQuestionnaire", "1");
        choose("cw101");
        openList();
        View button = questionnaireButton();
        button.performClick();
        CEQuestionnaireActivity page = Screens.open(CEQuestionnaireActivity.class, Screens.started());
        String url = page.getIntent().getStringExtra("url");
        // The url carries type 1, partner 11, user 1001 and account 10012024.
        assertTrue(url, url.contains("type=1&partnerId=11&userId=1001&accountId=10012024"));
        assertEquals("问卷调查", page.getIntent().getStringExtra("title"));
    }

    @Test
    public void questionnaireAtPosition10OpensTheServedLinkInTheBrowser() {
        studyCenter().put("isQuestionnaire", "1");
        studyCenter().put("questionnairePos", "10");
        choose("cw101");
        openList();
        questionnaireButton().performClick();
        Intent browser = Screens.started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/pages/questionnaire.html?wenjianId=2&accountId=10012024", browser.getDataString());
    }

    @Test
    public void openingACourseStartsThePlayerWithTheRightExtras() {
        JSONObject partner = studySettings();
        // The partner's area code, supervision type and school code must reach the player's extras
        // unchanged.
        partner.put("areaCode", "340000");
        partner.put("supervisonType", "1");
        partner.put("schoolCode", "S11");
        choose("cw101", "cw105");
        openList();
        // Tapping a row's body starts the player with tag 0; tapping another row's download area
        // starts it with tag 1.
        row("政府会计制度").performClick();
        Intent player = Screens.started();
        assertEquals("com.allenex.lib.play_module.ExoPlayerActivity", player.getComponent().getClassName());
        assertEquals("cw105", JSON.parseObject(player.getStringExtra("course")).getString("cwCode"));
        assertEquals("", player.getStringExtra("videoID"));
        assertEquals(0, player.getIntExtra("tag", -1));
        assertEquals("340000", player.getStringExtra("areaCode"));
        assertEquals("cw105", player.getStringExtra("courseCode"));
        assertEquals("10012024", player.getStringExtra("outerOrderId"));
        assertEquals("1", player.getStringExtra("supervisonType"));
        assertEquals("S11", player.getStringExtra("schoolCode"));
        // Building the player from the intent makes it load the course's coursewares from the
        // server.
        ExoPlayerActivity playing = Screens.open(ExoPlayerActivity.class, player);
        PlayerTests.waitUntil("the coursewares", 200, () -> Screens.findText(playing, "第一讲 政府会计制度") != null);

        row("企业会计准则解读").findViewById(R.id.ce_app_ll_download_studyAdapter).performClick();
        player = Screens.started();
        assertEquals("cw101", JSON.parseObject(player.getStringExtra("course")).getString("cwCode"));
        assertEquals(1, player.getIntExtra("tag", -1));
    }

    @Test
    public void expiredCourseIsNotOpened() {
        // A study end date already past for the device clock makes a tap toast the expiry message
        // and start nothing.
        studySettings().getJSONObject("years").getJSONObject("2024").put("studyEndDate", "2024-12-31 23:59:59");
        choose("cw101");
        openList();
        row("企业会计准则解读").performClick();
        Screens.idle();
        assertTrue(toasted("当前课程已超过有效期"));
        // Null means no activity was started since the last one taken.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void listenRuleAsksBeforeAStudiedCourseAndRefusesAnUnchosenOne() throws Exception {
        // C101 is chosen and fully studied, so opening it asks first, since its hours no longer
        // count, and confirming starts the player with C101. The selection is then cut to C101
        // without reloading the list, so the still-listed cw101 is refused when tapped.
        choose("C101", "cw101");
        studyAll("C101");
        openList();
        row("会计基础与实务").performClick();
        Screens.waitUntil("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该课程已学完，继续听课不再累计学时，是否继续？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm_tv).performClick();
        assertEquals("C101", JSON.parseObject(Screens.started().getStringExtra("course")).getString("cwCode"));

        choose("C101");
        row("企业会计准则解读").performClick();
        Screens.waitUntil("the refusal", () -> toasted("您没有选择该课程，不能听课"));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void phoneListeningCheckPassesTheOwnPhoneWithItsSmsCode() throws Exception {
        // popUpType "5" makes the player ask for a phone check: its intent gets isPhonePopUP "1"
        // and no areaCode, and the phone comes from the login.
        year2024().put("popUpType", "5");
        choose("cw101");
        PlayerTests.onWifi();
        openList();
        row("企业会计准则解读").performClick();
        Intent player = Screens.started();
        assertEquals("1", player.getStringExtra("isPhonePopUP"));
        assertNull(player.getStringExtra("areaCode"));
        assertEquals("13800000001", SharedPrefHelper.getInstance().getMobilephone());

        // before playing, the player asks for the code sent to that phone
        ExoPlayerActivity playing = Screens.open(ExoPlayerActivity.class, player);
        PlayerTests.waitUntil("the phone check", 200, () -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "获取验证码") != null);
        View check = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(playing.isPlaying());
        Screens.findText(check, "获取验证码").performClick();
        // The stub server keeps the sent code per phone in its sms store; the test reads it back
        // to type the right code.
        PlayerTests.waitUntil("the code sent", 200, () -> server.state().store("sms").containsKey("13800000001"));
        EditText code = check.findViewById(R.id.play_anticheat_code);
        code.setText("x");
        check.findViewById(R.id.anitcheat_code_bt).performClick();
        PlayerTests.waitUntil("the refusal", 200, () -> Screens.findText(check, "验证码错误，请重新输入") != null);
        // Spaces the second submit from the first.
        PlayerTests.pause();
        code.setText((String) server.state().store("sms").get("13800000001"));
        check.findViewById(R.id.anitcheat_code_bt).performClick();
        PlayerTests.waitUntil("playing after the check", 200, () -> !check.isShown() && playing.isPlaying());

        // Giving user 1002 the same phone makes the next open refused as a phone already used by
        // another student.
        server.state().data("account").getJSONObject("users").getJSONObject("1002").put("mobilephone", "13800000001");
        // clickAgain waits past the row's one-tap-a-second limit, so this tap is not dropped.
        clickAgain(row("企业会计准则解读"));
        Screens.waitUntil("the refusal", () -> toasted("该手机号已被其他学员用于听课，请更换手机号"));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void eachKindOfListeningCheckRefusesAWrongAnswerThenPlayingGoesOn() throws Exception {
        // Callback flag and time "1" make the player show listening checks while it plays; three
        // kinds appear in turn, and each is answered wrong, then right.
        year2024().put("listenCallbackFlag", "1");
        year2024().put("listenCallbackTime", "1");
        ExoPlayerActivity player = playFromTheList();

        // a code drawn into the picture
        View check = listeningCheck(player, R.id.play_et_verifycode_callBackDialog);
        ImageView picture = check.findViewById(R.id.play_iv_verifycode_callBackDialog);
        assertEquals(100, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        EditText code = check.findViewById(R.id.play_et_verifycode_callBackDialog);
        code.setText("x");
        View submit = check.findViewById(R.id.play_tv_submit_callBackDialog);
        refused(submit::performClick, "验证码错误，请重新输入");
        PlayerTests.pause();
        // asked reads what the server generated for zhangsan's latest check, so the typed code
        // matches it.
        code.setText(asked("answer"));
        submit.performClick();
        PlayerTests.waitUntil("playing after the check", 200, () -> !player.isshowingpop && player.isPlaying());

        // a piece to slide into its gap
        View slider = listeningCheck(player, R.id.seekBar);
        View shade = slider.findViewById(R.id.shadeImage);
        View piece = slider.findViewById(R.id.cutoutImage);
        PlayerTests.waitUntil("the slider's pictures", 200, () -> piece.getWidth() > 0);
        // Turns the server's gap position on a 280-wide picture into seek-bar percent: scaled to
        // the shown width, then divided by the piece's travel (shade width minus piece width).
        // With answer 140, shade 280 and piece 40: 140 × 100 × 280 / 280 / 240 = 58.3, so 58.
        int right = Math.round(Integer.parseInt(asked("answer")) * 100f * shade.getWidth() / 280 / (shade.getWidth() - piece.getWidth()));
        // The wrong value is 40 off the right one, downwards when right is above 50 and upwards
        // otherwise, so it stays inside the bar's range (58 gives 18).
        refused(() -> slide(slider.findViewById(R.id.seekBar), right > 50 ? right - 40 : right + 40), "验证失败，请重新验证");
        slide(slider.findViewById(R.id.seekBar), right);
        PlayerTests.waitUntil("playing after the check", 200, () -> !player.isshowingpop && player.isPlaying());

        // a web page's sum, answered through the page's bridge to the app
        WebView page = listeningCheck(player, R.id.callback_webView).findViewById(R.id.callback_webView);
        String html = new String(new URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains(asked("question") + " = ?"));
        // The page exposes a JavaScript interface named "android"; calling its method directly
        // does what the page's script would do with an answer.
        CallBackWebviewDialog.JSObject bridge = (CallBackWebviewDialog.JSObject) shadowOf(page).getJavascriptInterface("android");
        // The answer is JSON: randstr carries the check's token and the ticket carries the answer;
        // a ticket of -1 is refused.
        String answer = "{\"randstr\":\"" + asked("token") + "\",\"retContent\":\"\",\"ticket\":\"";
        refused(() -> bridge.hebeiValidateCall(answer + "-1\"}"), "验证失败，请重新验证");
        bridge.hebeiValidateCall(answer + asked("answer") + "\"}");
        PlayerTests.waitUntil("playing after the check", 200, () -> !player.isshowingpop && player.isPlaying());
    }

    @Test
    public void anHuiCourseSendsHeartbeatsUntilTheSupervisionNotice() {
        // Anhui supervision: area code 340000 and this heartbeat path.
        supervisedIn("340000", "/web/supervision/general/heartbeat");
    }

    @Test
    public void beiJingCourseSendsHeartbeatsUntilTheSupervisionNotice() {
        // Beijing supervision: area code 110000 and its own heartbeat path.
        supervisedIn("110000", "/business/external/heartBeat");
    }

    @Test
    public void faceCheckDialogLeadsToTheFaceMatchThenThePlayer() {
        // Partner 11 demands a face check for app study, and user 1001's type-2 check state gives
        // the tip; after the face screen, onNext(true) on CommonUtils' subject reports a match,
        // and the player starts with cw101.
        server.state().data("account").getJSONObject("partners").getJSONObject("11").getJSONObject("checks").put("isAppStudyFaceCheck", "1");
        server.state().data("face").getJSONObject("users").getJSONObject("1001").getJSONObject("checks")
                .put("2", JSON.parseObject("{\"faceCheckState\":3,\"faceFlag\":0,\"faceMsg\":\"学习前请先进行人脸验证\"}"));
        choose("cw101");
        openList();
        row("企业会计准则解读").performClick();
        Screens.waitUntil("the face tip", () -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "学习前请先进行人脸验证") != null);
        Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了").performClick();
        Intent face = Screens.started();
        assertEquals("com.allenex.lib.facecheck_module.fragment.FaceOverlapActivity", face.getComponent().getClassName());
        assertEquals("2", face.getStringExtra("type"));
        CommonUtils.getSubject().onNext(true);
        assertEquals("cw101", JSON.parseObject(Screens.started().getStringExtra("course")).getString("cwCode"));
    }

    @Test
    public void continuingTheLastCourseOpensIt() throws Exception {
        choose("cw101", "C101");
        // 12 seconds reported for C101 make it the last course, shown in the continue bar and
        // opened with courseState "2".
        report("C101", "9001", 12);
        openList();
        Screens.waitUntil("the last course", () -> Screens.findText(home.findViewById(R.id.ce_app_ll_play_studyFragment), "会计基础与实务") != null);
        home.findViewById(R.id.ce_app_ll_play_studyFragment).performClick();
        Intent player = Screens.started();
        JSONObject course = JSON.parseObject(player.getStringExtra("course"));
        assertEquals("C101", course.getString("cwCode"));
        assertEquals("2", course.getString("courseState"));
        assertEquals("10012024", player.getStringExtra("outerOrderId"));
    }

    @Test
    public void ratingAStudiedCourseOpensItsQuestionnaire() throws Exception {
        choose("C101", "cw101");
        studyAll("C101");
        openList();
        // The rating area shows only on the fully studied course; the unstudied row keeps it GONE.
        assertTrue(row("会计基础与实务").findViewById(R.id.ce_app_ll_evaluate_studyAdapter).isShown());
        row("会计基础与实务").findViewById(R.id.ce_app_ll_evaluate_studyAdapter).performClick();
        CEQuestionnaireActivity page = Screens.open(CEQuestionnaireActivity.class, Screens.started());
        String url = page.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("type=2&partnerId=11&userId=1001&questionnaireId=Q7&year=2024&courseId=C101"
                + "&studentElectiveId=10012024-C101&accountId=10012024&sign="));
        assertEquals("课程评价", page.getIntent().getStringExtra("title"));
        String loaded = ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getUrl();
        assertTrue(loaded, loaded.startsWith(server.url() + "/qu/"));
        assertTrue(new String(new URL(loaded).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("课程评价 C101"));
        // Changing the sign to 0 gets 403, so the served questionnaire checks the sign.
        assertEquals(403, ((HttpURLConnection) new URL(loaded.replaceAll("sign=\\w+", "sign=0")).openConnection()).getResponseCode());
        assertEquals(View.GONE, row("企业会计准则解读").findViewById(R.id.ce_app_ll_evaluate_studyAdapter).getVisibility());
    }

    @Test
    public void ratingOnThePartnerPlatformOpensTheServedLink() throws Exception {
        // isPartformEvaluate sends rating to a browser link instead of the in-app page.
        studyCenter().put("isPartformEvaluate", "1");
        choose("C101");
        studyAll("C101");
        openList();
        row("会计基础与实务").findViewById(R.id.ce_app_ll_evaluate_studyAdapter).performClick();
        Intent browser = Screens.started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/pages/questionnaire.html?wenjianId=1&studentElectiveId=10012024-C101", browser.getDataString());
    }

    @Test
    public void practiceOfAStudiedCourseIsTakenAndScored() throws Exception {
        choose("C101", "cw101");
        studyAll("C101");
        openList();
        // Practice stays hidden on a course not yet fully studied.
        assertEquals(View.GONE, row("企业会计准则解读").findViewById(R.id.app_tv_practive_studyAdapter).getVisibility());
        row("会计基础与实务").findViewById(R.id.app_tv_practive_studyAdapter).performClick();
        ExamActivity exam = Screens.openWhenStarted(ExamActivity.class);
        assertEquals(600, exam.getIntent().getIntExtra("practiceTime", 0));
        assertEquals("C101", exam.getIntent().getStringExtra("cwCode"));
        ExamTest.waitForText(exam, "有借必有贷，借贷必相等").performClick();
        ExamTest.waitForText(exam, "提交").performClick();
        Screens.idle();
        // A one-element array lets the lambda keep the submit view it finds.
        TextView[] submit = new TextView[1];
        Screens.waitUntil("the sheet's submit", () -> (submit[0] = exam.findViewById(R.id.exam_tv_submit_sheetBottom)) != null);
        submit[0].performClick();
        ExamTest.waitForText(exam, "本次得分：50分");
    }

    @Test
    public void practiceWaitsForARequiredRating() throws Exception {
        // isRequiredCourse shows the rating prompt and makes practice refuse with a toast until
        // the rating is done.
        studyCenter().put("isRequiredCourse", "1");
        choose("C101");
        studyAll("C101");
        openList();
        assertTrue(row("会计基础与实务").findViewById(R.id.app_tv_pingjia_studyAdapter).isShown());
        row("会计基础与实务").findViewById(R.id.app_tv_practive_studyAdapter).performClick();
        assertTrue(toasted("请完成课程评价后，进行随堂练习！"));
        assertNull(Screens.nextStarted());
    }

    // ---- the user's steps

    /** logs in through the login form, waits for the home screen it leads to, then taps the study tab */
    private void openStudy(String userCode) {
        home = Session.logInThroughTheForm(userCode);
        home.findViewById(R.id.app_ll_study_HomeActivity).performClick();
        Screens.idle();
    }

    private void chooseYear(String year) {
        // Opens the year selector, then taps the year in the study tab's year list.
        home.findViewById(R.id.base_rl_YearSelectLayout).performClick();
        Screens.findText(home.findViewById(R.id.ce_app_selectYear_studyFragment), year).performClick();
    }

    /** the study tab on the unpaid year 2025 first, then on the open year 2024 */
    private void openYear2024() {
        home = Session.logInThroughTheForm("zhangsan");
        // The form login lands on the unpaid 2025 year; studyYear then switches the tab to 2024.
        Session.studyYear(home, "2024");
    }

    /** the open year 2024 with its course list */
    private void openList() {
        openYear2024();
        // && binds tighter than ||, so the wait ends when either the empty view is gone and the
        // first course shows, or the second course shows on its own.
        Screens.waitUntil("the course list", () -> home.findViewById(R.id.ce_app_ll_empty_studyFragment).getVisibility() == View.GONE
                && Screens.findText(home.findViewById(R.id.ce_app_vp_studyFragment), "企业会计准则解读") != null
                || Screens.findText(home.findViewById(R.id.ce_app_vp_studyFragment), "会计基础与实务") != null);
    }

    /** the row of the course in the shown list */
    private View row(String name) {
        // Idling first lets any reload settle before the row is looked up.
        Screens.idle();
        View view = Screens.findText(home.findViewById(R.id.ce_app_vp_studyFragment), name);
        // Climbs from the name's text up to the direct child of the RecyclerView, which is the
        // whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** the course C101 opened from the study tab's list, on Wi-Fi */
    private ExoPlayerActivity playFromTheList() {
        // Only C101 is chosen, so its row opens the player directly.
        choose("C101");
        PlayerTests.onWifi();
        openList();
        row("会计基础与实务").performClick();
        return Screens.open(ExoPlayerActivity.class, Screens.started());
    }

    /** the shown listening check holding the view of its kind */
    private static View listeningCheck(ExoPlayerActivity player, int viewId) {
        // The array carries the dialog's decor view out of the lambda. The wait ends only when the
        // "CallBackDialog" fragment's dialog shows and holds the given view id, so it waits for a
        // check of that kind.
        View[] check = new View[1];
        PlayerTests.waitUntil("the listening check", 1000, () -> {
            CenterDialog dialog = (CenterDialog) player.getSupportFragmentManager().findFragmentByTag("CallBackDialog");
            check[0] = dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getDialog().getWindow().getDecorView();
            return check[0] != null && check[0].findViewById(viewId) != null;
        });
        return check[0];
    }

    /** the answer given, then the player's refusal */
    private static void refused(Runnable answer, String refusal) {
        // Counting toasts first stops an older toast with the same text from passing the wait.
        int shown = ShadowToast.shownToastCount();
        answer.run();
        PlayerTests.waitUntil("the refusal", 200, () -> ShadowToast.shownToastCount() > shown && toasted(refusal));
    }

    /** a drag of the slider from its start to the progress */
    private static void slide(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The start and stop calls frame the progress change like a real drag; setting 1 first
        // makes the final setProgress a change even if the bar already sits at the target.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(1);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /** the supervised course playing until the platform's supervise point asks for the notice */
    private void supervisedIn(String areaCode, String heartbeat) {
        // Supervision type "2" with an area: the player must send at least 3 heartbeats to that
        // path, then show the notice tagged "AnHuiSupervision" with its verify button, and stop
        // playing.
        studySettings().put("areaCode", areaCode);
        studySettings().put("supervisonType", "2");
        studySettings().put("schoolCode", "S11");
        ExoPlayerActivity player = playFromTheList();
        PlayerTests.waitUntil("the supervision notice", 1000, () -> {
            CenterDialog notice = (CenterDialog) player.getSupportFragmentManager().findFragmentByTag("AnHuiSupervision");
            return notice != null && notice.getDialog() != null && notice.getDialog().isShowing()
                    && ((TextView) notice.getDialog().findViewById(R.id.tv_verify)).getText().toString().startsWith("立即验证（");
        });
        assertTrue(server.state().requests.stream().filter(request -> request.path.equals(heartbeat)).count() >= 3);
        assertFalse(player.isPlaying());
    }

    /** a second tap on the view: its clicks count once a second */
    private void clickAgain(View view) throws InterruptedException {
        // 1100 ms is just over a second, the tap limit.
        Thread.sleep(1100);
        view.performClick();
    }

    private View questionnaireButton() {
        View[] button = new View[1];
        Screens.waitUntil("the questionnaire button", () -> {
            android.view.ViewGroup content = home.findViewById(android.R.id.content);
            // The questionnaire button is the last child added to the content root, found as a
            // shown ImageView.
            View last = content.getChildAt(content.getChildCount() - 1);
            button[0] = last instanceof android.widget.ImageView && last.isShown() ? last : null;
            return button[0] != null;
        });
        return button[0];
    }

    private static boolean toasted(String text) {
        return text.equals(Screens.toast());
    }

    // ---- the server's data and what was posted before

    /** the courses the account 10012024 (the user's year 2024) chose */
    private void choose(String... cwCodes) {
        // Replaces the chosen set for account 10012024; the LinkedHashSet keeps the given order.
        server.state().store("select").put("10012024", new LinkedHashSet<>(List.of(cwCodes)));
    }

    /** what the listening check the player shows last asked the user (as its picture or page shows it) */
    private String asked(String key) {
        // The callback store is keyed by user code and holds the latest check's question, answer
        // and token.
        return ((JSONObject) server.state().store("callback").get("zhangsan")).getString(key);
    }

    private JSONObject studySettings() {
        return server.state().data("study").getJSONObject("partners").getJSONObject("11");
    }

    private JSONObject studyCenter() {
        return server.state().data("home").getJSONObject("studyCenter");
    }

    private JSONObject year2024() {
        // The second entry of partner 11's year list is the one the tests treat as 2024.
        return server.state().data("home").getJSONObject("years").getJSONArray("11").getJSONObject(1);
    }

    /** the player's reports of each video of the courseware studied to its end */
    private void studyAll(String cwCode) throws Exception {
        // Reports each video at its full length, so the server counts the courseware as studied.
        for (Object video : server.state().data("play").getJSONObject("courses").getJSONObject(cwCode).getJSONArray("videos")) {
            report(cwCode, ((JSONObject) video).getString("videoID"), ((JSONObject) video).getIntValue("videoLen"));
        }
    }

    /** what the player posts after playing the video online for that many seconds */
    private void report(String cwCode, String videoId, int seconds) throws Exception {
        // Posts the report the player would send while playing online, with a fresh token the
        // server issues for user 1001; both seconds fields get the same value.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/cwapi/v2/v2MobileSaveCwKcjyTimeOnline").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String token = server.state().login("1001");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("mobileAccessToken=" + token + "&userID=1001&userCode=zhangsan&year=2024&accountId=10012024&cwCode=" + cwCode
                    + "&videoID=" + videoId + "&nowPlayingTime=" + seconds + "&timeLenDealInterval=" + seconds).getBytes(StandardCharsets.UTF_8));
        }
        // Anything but 200 fails the test here, before any screen relies on the reported time.
        assertEquals(200, post.getResponseCode());
    }
}
