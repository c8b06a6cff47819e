/*
 * Runs the home screen's features end to end against a StubServer started for each test. Tests
 * change the served JSON or stored state before opening home, then read the server's stores and
 * request log afterward. openHome clears the first-run flags, logs a user in if given, starts home
 * through the router and waits for a served free-course title, so each test starts on a loaded
 * home with controller and home set. Screens the app starts are caught as Intents and either
 * checked by component and extras, or opened with Screens.openWhenStarted. The helpers tap,
 * yearCard and pullToRefresh reach clickable rows, the year pager and the refresh layout.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEFlowActivity;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.newVersion.CEMessageInfoActivity;
import com.allenex.app.dongaoacc.newVersion.CEWebViewActivity;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.buyandselect_module.BindPhoneActivity;
import com.allenex.lib.buyandselect_module.MsgDetailActivity;
import com.allenex.lib.buyandselect_module.MsgNotificationActivity;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;
import com.allenex.test.Session;

import cn.xiaoneng.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home tab's jobs: news (every row, page 2 on pull-up), banner, inbox bell, study procedure, year cards, refresh, the cached home,
 * pop-ups, customer service, deadline reminders, the live menu (a paid class's prompt) and the free courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeTest {

    /**
     * Backend for one test. state().data is the served JSON, and state().store holds what the app
     * has sent.
     */
    private StubServer server;
    /**
     * Set by openHome. The controller lets a test pause and resume the very home it is looking at.
     */
    private ActivityController<CEHomeActivity> controller;
    private CEHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aNewsItemOpensItsArticle() {
        // Logged out: the news list on home needs no user.
        openHome(null);
        Screens.waitUntil("the news", () -> Screens.findText(home, "2025年度继续教育学习通知") != null);
        tap(home, "2025年度继续教育学习通知");
        CEMessageInfoActivity article = Screens.openWhenStarted(CEMessageInfoActivity.class);
        WebView page = article.findViewById(R.id.app_wv_CEMessageInfoActivity);
        // The article body is loaded as HTML with loadDataWithBaseURL, so the check reads the
        // shadow's last such load and first waits until one has happened.
        Screens.waitUntil("the article", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("2025年度学习已开始"));
        assertEquals("通知公告", article.getIntent().getStringExtra("title"));
    }

    @Test
    public void theNewsTabListsEveryServedRowAndLoadsPageTwoOnPullUp() {
        // The served array itself is used, so rows added to it below are what the server returns
        // on later requests.
        JSONArray items = server.state().data("home").getJSONArray("news").getJSONObject(0).getJSONArray("newsItem");
        openHome(null);
        RecyclerView list = home.findViewById(R.id.ce_rcv_CEMessageFragment);
        // Every served row must appear; each title is awaited on its own because the list fills
        // after the request returns.
        for (Object item : items) {
            Screens.waitUntil("the news rows", () -> Screens.findText(list, ((JSONObject) item).getString("title")) != null);
        }
        // more news meanwhile: the stand-in serves ten a page, the eleventh is on page 2
        for (int i = items.size() + 1; i <= 11; i++) {
            // Clones of row 1, with new ids and titles 资讯n, fill the list up to 11 rows; if it
            // already holds 11 or more, none are added. For example, with 3 served rows, rows 4 to
            // 11 are added.
            JSONObject item = (JSONObject) items.getJSONObject(1).clone();
            item.put("newId", "n" + i);
            item.put("title", "资讯" + i);
            items.add(item);
        }
        // The list's parent is taken as the refresh layout. The drag from y 400 up to y 10 is a
        // pull-up, which should request page 2.
        View refresh = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
        // At ten rows a page, 资讯11 can only arrive with page 2.
        Screens.waitUntil("page 2", () -> Screens.findText(list, "资讯11") != null);
    }

    @Test
    public void aNewsItemWithAnotherCoverFlagIsListed() {
        JSONArray items = server.state().data("home").getJSONArray("news").getJSONObject(0).getJSONArray("newsItem");
        // A copy of row 1 whose showCoverPic is "2" must still be listed.
        JSONObject item = (JSONObject) items.getJSONObject(1).clone();
        item.put("newId", "n4");
        item.put("title", "学时登记说明");
        item.put("showCoverPic", "2");
        items.add(item);
        openHome(null);
        RecyclerView list = home.findViewById(R.id.ce_rcv_CEMessageFragment);
        Screens.waitUntil("the news row", () -> Screens.findText(list, "学时登记说明") != null);
    }

    @Test
    public void aBannerOpensItsWebPage() {
        openHome(null);
        View banner = home.findViewById(R.id.ce_app_banner_CeHomeFragment);
        // The banner holds iv_img only once its page has loaded. The click goes to the image's
        // parent, which is what the test taps.
        Screens.waitUntil("the banner", () -> banner.findViewById(R.id.iv_img) != null);
        ((View) banner.findViewById(R.id.iv_img).getParent()).performClick();
        CEWebViewActivity web = Screens.openWhenStarted(CEWebViewActivity.class);
        // The loaded URL must be the server's address followed by the banner's page path, and the
        // page title must be shown.
        assertEquals(server.url() + "/pages/guide.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNotNull(Screens.findText(web, "详情"));
    }

    @Test
    public void theBellOpensAMessageAndTheUnreadDotGoes() {
        // Message 301 is stored as read for user 1001. The dot must still show at open, and after
        // the other message is opened no unread dot may remain.
        server.state().store("msgRead").put("1001", new java.util.HashSet<>(java.util.List.of("301")));
        openHome("1001");
        View dot = home.findViewById(R.id.ce_app_home_red_CeHomeFragment);
        Screens.waitUntil("the unread dot", dot::isShown);
        home.findViewById(R.id.ce_app_home_message_CeHomeFragment).performClick();
        MsgNotificationActivity inbox = Screens.openWhenStarted(MsgNotificationActivity.class);
        Screens.waitUntil("the messages", () -> Screens.findText(inbox, "发票开具说明") != null);
        tap(inbox, "发票开具说明");
        MsgDetailActivity detail = Screens.openWhenStarted(MsgDetailActivity.class);
        Screens.waitUntil("the message", () -> Screens.findText(detail, "发票开具说明") != null);
        // pause then resume makes home show again, and the unread dot must then be gone.
        controller.pause().resume();
        Screens.waitUntil("no unread dot", () -> !dot.isShown());
    }

    @Test
    public void theStudyProcedurePage() {
        openHome("1001");
        // The procedure entry starts CEFlowActivity, whose steps come from the server, hence the
        // wait.
        home.findViewById(R.id.ce_app_ll_process_CeHomeFragment).performClick();
        CEFlowActivity flow = Screens.openWhenStarted(CEFlowActivity.class);
        Screens.waitUntil("the steps", () -> Screens.findText(flow, "按要求选择必修与选修课程") != null);
        assertNotNull(Screens.findText(flow, "学习流程"));
    }

    @Test
    public void yearCardsLeadToBuyingAndStudying() {
        openHome("1001");
        // Card 0's buy button starts BuyCourseActivity with type "1". Card 1's study-state button
        // switches home to the study tab instead of starting an Activity.
        yearCard(0).findViewById(R.id.ce_app_biv_buy_ContentFragment).performClick();
        Intent buy = Screens.started();
        assertEquals("com.allenex.lib.order_module.BuyCourseActivity", buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("type"));
        yearCard(1).findViewById(R.id.ce_app_biv_studystate_ContentFragment).performClick();
        Screens.idle();
        assertNotNull(home.findViewById(R.id.ce_app_vp_studyFragment));
        assertTrue(!home.findViewById(R.id.ce_app_home_title_CeHomeFragment).isShown());
    }

    @Test
    public void pullToRefreshReloadsTheYearCard() throws Exception {
        openHome("1001");
        // 2024's creditStudy is raised on the server after home has loaded, so only the
        // pull-to-refresh can bring the new value onto card 1.
        server.state().data("account").getJSONObject("users").getJSONObject("1001")
                .getJSONObject("years").getJSONObject("2024").put("creditStudy", "90");
        pullToRefresh();
        // Card 1 must then read "100", and its state button must start CECertificateActivity. Its
        // accountId "10012024" is the user id 1001 followed by the year 2024.
        Screens.waitUntil("the year done", () -> "100".contentEquals(((android.widget.TextView) yearCard(1)
                .findViewById(R.id.ce_app_progress_ContentFragment)).getText()));
        yearCard(1).findViewById(R.id.ce_app_biv_studystate_ContentFragment).performClick();
        Intent certificate = Screens.started();
        assertEquals("com.allenex.app.dongaoacc.newVersion.CECertificateActivity", certificate.getComponent().getClassName());
        assertEquals("10012024", certificate.getStringExtra("accountId"));
    }

    @Test
    public void theCachedHomeShowsWithTheServerStopped() throws Exception {
        // Storage permission lets the app write homeBean.txt under external storage, which the
        // next step waits for.
        grantStorage();
        openHome("1001");
        Screens.waitUntil("the home cached", () -> new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "Android/data/com.allenex.app.dongaoacc/download/homeBean.txt").exists());
        // A socket bound to port 0 gets a free port and closes right away, so dongao.server then
        // points at a port with nothing listening. The second openHome must show 2024 from the
        // cached file.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("dongao.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        openHome(null);
        assertNotNull(Screens.findText(home, "2024"));
    }

    @Test
    public void customerServiceOpensTheMeiqiaChat() {
        grantStorage();
        openHome("1001");
        home.findViewById(R.id.ce_app_home_service_CeHomeFragment).performClick();
        // The chat Intent must carry the user id as customizedId and a clientInfo map with the
        // province. The chat screen must show the can't-connect notice.
        com.meiqia.meiqiasdk.activity.MQConversationActivity chat = Screens.openWhenStarted(com.meiqia.meiqiasdk.activity.MQConversationActivity.class);
        assertEquals("1001", chat.getIntent().getStringExtra("customizedId"));
        assertEquals("北京市", ((java.util.Map<?, ?>) chat.getIntent().getSerializableExtra("clientInfo")).get("jijiaoprovince"));
        assertNotNull(Screens.findText(chat, "在线客服暂时无法连接，请稍后再试"));
    }

    @Test
    public void customerServiceOfAPartnerOnXiaonengOpensItsChat() throws Exception {
        grantStorage();
        // A quick login for a partner user leads to BindPhoneActivity. The SMS code the server
        // stored for the phone is typed back in to bind it, and home follows.
        Session.quickLogin("注册会计师", "13", "上海注会继续教育", "3", "13800000003", "654321");
        BindPhoneActivity bind = Screens.openWhenStarted(BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.buyandselect_et_phoneno_bindphoneactivity)).setText("13800000003");
        bind.findViewById(R.id.buyandselect_tv_getcode_bindphoneactivity).performClick();
        Screens.waitUntil("the SMS code", () -> server.state().store("sms").containsKey("13800000003"));
        ((EditText) bind.findViewById(R.id.buyandselect_et_phonecode_bindphoneactivity)).setText((String) server.state().store("sms").get("13800000003"));
        bind.findViewById(R.id.buyandselect_tv_bind_bindphoneactivity).performClick();
        home = Screens.openWhenStarted(CEHomeActivity.class);
        Screens.waitUntil("the served home", () -> Screens.findText(home, "新会计准则速览") != null);
        home.findViewById(R.id.ce_app_home_service_CeHomeFragment).performClick();
        ChatActivity chat = Screens.openWhenStarted(ChatActivity.class);
        // For this user, customer service opens the Xiaoneng ChatActivity with user 1003 and the
        // site and setting ids exactly as asserted.
        assertEquals("1003", chat.getIntent().getStringExtra("userId"));
        assertEquals("XN_SITE_ID_PLACEHOLDER", chat.getIntent().getStringExtra("siteId"));
        assertEquals("XN_SETTING_ID_PLACEHOLDER", chat.getIntent().getStringExtra("settingId"));
        assertNotNull(Screens.findText(chat, "在线客服暂时无法连接，请稍后再试"));
    }

    @Test
    public void aDeadlineWithinTenDaysSchedulesItsReminder() throws Exception {
        // the study tab keeps the year's study end date as its course list gives it
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 7 * 86_400_000L);
        // The study end date is today plus 7 days at 23:59:59, stored for account 10012024. That
        // is within ten days, so home must schedule two alarms.
        SharedPrefHelper.getInstance().setPushStudyEndDate("10012024", end + " 23:59:59");
        openHome("1001");
        android.app.AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        Screens.waitUntil("the reminders", () -> shadowOf(alarms).getScheduledAlarms().size() == 2);
        // The next alarm's PendingIntent must resolve to AlarmService. Running the service on its
        // saved Intent posts the reminder, whose text names the year 2024.
        android.app.PendingIntent operation = shadowOf(alarms).peekNextScheduledAlarm().operation;
        Intent alarm = shadowOf(operation).getSavedIntent();
        assertEquals(AlarmService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(alarm, 0).serviceInfo.name);
        Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        android.app.NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("学习截止时间快到啦～", shadowOf(shown).getContentTitle());
        assertEquals("2024年度的学习快到学习截止时间了，快去检查下学习状态吧～", shadowOf(shown).getContentText());
    }

    @Test
    public void theDailyNoticeAndTheSplashAdShowOnce() {
        grantStorage();
        com.alibaba.fastjson.JSONObject data = server.state().data("home");
        // A notice and a splash ad are served. The notice shows first in the CenterDialog; once it
        // is closed, the splash image is awaited as splash.png in the app's files.
        data.put("message", new com.alibaba.fastjson.JSONObject(java.util.Map.of("notice", "请于年底前完成本年度学习")));
        data.put("splashScreen", new com.alibaba.fastjson.JSONObject(java.util.Map.of("url", "/media/splash.png", "target", "1", "href", "/pages/ad.html")));
        openHome("1001");
        Screens.waitUntil("the notice", () -> "请于年底前完成本年度学习".equals(notice()));
        ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CenterDialog")).getDialog()
                .findViewById(R.id.ce_app_dialog_cancle_CEWarmPromptDialog).performClick();
        Screens.waitUntil("the splash ad saved", () -> new java.io.File(home.getExternalFilesDir(null), "splash.png").length() > 0);

        // On the second open the saved splash shows as SpreadDialog, and its image opens the ad
        // page. After that, the notice must not show again.
        openHome("1001");
        androidx.fragment.app.DialogFragment splash = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SpreadDialog");
        assertNotNull(splash);
        splash.getDialog().findViewById(R.id.biv_ad_image).performClick();
        CEWebViewActivity web = Screens.openWhenStarted(CEWebViewActivity.class);
        assertEquals(server.url() + "/pages/ad.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        Screens.idle();
        assertEquals(null, notice());
    }

    @Test
    public void theIndexAdShowsOnceADay() {
        // An index ad is served. On the first open it shows in the CenterDialog, and its image
        // opens the ad page through the app_webview_url extra.
        server.state().data("home").put("indexWindow", new com.alibaba.fastjson.JSONObject(java.util.Map.of("url", "/media/ad.png", "target", "1", "href", "/pages/ad.html")));
        openHome(null);
        Screens.waitUntil("the ad", () -> home.getSupportFragmentManager().findFragmentByTag("CenterDialog") != null);
        ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CenterDialog"))
                .getDialog().findViewById(R.id.biv_advertis).performClick();
        assertEquals(server.url() + "/pages/ad.html", Screens.openWhenStarted(CEWebViewActivity.class).getIntent().getStringExtra("app_webview_url"));
        // Opened again the same day, home must show no CenterDialog.
        openHome(null);
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("CenterDialog"));
    }

    @Test
    public void theLiveMenuEntersALiveClass() {
        openHome("1001");
        home.findViewById(R.id.ce_app_ll_live_CeHomeFragment).performClick();
        android.app.Activity lives = Screens.openWhenStarted(com.allenex.app.dongaoacc.newVersion.CELiveListActivity.class);
        Screens.waitUntil("the live list", () -> Screens.findText(lives, "新收入准则解读（直播）") != null);
        tap(lives, "新收入准则解读（直播）");
        // Tapping the live row starts LiveActivity, with the class's channel id as an extra.
        Intent live = Screens.started();
        assertEquals("com.allenex.lib.live_module.LiveActivity", live.getComponent().getClassName());
        assertEquals("3301", live.getStringExtra("channelId"));
    }

    @Test
    public void aReplayRowOpensItsLectureNotes() {
        openHome("1001");
        home.findViewById(R.id.ce_app_ll_live_CeHomeFragment).performClick();
        androidx.appcompat.app.AppCompatActivity lives = Screens.openWhenStarted(com.allenex.app.dongaoacc.newVersion.CELiveListActivity.class);
        Screens.waitUntil("the live list", () -> Screens.findText(lives, "政府会计制度（回看）") != null);
        View row = Screens.findText(lives, "政府会计制度（回看）");
        // Climbs from the title view to the first ancestor that contains a lecture-notes button,
        // which is the row. A replay row must show both the notes and the questionnaire.
        while (row.findViewById(R.id.ll_down_lectureNotes) == null) {
            row = (View) row.getParent();
        }
        View notes = row.findViewById(R.id.ll_down_lectureNotes);
        assertTrue(notes.isShown() && row.findViewById(R.id.ll_questionnaire).isShown());
        notes.performClick();
        androidx.fragment.app.FragmentManager dialogs = lives.getSupportFragmentManager();
        // The notes open as CELectureNotesFragment inside the CenterDialog's child fragment
        // manager, so the wait checks both the dialog and that fragment.
        Screens.waitUntil("the lecture notes", () -> dialogs.findFragmentByTag("CenterDialog") != null && dialogs
                .findFragmentByTag("CenterDialog").getChildFragmentManager().findFragmentById(R.id.fragment) instanceof CELectureNotesFragment);
        Screens.idle();
        // The download button starts an ACTION_VIEW Intent whose data ends in this row's handout
        // page.
        dialogs.findFragmentByTag("CenterDialog").getChildFragmentManager().findFragmentById(R.id.fragment).requireView()
                .findViewById(R.id.btv_down).performClick();
        Intent handout = Screens.started();
        assertEquals(Intent.ACTION_VIEW, handout.getAction());
        assertTrue(handout.getDataString(), handout.getDataString().endsWith("/pages/handout3302.html"));
    }

    @Test
    public void eachFreeCourseFromHomePlays() throws Exception {
        openHome(null);
        Screens.findText(home, "免费课程").performClick();
        Screens.idle();
        Screens.waitUntil("the free courses", () -> Screens.findText(home, "新会计准则速览") != null);
        RecyclerView freeList = home.findViewById(R.id.ce_rcv_FreeCourseFragment);
        // The wait also needs the first picture loaded and no layout pending, so the row bounds
        // are final before all three rows are checked to fit within the list.
        Screens.waitUntil("the pictures", () -> ((android.widget.ImageView) freeList.getChildAt(0)
                .findViewById(R.id.ce_app_courseImg_freeitem)).getDrawable() != null && !freeList.isLayoutRequested());
        assertTrue("all three free courses shown", freeList.getChildCount() == 3 && freeList.getChildAt(2).getBottom() <= freeList.getHeight());
        // Player singletons are reset and a wifi connection is reported before playback starts.
        com.allenex.lib.play_module.PlayerTests.resetSingletons();
        com.allenex.lib.play_module.PlayerTests.onWifi();
        tap(home, "新会计准则速览");
        android.app.Activity free = Screens.openWhenStarted(com.allenex.lib.play_module.FreeCoursePlayActivity.class);
        // Each course title is paired with the id whose first HLS segment must be requested once
        // it is tapped. All three courses must be listed on the play screen.
        String[][] courses = {{"新会计准则速览", "9201"}, {"职业道德与法规", "9202"}, {"会计职业道德", "9101"}};
        for (String[] course : courses) {
            assertNotNull(course[0], Screens.findText(free, course[0]));
            tap(free, course[0]);
            // A course counts as playing once the server has logged a request for
            // /hls/<id>/seg0.ts, waiting with a 500 argument to PlayerTests.waitUntil.
            com.allenex.lib.play_module.PlayerTests.waitUntil(course[0] + " playing", 500, () -> server.state().requests.stream()
                    .anyMatch(r -> r.path.equals("/hls/" + course[1] + "/seg0.ts")));
        }
    }

    @Test
    public void unreportedStudyResultLetsTheUserEditTheArea() {
        com.alibaba.fastjson.JSONObject center = server.state().data("home").getJSONObject("studyCenter");
        // The studyCenter flags mark the result as not reported, with a remark and area editing
        // allowed. Home then shows an error dialog quoting the remark, and its edit-area row
        // starts EditInfoActivity with isMain "1".
        center.putAll(java.util.Map.of("isCallbackRemark", "1", "remark", "所在地区与管理平台不一致", "isEditArea", "1"));
        openHome("1001");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您已完成学习，学习结果未上报成功：\n\"所在地区与管理平台不一致\"",
                ((android.widget.TextView) dialog.findViewById(R.id.app_tv_msg_errorDialog)).getText().toString());
        dialog.findViewById(R.id.app_ll_editarea_errorDialog).performClick();
        Intent edit = Screens.started();
        assertEquals("com.allenex.lib.buyandselect_module.EditInfoActivity", edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("isMain"));
    }

    @Test
    public void aPaidLiveClassIsRefused() {
        openHome("1001");
        home.findViewById(R.id.ce_app_ll_live_CeHomeFragment).performClick();
        androidx.appcompat.app.AppCompatActivity lives = Screens.openWhenStarted(com.allenex.app.dongaoacc.newVersion.CELiveListActivity.class);
        Screens.waitUntil("the live list", () -> Screens.findText(lives, "个人所得税汇算清缴（预约）") != null);
        // A row for a class the user has not paid for starts no Activity. It shows a CenterDialog
        // asking the user to buy first, which goes away after 知道了 is tapped.
        tap(lives, "个人所得税汇算清缴（预约）");
        Screens.waitUntil("the refusal", () -> lives.getSupportFragmentManager().findFragmentByTag("CenterDialog") != null);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View prompt = ((DialogFragment) lives.getSupportFragmentManager().findFragmentByTag("CenterDialog")).getDialog().getWindow().getDecorView();
        Screens.waitUntil("the prompt", () -> Screens.findText(prompt, "知道了") != null);
        assertNotNull(Screens.findText(prompt, "您还未购买该直播相应的产品，请您先购买后进行观看！"));
        Screens.findText(prompt, "知道了").performClick();
        Screens.idle();
        assertNull(lives.getSupportFragmentManager().findFragmentByTag("CenterDialog"));
    }

    @Test
    public void loggedOutTheBellAsksToLogInAndServiceOpensAnAnonymousChat() {
        grantStorage();
        openHome(null);
        // Logged out, the bell starts CEClassificationActivity. Customer service still opens the
        // chat, with no customizedId.
        home.findViewById(R.id.ce_app_home_message_CeHomeFragment).performClick();
        assertEquals("com.allenex.app.dongaoacc.newVersion.CEClassificationActivity",
                Screens.started().getComponent().getClassName());
        home.findViewById(R.id.ce_app_home_service_CeHomeFragment).performClick();
        assertEquals(null, Screens.openWhenStarted(com.meiqia.meiqiasdk.activity.MQConversationActivity.class).getIntent().getStringExtra("customizedId"));
    }

    @Test
    public void anUnfinishedDownloadIsOfferedOnWifiAndPausedOnCancel() {
        com.allenex.lib.play_module.PlayerTests.onWifi();
        // With wifi reported and the download flag on, one unfinished download row is stored for
        // user 1001. Home offers to resume it, and after cancelling, getState must read 2 for that
        // row.
        SharedPrefHelper.getInstance().setDownload(true);
        com.allenex.lib.play_module.db.DownloadDB downloads = new com.allenex.lib.play_module.db.DownloadDB(RuntimeEnvironment.getApplication());
        downloads.add("1001", "C101", "9001", "2024", 1, 40, "", 1, "{}", "{}");
        openHome("1001");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(dialog.getWindow().getDecorView(), "您当前连接的wifi，有未完成的下载，要下载吗？"));
        Screens.findText(dialog.getWindow().getDecorView(), "取消").performClick();
        assertEquals(2, downloads.getState("1001", "C101", "2024", "9001"));
    }

    @Test
    public void studyTimeKeptOfflineIsReportedWhenTheHomeReloads() throws Exception {
        openHome("1001");
        // Settles the year pager, with card 1 built, before the offline log is written.
        yearCard(1);
        // A 30,000 study log is kept locally. The refresh must report it, stored by the server
        // under the key user|year|course|courseware with that effectiveStudyTime, and the local
        // rows for that user and year must then be empty.
        com.allenex.lib.play_module.db.CwStudyLog log = new com.allenex.lib.play_module.db.CwStudyLog();
        log.setUserId("zhangsan");
        log.setmYear("2024");
        log.setmAccountId("10012024");
        log.setCurriculumId("C101");
        log.setCwid("9001");
        log.setCwName("第一讲 会计要素");
        log.setWatchedAt(30_000);
        log.setEndTime(30_000);
        log.setLastUpdateTime("2024-05-01 10:00:00");
        com.allenex.lib.play_module.db.CwStudyLogDB logs = new com.allenex.lib.play_module.db.CwStudyLogDB(RuntimeEnvironment.getApplication());
        logs.insert(log);
        pullToRefresh();
        Screens.waitUntil("the study time reported", () -> server.state().store("study").containsKey("zhangsan|2024|C101|9001"));
        assertEquals(30_000L, ((com.alibaba.fastjson.JSONObject) server.state().store("study").get("zhangsan|2024|C101|9001")).getLongValue("effectiveStudyTime"));
        Screens.waitUntil("the local time cleared", () -> logs.queryByUserIdAndYear("zhangsan", "2024").isEmpty());
    }

    // ---- the user's steps

    /** the home screen as the app starts it, logged in as the user (or logged out) */
    private void openHome(String userId) {
        // Both first-run flags are cleared so home opens with no prompt or intro. Each call builds
        // a new controller and home, replacing the ones from any earlier call.
        SharedPrefHelper.getInstance().setFirstPrivacy(false);
        SharedPrefHelper.getInstance().setFirstIn(false);
        if (userId != null) {
            Session.login(server, userId);
        }
        // goHome starts home through the router. Screens.started hands the recorded Intent to the
        // new controller, and the free-course title wait means the served home has loaded.
        RouterUtils.goHome("home");
        controller = Robolectric.buildActivity(CEHomeActivity.class,
                Screens.started()).setup().visible();
        home = controller.get();
        Screens.waitUntil("the served home", () -> Screens.findText(home, "新会计准则速览") != null);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** the daily notice shown in its dialog, or null */
    private String notice() {
        // Returns null when there is no CenterDialog, its dialog is missing or not showing, or it
        // has no notice view. Otherwise it returns the notice text with surrounding whitespace
        // stripped.
        androidx.fragment.app.DialogFragment shown = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CenterDialog");
        android.widget.TextView text = shown == null || shown.getDialog() == null || !shown.getDialog().isShowing() ? null
                : shown.getDialog().findViewById(R.id.ce_app_dialog_content_CEWarmPromptDialog);
        return text == null ? null : text.getText().toString().strip();
    }

    /** taps the row (or button) that shows the text */
    static void tap(android.app.Activity activity, String text) {
        // Climbs from the view showing the text up to the nearest ancestor that has a click
        // listener, so a tap on a label reaches its row.
        View view = Screens.findText(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** pulls the home down (its reload waits a second after the last) */
    private void pullToRefresh() throws InterruptedException {
        // The 1.1 s sleep gets past the one-second gap home keeps after the last reload. The drag
        // from y 10 down to 400 is a pull-down.
        Thread.sleep(1100);
        View refresh = home.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
    }

    /** the card of the year tab at that place */
    private View yearCard(int position) {
        // The position is selected and the looper idled so the pager's fragment exists.
        // instantiateItem is then asked for the fragment at that position, and its view is the
        // card.
        androidx.viewpager.widget.ViewPager years = home.findViewById(R.id.ce_app_vp_CeHomeFragment);
        years.setCurrentItem(position);
        Screens.idle();
        return ((androidx.fragment.app.Fragment) years.getAdapter().instantiateItem(years, position)).getView();
    }
}
